/*
 * Base for jobs driven by a repeating elapsed-time alarm. scheduleAlarm registers a broadcast that
 * carries the concrete class name, and the receiver turns that broadcast into a queued run.
 * execute stores the current wall-clock time under a per-job settings key before calling onRun, so
 * a subclass can time its first alarm from the last run. Subclasses supply the interval in seconds
 * and the initial delay in milliseconds.
 */
package com.tencent.assistant.module.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Settings;

public abstract class BaseScheduleJob implements ScheduleJob {

    @Override
    public final int getJobId() {
        // Derived from the simple class name, so every instance of a job class gets the same id.
        // That id is also the PendingIntent request code.
        return this.getClass().getSimpleName().hashCode();
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public void execute() {
        // Written before onRun, so the stored time marks when the run started, even if onRun then
        // throws.
        Settings.getInstance().putValue(this.getSettingKey(), Long.valueOf(System.currentTimeMillis()));
        this.onRun();
    }

    public void scheduleAlarm() {
        Intent intent = new Intent("com.tencent.android.qqdownloader.action.SCHEDULE_JOB_X");
        intent.putExtra("com.tencent.android.qqdownloader.key.SCHEDULE_JOB_X", this.getClass().getName());
        // One pending broadcast per job class. FLAG_CANCEL_CURRENT drops any earlier PendingIntent
        // with the same request code and intent before this one is created.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AstApp.getInstanceBlocking(), this.getJobId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Seconds to milliseconds. For example, 10800 becomes 10,800,000 ms between repeats.
        int intervalMillis = this.getInterval() * 1000;
        long initialDelay = this.getInitialDelay();
        ((AlarmManager) AstApp.getInstanceBlocking().getSystemService("alarm")).setRepeating(AlarmManager.ELAPSED_REALTIME, initialDelay + SystemClock.elapsedRealtime(), (long) intervalMillis, pendingIntent);
    }

    protected abstract long getInitialDelay();

    protected String getSettingKey() {
        return "timer_" + this.getJobId();
    }

    protected abstract void onRun();
}
