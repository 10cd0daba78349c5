package com.tencent.assistant.module.wisedownload.condition;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.qq.AppService.AstApp;
import com.tencent.assistant.module.wisedownload.BaseConditionGroup;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.FileUtil;

import java.io.File;

/**
 * One rule a wise download must pass. A subclass reads its settings from the condition group in
 * loadConfig and judges in checkCondition, naming the first failed check in the result code.
 */
public abstract class ThresholdCondition {

    /** Which kind of condition, as the factory builds them and a group refreshes them. */
    public enum CONDITION_TYPE {
        CONDITION_SWITCH,
        CONDITION_PRIMARY,
        CONDITION_TIME,
        CONDITION_OTHER
    }

    /** Why a group of conditions passed or failed. */
    public enum CONDITION_RESULT_CODE {
        OK,
        FAIL_SWITCH,
        FAIL_PRIMARY_SCREEN,
        FAIL_PRIMARY_WIFI,
        FAIL_PRIMARY_RELIABLE_WIFI,
        FAIL_PRIMARY_UNCHARGING,
        FAIL_PRIMARY_CHARGING,
        FAIL_PRIMARY_UNKNOW,
        FAIL_OTHER_NO_APP,
        FAIL_OTHER_SPACE,
        FAIL_OTHER_PHONE,
        FAIL_OTHER_WEEK,
        FAIL_OTHER_DAY,
        FAIL_OTHER_UNKNOW
    }

    /** The system event that made the controller look at the conditions again. */
    public enum CONDITION_TRIGGER_ACTION {
        BATTERY_CHANGED,
        SCREEN_ON,
        SCREEN_OFF,
        USER_PRESENT,
        TIME_POINT,
        DOWNLOAD_SUCC,
        DOWNLOAD_FAIL,
        CONNECT,
        DISCONNECT,
        CONNECT_CHANGED
    }

    /** The last event data handed in through update, such as the battery state. */
    protected Bundle bundle;
    private CONDITION_RESULT_CODE resultCode = CONDITION_RESULT_CODE.OK;

    public abstract void loadConfig(BaseConditionGroup group);

    public abstract boolean checkCondition();

    public boolean isSatisfied() {
        return checkCondition();
    }

    /**
     * Reads the group's settings again.
     */
    public void refresh(BaseConditionGroup group) {
        loadConfig(group);
    }

    public void update(Bundle data) {
        this.bundle = data;
    }

    public CONDITION_RESULT_CODE getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(CONDITION_RESULT_CODE resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Wise downloads run while nobody uses the device, so only with the screen off.
     */
    public boolean isScreenAllowed() {
        return !DeviceUtils.isScreenOn2(AstApp.getInstanceBlocking());
    }

    public boolean isWifiAllowed() {
        return isNetworkSatisfied();
    }

    /**
     * Whether the storage the APKs download to has at least this many bytes free.
     */
    public boolean hasEnoughSpace(long bytes) {
        return new File(FileUtil.getApkDownloadDir()).getUsableSpace() >= bytes;
    }

    /**
     * Wise downloads use Wi-Fi only.
     */
    public static boolean isNetworkSatisfied() {
        return NetworkUtil.isWifi();
    }

    /**
     * The Wi-Fi connection in use, or null without one.
     */
    public static WifiInfo getWifiInfo() {
        try {
            WifiManager wifiManager = (WifiManager) AstApp.getInstanceBlocking().getSystemService(Context.WIFI_SERVICE);
            return wifiManager != null ? wifiManager.getConnectionInfo() : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
