/*
 * Sends the boot broadcast and finds, among the scheduled alarms, the one whose saved intent names
 * GetAppExInfoScheduleJob. It then fires that alarm's pending intent and polls the job's setting
 * until the setting holds a time no earlier than the firing.
 */
package com.tencent.assistant.module.timer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.timer.job.GetAppExInfoScheduleJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** J29: after boot the jobs' alarms are set; an alarm going off runs its job through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobReceiverTest {

    @Test
    public void bootSetsTheAlarmsAndAnAlarmRunsItsJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // The job is recognised by the class name stored under this extra key; if several alarms
        // match, the last one in the list is used.
        for (ShadowAlarmManager.ScheduledAlarm each : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(each.operation).getSavedIntent();
            if (GetAppExInfoScheduleJob.class.getName().equals(intent.getStringExtra("com.tencent.android.qqdownloader.key.SCHEDULE_JOB_X"))) {
                alarm = each;
            }
        }
        assertNotNull("boot set no alarm for the app info job", alarm);

        // The job records when it ran under its setting key ("timer_" + its id).
        String ranAt = "timer_" + GetAppExInfoScheduleJob.getInstance().getJobId();
        // Taken before the send, so a time recorded by an earlier run is lower and keeps the loop
        // below waiting.
        long before = System.currentTimeMillis();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Up to 1200 tries of 50 ms, about 60 s, for the job, run from another thread, to write
        // its setting.
        for (int i = 0; i < 1200 && Settings.getInstance().getLong(ranAt, 0L) < before; i++) {
            Thread.sleep(50);
        }
        assertTrue("the alarm did not run its job", Settings.getInstance().getLong(ranAt, 0L) >= before);
    }
}
