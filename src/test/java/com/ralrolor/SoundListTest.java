/*
 * Tests playback on the sound list. The create listener collects every MediaPlayer in creation
 * order, and the tests index that list by row. Each test opens the list from the home screen and
 * then checks names and lengths, play and pause icons, how rows switch, rebinding, a sound that
 * fails to open, progress tracking and the release of players when the list is left.
 */
package com.ralrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SoundListTest extends AppTestCase {
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void openList() {
        // Each MediaPlayer is recorded as it is constructed, so players.get(i) is the player for
        // row i.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        click(R.id.btn_login);
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerSound);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ImageView play(int position) {
        return row(position).findViewById(R.id.play_sound);
    }

    private void assertIcon(int drawableId, int position) {
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(drawableId, shadowOf(play(position).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsEachSoundWithItsNameAndLength() {
        String[] names = activity.getResources().getStringArray(R.array.soundsNames);
        // These follow from LENGTHS in milliseconds: 125000 ms is 125 s, shown as 02:05, 61000 ms
        // is 01:01 and 5000 ms is 00:05.
        String[] lengths = {"02:05", "01:01", "00:05"};
        assertEquals(names.length, ((RecyclerView) activity.findViewById(R.id.recyclerSound)).getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(i).findViewById(R.id.title_sound)).getText().toString());
            assertEquals(lengths[i], ((TextView) row(i).findViewById(R.id.time_sound)).getText().toString());
            assertEquals(View.VISIBLE, play(i).getVisibility());
        }
    }

    @Test
    public void playPausesAndSwitchesRows() {
        click(play(0));
        assertTrue(players.get(0).isPlaying());
        assertIcon(R.drawable.ic_pause, 0);
        click(play(0));
        assertFalse(players.get(0).isPlaying());
        assertIcon(R.drawable.ic_play, 0);

        click(play(0));
        // Starting row 1 while row 0 plays pauses row 0 and puts its icon back to play.
        click(play(1));
        assertFalse(players.get(0).isPlaying());
        assertIcon(R.drawable.ic_play, 0);
        assertTrue(players.get(1).isPlaying());
        assertIcon(R.drawable.ic_pause, 1);
    }

    @Test
    public void rowsBoundAgainKeepTheirPlayersAndButtons() {
        click(play(0));
        ((RecyclerView) activity.findViewById(R.id.recyclerSound)).getAdapter().notifyDataSetChanged();
        idle();
        click(play(0));
        assertFalse(players.get(0).isPlaying());
        assertIcon(R.drawable.ic_play, 0);
        // Row 2 never played, so it keeps the play icon after rebinding.
        assertIcon(R.drawable.ic_play, 2);
        assertEquals(3, players.size());
    }

    @Test
    public void aSoundThatFailsToOpenLeavesTheOthersInPlace() {
        // Leaving the list means the next login builds a fresh one after addException has been
        // registered. That makes opening the first link throw an IOException.
        activity.onBackPressed();
        String link = activity.getResources().getStringArray(R.array.soundLinks)[0];
        ShadowMediaPlayer.addException(DataSource.toDataSource(link), new IOException());
        // This drops the first list's players, so indexes count from the new list.
        players.clear();
        click(R.id.btn_login);
        // The failed row's button is INVISIBLE, not GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, play(0).getVisibility());
        click(play(1));
        assertTrue(players.get(1).isPlaying());
        click(play(2));
        assertFalse(players.get(1).isPlaying());
        assertTrue(players.get(2).isPlaying());
    }

    @Test
    public void progressFollowsThePlaybackAndResetsAtTheEnd() throws InterruptedException {
        ProgressBar bar = row(2).findViewById(R.id.viewProgress);
        click(play(2));
        // Advances the looper's clock two seconds into the five-second third sound.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // 2 s of a 5 s sound; the position is polled off the main thread.
        int expected = bar.getMax() * 40 / 100;
        // Guards against a max so small that 40 percent rounds down to zero. For example, a max of
        // 100 gives 40.
        assertTrue(expected > 0);
        // Waits for up to five seconds of real time, sleeping 5 ms and running the main looper
        // each round, so progress posted from the background thread reaches the bar.
        long end = System.currentTimeMillis() + 5000;
        while (bar.getProgress() < expected && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            idle();
        }
        assertEquals(expected, bar.getProgress());

        // Three more seconds reach the sound's end. Completion resets the bar to 0 and the icon to
        // play.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, bar.getProgress());
        assertIcon(R.drawable.ic_play, 2);
    }

    @Test
    public void leavingTheListStopsTheSoundAndReleasesThePlayers() {
        click(play(1));
        activity.onBackPressed();
        idle();
        assertFalse(players.get(1).isPlaying());
        // Every player, not just the one that played, must end in the END state, which a
        // MediaPlayer reaches once it is released.
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }
}
