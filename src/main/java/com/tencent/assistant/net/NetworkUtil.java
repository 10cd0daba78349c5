/*
 * Reports the device's network state. detectNetwork reads the active NetworkInfo, then the wifi or
 * telephony service, and writes the result into one shared NetInfo while holding that object's
 * lock. Getters that need the access point go through getDetectedApn, which detects only while apn
 * is still UN_DETECT. After that they read the cached snapshot until refreshNetwork or
 * detectNetwork runs again. isNetworkActive, isNetworkAvailable and isNetworkLimited skip the
 * cache and query the system on every call.
 */
package com.tencent.assistant.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.qq.AppService.AstApp;

/**
 * 网络状态：当前接入点由refreshNetwork/detectNetwork检测后缓存在NetInfo中，
 * 是否联网等则每次从ConnectivityManager读取
 */
public class NetworkUtil {

    /**
     * This is the only instance, and getNetInfo returns it. detectNetwork changes it in place, so
     * a caller holding the reference sees each new detection.
     */
    private static final NetInfo netInfo = new NetInfo();

    /**
     * 缓存的网络信息，尚未检测时apn为UN_DETECT
     */
    public static NetInfo getNetInfo() {
        return netInfo;
    }

    /**
     * 缓存的接入点，不重新检测
     */
    public static APN getApn() {
        return netInfo.apn;
    }

    public static void refreshNetwork() {
        detectNetwork();
    }

    /**
     * 重新检测当前网络，结果写入getNetInfo()返回的同一对象
     */
    public static void detectNetwork() {
        // The active network is read outside the lock. A null context makes getActiveNetworkInfo
        // return null, and this pass then records NO_NETWORK.
        Context context = AstApp.getInstanceBlocking();
        NetworkInfo active = getActiveNetworkInfo(context);
        synchronized (netInfo) {
            // Every field is cleared first, so values left by an earlier wifi or mobile pass do
            // not carry into this one.
            netInfo.networkOperator = "";
            netInfo.networkType = 0;
            netInfo.networkName = "";
            netInfo.wifiSsid = "";
            netInfo.wifiBssid = "";
            // A network that exists but is not yet connected is still recorded as NO_NETWORK.
            if (active == null || !active.isConnected()) {
                netInfo.apn = APN.NO_NETWORK;
            } else if (active.getType() == ConnectivityManager.TYPE_WIFI) {
                netInfo.apn = APN.WIFI;
                // SSID and BSSID stay empty when the wifi manager or its connection info is null.
                // networkType stays 0 on this branch.
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
                if (wifiInfo != null) {
                    netInfo.wifiSsid = valueOf(wifiInfo.getSSID());
                    netInfo.wifiBssid = valueOf(wifiInfo.getBSSID());
                }
                netInfo.networkName = netInfo.wifiSsid;
            } else {
                // Every connected type other than wifi lands here. A null extra info becomes "",
                // which apnOf maps to UNKNOWN.
                String apnName = valueOf(active.getExtraInfo());
                netInfo.apn = apnOf(apnName);
                netInfo.networkName = apnName;
                netInfo.networkType = active.getSubtype();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    netInfo.networkOperator = valueOf(telephonyManager.getNetworkOperator());
                }
            }
            // This is set last, so isWap matches whichever apn the branch above chose.
            netInfo.isWap = netInfo.apn.isWap();
        }
    }

    /**
     * 有已连接的网络
     */
    public static boolean isNetworkActive() {
        NetworkInfo active = getActiveNetworkInfo(AstApp.getInstanceBlocking());
        return active != null && active.isConnected();
    }

    /**
     * 有可用的网络(可能尚在连接中)
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo active = getActiveNetworkInfo(AstApp.getInstanceBlocking());
        return active != null && active.isAvailable();
    }

    /**
     * 网络已连上但受限：被阻断、需要登录认证或链路质量待验证
     */
    public static boolean isNetworkLimited() {
        // When there is no active network this returns false, not true.
        NetworkInfo active = getActiveNetworkInfo(AstApp.getInstanceBlocking());
        if (active == null) {
            return false;
        }
        NetworkInfo.DetailedState state = active.getDetailedState();
        return state == NetworkInfo.DetailedState.BLOCKED
                || state == NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK
                || state == NetworkInfo.DetailedState.VERIFYING_POOR_LINK;
    }

    public static boolean isWifi() {
        // The first call runs a detection if none has happened yet. Later calls read the cached
        // value, which can be stale until refreshed.
        return getDetectedApn() == APN.WIFI;
    }

    public static boolean is2G() {
        // getNetworkClass returns 0 for wifi and for no network, so is2G and is3G are both false
        // there.
        return getNetworkClass() == 2;
    }

    public static boolean is3G() {
        return getNetworkClass() == 3;
    }

    /**
     * 移动网络的制式(TelephonyManager.NETWORK_TYPE_*)，wifi或无网络时为0
     */
    public static int getNetworkType() {
        // getDetectedApn is called only for its side effect: it fills networkType by detecting
        // once if nothing has been detected yet.
        getDetectedApn();
        return netInfo.networkType;
    }

    /**
     * 网络类型名：WIFI、2G、3G、4G、UNKNOWN，无网络为NONE
     */
    public static String getNetworkTypeName() {
        APN apn = getDetectedApn();
        if (apn == APN.WIFI) {
            return "WIFI";
        }
        if (apn == APN.NO_NETWORK) {
            return "NONE";
        }
        // This is reached for mobile and unknown access points. For example, subtype LTE gives 4
        // and "4G", while an unlisted subtype on CMNET falls back to class 2 and "2G".
        switch (getNetworkClass()) {
            case 2:
                return "2G";
            case 3:
                return "3G";
            case 4:
                return "4G";
            default:
                return "UNKNOWN";
        }
    }

    private static APN getDetectedApn() {
        // Only UN_DETECT triggers detection. NO_NETWORK counts as a detected result and stays
        // cached until a refresh.
        if (netInfo.apn == APN.UN_DETECT) {
            detectNetwork();
        }
        return netInfo.apn;
    }

    /**
     * 移动网络的代数：2、3、4，非移动网络或无法判断时为0
     */
    private static int getNetworkClass() {
        APN apn = getDetectedApn();
        if (apn == APN.WIFI || apn == APN.NO_NETWORK) {
            return 0;
        }
        switch (netInfo.networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                // 无制式信息时按接入点判断
                if (apn.getNetType() == 2 || apn.getNetType() == 3) {
                    return apn.getNetType();
                }
                return 0;
        }
    }

    private static APN apnOf(String apnName) {
        // Names are lowercased and the prefixes are tested in order. "CMWAP:x" gives CMWAP,
        // "3gwap" gives WAP3G before the general wap test is reached, "mywapapn" gives UNKNOW_WAP,
        // and "" gives UNKNOWN.
        String name = apnName.toLowerCase();
        if (name.startsWith("cmwap")) {
            return APN.CMWAP;
        } else if (name.startsWith("cmnet")) {
            return APN.CMNET;
        } else if (name.startsWith("uniwap")) {
            return APN.UNIWAP;
        } else if (name.startsWith("uninet")) {
            return APN.UNINET;
        } else if (name.startsWith("3gwap")) {
            return APN.WAP3G;
        } else if (name.startsWith("3gnet")) {
            return APN.NET3G;
        } else if (name.startsWith("ctwap")) {
            return APN.CTWAP;
        } else if (name.startsWith("ctnet")) {
            return APN.CTNET;
        } else if (name.contains("wap")) {
            return APN.UNKNOW_WAP;
        }
        return APN.UNKNOWN;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Any exception from the service is logged and turned into null, which callers treat as
        // having no network.
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager != null ? manager.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String valueOf(String s) {
        // Null is normalized to "", so the NetInfo strings that detection writes are never null.
        return s == null ? "" : s;
    }
}
