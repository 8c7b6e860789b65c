/*
 * Checks the launcher screen. The application object is an App, and HomeFragment fills the
 * container with three labelled, visible buttons. Login swaps in the sound list, and Back undoes
 * that. More and Website each start a view intent for their string resource.
 */
package com.ralrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeScreenTest extends AppTestCase {

    /**
     * Returns the fragment that occupies the container at this moment.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startsOnTheHomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(shown() instanceof HomeFragment);
        String[] words = {"Login", "More", "Website"};
        int[] ids = {R.id.btn_login, R.id.btn_more, R.id.btn_website};
        for (int i = 0; i < ids.length; i++) {
            Button button = activity.findViewById(ids[i]);
            assertEquals(words[i], button.getText().toString());
            assertTrue(button.isShown());
        }
    }

    @Test
    public void loginShowsTheSoundListAndBackReturnsHome() {
        click(R.id.btn_login);
        assertTrue(shown() instanceof SoundFragment);
        assertTrue(activity.findViewById(R.id.recyclerSound).isShown());

        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void moreAndWebsiteOpenTheirAddresses() {
        click(R.id.btn_more);
        assertViewed(R.string.more_link);
        click(R.id.btn_website);
        assertViewed(R.string.website_link);
    }

    private void assertViewed(int linkId) {
        // getNextStartedActivity removes the oldest recorded intent, so the second call sees the
        // Website intent rather than the More intent again.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(linkId), intent.getDataString());
    }
}
