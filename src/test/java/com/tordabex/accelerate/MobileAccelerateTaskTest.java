package com.tordabex.accelerate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.tencent.tmsecure.common.ManagerCreator;
import com.tencent.tmsecure.common.TMSApplication;
import com.tencent.tmsecure.module.optimize.OptimizeManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;

/** The one-tap speed-up: running apps are listed, the unprotected ones ended, the count returned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileAccelerateTaskTest {

    private static ActivityManager.RunningAppProcessInfo process(String packageName, int pid) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(packageName, pid,
                new String[] {packageName});
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        return info;
    }

    @Test
    public void speedUpEndsTheUnprotectedAppsOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ShadowActivityManager shadowAm = shadowOf(am);
        shadowAm.setProcesses(Arrays.asList(process("com.tencent.mm", 201), process("com.example.game", 202)));
        TMSApplication.init(app, null, null);
        OptimizeManager manager = ManagerCreator.getManager(OptimizeManager.class);

        Object ended = new MobileAccelerateTask(manager, false).execute(Collections.singletonList("com.tencent.mm"))
                .get(10, TimeUnit.SECONDS);

        assertEquals(Long.valueOf(1), ended);
        assertEquals("com.example.game", shadowAm.getBackgroundPackage());
    }
}
