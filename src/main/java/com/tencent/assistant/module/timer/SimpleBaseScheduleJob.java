/*
 * Base for in-process repeating jobs. runAndReschedule executes the job immediately on the calling
 * thread, then asks SimpleTimer to deliver it again after getInterval seconds; the interval is
 * read at that moment.
 */
package com.tencent.assistant.module.timer;

public abstract class SimpleBaseScheduleJob
implements ScheduleJob {
    @Override
    public final int getJobId() {
        return this.getClass().getSimpleName().hashCode();
    }

    @Override
    public boolean canRun() {
        return true;
    }

    public void runAndReschedule() {
        this.execute();
        SimpleTimer.getInstance().schedule(this);
    }
}
