/*
 * Decides whether a new-app download may go ahead. It needs pending new-app bytes, enough free
 * storage for them plus a configured margin, and fewer recent finished new-app downloads than the
 * daily and weekly limits. loadConfig copies the limits from the group's AutoDownloadCfg and fixes
 * the day cutoff once. checkCondition resets the result code to OK, then runs the space check and
 * runs the count check only if space passes, so the code left set names the first failing test.
 */
package com.tencent.assistant.module.wisedownload.condition;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.module.wisedownload.BaseConditionGroup;
import com.tencent.assistant.module.wisedownload.WiseDownloadUtil;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.TimeUtil;

import java.util.Calendar;
import java.util.List;

public class WiseDownloadNewOtherCondition extends ThresholdCondition {
    private int maxNewAppByDay;
    private int maxNewAppByWeek;
    private int minSpaceCapacity;
    /**
     * Cutoff in epoch millis for dayCount. It stays 0 when no config was loaded, so then every
     * finished download falls at or after it.
     */
    private long startTime;
    private int startTimeBase;

    public WiseDownloadNewOtherCondition(BaseConditionGroup baseConditionGroup) {
        loadConfig(baseConditionGroup);
    }

    @Override
    public void loadConfig(BaseConditionGroup baseConditionGroup) {
        if (baseConditionGroup != null) {
            AutoDownloadCfg downloadCfg = baseConditionGroup.getDownloadCfg();
            if (downloadCfg != null) {
                this.minSpaceCapacity = downloadCfg.minSpaceCapacity;
                this.maxNewAppByDay = downloadCfg.maxNewAppByDay;
                this.maxNewAppByWeek = downloadCfg.maxNewAppByWeek;
                this.startTimeBase = downloadCfg.startTimeBase;
                // The cutoff is taken at load time, not at each check, so it grows older until
                // loadConfig runs again.
                this.startTime = computeStartTime();
            }
        }
        // both limits are fixed at 3 regardless of the config
        this.maxNewAppByDay = 3;
        this.maxNewAppByWeek = 3;
    }

    @Override
    public boolean checkCondition() {
        setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.OK);
        if (!checkFreeSpace()) {
            return false;
        }
        return checkDownloadCounts();
    }

    private boolean checkFreeSpace() {
        long newDownloadPendingBytes = WiseDownloadUtil.Base.getNewDownloadPendingBytes();
        if (newDownloadPendingBytes == 0) {
            setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_OTHER_NO_APP);
            return false;
        }
        // The long cast keeps the megabyte margin from overflowing int. For example, 52428800
        // pending bytes plus minSpaceCapacity 100 asks for 52428800 + 104857600 = 157286400 bytes.
        boolean hasEnoughSpace = hasEnoughSpace(newDownloadPendingBytes + (((long) this.minSpaceCapacity) * 1024 * 1024));
        if (!hasEnoughSpace) {
            setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_OTHER_SPACE);
        }
        return hasEnoughSpace;
    }

    public boolean checkDownloadCounts() {
        int dayCount;
        int weekCount = 0;
        // dayCount counts downloads finished at or after startTime for which isVersionCodeMatch is false;
        // weekCount counts every download finished within the week.
        List<DownloadInfo> newDownloads = WiseDownloadUtil.NewAppDownload.filterNewDownloads(true, true);
        if (newDownloads == null || newDownloads.isEmpty()) {
            weekCount = 0;
            dayCount = 0;
        } else {
            dayCount = 0;
            for (DownloadInfo next : newDownloads) {
                if (next != null) {
                    if (next.downloadEndTime >= this.startTime && !ApkUtil.isVersionCodeMatch(next.packageName, next.versionCode)) {
                        dayCount++;
                    }
                    if (TimeUtil.isWithinWeek(next.downloadEndTime)) {
                        weekCount++;
                    }
                }
            }
        }
        // The day limit wins the result code when both limits are reached. With limits 3 and 3,
        // dayCount 1 and weekCount 3 gives FAIL_OTHER_WEEK.
        if (dayCount >= this.maxNewAppByDay) {
            setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_OTHER_PHONE);
        } else if (weekCount >= this.maxNewAppByWeek) {
            setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_OTHER_WEEK);
        }
        if (dayCount >= this.maxNewAppByDay || weekCount >= this.maxNewAppByWeek) {
            return false;
        }
        return true;
    }

    public long computeStartTime() {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Calendar is lenient by default, so going below day 1 rolls into the previous year. A
        // startTimeBase of 1 gives the same clock time yesterday.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - this.startTimeBase);
        return calendar.getTimeInMillis();
    }
}
