package com.tencent.assitant.giftpkg;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One gift pack of an app, as the gift service lists it. Lists of these are cached on disk, so
 * it is Serializable.
 */
public class GiftAppInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The gift pack; the gift page opens it by this id.
     */
    public long giftId;

    /**
     * The app the gift belongs to in the gift service.
     */
    public long giftAppId;

    public String appName;
    public String packageName;
    public String iconUrl;
    public String giftContent;
    public String validTime;

    /**
     * The gift's id in click statistics.
     */
    public String reportId;

    /**
     * Reads one entry of the gift service's reply; fields it lacks stay empty.
     */
    public static GiftAppInfo fromJson(JSONObject json) {
        GiftAppInfo info = new GiftAppInfo();
        info.giftId = json.optLong("giftId");
        info.giftAppId = json.optLong("giftAppId");
        info.appName = json.optString("appName", null);
        info.packageName = json.optString("packageName", null);
        info.iconUrl = json.optString("iconUrl", null);
        info.giftContent = json.optString("giftContent", null);
        info.validTime = json.optString("validTime", null);
        info.reportId = json.optString("reportId", null);
        return info;
    }
}
