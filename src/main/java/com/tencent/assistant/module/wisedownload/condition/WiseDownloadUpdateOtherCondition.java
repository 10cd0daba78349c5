/*
 * Allows an app-update download when update bytes are pending, free storage covers them plus a
 * megabyte margin, and the finished updates this week and today stay under the configured limits.
 * checkCondition resets the code to OK, then runs the space check and the limit check with
 * short-circuit, so the code left set comes from the first test that failed.
 */
package com.tencent.assistant.module.wisedownload.condition;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.module.wisedownload.BaseConditionGroup;
import com.tencent.assistant.module.wisedownload.WiseDownloadUtil;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;
import com.tencent.assistant.utils.TimeUtil;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class WiseDownloadUpdateOtherCondition extends ThresholdCondition {
    /**
     * Limits copied from the config; without a config both stay 0.
     */
    private int maxDownloadByDay;
    private int maxDownloadByWeek;
    private int minSpaceCapacity;

    public WiseDownloadUpdateOtherCondition(BaseConditionGroup baseConditionGroup) {
        loadConfig(baseConditionGroup);
    }

    @Override
    public void loadConfig(BaseConditionGroup baseConditionGroup) {
        if (baseConditionGroup != null) {
            AutoDownloadCfg downloadCfg = baseConditionGroup.getDownloadCfg();
            if (downloadCfg != null) {
                this.minSpaceCapacity = downloadCfg.minSpaceCapacity;
                this.maxDownloadByDay = downloadCfg.maxDownloadAppByDay;
                this.maxDownloadByWeek = downloadCfg.maxDownloadAppByWeek;
                XLog.debug("hd_wise", "mMinSpaceCapacity: " + this.minSpaceCapacity + " mMaxDownloadAppByDay: " + this.maxDownloadByDay + " mMaxDownloadAppByWeek: " + this.maxDownloadByWeek);
            }
        }
    }

    @Override
    public boolean checkCondition() {
        setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.OK);
        return checkFreeSpace() && checkDownloadLimits();
    }

    private boolean checkFreeSpace() {
        long appUpdatePendingBytes = WiseDownloadUtil.Base.getAppUpdatePendingBytes();
        if (appUpdatePendingBytes == 0) {
            setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_OTHER_NO_APP);
            return false;
        }
        // For example, 5242880 pending bytes and minSpaceCapacity 30 need 5242880 + 31457280 =
        // 36700160 bytes free.
        boolean hasEnoughSpace = hasEnoughSpace(appUpdatePendingBytes + (((long) this.minSpaceCapacity) * 1024 * 1024));
        if (!hasEnoughSpace) {
            setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_OTHER_SPACE);
        }
        return hasEnoughSpace;
    }

    private boolean checkDownloadLimits() {
        boolean withinLimits;
        List<DownloadInfo> appUpdateFiles = WiseDownloadUtil.Base.getAppUpdateFiles();
        ArrayList<DownloadInfo> thisWeek = new ArrayList<>();
        ArrayList<DownloadInfo> today = new ArrayList<>();
        // With no finished updates, the check fails only when both limits are 0 or below, and it
        // sets no failure code in that case.
        if (appUpdateFiles == null || appUpdateFiles.isEmpty()) {
            if (this.maxDownloadByDay <= 0 && this.maxDownloadByWeek <= 0) {
                withinLimits = false;
            } else {
                withinLimits = true;
            }
        } else {
            for (DownloadInfo next : appUpdateFiles) {
                if (next != null && TimeUtil.isWithinWeek(next.downloadEndTime)) {
                    thisWeek.add(next);
                }
            }
            // The week limit is tested first. With a week limit of 0, any non-empty list fails
            // here even if none of its entries is from this week.
            if (thisWeek.size() >= this.maxDownloadByWeek) {
                setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_OTHER_WEEK);
                withinLimits = false;
            } else {
                // Today's downloads are taken only from this week's subset, so the week filter
                // also bounds the day count.
                for (DownloadInfo next2 : thisWeek) {
                    if (next2 != null && TimeUtil.isToday(next2.downloadEndTime)) {
                        today.add(next2);
                    }
                }
                // For example, limits of 2 per day and 5 per week, with 4 downloads this week and
                // 2 of them today, pass the week test and fail with FAIL_OTHER_DAY.
                if (today.size() >= this.maxDownloadByDay) {
                    setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_OTHER_DAY);
                    withinLimits = false;
                } else {
                    withinLimits = true;
                }
            }
        }
        if (withinLimits) {
            return true;
        }
        return false;
    }
}
