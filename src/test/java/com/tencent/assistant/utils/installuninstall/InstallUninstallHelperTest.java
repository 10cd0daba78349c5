package com.tencent.assistant.utils.installuninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.BaseActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Uninstalling an app on the root path, on a device that grants no root. */
@RunWith(RobolectricTestRunner.class)
public class InstallUninstallHelperTest {

    @Test
    public void silentUninstallWithoutRootFallsBackToTheSystemScreen() throws Exception {
        // The uninstall is tapped on a screen, which the fallback opens the system screen from
        // (not from a screen an earlier test left behind).
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Settings.getInstance().setRequestRootPermission(true);
        InstallUninstallHelper.getInstance().uninstallApp(screen, "", "com.example.game", 3L, "Game");

        // The silent attempt runs on worker threads; its fallback opens the system screen.
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            intent = shadowOf(screen).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(intent);
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.example.game", intent.getDataString());
    }

    /** A failed silent install leaves an APK whose name has a space where the system installer looks for it. */
    @Test
    public void silentInstallWithoutRootKeepsTheApkPath() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "My Game.apk");
        assertTrue(apk.createNewFile());
        assertFalse(InstallUnstallUtil.silentInstall(apk.getPath()).success);
        assertTrue(apk.exists());
    }

    /** A space clean that finishes before the install task starts waiting still wakes it. */
    @Test
    public void storageLowWaitEndsOnAnEarlierNotify() throws Exception {
        InstallStorageLowManager.getInstance().notifyWaiters();
        Thread waiter = new Thread(() -> InstallStorageLowManager.getInstance().await());
        waiter.setDaemon(true);
        waiter.start();
        waiter.join(2000);
        boolean blocked = waiter.isAlive();
        waiter.interrupt();
        assertFalse(blocked);
    }
}
