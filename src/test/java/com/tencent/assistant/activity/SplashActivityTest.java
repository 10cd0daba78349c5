package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.fragment.Home1Fragment;
import com.tencent.assistant.activity.fragment.HomeFragment;
import com.tencent.qqappmarket.hd.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher shows the splash, then opens the main frame with its home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherGoesOnToTheMainFrameWithItsHomeScreen() throws Exception {
        // Not the first start: the guide has been seen.
        Settings.getInstance().putValue("guide_shown", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextAfter(splash);
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainFrameActivity main = Robolectric.buildActivity(MainFrameActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getFragmentManager().findFragmentById(R.id.home_main_fragment);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isAdded());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content_fragment) instanceof Home1Fragment);
    }

    /** The app's first start shows the guide (PopScreensTest: its end opens the main frame); the next start does not. */
    @Test
    public void firstStartShowsTheGuideAndTheNextDoesNot() throws Exception {
        Settings.getInstance().putValue("guide_shown", false);
        Intent next = nextAfter(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        next = nextAfter(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Intent nextAfter(SplashActivity splash) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash never went on", next);
        return next;
    }
}
