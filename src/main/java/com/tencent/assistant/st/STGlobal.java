package com.tencent.assistant.st;

/**
 * Process-wide values copied into reports. The fields are static and unsynchronized. Until set,
 * the strings are empty, sceneId is -100 and sdkType is 6. uin (the caller uin of a link), hostType
 * (2 WeChat, 3 QQ) and cfr (of the link that started the app) have a setter but no getter here;
 * via (the link's source) goes into each request's head.
 */
public class STGlobal {
    private static String uin = "";
    private static String guid = "";
    private static String model = "";
    private static long timeOffset = 0;
    private static String channelId = "";
    private static int sceneId = -100;
    private static byte sdkType = 6;
    private static byte hostType = 0;
    private static String cfr = "";
    private static String via = "";

    public static final void setUin(String value) {
        uin = value;
    }

    public static final void setHostType(byte value) {
        hostType = value;
    }

    public static final void setCfr(String value) {
        cfr = value;
    }

    public static final String getVia() {
        return via;
    }

    public static final void setVia(String value) {
        via = value;
    }

    public static final String getGuid() {
        return guid;
    }

    public static final void setGuid(String value) {
        guid = value;
    }

    public static final String getModel() {
        return model;
    }

    public static final void setModel(String value) {
        model = value;
    }

    public static final long getTimeOffset() {
        return timeOffset;
    }

    public static final void setTimeOffset(long value) {
        timeOffset = value;
    }

    public static final String getChannelId() {
        return channelId;
    }

    public static final void setChannelId(String value) {
        channelId = value;
    }

    public static final byte getSdkType() {
        return sdkType;
    }

    public static final void setSdkType(byte value) {
        sdkType = value;
    }

    public static final void setSceneId(int value) {
        sceneId = value;
    }

    public static final int getSceneId() {
        return sceneId;
    }
}
