package com.tencent.assistant.module.timer;

/**
 * A job that runs at fixed times of the day. getTimePoints gives them in the form that
 * UpdateTimeStrategyHelper.toTimePoint produces, in ascending order; values of 0 or less are
 * skipped.
 */
public interface TimePointJob extends TimerJob {
    int[] getTimePoints();
}
