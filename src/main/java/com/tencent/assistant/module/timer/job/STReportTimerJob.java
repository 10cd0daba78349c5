/*
 * Singleton job that flushes statistics on each run. Its runAndReschedule arms a repeating
 * elapsed-time alarm aligned to multiples of the interval since boot, instead of posting to
 * SimpleTimer. uploadStatistics sends a network-type report and an exit report at most once per
 * three hours. A static uploaded flag, cleared by resetUploaded, stops repeat uploads until it is
 * reset.
 */
package com.tencent.assistant.module.timer.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.Settings;
import com.tencent.assistant.module.timer.SimpleBaseScheduleJob;
import com.tencent.assistant.st.STManager;
import com.tencent.assistant.utils.DeviceUtils;

public class STReportTimerJob
extends SimpleBaseScheduleJob {
    private static STReportTimerJob instance;
    /**
     * Static and volatile, so the flag is shared by every caller in the process. It is set only
     * after an upload goes out.
     */
    public static volatile boolean uploaded;

    static {
        uploaded = false;
    }

    public static synchronized STReportTimerJob getInstance() {
        synchronized (STReportTimerJob.class) {
            if (instance == null) {
                instance = new STReportTimerJob();
            }
            return instance;
        }
    }

    @Override
    public int getInterval() {
        return Settings.getInstance().getStReportInterval();
    }

    @Override
    public void execute() {
        STManager.getInstance().flushIfDue();
        StatisticManager.flushPending();
    }

    @Override
    public void runAndReschedule() {
        this.execute();
        Intent intent = new Intent("com.tencent.android.qqdownloader.action.SCHEDULE_JOB_X");
        intent.putExtra("com.tencent.android.qqdownloader.key.SCHEDULE_JOB_X", this.getClass().getName());
        // Same action, class name and job id as the alarm broadcast, so AlarmManager replaces this
        // job's earlier repeating alarm. FLAG_UPDATE_CURRENT keeps an existing PendingIntent and
        // updates its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AstApp.getInstanceBlocking(), this.getJobId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        int intervalMillis = this.getInterval() * 1000;
        // Align the first trigger to the next multiple of the interval since boot
        long delay = intervalMillis > 0 ? (long)intervalMillis - SystemClock.elapsedRealtime() % (long)intervalMillis : (long)intervalMillis;
        AlarmManager alarmManager = (AlarmManager)AstApp.getInstanceBlocking().getSystemService("alarm");
        try {
            long triggerTime = delay + SystemClock.elapsedRealtime();
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerTime, (long)intervalMillis, pendingIntent);
            return;
        }
        catch (Throwable e) {
            return;
        }
    }

    public void uploadStatistics() {
        int networkType;
        // Skipped when an upload already happened since the last reset, or when the network type
        // is -1.
        if (!uploaded && (networkType = DeviceUtils.getNetworkType3(AstApp.getInstanceBlocking())) != -1) {
            long now = System.currentTimeMillis();
            long lastUpload = Settings.getInstance().getLong("last_upload", 0L);
            // 10,800,000 ms is three hours since the stored upload time. The default 0 lets the
            // first upload through.
            if (now - lastUpload >= 10800000L) {
                String networkTypeText = String.valueOf(networkType);
                StatisticManager.reportSingle(networkTypeText);
                StatisticManager.reportExit();
                // The time and the flag are recorded only after both reports are issued.
                Settings.getInstance().putValue("last_upload", Long.valueOf(now));
                uploaded = true;
            }
        }
    }

    public void resetUploaded() {
        uploaded = false;
    }
}
