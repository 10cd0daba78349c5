/*
 * Gates a download on device state: screen, Wi-Fi, battery, and whether the connected access point
 * is on a configured list. loadConfig reads the battery thresholds and screen flag from
 * AutoDownloadCfg and the access-point list from the group. checkCondition resets the result code
 * to OK and runs the four checks in that order with short-circuit. A later check therefore runs
 * only when every earlier one passed, and the code left set belongs to the first failure.
 */
package com.tencent.assistant.module.wisedownload.condition;

import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.tencent.assistant.module.wisedownload.BaseConditionGroup;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;
import com.tencent.assistant.utils.XLog;

import java.util.Iterator;
import java.util.List;

public class WiseDownloadPrimaryCondition extends ThresholdCondition {
    /**
     * Defaults to true and keeps that value when the group or its config is null.
     */
    private boolean isScreenStatusLimit = true;
    private int minBattery;
    private int minChargingBattery;
    private List<String> reliableWifiList;

    public WiseDownloadPrimaryCondition(BaseConditionGroup baseConditionGroup) {
        loadConfig(baseConditionGroup);
    }

    @Override
    public void loadConfig(BaseConditionGroup baseConditionGroup) {
        if (baseConditionGroup != null) {
            AutoDownloadCfg downloadCfg = baseConditionGroup.getDownloadCfg();
            if (downloadCfg != null) {
                this.minBattery = downloadCfg.minBattery;
                this.minChargingBattery = downloadCfg.minChargingBattery;
                this.isScreenStatusLimit = downloadCfg.screenStatusLimit == 0 || downloadCfg.screenStatusLimit == 1;
                XLog.debug("hd_wise", "mMinBattery: " + this.minBattery + " mMinChargingBattery: " + this.minChargingBattery + " mIsScreenStatusLimit: " + this.isScreenStatusLimit);
            }
            // The list is read even when the config is null, as long as the group exists.
            this.reliableWifiList = baseConditionGroup.getAutoDownloadList();
            XLog.debug("hd_wise", "reliableWifi: " + this.reliableWifiList);
        }
    }

    @Override
    public boolean checkCondition() {
        setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.OK);
        return checkScreen() && checkWifi() && checkBattery() && checkReliableWifi();
    }

    public boolean checkScreen() {
        boolean isScreenAllowed = isScreenAllowed();
        if (!isScreenAllowed) {
            setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_PRIMARY_SCREEN);
        }
        return isScreenAllowed;
    }

    public boolean checkWifi() {
        boolean isWifiAllowed = isWifiAllowed();
        if (!isWifiAllowed) {
            setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_PRIMARY_WIFI);
        }
        return isWifiAllowed;
    }

    private boolean checkReliableWifi() {
        boolean reliable = false;
        // A null or empty list fails, so no access point counts as reliable until the group
        // supplies one.
        if (this.reliableWifiList == null || this.reliableWifiList.isEmpty()) {
            setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_PRIMARY_RELIABLE_WIFI);
        } else {
            WifiInfo wifiInfo = ThresholdCondition.getWifiInfo();
            if (wifiInfo == null || TextUtils.isEmpty(wifiInfo.getBSSID())) {
                setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_PRIMARY_RELIABLE_WIFI);
            } else {
                String bssid = wifiInfo.getBSSID();
                Iterator<String> it = this.reliableWifiList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (bssid.equalsIgnoreCase(it.next())) {
                        reliable = true;
                        break;
                    }
                }
                if (!reliable) {
                    setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_PRIMARY_RELIABLE_WIFI);
                }
            }
        }
        return reliable;
    }

    public boolean checkBattery() {
        boolean ok = false;
        // With no bundle this returns false without setting a failure code. Missing keys default
        // to charging and level 100, so then only the charging threshold applies.
        if (bundle != null) {
            boolean charging = bundle.getBoolean("battery_charging_status", true);
            int level = bundle.getInt("battery_level", 100);
            if (!charging) {
                // For example, not charging at level 25 with minBattery 30 fails with
                // FAIL_PRIMARY_UNCHARGING, while charging at 25 with minChargingBattery 20 passes.
                ok = level >= this.minBattery;
                if (!ok) {
                    setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_PRIMARY_UNCHARGING);
                }
            } else {
                ok = level >= this.minChargingBattery;
                if (!ok) {
                    setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_PRIMARY_CHARGING);
                }
            }
        }
        return ok;
    }
}
