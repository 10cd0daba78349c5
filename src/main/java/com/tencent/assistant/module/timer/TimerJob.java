package com.tencent.assistant.module.timer;

/**
 * A job that a timer or alarm runs. TimerJobQueue builds one by class name, through its public
 * no-argument constructor, and runs it when canRun allows.
 */
public interface TimerJob {
    int getJobId();

    boolean canRun();

    void execute();
}
