package com.tencent.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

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
        assertTrue(activity.isFinishing());

        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("nothing opened", opened);
        assertEquals(AppDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("org.sample.photoedit", opened.getStringExtra("com.tencent.assistant.PACKAGE_NAME"));
        assertEquals("desk01", opened.getStringExtra("channelid"));
    }
}
