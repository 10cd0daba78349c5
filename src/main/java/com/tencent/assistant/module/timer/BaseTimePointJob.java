/*
 * Base for jobs that fire at fixed times of day. execute runs the task, pauses briefly, then sets
 * a one-shot wall-clock wake-up alarm for the next time point from getTimePoints, so each run arms
 * the following one. Time points are compared with the current time through
 * UpdateTimeStrategyHelper time codes. When no point lies later today, the first point is moved to
 * the next day. cancelAlarm builds the same intent and request code that scheduleAlarm uses, so it
 * matches the alarm set there.
 */
package com.tencent.assistant.module.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;

import com.qq.AppService.AstApp;
import com.tencent.assistant.module.update.UpdateTimeStrategyHelper;

import java.util.Calendar;

public abstract class BaseTimePointJob implements TimePointJob {

    @Override
    public final int getJobId() {
        return this.getClass().getSimpleName().hashCode();
    }

    private int getRequestCode() {
        return this.getJobId();
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public final void execute() {
        this.runTask();
        SystemClock.sleep(100L);
        this.scheduleAlarm();
    }

    public void reschedule() {
        this.scheduleAlarm();
    }

    public void cancelAlarm() {
        Intent intent = new Intent("com.tencent.android.qqdownloader.action.SCHEDULE_JOB_X");
        intent.putExtra("com.tencent.android.qqdownloader.key.SCHEDULE_JOB_X", this.getClass().getName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AstApp.getInstanceBlocking(), this.getRequestCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        ((AlarmManager) AstApp.getInstanceBlocking().getSystemService("alarm")).cancel(pendingIntent);
    }

    /**
     * Returns -1 when getTimePoints is null, and scheduleAlarm reads that as no alarm. Otherwise
     * it takes the first positive point, in array order, whose code is greater than the current
     * time code.
     */
    private long computeNextTrigger(long now) {
        boolean found;
        long triggerTime = -1L;
        int timePoint = 0;
        int[] timePoints = this.getTimePoints();
        if (timePoints != null) {
            found = false;
            // Default choice, used for the next day when the scan finds nothing later.
            timePoint = timePoints[0];
            int count = timePoints.length;
            int index = 0;
            while (index < count) {
                int candidate = timePoints[index];
                // Non-positive entries are skipped. A point whose code equals the current code
                // also counts as passed, so a run at that moment does not pick the same point
                // again.
                if (candidate <= 0 || UpdateTimeStrategyHelper.toTimeCode(now) >= candidate) {
                    ++index;
                    continue;
                }
                timePoint = candidate;
                found = true;
                break;
            }
            Calendar calendar = UpdateTimeStrategyHelper.toCalendar(timePoint);
            // No later time point today: use the first one on the next day
            if (!found) {
                // Field 6 is DAY_OF_YEAR. A lenient Calendar rolls past the end of the month or
                // year, so the last day of a year moves to the first day of the next one.
                int nextDay = calendar.get(6) + 1;
                calendar.set(6, nextDay);
            }
            triggerTime = calendar.getTimeInMillis();
            return triggerTime;
        }
        return triggerTime;
    }

    private void scheduleAlarm() {
        long now = System.currentTimeMillis();
        long triggerTime = this.computeNextTrigger(now);
        // A non-positive result sets nothing, and any alarm already registered for this job stays
        // as it was.
        if (triggerTime > 0L) {
            Intent intent = new Intent("com.tencent.android.qqdownloader.action.SCHEDULE_JOB_X");
            intent.putExtra("com.tencent.android.qqdownloader.key.SCHEDULE_JOB_X", this.getClass().getName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(AstApp.getInstanceBlocking(), this.getRequestCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
            ((AlarmManager) AstApp.getInstanceBlocking().getSystemService("alarm")).set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }
    }

    protected abstract void runTask();
}
