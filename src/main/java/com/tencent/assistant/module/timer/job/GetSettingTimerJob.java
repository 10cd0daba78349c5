/*
 * Repeating job that asks GetSettingEngine for settings on each run. Through runAndReschedule it
 * recurs every "setting_sync_interval" seconds from settings, 10800 (three hours) by default, read
 * at each scheduling.
 */
package com.tencent.assistant.module.timer.job;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.GetSettingEngine;
import com.tencent.assistant.module.timer.SimpleBaseScheduleJob;

public class GetSettingTimerJob
extends SimpleBaseScheduleJob {
    @Override
    public void execute() {
        GetSettingEngine.getInstance().requestSetting();
    }

    @Override
    public int getInterval() {
        return Settings.getInstance().getInt("setting_sync_interval", 10800);
    }
}
