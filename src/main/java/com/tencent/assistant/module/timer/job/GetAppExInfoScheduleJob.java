/*
 * Singleton repeating job that saves local app info, reports app traffic and schedules a usage
 * report. Its interval comes from settings, 10800 seconds by default. Its first alarm is timed
 * from the last run time that BaseScheduleJob.execute stored.
 */
package com.tencent.assistant.module.timer.job;

import com.tencent.assistant.Settings;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.module.timer.BaseScheduleJob;
import com.tencent.assistant.st.AppUsageSTManager;

public class GetAppExInfoScheduleJob
extends BaseScheduleJob {
    private static GetAppExInfoScheduleJob instance;

    public static synchronized GetAppExInfoScheduleJob getInstance() {
        synchronized (GetAppExInfoScheduleJob.class) {
            if (instance == null) {
                instance = new GetAppExInfoScheduleJob();
            }
            return instance;
        }
    }

    @Override
    public void onRun() {
        ApkResourceManager.saveLocalApps();
        ApkResourceManager.reportAppTraffic();
        AppUsageSTManager.getInstance().scheduleUsageReport();
    }

    @Override
    public int getInterval() {
        return Settings.getInstance().getInt("get_appextinfo", 10800);
    }

    @Override
    protected long getInitialDelay() {
        // Example with 10800 s, or 10,800,000 ms: a last run 3,600,000 ms ago gives 7,200,000 ms.
        // With no stored run (0), elapsed covers at least one interval, so 5000 ms.
        int intervalMillis = this.getInterval() * 1000;
        long lastRunTime = Settings.getInstance().getLong(this.getSettingKey(), 0L);
        long elapsed = System.currentTimeMillis() - lastRunTime;
        if (intervalMillis > 0) {
            // An overdue job runs after a short delay
            if (elapsed / (long)intervalMillis >= 1L) {
                return 5000L;
            }
            return (long)intervalMillis - elapsed % (long)intervalMillis;
        }
        // A non-positive interval is returned as the delay unchanged.
        return intervalMillis;
    }
}
