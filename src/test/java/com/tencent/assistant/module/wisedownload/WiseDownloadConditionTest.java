/*
 * Asks AppUpdateConditionGroup, with null as the second argument, whether a running wise download
 * should pause for each trigger action. Both network changes pause on the test device. User
 * presence pauses while the power manager reports the device as interactive, and a screen turning
 * on or off does not pause it while the device is not.
 */
package com.tencent.assistant.module.wisedownload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.PowerManager;

import com.tencent.assistant.module.wisedownload.condition.ThresholdCondition.CONDITION_TRIGGER_ACTION;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** When a running wise download stops: off Wi-Fi, and while somebody uses the screen. */
@RunWith(RobolectricTestRunner.class)
public class WiseDownloadConditionTest {

    @Test
    public void pausesOffWifiAndWhileTheScreenIsOn() {
        AppUpdateConditionGroup group = new AppUpdateConditionGroup();
        assertTrue(group.shouldPause(CONDITION_TRIGGER_ACTION.DISCONNECT, null));
        // The test device's network is a mobile one.
        assertTrue(group.shouldPause(CONDITION_TRIGGER_ACTION.CONNECT, null));

        PowerManager powerManager = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        shadowOf(powerManager).setIsInteractive(true);
        assertTrue(group.shouldPause(CONDITION_TRIGGER_ACTION.USER_PRESENT, null));
        // Interactivity is turned off before the screen checks, so the SCREEN_ON and SCREEN_OFF
        // answers here are for a device nobody is using.
        shadowOf(powerManager).setIsInteractive(false);
        assertFalse(group.shouldPause(CONDITION_TRIGGER_ACTION.SCREEN_ON, null));
        assertFalse(group.shouldPause(CONDITION_TRIGGER_ACTION.SCREEN_OFF, null));
    }
}
