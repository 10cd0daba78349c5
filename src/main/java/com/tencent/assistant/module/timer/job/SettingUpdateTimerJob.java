/*
 * Runs on a schedule whose interval is the self_update_check_interval setting, 10800 by default,
 * and asks SettingEngine to check settings. The singleton's firstRun flag lets the first execution
 * check at any hour; every later execution checks only when the local hour is 9 through 20.
 */
package com.tencent.assistant.module.timer.job;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.timer.SimpleBaseScheduleJob;
import com.tencent.qqappmarket.hd.module.SettingEngine;

import java.util.Calendar;
import java.util.Date;

public class SettingUpdateTimerJob extends SimpleBaseScheduleJob {
    private static volatile SettingUpdateTimerJob instance;
    private volatile boolean firstRun = true;

    public static synchronized SettingUpdateTimerJob getInstance() {
        SettingUpdateTimerJob settingUpdateTimerJob;
        synchronized (SettingUpdateTimerJob.class) {
            if (instance == null) {
                instance = new SettingUpdateTimerJob();
            }
            settingUpdateTimerJob = instance;
        }
        return settingUpdateTimerJob;
    }

    @Override
    public int getInterval() {
        return Settings.getInstance().getInt("self_update_check_interval", 10800);
    }

    @Override
    public void execute() {
        boolean nightTime = false;
        // If reading the clock throws, nightTime stays false, so the check still runs.
        try {
            long currentTime = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(currentTime));
            // The hour is tested as 9 <= hour < 21: hour 9 or 20 counts as day, hour 21 or 8
            // counts as night.
            if (calendar.get(Calendar.HOUR_OF_DAY) < 21 && calendar.get(Calendar.HOUR_OF_DAY) >= 9) {
                nightTime = false;
            } else {
                nightTime = true;
            }
        } catch (Throwable th) {
        }
        // Settings are checked on the first run, afterwards only between 9:00 and 21:00
        if (this.firstRun || !nightTime) {
            SettingEngine.getInstance().checkSettings();
        }
        // Cleared after every run, so only the very first execution bypasses the hour rule.
        this.firstRun = false;
    }
}
