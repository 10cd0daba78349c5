package com.tencent.assistant.utils.installuninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.assistant.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Uninstalling an app on the root path, on a device that grants no root. */
@RunWith(RobolectricTestRunner.class)
public class InstallUninstallHelperTest {

    @Test
    public void silentUninstallWithoutRootFallsBackToTheSystemScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.getInstance().setRequestRootPermission(true);
        InstallUninstallHelper.getInstance().uninstallApp(app, "", "com.example.game", 3L, "Game");

        // The silent attempt runs on worker threads; its fallback opens the system screen.
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(intent);
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.example.game", intent.getDataString());
    }
}
