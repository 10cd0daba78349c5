/*
 * Lists the access points, each with a byte code from 0 to 12 in declaration order and a network
 * class byte. isWap is true for exactly five entries: CMWAP, UNIWAP, WAP3G, CTWAP and UNKNOW_WAP.
 */
package com.tencent.assistant.net;

/**
 * 接入点类型：wifi、各运营商的wap/net接入点、未知接入点、无网络，以及尚未检测
 */
public enum APN {
    UN_DETECT((byte) 0, (byte) 0),
    WIFI((byte) 1, (byte) 1),
    CMWAP((byte) 2, (byte) 2),
    /**
     * Several entries share a class, so the class byte alone cannot tell them apart: CMNET and
     * CTNET both give 2, and WAP3G and NET3G both give 3.
     */
    CMNET((byte) 3, (byte) 2),
    UNIWAP((byte) 4, (byte) 2),
    UNINET((byte) 5, (byte) 2),
    WAP3G((byte) 6, (byte) 3),
    NET3G((byte) 7, (byte) 3),
    CTWAP((byte) 8, (byte) 2),
    CTNET((byte) 9, (byte) 2),
    UNKNOWN((byte) 10, (byte) 0),
    UNKNOW_WAP((byte) 11, (byte) 0),
    NO_NETWORK((byte) 12, (byte) 0);

    private final byte value;

    private final byte netType;

    APN(byte value, byte netType) {
        this.value = value;
        this.netType = netType;
    }

    /**
     * 接入点的编号
     */
    public byte getValue() {
        return value;
    }

    /**
     * 网络大类：0 未知或无网络，1 wifi，2 2G接入点，3 3G接入点
     */
    public byte getNetType() {
        return netType;
    }

    /**
     * 是否经代理的wap接入点
     */
    public boolean isWap() {
        return this == CMWAP || this == UNIWAP || this == WAP3G || this == CTWAP || this == UNKNOW_WAP;
    }
}
