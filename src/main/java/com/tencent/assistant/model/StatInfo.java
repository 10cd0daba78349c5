/*
 * Plain holder of the statistics context of a download. Every field is public and mutable with no
 * checks, so unset numbers stay 0 and references stay null, and readers must allow for both.
 */
package com.tencent.assistant.model;

/**
 * 一次下载/安装的统计上下文：来自哪个页面、位置、搜索、推送、外部调用方等，随下载任务保存并在上报时带上
 */
public class StatInfo {

    public long apkId;
    public int versionCode;
    public int grayVersionCode;
    public String apkUrl;
    public String channelId;

    /**
     * 当前页面与来源页面
     */
    public int scene;
    public int sourceScene;
    public String slotId;
    public String sourceSlot;
    public String sourceSceneSlotId;
    public String subPosition;
    public int sourceType;
    public long sourceVersion;
    public long sourceTime;
    public int beaconSN;
    public int sourceBeaconSN;

    /**
     * searchId and preSearchId are numbers while searchPreId is a String; they are three separate
     * fields despite the similar names.
     */
    public long searchId;
    public long preSearchId;
    public String searchPreId;
    public long extraId;
    public String extraData;
    public String extraInfo;
    public String expatiation;
    public String contentId;
    public int actionFlag;
    public int rankGroupId;
    public int modelType;

    /**
     * 推荐
     */
    public byte[] recommendId;
    public byte[] recommendData;
    public byte[] recommendExtra;
    public byte[] reportContext;

    /**
     * 推送
     */
    public long pushId;
    public String pushInfo;

    /**
     * 外部调用方
     */
    public String via;
    public String callerVia;
    public long callerUin;
    public String callerPackageName;
    public int callerVersionCode;
    public String traceId;
    public String uin;
    public int version;

    /**
     * 任务与续传
     */
    public String taskId;
    public String preTaskId;
    public int outerSeq;
    public int innerSeq;
    public int resumeCount;
    public int lastResumeCount;
    public long fileSizeDiff;
    public long fullPackageSize;

    public StatInfo() {
    }

    /**
     * Fills only apkId, scene, searchId, extraData and pushId. Any other context, such as the
     * caller or task fields, must be assigned directly afterwards.
     */
    public StatInfo(long apkId, int scene, long searchId, String extraData, long pushId) {
        this.apkId = apkId;
        this.scene = scene;
        this.searchId = searchId;
        this.extraData = extraData;
        this.pushId = pushId;
    }
}
