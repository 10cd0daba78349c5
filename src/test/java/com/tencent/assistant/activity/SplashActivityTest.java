/*
 * Drives the app's start through SplashActivity. With guide_shown true the splash starts
 * MainFrameActivity, whose two containers hold HomeFragment and Home1Fragment once the looper
 * idles; with it false the splash starts GuideActivity. The forced-update test lets one start
 * cache self-update info from TestMarket, then checks that the next splash shows a
 * SelfUpdateDialog and stays put. It follows the dialog's button through SelfUpdateService to an
 * installer intent whose APK has the app's own package. The step and nextAfter helpers advance the
 * main looper in 100 ms slices with short real sleeps between them.
 */
package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import com.tencent.assistant.Settings;
import com.tencent.assistant.TestDevice;
import com.tencent.assistant.TestMarket;
import com.tencent.assistant.activity.fragment.Home1Fragment;
import com.tencent.assistant.activity.fragment.HomeFragment;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.selfupdate.SelfUpdateDialog;
import com.tencent.assistant.service.SelfUpdateService;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

import java.time.Duration;

import marketserver.MarketData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

        // The intent the splash started is passed straight to the main frame, so the main frame
        // opens with the extras the splash gave it.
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

        // No setting is written between the two starts, so the second start reaching the main
        // frame shows the first start recorded the guide as seen.
        next = nextAfter(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * J27: a start keeps the forced update the server announced; the next start's splash shows
     * its dialog over itself and goes no further, and 升级 downloads the new version to the
     * system installer.
     */
    @Test
    public void cachedForcedUpdateShowsItsDialogOverTheSplashAndUpgradeOpensTheInstaller() throws Exception {
        MarketData data = TestMarket.start().getData();
        // MarketData belongs to the shared TestMarket, so the flag is reset in the finally block.
        data.selfReleaseForced = true; // as the data file's selfupdate line with forced 1
        try {
            TestDevice.freeSpace(2000000000L);
            Settings.getInstance().putValue("guide_shown", true);
            // The first start only has to run. The loop then waits up to 100 steps for
            // JceCacheManager to hold the self-update info.
            nextAfter(Robolectric.buildActivity(SplashActivity.class).setup().get());
            for (int i = 0; i < 100 && JceCacheManager.getInstance().getSelfUpdateInfo() == null; i++) {
                step();
            }
            // This second splash starts with the info already cached and is the one expected to
            // show the dialog.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Forty fixed steps give about 4 s of looper time. The dialog must appear while no
            // next activity does, and there is no single condition to poll for both.
            for (int i = 0; i < 40; i++) {
                step();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof SelfUpdateDialog && dialog.isShowing());
            assertFalse(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());

            dialog.findViewById(R.id.action_view).performClick();
            Intent service;
            // Started services are taken one by one until the one for SelfUpdateService comes up;
            // an intent without a component compares as null and is skipped.
            do {
                service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (!SelfUpdateService.class.getName().equals(service.getComponent() == null ? null : service.getComponent().getClassName()));
            // Robolectric does not run a started service by itself, so the test builds the service
            // from the captured intent and delivers one start command (flags 0, startId 1).
            Robolectric.buildService(SelfUpdateService.class, service).create().startCommand(0, 1);
            Intent installer = null;
            for (int i = 0; i < 100 && installer == null; i++) {
                step();
                installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // The installer intent's data path names the downloaded APK. Reading its archive info
            // and comparing package names checks that the download is a build of this app.
            assertEquals(RuntimeEnvironment.getApplication().getPackageName(), RuntimeEnvironment.getApplication()
                    .getPackageManager().getPackageArchiveInfo(installer.getData().getPath(), 0).packageName);
        } finally {
            // Both resets run even on failure: the shared market data returns to an unforced
            // release and the engine drops its forced-update state, so later tests do not see it.
            data.selfReleaseForced = false;
            TafSelfUpdateEngine.getInstance().clearForceUpdate();
        }
    }

    /**
     * One step is 100 ms of main looper time plus 20 ms of real sleep, for loops that wait on work
     * done outside the looper.
     */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /**
     * Polls up to 100 steps, about 10 s of looper time, for the activity the splash starts. It
     * fails with a message if none comes, so callers always get a non-null intent.
     */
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
