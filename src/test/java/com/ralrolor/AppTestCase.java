package com.ralrolor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as its launcher does. Each click is followed by the main looper running, which
 * also lets ButterKnife's debouncer take the next click.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** What the network serves for each of soundLinks, in its order. */
    static final int[] LENGTHS = {125000, 61000, 5000};

    MainActivity activity;

    @Before
    public void startApp() {
        String[] links = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.soundLinks);
        for (int i = 0; i < links.length; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(links[i]), new ShadowMediaPlayer.MediaInfo(LENGTHS[i], 0));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void click(View view) {
        view.performClick();
        idle();
    }

    void click(int id) {
        click(activity.findViewById(id));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
