/*
 * Starts ShortCutActivity with the intent a launcher shortcut carries: the SHORTCUT action, the
 * component, and pkgName, name and optional channelId extras. It then polls for the activity it
 * starts and expects AppDetailActivity, with the package and channel copied into that activity's
 * own extras. The second test first writes a placeholder APK for a different package whose name
 * contains the shortcut's package, and expects the details to open all the same.
 */
package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.assistant.utils.FileUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import marketserver.MarketData;
import marketserver.Placeholders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J36: a tap on a server-pushed desktop shortcut of an app that is neither installed nor downloaded opens its details. */
@RunWith(RobolectricTestRunner.class)
public class ShortCutActivityTest {

    @Test
    public void shortcutOfAnAppNotInstalledOpensItsDetailsWithTheChannel() throws Exception {
        // As the launcher starts it: the shortcut's action, component and extras.
        Intent shortcut = new Intent("com.tencent.assistant.SHORTCUT");
        shortcut.setClassName(RuntimeEnvironment.getApplication(), ShortCutActivity.class.getName());
        shortcut.putExtra("pkgName", "org.sample.photoedit");
        shortcut.putExtra("name", "Photo Edit Pro");
        shortcut.putExtra("channelId", "desk01");
        ShortCutActivity activity = Robolectric.buildActivity(ShortCutActivity.class, shortcut).setup().get();
        // The shortcut activity is already finishing after setup, and what it opens only shows up
        // later, which is why the loop below polls.
        assertTrue(activity.isFinishing());

        Intent opened = null;
        // Polls at most 100 times, each advancing the main looper clock by 50 ms and sleeping 20
        // ms of real time so work off the main thread can finish. That bounds the wait to about
        // 100 × 70 ms = 7 s.
        for (int i = 0; i < 100 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("nothing opened", opened);
        assertEquals(AppDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extras change keys on the way: pkgName comes in and the full PACKAGE_NAME key goes
        // out, and channelId likewise becomes channelid.
        assertEquals("org.sample.photoedit", opened.getStringExtra("com.tencent.assistant.PACKAGE_NAME"));
        assertEquals("desk01", opened.getStringExtra("channelid"));
    }

    /** An APK downloaded for another app, whose package name holds this one's, is not installed for it: the details open. */
    @Test
    public void shortcutLeavesTheApkOfAnotherAppWhoseNameHoldsItsOwn() throws Exception {
        MarketData.App other = new MarketData.App();
        other.packageName = "org.sample.notepad.plus";
        other.name = "Notepad Plus";
        other.versionCode = 3;
        other.versionName = "3.0";
        // The file follows a package_versionCode.apk name, and org.sample.notepad.plus contains
        // org.sample.notepad. A lookup that matched by contained name would therefore take this
        // APK for the shortcut's app, and the test expects it not to.
        Files.write(new File(FileUtil.getApkDir(), "org.sample.notepad.plus_3.apk").toPath(), Placeholders.apk(other));
        Intent shortcut = new Intent("com.tencent.assistant.SHORTCUT");
        shortcut.setClassName(RuntimeEnvironment.getApplication(), ShortCutActivity.class.getName());
        // No channelId extra is given here, so only the component and the package are checked
        // below.
        shortcut.putExtra("pkgName", "org.sample.notepad");
        shortcut.putExtra("name", "Quick Notepad");
        ShortCutActivity activity = Robolectric.buildActivity(ShortCutActivity.class, shortcut).setup().get();

        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("nothing opened", opened);
        assertEquals(AppDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("org.sample.notepad", opened.getStringExtra("com.tencent.assistant.PACKAGE_NAME"));
    }
}
