/*
 * Singleton time-of-day job whose schedule comes from the cached auto-download config, not from
 * getTimePoints, which returns null. The policy stored under key 2 supplies a list of time
 * strings. The first entry later than now, or else the first entry on the next day, becomes a
 * one-shot wall-clock wake-up alarm. Each run notifies WiseDownloadConditionControler of the time
 * point and then arms the next alarm; scheduleToday arms one without running. cancelAlarm rebuilds
 * the same intent and request code, so it matches the alarm set here.
 */
package com.tencent.assistant.module.timer.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.module.timer.TimePointJob;
import com.tencent.assistant.module.update.UpdateTimeStrategyHelper;
import com.tencent.assistant.module.wisedownload.WiseDownloadConditionControler;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;
import com.tencent.assistant.protocol.jce.AutoDownloadPolicy;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AutoDownloadTimerJob
implements TimePointJob {
    private static AutoDownloadTimerJob instance;

    public static synchronized AutoDownloadTimerJob getInstance() {
        if (instance == null) {
            instance = new AutoDownloadTimerJob();
        }
        return instance;
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public void execute() {
        WiseDownloadConditionControler.getInstance().sendTimePoint();
        this.scheduleAlarm(true);
    }

    @Override
    public int getJobId() {
        return this.getClass().getSimpleName().hashCode();
    }

    @Override
    public int[] getTimePoints() {
        return null;
    }

    // Accepts only 9-character values; a leading '0' is dropped before parsing
    private int parseTime(String time) {
        // Any other length, or an empty or null string, yields 0, which callers treat as no time.
        // Non-numeric text of the right length makes Integer.valueOf throw NumberFormatException.
        return !TextUtils.isEmpty(time) && time.length() == 9
                ? '0' == time.charAt(0) ? Integer.valueOf(time.substring(1, time.length())).intValue()
                : Integer.valueOf(time).intValue() : 0;
    }

    public void scheduleToday() {
        this.scheduleAlarm(false);
    }

    /**
     * Returns 0 for an unparseable time. Otherwise it converts the parsed code through toCalendar
     * for today. With nextDay, it adds one DAY_OF_YEAR, and a lenient Calendar rolls that into the
     * next month or year.
     */
    public long getTriggerTime(String time, boolean nextDay) {
        int timeValue = this.parseTime(time);
        if (timeValue == 0) {
            return 0L;
        }
        Calendar calendar = UpdateTimeStrategyHelper.toCalendar(timeValue);
        if (nextDay) {
            int day = calendar.get(6) + 1;
            calendar.set(6, day);
        }
        return calendar.getTimeInMillis();
    }

    public void cancelAlarm() {
        Intent intent = new Intent("com.tencent.android.qqdownloader.action.SCHEDULE_JOB_X");
        intent.putExtra("com.tencent.android.qqdownloader.key.SCHEDULE_JOB_X", this.getClass().getName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AstApp.getInstanceBlocking(), this.getJobId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        ((AlarmManager) AstApp.getInstanceBlocking().getSystemService("alarm")).cancel(pendingIntent);
    }

    /**
     * Returns 0 when the config, its policy map, the key-2 policy or its time list is missing or
     * empty, and scheduleAlarm then sets nothing.
     */
    private long computeNextTrigger(boolean afterRun, long now) {
        List list = null;
        AutoDownloadCfg cfg = JceCacheManager.getInstance().getAutoDownloadCfg();
        if (cfg != null) {
            Map policyMap = cfg.policyMap;
            if (policyMap != null) {
                AutoDownloadPolicy policy = (AutoDownloadPolicy) policyMap.get(2);
                if (policy != null) {
                    list = policy.getTimeList();
                }
            }
        }
        // The list is scanned in stored order and the first later entry wins. With entries A, B, C
        // and the current time between A and B, B is chosen; this gives the earliest later time
        // only if the list is sorted.
        if (list != null && !list.isEmpty()) {
            long currentTimeMillis = System.currentTimeMillis();
            String firstTime = (String) list.get(0);
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                String time = (String) iterator.next();
                // An entry that parses to 0 gives trigger time 0, which is never later than now,
                // so it is skipped.
                if (currentTimeMillis < this.getTriggerTime(time, false)) {
                    return this.getTriggerTime(time, false);
                }
            }
            // All time points of today have passed: use the first one on the next day
            return this.getTriggerTime(firstTime, true);
        }
        return 0L;
    }

    private void scheduleAlarm(boolean afterRun) {
        long now = System.currentTimeMillis();
        long triggerTime = this.computeNextTrigger(afterRun, now);
        // A result of 0 leaves any alarm already registered for this job unchanged.
        if (triggerTime > 0L) {
            Intent intent = new Intent("com.tencent.android.qqdownloader.action.SCHEDULE_JOB_X");
            intent.putExtra("com.tencent.android.qqdownloader.key.SCHEDULE_JOB_X", this.getClass().getName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(AstApp.getInstanceBlocking(), this.getJobId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
            ((AlarmManager) AstApp.getInstanceBlocking().getSystemService("alarm")).set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }
    }
}
