/*
 * Mutable bag of fields for one business statistic. The constructor sets the five core fields, and
 * callers fill the rest by direct assignment before handing the object on.
 */
package com.tencent.assistant.st;

/**
 * 一条业务统计的内容，由STLog.report交给BusinessSTManager上报
 */
public class STInfo {

    /**
     * 当前页面
     */
    public int scene;

    /**
     * 来源页面
     */
    public int sourceScene;

    /**
     * 页面中的位置，如"03_001"，无位置为"-1"
     */
    public String slotId;

    /**
     * 动作，如100曝光、200点击
     */
    public int sourceSlotId;

    /**
     * 附加的上报内容
     */
    public String extraData;

    public long appId;
    public String cfr;
    public String via;
    public String uin;
    public String hostVersionCode;
    public String searchPreId;
    public String expatiation;

    /**
     * 随上报附带的二进制数据，非null时上报类型为2
     */
    public byte[] payload;

    /**
     * withTime为true时带上time上报
     */
    public boolean withTime;
    public long time;

    public long contentId;
    public long pushId;
    public byte[] recommendId;
    public byte[] statBuffer;
    public boolean fromPush;

    /**
     * 需要立即上报
     */
    public boolean immediate;

    /**
     * The action argument is stored in sourceSlotId. Every field not set here keeps its Java
     * default, so payload is null, and withTime, fromPush and immediate are false.
     */
    public STInfo(int scene, int sourceScene, String slotId, int action, String extraData) {
        this.scene = scene;
        this.sourceScene = sourceScene;
        this.slotId = slotId;
        this.sourceSlotId = action;
        this.extraData = extraData;
    }
}
