/*
 * Tests the download flow on the sound list. Each test opens the list from the home screen, taps a
 * row's download button and answers the confirmation dialog. It then checks the toasts, dialogs
 * and requests that the shadow download manager recorded. adLoads advances the main looper's clock
 * by the one second a rewarded ad takes to load, so a test chooses whether the tap comes before or
 * after the ad is ready.
 */
package com.ralrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ProgressBar;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends AppTestCase {
    private RecyclerView list;
    private ShadowDownloadManager downloads;

    @Before
    public void openList() {
        click(R.id.btn_login);
        list = activity.findViewById(R.id.recyclerSound);
        // The shadow keeps every enqueued request, so a test can count them and read them back by
        // index.
        downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Taps the row's download button and answers the "Note" dialog. */
    private void download(int position, boolean yes) {
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.play_downlaod));
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Note", shadowOf(note).getTitle().toString());
        assertEquals("You should see the ads to Audio download", shadowOf(note).getMessage().toString());
        // The dialog puts Yes on its negative button and No on its positive one. The button is
        // therefore picked by role, and its label is checked against the answer.
        Button answer = note.getButton(yes ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE);
        assertEquals(yes ? "Yes" : "No", answer.getText().toString());
        // click idles the main looper, so the ad's callbacks run before the assertions that
        // follow.
        click(answer);
        assertFalse(note.isShowing());
    }

    private static void adLoads() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void assertDownloaded(int count, int position) {
        assertEquals(count, downloads.getRequestCount());
        // Requests are indexed from zero, so count - 1 is the latest one: with count 2 it reads
        // index 1, the second download.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(count - 1));
        String name = activity.getResources().getStringArray(R.array.soundsNames)[position];
        assertEquals(activity.getResources().getStringArray(R.array.soundLinks)[position], request.getUri().toString());
        assertEquals(name, request.getTitle().toString());
        // Only the ending is checked, because the directory in front of it depends on the device's
        // storage path. The file name is the sound's title plus ".mp3".
        assertTrue(request.getDestination().getPath().endsWith("/" + name + ".mp3"));
    }

    @Test
    public void noDownloadsNothing() {
        adLoads();
        download(0, false);
        adLoads();
        // Answering No queues nothing, even after the ad has had another second to load.
        assertEquals(0, downloads.getRequestCount());
    }

    @Test
    public void yesWithTheAdLoadedDownloadsAfterTheAd() {
        adLoads();
        download(0, true);
        assertEquals("Download has started", ShadowToast.getTextOfLatestToast());
        assertDownloaded(1, 0);

        // The shown ad is no longer loaded, so another second passes before the second row is
        // tapped.
        adLoads();
        download(1, true);
        assertDownloaded(2, 1);
    }

    @Test
    public void yesBeforeTheAdLoadedWaitsForIt() {
        // Here Yes comes before the ad has loaded. A progress dialog with a ProgressBar as its
        // view appears, and nothing is queued yet.
        download(2, true);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        assertTrue(shadowOf(progress).getView() instanceof ProgressBar);
        assertEquals(0, downloads.getRequestCount());

        adLoads();
        // Once the second has passed, the progress dialog closes and the waiting download for row
        // 2 is queued.
        assertFalse(progress.isShowing());
        assertDownloaded(1, 2);
    }

    @Test
    public void anAdClosedWithoutItsRewardDownloadsNothing() {
        adLoads();
        download(0, true);
        // The SDK closes the next ad without a reward when the user leaves it early.
        ((SoundAdapter) list.getAdapter()).onRewardedVideoAdClosed();
        assertEquals("you must see the ads ", ShadowToast.getTextOfLatestToast());
        // The single request comes from the first ad's reward. The extra close, which has no
        // reward before it, only shows the toast.
        assertEquals(1, downloads.getRequestCount());
    }
}
