package com.tordabex.accelerate.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The speed-up's protect list: what a one-tap speed-up never ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProcessesProtectManagerTest {

    @Test
    public void firstRunProtectsTheMarketAndKeepsChanges() {
        ProcessesProtectManager manager = ProcessesProtectManager.getInstance(RuntimeEnvironment.getApplication());
        List<String> protectedNames = Arrays.asList(manager.getProtectProcesses());
        assertTrue(protectedNames.contains("com.tencent.qqappmarket.hd"));
        assertTrue(protectedNames.contains("com.tencent.mobileqq"));

        assertTrue(manager.removeProcess("com.tencent.mm"));
        assertFalse(Arrays.asList(manager.getProtectProcesses()).contains("com.tencent.mm"));
        assertFalse(manager.removeProcess("com.example.absent"));

        int before = manager.getProtectProcesses().length;
        manager.addProcesses(new String[] {"com.tencent.mobileqq", "com.example.game"});
        String[] after = manager.getProtectProcesses();
        assertArrayEquals(new String[] {"com.example.game"},
                Arrays.copyOfRange(after, before, after.length));
    }
}
