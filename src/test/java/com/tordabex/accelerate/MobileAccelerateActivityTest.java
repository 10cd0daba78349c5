/*
 * Drives the speed-up screen through its real views under Robolectric, on a large landscape tablet
 * configuration with native graphics, so layout and drawing give real sizes and positions. Each
 * test fakes device state first (memory info, installed packages, running processes, boot
 * receivers) and then builds the activity. It advances the paused main looper in steps, finds
 * views by their shown text and taps their centres with raw touch events. Commands the screen
 * starts go through the command service, which the test takes from the started-service queue and
 * runs by hand.
 */
package com.tordabex.accelerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.aurora.AuroraClient;
import com.tencent.assistant.TestDevice;
import com.tordabex.accelerate.support.AutorunAppManager;
import com.tordabex.accelerate.support.view.SwitchButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The speed-up screen: its first tab ends the running apps it lists from its footer's button; its
 * second tab lists the apps that start at boot, and an app's start switches off and on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MobileAccelerateActivityTest {

    private static final String BOOT_APP = "com.example.bootapp";

    @Test
    public void bootStartTabListsAppsAndSwitchesTheirStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Set before the activity is built, so the screen reads this memory info: 4 GiB total (4L
        // << 30) and 1 GiB available (1L << 30 is 1073741824 bytes).
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo boot = new PackageInfo();
        boot.packageName = BOOT_APP;
        boot.applicationInfo = new ApplicationInfo();
        boot.applicationInfo.packageName = BOOT_APP;
        // The row shows this name, and find matches on it below.
        boot.applicationInfo.name = "Boot App";
        pm.installPackage(boot);
        ComponentName receiver = new ComponentName(BOOT_APP, BOOT_APP + ".BootReceiver");
        pm.addReceiverIfNotPresent(receiver);
        pm.addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
        AuroraClient.rootReady = true; // a rooted tablet: the switch applies at once
        // The try/finally puts the static flag back, so later tests in the same JVM do not see a
        // rooted device.
        try {
            MobileAccelerateActivity activity = Robolectric.buildActivity(MobileAccelerateActivity.class).setup().get();
            View decor = activity.getWindow().getDecorView();
            // Ten steps let startup work settle before the tab is tapped; each step is 100 ms of
            // looper time plus a 20 ms real sleep.
            step(10);
            tap(decor, find(decor, "自启管理"));
            // Thirty steps, or 3 s of looper time, give the boot-start scan time to fill the list.
            step(30);
            assertNotNull("the boot-start list does not show the app", find(decor, "Boot App"));
            // A row reads across: the app's name, and its switch beside it on the same line.
            int[] name = new int[2];
            int[] toggle = new int[2];
            find(decor, "Boot App").getLocationInWindow(name);
            bootAppSwitch(decor).getLocationInWindow(toggle);
            // Horizontal check: the switch's left edge lies past the name's right edge.
            assertTrue(toggle[0] > name[0] + find(decor, "Boot App").getWidth());
            // Vertical check: the two tops differ by less than the switch's height, so both sit on
            // one line.
            assertTrue(Math.abs(toggle[1] - name[1]) < bootAppSwitch(decor).getHeight());
            // The first pass switches the app's start off and the second switches it back on; on
            // is the state expected after each tap.
            for (boolean on : new boolean[] { false, true }) {
                // The switch is looked up again on each pass because its row can move between
                // groups after a change.
                tap(decor, bootAppSwitch(decor));
                Intent command = null;
                // Polls for up to 50 steps for the command service's intent; any other started
                // service taken from the queue is dropped.
                for (int i = 0; i < 50 && command == null; i++) {
                    step(1);
                    Intent next = shadowOf(app).getNextStartedService();
                    if (next != null && next.getComponent() != null
                            && next.getComponent().getClassName().equals(CommandHandleService.class.getName())) {
                        command = next;
                    }
                }
                assertNotNull(command);
                // The caught intent goes to a freshly built service and is handled synchronously
                // on the test thread.
                Robolectric.buildService(CommandHandleService.class, command).create().get().onHandleIntent(command);
                step(10);
                // The drawn switch and the manager must agree: off leaves the app in the disabled
                // list, and on leaves that list empty.
                assertEquals(on, SwitchButton.isSwitchedOn(bootAppSwitch(decor)));
                assertEquals(on, AutorunAppManager.getInstance().getDisabledPackages(app).isEmpty());
            }
        } finally {
            AuroraClient.rootReady = false;
        }
    }

    /**
     * The speed-up tab: once the scan has listed the running app, the footer slides in under the
     * list with its button, which ends the app; the result page follows.
     */
    @Test
    public void speedUpTabFooterButtonEndsTheListedApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        am.setMemoryInfo(memory);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Game";
        TestDevice.install(game);
        // The row gets an icon for the game, so it has something to draw.
        shadowOf(app.getPackageManager()).setApplicationIcon(game.packageName, new ColorDrawable(0xFF8E24AA));
        // One running process, pid 401, is all the scan can find.
        am.setProcesses(java.util.Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(game.packageName, 401, new String[] {game.packageName})));

        MobileAccelerateActivity activity = Robolectric.buildActivity(MobileAccelerateActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        View button = activity.findViewById(com.tencent.qqappmarket.hd.R.id.accelerate_button);
        // The button is in the layout from the start but is not shown until the footer slides in,
        // so this waits up to 150 frames for isShown.
        for (int i = 0; i < 150 && !button.isShown(); i++) {
            frame(decor);
        }
        assertNotNull(find(decor, "Game"));
        assertTrue(button.isShown() && button.isEnabled() && button.getHeight() > 0);
        // The gauge is a square ring with the used memory's number in its middle.
        Rect ring = shownRect(activity.findViewById(com.tencent.qqappmarket.hd.R.id.result_view));
        // Sides over 100 pixels and equal make the ring a real square.
        assertTrue(ring.width() > 100 && ring.width() == ring.height());
        assertTrue(ring.contains(shownRect(activity.findViewById(com.tencent.qqappmarket.hd.R.id.roll_text))));
        // The footer counts the one app, after the scan at the start and after the rescan on
        // coming back to the tab, and reads alike when a row's tap changes the count.
        assertNotNull(find(decor, "一键加速 已选1个进程"));
        // Leaving for the boot-start tab and tapping back to the speed-up tab causes the rescan,
        // and 40 frames let it finish.
        tap(decor, find(decor, "自启管理"));
        step(5);
        tap(decor, find(decor, "加速"));
        for (int i = 0; i < 40; i++) {
            frame(decor);
        }
        assertNotNull(find(decor, "一键加速 已选1个进程"));
        // Two taps on the row: after the first the footer shows the label without the count, and
        // after the second the counted label returns.
        for (String footer : new String[] { "一键加速", "一键加速 已选1个进程" }) {
            tap(decor, find(decor, "Game"));
            frame(decor);
            assertNotNull(footer, find(decor, footer));
        }
        // The loop waits up to 150 frames for the result page's text to be shown.
        tap(decor, button);
        for (int i = 0; i < 150 && find(decor, "清理完成") == null; i++) {
            frame(decor);
        }
        // The shadow keeps the last package passed to killBackgroundProcesses, so this shows the
        // game was ended.
        assertEquals(game.packageName, am.getBackgroundPackage());
        assertNotNull(find(decor, "清理完成"));
        // The result page's icon is drawn with a real height.
        assertTrue(shownRect(activity.findViewById(com.tencent.qqappmarket.hd.R.id.clear_icon)).height() > 0);
    }

    /** Opened from the dock and turned: volume keys still reach the system, back opens the manage screen. */
    @Test
    public void dockOpenedScreenAfterTurningKeepsItsKeys() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileAccelerateActivity.class);
        // The extra marks the launch as coming from the desk dock, which decides what back does.
        intent.putExtra("key_is_from_desk_dock_click", true);
        ActivityController<MobileAccelerateActivity> controller = Robolectric.buildActivity(MobileAccelerateActivity.class, intent).setup();
        // recreate() runs the activity through a configuration change, as turning the tablet does,
        // and the new instance must still act on the extra.
        MobileAccelerateActivity activity = controller.recreate().get();
        // false means the key was not consumed, so the system still handles the volume.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Back starts an activity whose data is the manage screen's URI.
        assertEquals("tmast://mobilemanage", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Asserts the view has a visible part and returns it in global coordinates, so a hidden or
     * fully clipped view fails here.
     */
    private static Rect shownRect(View view) {
        Rect rect = new Rect();
        assertTrue(view.getGlobalVisibleRect(rect));
        return rect;
    }

    /**
     * One frame as the device draws it: due tasks run, and the window draws at the frame's time,
     * which a view's animation (the footer's slide) advances by; the host sets no drawing time.
     */
    private static void frame(View decor) throws InterruptedException {
        step(1);
        // uptimeMillis is the clock that idleFor advances, so each frame moves an animation on by
        // the 100 ms just idled.
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        // A bitmap the size of the decor only gives the draw pass somewhere to draw; nothing reads
        // it afterwards.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void step(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // idleFor moves the paused looper's clock on 100 ms and runs what fell due; the real
            // 20 ms sleep lets worker threads post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void tap(View decor, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's centre in window coordinates, which the root decor view receives as
        // they are.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN 50 ms later at the same point, which the view takes as a click.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static TextView find(View view, String text) {
        // Depth-first search in which only a shown TextView with exactly this text matches, so
        // views on hidden tabs are passed over and the first match in child order wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The switch on the list row of the boot app (rows move between the groups as they switch). */
    private static SwitchButton bootAppSwitch(View decor) {
        View row = find(decor, "Boot App");
        // Climbs from the name's TextView to the row, the ancestor whose parent is the ListView;
        // if find returns null this throws NullPointerException.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return findSwitch(row);
    }

    /**
     * Depth-first search for the first SwitchButton at or under the view, returning null when
     * there is none.
     */
    private static SwitchButton findSwitch(View view) {
        if (view instanceof SwitchButton) {
            return (SwitchButton) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SwitchButton found = findSwitch(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
