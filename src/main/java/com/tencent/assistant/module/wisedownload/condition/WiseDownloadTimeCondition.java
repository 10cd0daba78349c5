/*
 * Allows downloads inside one of two daily hour windows, read from the config's timePolicies map
 * under keys 1 and 2. checkCondition passes if either window matches. The first window also needs
 * the latest launch time to fall today or a top activity to exist, and the second needs no top
 * activity. Each window is built from today's date at whole hours on every check.
 */
package com.tencent.assistant.module.wisedownload.condition;

import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Settings;
import com.tencent.assistant.module.wisedownload.BaseConditionGroup;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;
import com.tencent.assistant.protocol.jce.AutoDownloadPolicy;
import com.tencent.assistant.utils.TimeUtil;

import java.util.Calendar;
import java.util.Map;

public class WiseDownloadTimeCondition extends ThresholdCondition {
    private int firstEndHour;
    private int firstStartHour;
    /**
     * Set once timePolicies is non-null; while it is false, no window ever matches.
     */
    private boolean policyEnabled;
    private int secondEndHour;
    private int secondStartHour;

    public WiseDownloadTimeCondition(BaseConditionGroup baseConditionGroup) {
        loadConfig(baseConditionGroup);
    }

    @Override
    public void loadConfig(BaseConditionGroup baseConditionGroup) {
        if (baseConditionGroup != null) {
            AutoDownloadCfg downloadCfg = baseConditionGroup.getDownloadCfg();
            if (downloadCfg != null) {
                Map map = downloadCfg.timePolicies;
                if (map != null) {
                    this.policyEnabled = true;
                    // The int key autoboxes to Integer. A missing entry leaves both hours at 0,
                    // and a 0-to-0 window never matches.
                    AutoDownloadPolicy autoDownloadPolicy2 = (AutoDownloadPolicy) map.get(1);
                    if (autoDownloadPolicy2 != null) {
                        this.firstStartHour = parseHour(autoDownloadPolicy2.startTime);
                        this.firstEndHour = parseHour(autoDownloadPolicy2.endTime);
                    }
                    AutoDownloadPolicy autoDownloadPolicy = (AutoDownloadPolicy) map.get(2);
                    if (autoDownloadPolicy != null) {
                        this.secondStartHour = parseHour(autoDownloadPolicy.startTime);
                        this.secondEndHour = parseHour(autoDownloadPolicy.endTime);
                    }
                }
            }
        }
    }

    @Override
    public boolean checkCondition() {
        return checkFirstWindow() || checkSecondWindow();
    }

    public boolean isInTimeWindow(int startHour, int endHour) {
        // Windows cannot cross midnight: 22 to 6 has endHour below startHour and is rejected.
        if (!this.policyEnabled || endHour <= startHour) {
            return false;
        }
        long startMillis = getHourStartMillis(startHour);
        long endMillis = getHourStartMillis(endHour);
        long now = System.currentTimeMillis();
        // Both ends are inclusive, so 8 to 21 matches from 08:00:00.000 through exactly
        // 21:00:00.000.
        if (now < startMillis || now > endMillis) {
            return false;
        }
        return true;
    }

    public boolean checkFirstWindow() {
        return isInTimeWindow(this.firstStartHour, this.firstEndHour) && (TimeUtil.isToday(Settings.getInstance().getYingYongBaoLatestLaunchedTime()) || AstApp.getTopActivity() != null);
    }

    public boolean checkSecondWindow() {
        return isInTimeWindow(this.secondStartHour, this.secondEndHour) && AstApp.getTopActivity() == null;
    }

    // reads the hour from the first two characters, e.g. "08" or "21"
    private static int parseHour(String text) {
        if (TextUtils.isEmpty(text) || text.length() < 2) {
            return 0;
        }
        // "08" takes only the second digit and gives 8, while "21" gives 21. A non-digit in the
        // characters used makes Integer.valueOf throw NumberFormatException.
        if ('0' == text.charAt(0)) {
            return Integer.valueOf(text.substring(1, 2)).intValue();
        }
        return Integer.valueOf(text.substring(0, 2)).intValue();
    }

    private static long getHourStartMillis(int i) {
        Calendar instance = Calendar.getInstance();
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the result
        // is hour i of the current day at zero minutes.
        instance.set(11, i);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance.getTimeInMillis();
    }
}
