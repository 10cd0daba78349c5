/*
 * Holds one mutable snapshot of the network. Its strings start empty, its ints start at zero and
 * apn stays UN_DETECT until a detection pass fills them in.
 */
package com.tencent.assistant.net;

/**
 * 当前网络的信息，由NetworkUtil检测后填入
 */
public class NetInfo {

    public APN apn = APN.UN_DETECT;

    public boolean isWap = false;

    /**
     * 运营商编码(MCC+MNC)
     */
    public String networkOperator = "";

    /**
     * 移动网络的制式(TelephonyManager.NETWORK_TYPE_*)，wifi或无网络时为0
     */
    public int networkType = 0;

    /**
     * 网络名称：wifi为ssid，移动网络为接入点名
     */
    public String networkName = "";

    public String wifiSsid = "";

    public String wifiBssid = "";
}
