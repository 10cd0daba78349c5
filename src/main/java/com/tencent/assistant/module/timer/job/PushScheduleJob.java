/*
 * Periodic job that asks PushEngine to check and schedule pushes, but only between 9:00 and 20:59
 * local time. The very first run always goes ahead, and the single shared instance keeps the
 * firstRun flag across runs.
 */
package com.tencent.assistant.module.timer.job;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.timer.SimpleBaseScheduleJob;
import com.tencent.qqappmarket.hd.module.PushEngine;

import java.util.Calendar;
import java.util.Date;

public class PushScheduleJob extends SimpleBaseScheduleJob {
    private static volatile PushScheduleJob instance;

    private volatile boolean firstRun = true;

    public synchronized static PushScheduleJob getInstance() {
        if (instance == null) {
            instance = new PushScheduleJob();
        }
        return instance;
    }

    @Override
    public int getInterval() {
        // Fixed interval handed to the scheduler through SimpleBaseScheduleJob.
        return 10800;
    }

    @Override
    public void execute() {
        boolean notInTime = false;
        try {
            long currentTime = System.currentTimeMillis();
            Calendar current = Calendar.getInstance();
            current.setTime(new Date(currentTime));
            // Hours 21 to 23 and 0 to 8 are quiet: at 22:30 or 8:59 nothing runs, but at 9:00 it
            // does. If reading the clock throws, notInTime stays false and the job runs.
            if (current.get(Calendar.HOUR_OF_DAY) >= 21 || current.get(Calendar.HOUR_OF_DAY) < 9) {
                notInTime = true;
            }
        } catch (Throwable e) {
        }
        if (firstRun || notInTime == false) {
            PushEngine.getInstance().checkAndSchedule();
        }
        firstRun = false;
    }

}
