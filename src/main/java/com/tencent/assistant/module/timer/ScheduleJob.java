package com.tencent.assistant.module.timer;

/**
 * A job that runs again every getInterval seconds.
 */
public interface ScheduleJob extends TimerJob {
    int getInterval();
}
