/*
 * Launches the shortcut's animation activity with source bounds, as a launcher passes them for a
 * tapped icon, after faking one running process. The test then idles the paused main looper until
 * the result panel turns visible or 20 seconds pass. It checks that the running package was ended
 * and that the panel's title and description sit inside it, one under the other. It also checks
 * the animation view's position and size against the source bounds. Static accessors on the
 * activity and the view class expose the pieces the test reads.
 */
package com.tordabex.accelerate;

import com.tencent.assistant.TestDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.qq.AppService.AstApp;
import com.tordabex.accelerate.component.MobileAccelerateAnimView;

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

/** The desktop shortcut's one-tap speed-up: the running app is ended and the panel says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AstApp.class)
public class MobileAccelerateAnimActivityTest {

    @Test
    public void shortcutSpeedUpEndsAppsAndShowsTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.game";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        TestDevice.install(pi);
        ShadowActivityManager shadowAm = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        shadowAm.setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.game", 401, new String[] {"com.example.game"})));

        Intent intent = new Intent(app, MobileAccelerateAnimActivity.class);
        // A 120-pixel square at (100, 100), the bounds that the placement checks below are
        // measured against.
        intent.setSourceBounds(new Rect(100, 100, 220, 220));
        MobileAccelerateAnimActivity activity = Robolectric.buildActivity(MobileAccelerateAnimActivity.class, intent)
                .setup().get();

        // The deadline uses wall time because each pass spends 20 ms of real time as well as 100
        // ms of looper time.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
        // The panel slides in once both the task and the end animation are done.
        while (MobileAccelerateAnimActivity.getAnimLayout(activity).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The shadow keeps the last package passed to killBackgroundProcesses.
        assertEquals("com.example.game", shadowAm.getBackgroundPackage());
        assertEquals(View.VISIBLE, MobileAccelerateAnimActivity.getAnimLayout(activity).getVisibility());
        assertTrue(MobileAccelerateAnimActivity.getTitleText(activity).getText().length() > 0);
        // The panel's title and description read one under the other, inside the panel, and the
        // animation fills the icon's square, which no title bar pushes down.
        Rect title = new Rect();
        Rect desc = new Rect();
        Rect panel = new Rect();
        assertTrue(MobileAccelerateAnimActivity.getTitleText(activity).getGlobalVisibleRect(title));
        assertTrue(activity.findViewById(com.tencent.qqappmarket.hd.R.id.info_layout_desc).getGlobalVisibleRect(desc));
        MobileAccelerateAnimActivity.getAnimLayout(activity).getGlobalVisibleRect(panel);
        assertTrue(desc.top >= title.bottom && panel.contains(title) && panel.contains(desc));
        int[] at = new int[2];
        MobileAccelerateAnimActivity.getAnimView(activity).getLocationOnScreen(at);
        // x equals the bounds' left edge.
        assertEquals(100, at[0]);
        // y is raised by a fifth of the 120-pixel side: 100 - 24 = 76.
        assertEquals(100 - 120 / 5, at[1]);
        // The right image is as tall as the icon's square, 120 pixels.
        assertEquals(120, MobileAccelerateAnimView.getRightImage(MobileAccelerateAnimActivity.getAnimView(activity)).getHeight());
    }
}
