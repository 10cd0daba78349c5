/*
 * Time-of-day job configured from UpdateTimeStrategyHelper's type-2 info. Its time points schedule
 * BaseTimePointJob's alarms. Its hour ranges feed needsRefresh, which compares the stored
 * "otherpush_update_refresh_suc_time" value with the window of the current range. Each run
 * evaluates needsRefresh through runTask.
 */
package com.tencent.assistant.module.timer.job;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.timer.BaseTimePointJob;
import com.tencent.assistant.module.update.UpdateTimeStrategyHelper;

import java.util.Calendar;

public class GetOtherPushUpdateInfoTimerJob
extends BaseTimePointJob {
    /**
     * Instance fields with no singleton, so each new instance loads the config again on first use.
     */
    private int[] timePoints;
    private int[] timeRanges;

    @Override
    public void runTask() {
        if (!this.needsRefresh()) return;
    }

    private void initTimeInfo() {
        // Both arrays come from one load. If it returns null, both stay null and the next call
        // tries again.
        UpdateTimeStrategyHelper.UpdateTimeInfo updateTimeInfo = UpdateTimeStrategyHelper.loadTimeInfo((byte)2);
        if (updateTimeInfo == null) return;
        this.timePoints = updateTimeInfo.endSlots;
        this.timeRanges = updateTimeInfo.startSlots;
    }

    @Override
    public int[] getTimePoints() {
        if (this.timePoints != null) return this.timePoints;
        this.initTimeInfo();
        return this.timePoints;
    }

    /**
     * Returns the first range whose start is at or before hour and whose end is after it, or null.
     * getHourPart gives the start hour and getMinutePart the end hour of each slot.
     */
    private int[] findTimeRange(int hour) {
        if (this.timeRanges == null) {
            this.initTimeInfo();
        }
        if (this.timeRanges == null) return null;
        if (this.timeRanges.length == 0) {
            return null;
        }
        int[] range = new int[2];
        int index = 0;
        do {
            if (index >= this.timeRanges.length) return null;
            int slot = this.timeRanges[index];
            int startHour = UpdateTimeStrategyHelper.getHourPart(slot);
            int endHour = UpdateTimeStrategyHelper.getMinutePart(slot);
            if (hour >= startHour && hour < endHour) {
                range[0] = startHour;
                range[1] = endHour;
                return range;
            }
            ++index;
        } while (true);
    }

    private boolean needsRefresh() {
        // Defaults to 0, which is before any window start, so with no stored refresh the result is
        // true.
        long lastRefreshTime = Settings.getInstance().getLong("otherpush_update_refresh_suc_time", 0L);
        int hour = Calendar.getInstance().get(11);
        int[] range = this.findTimeRange(hour);
        Calendar start = Calendar.getInstance();
        // With no matching range, the window is the current hour. At 14:20, for example, it runs
        // from 14:00:00 to 14:59:00 today.
        if (range != null) {
            start.set(11, range[0]);
        }
        start.set(12, 0);
        start.set(13, 0);
        start.set(14, 0);
        Calendar end = Calendar.getInstance();
        if (range != null) {
            end.set(11, range[1]);
        }
        // The end is minute 59 of the end hour, not minute 0.
        end.set(12, 59);
        end.set(13, 0);
        end.set(14, 0);
        // Refresh unless the last successful refresh falls inside the current range
        if (lastRefreshTime < start.getTimeInMillis()) return true;
        return lastRefreshTime > end.getTimeInMillis();
    }
}
