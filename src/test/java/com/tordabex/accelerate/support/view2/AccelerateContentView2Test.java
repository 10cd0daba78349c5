/*
 * Builds the speed-up content view inside a plain activity and drives it through refresh, speed-up
 * and the result page. Two installed packages are faked, each with one running process, along with
 * 4 GiB of memory of which 1 GiB is free. TMSApplication.init runs before the view is created.
 * Each phase is awaited with waitFor, which idles the main looper until its condition holds.
 * Static accessors on the view class expose the adapter and the cleared memory.
 */
package com.tordabex.accelerate.support.view2;

import com.tencent.assistant.TestDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.qq.AppService.AstApp;
import com.tordabex.accelerate.adpter.AccelerateAdapter;
import com.tencent.tmsecure.common.TMSApplication;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;

/** The in-app speed-up screen: running apps listed, the listed ones ended, the result page shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AstApp.class)
public class AccelerateContentView2Test {

    /**
     * The package name is used both as the process name and as the process's only package.
     */
    private static ActivityManager.RunningAppProcessInfo process(String packageName, int pid) {
        return new ActivityManager.RunningAppProcessInfo(packageName, pid, new String[] {packageName});
    }

    private static void install(Application app, String packageName) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = packageName;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = packageName;
        TestDevice.install(pi);
    }

    /** Runs the main looper until the condition holds; the work itself runs on worker threads. */
    private interface Condition {
        boolean holds();
    }

    /**
     * Waits up to 20 seconds of wall time, each pass advancing the paused looper 100 ms and
     * sleeping 20 ms; the final assert fails the test if the deadline passes first.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        while (!condition.holds() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.holds());
    }

    @Test
    public void speedUpFromTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.game");
        install(app, "com.tencent.mm");
        ShadowActivityManager shadowAm = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        shadowAm.setProcesses(Arrays.asList(process("com.example.game", 301), process("com.tencent.mm", 302)));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowAm.setMemoryInfo(memory);
        TMSApplication.init(app, null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AccelerateContentView2 view = new AccelerateContentView2(activity);
        activity.setContentView(view);

        // The adapter stays null until the refresh delivers a list, so its appearance marks the
        // end of the scan.
        view.refreshData();
        waitFor(new Condition() {
            public boolean holds() {
                // Polled from the test thread between looper steps.
                return AccelerateContentView2.getAdapterOf(view) != null;
            }
        });
        AccelerateAdapter adapter = AccelerateContentView2.getAdapterOf(view);
        // The protected messenger is not listed.
        assertEquals(1, adapter.getDataCount());

        // needResetToInit turns true once the speed-up has finished.
        AccelerateContentView2.callExecuteAccelerate(view);
        waitFor(new Condition() {
            public boolean holds() {
                return view.needResetToInit();
            }
        });
        // Only the game, which is not protected, was passed to killBackgroundProcesses.
        assertEquals("com.example.game", shadowAm.getBackgroundPackage());
        assertEquals(1L, AccelerateContentView2.getClearedMemory(view));
        // The header roll ends on the finished page.
        waitFor(new Condition() {
            public boolean holds() {
                // The result page comes after the header roll, so it gets its own wait.
                return view.currentPageIsResultPage();
            }
        });
    }
}
