/*
 * Checks the protect list that the singleton manager keeps, through its add and remove calls,
 * against what getProtectProcesses returns. The first test reads the defaults present on first
 * use, removes and re-adds an entry, and checks that adding a batch skips names already on the
 * list. The second checks that removal matches a whole name, not a prefix. Each test undoes its
 * own changes.
 */
package com.tordabex.accelerate.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The speed-up's protect list: what a one-tap speed-up never ends. */
@RunWith(RobolectricTestRunner.class)
public class ProcessesProtectManagerTest {

    @Test
    public void firstRunProtectsTheMarketAndKeepsChanges() {
        ProcessesProtectManager manager = ProcessesProtectManager.getInstance(RuntimeEnvironment.getApplication());
        List<String> protectedNames = Arrays.asList(manager.getProtectProcesses());
        assertTrue(protectedNames.contains("com.tencent.qqappmarket.hd"));
        assertTrue(protectedNames.contains("com.tencent.mobileqq"));

        // The manager lives on across tests: only packages no other test uses are changed, and
        // they are put back.
        assertTrue(manager.removeProcess("com.tencent.qqpinyin"));
        assertFalse(Arrays.asList(manager.getProtectProcesses()).contains("com.tencent.qqpinyin"));
        // Removing a name that is not on the list returns false.
        assertFalse(manager.removeProcess("com.example.absent"));

        // New names are appended, so the slice from the old length holds only what was added; of
        // the two names, the one already protected is skipped.
        int before = manager.getProtectProcesses().length;
        manager.addProcesses(new String[] {"com.tencent.mobileqq", "com.example.kept"});
        String[] after = manager.getProtectProcesses();
        assertArrayEquals(new String[] {"com.example.kept"},
                Arrays.copyOfRange(after, before, after.length));
        // Restores the removed default and drops the added name, so other tests see the first-run
        // list.
        manager.addProcess("com.tencent.qqpinyin");
        manager.removeProcess("com.example.kept");
    }

    /** Unprotecting an app leaves an app whose name starts with the same name protected. */
    @Test
    public void removingAnAppKeepsAnAppWithALongerName() {
        ProcessesProtectManager manager = ProcessesProtectManager.getInstance(RuntimeEnvironment.getApplication());
        // The longer name goes in first, so a prefix match on removal would reach it before the
        // exact name.
        manager.addProcess("com.example.game.hd");
        manager.addProcess("com.example.game");
        assertTrue(manager.removeProcess("com.example.game"));
        List<String> protectedNames = Arrays.asList(manager.getProtectProcesses());
        assertTrue(protectedNames.contains("com.example.game.hd"));
        assertFalse(protectedNames.contains("com.example.game"));
        // Cleanup, so the longer name does not carry over into other tests.
        manager.removeProcess("com.example.game.hd");
    }
}
