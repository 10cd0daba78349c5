/*
 * Periodic job that starts a background, non-manual self-update check through SelfUpdateEngine
 * during daytime hours. The first run is exempt from the hour limit.
 */
package com.tencent.assistant.module.timer.job;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.timer.SimpleBaseScheduleJob;
import com.tencent.qqappmarket.hd.module.SelfUpdateEngine;

import java.util.Calendar;
import java.util.Date;

public class SelfUpdateTimerJob extends SimpleBaseScheduleJob {
    private static volatile SelfUpdateTimerJob instance;

    private volatile boolean firstRun = true;

    public synchronized static SelfUpdateTimerJob getInstance() {
        if (instance == null) {
            instance = new SelfUpdateTimerJob();
        }
        return instance;
    }

    @Override
    public int getInterval() {
        // The interval can be changed through the self_update_check_interval setting; 10800 is
        // used when it is unset.
        return Settings.getInstance().getInt("self_update_check_interval", 10800);
    }

    @Override
    public void execute() {
        boolean notInTime = false;
        try {
            long currentTime = System.currentTimeMillis();
            Calendar current = Calendar.getInstance();
            current.setTime(new Date(currentTime));
            // The same quiet window as the push job applies: hours 21 through 8 skip the check
            // unless it is the first run. An exception while reading the time leaves the check
            // enabled.
            if (current.get(Calendar.HOUR_OF_DAY) >= 21 || current.get(Calendar.HOUR_OF_DAY) < 9) {
                notInTime = true;
            }
        } catch (Throwable e) {
        }
        if (firstRun || notInTime == false) {
            // The check passes no source, is neither manual nor forced, and uses cookie 0, so a
            // failure clears force-update state in the engine.
            SelfUpdateEngine.getInstance().checkUpdate(null, false, false, 0);
        }
        firstRun = false;
    }

}
