/*
 * Broadcast entry point for the timer module. An alarm broadcast carrying a job class name is
 * handed to a lazily created background TimerJobQueue. Boot, connectivity, screen-on, user-present
 * and power-connected broadcasts re-arm the recurring jobs through scheduleAllJobs. Job alarms and
 * some system events also drive STReportTimerJob's statistics flush or upload. Any Throwable
 * during handling is printed and swallowed, so onReceive always returns normally.
 */
package com.tencent.assistant.module.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.module.timer.job.AppUpdateTimerJob;
import com.tencent.assistant.module.timer.job.GetAppExInfoScheduleJob;
import com.tencent.assistant.module.timer.job.GetSettingTimerJob;
import com.tencent.assistant.module.timer.job.OperationsPushScheduleJob;
import com.tencent.assistant.module.timer.job.PushScheduleJob;
import com.tencent.assistant.module.timer.job.STReportTimerJob;
import com.tencent.assistant.module.timer.job.SettingUpdateTimerJob;
import com.tencent.qqappmarket.hd.manager.PhoneManagerNotification;

public class ScheduleJobReceiver extends BroadcastReceiver {
    /**
     * Static, so one worker thread serves every receiver instance for the life of the process. It
     * is created on the first job broadcast that carries a class name.
     */
    private static TimerJobQueue jobQueue;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Null for system broadcasts; only the job action reads it.
                String className = intent.getStringExtra("com.tencent.android.qqdownloader.key.SCHEDULE_JOB_X");
                if (Global.isDevStatus()) {
                    Log.w("hd.dev", "action ..." + action + " clazz:" + className);
                }
                try {
                    if (action.equals("com.tencent.android.qqdownloader.action.SCHEDULE_JOB_X")) {
                        // A missing or empty class name ignores the broadcast, and no queue is
                        // created for it.
                        if (!TextUtils.isEmpty((CharSequence)className)) {
                            if (this.jobQueue == null) {
                                this.jobQueue = new TimerJobQueue();
                            }
                            this.jobQueue.enqueue(className);
                            // Clearing the flag first lets uploadStatistics try again, still
                            // limited by its three-hour gap since the last upload.
                            STReportTimerJob.getInstance().resetUploaded();
                            STReportTimerJob.getInstance().uploadStatistics();
                        }
                    } else if (action.equals("android.intent.action.BOOT_COMPLETED")) {
                        ScheduleJobReceiver.scheduleAllJobs();
                    } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                        ScheduleJobReceiver.scheduleAllJobs();
                        // Flushes statistics now and replaces this job's repeating alarm, on top
                        // of the SimpleTimer-based jobs re-armed above.
                        STReportTimerJob.getInstance().runAndReschedule();
                        STReportTimerJob.getInstance().uploadStatistics();
                    } else if (action.equals("android.intent.action.SCREEN_ON")) {
                        ScheduleJobReceiver.scheduleAllJobs();
                    } else if (action.equals("android.intent.action.USER_PRESENT")) {
                        ScheduleJobReceiver.scheduleAllJobs();
                        STReportTimerJob.getInstance().runAndReschedule();
                    } else if (action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                        ScheduleJobReceiver.scheduleAllJobs();
                    }
                    return;
                }
                catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Re-arms every recurring job. GetAppExInfoScheduleJob only has its alarm replaced, without
     * running. The SimpleBaseScheduleJob subclasses execute at once on the caller's thread and
     * then post a delayed message to SimpleTimer, so each call runs them again and posts another
     * message.
     */
    public static void scheduleAllJobs() {
        GetAppExInfoScheduleJob.getInstance().scheduleAlarm();
        ScheduleJobReceiver.scheduleAppUpdate();
        SettingUpdateTimerJob.getInstance().runAndReschedule();
        new GetSettingTimerJob().runAndReschedule();
        OperationsPushScheduleJob.getInstance().runAndReschedule();
        PushScheduleJob.getInstance().runAndReschedule();
        SearchRecommendWordsScheuleJob.getInstance().runAndReschedule();
        // The app update alarm follows the user setting: it is armed while update prompts are on
        // and cancelled otherwise. cancelAlarm builds the same intent and request code that were
        // used to set the alarm.
        PhoneManagerNotification.scheduleNotification();
    }

    public static void scheduleAppUpdate() {
        if (Settings.getInstance().isSoftwareUpdatePrompt()) {
            AppUpdateTimerJob.getInstance().reschedule();
        } else {
            AppUpdateTimerJob.getInstance().cancelAlarm();
        }
    }
}
