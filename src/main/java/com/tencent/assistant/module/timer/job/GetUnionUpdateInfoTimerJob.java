/*
 * Repeating job that asks GetUnionUpdateInfoEngine for update info on each run. Through
 * runAndReschedule it recurs every "union_update_interval" seconds from settings, 10800 (three
 * hours) by default, read at each scheduling.
 */
package com.tencent.assistant.module.timer.job;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.GetUnionUpdateInfoEngine;
import com.tencent.assistant.module.timer.SimpleBaseScheduleJob;

public class GetUnionUpdateInfoTimerJob
extends SimpleBaseScheduleJob {
    @Override
    public void execute() {
        GetUnionUpdateInfoEngine.getInstance().requestUpdateInfo();
    }

    @Override
    public int getInterval() {
        return Settings.getInstance().getInt("union_update_interval", 10800);
    }
}
