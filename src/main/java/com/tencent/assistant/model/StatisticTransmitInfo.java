/*
 * Holder for the statistics path passed between pages. All fields are public Strings with no
 * defaults, so any step a page leaves unfilled reads as null.
 */
package com.tencent.assistant.model;

/**
 * 页面间传递的统计路径：当前与来源的页面、位置、层级路径等统计码(如"_1_13")，由各管理页面填写后交给卡片与上报
 */
public class StatisticTransmitInfo {

    public String sceneId;
    /**
     * Most values come in pairs of a current field and a source-prefixed one, such as scene and
     * sourceScene, and filling one does not fill the other.
     */
    public String sourceSceneId;
    public String scene;
    public String sourceScene;
    public String slot;
    public String sourceSlot;
    public String slotId;
    public String sourceSlotId;
    public String subSlotId;
    public String sourceSubSlotId;
    public String pageId;
    public String sourcePageId;
    public String subPageId;
    public String page1;
    public String page2;
    public String page3;
    public String sourcePage1;
    public String sourcePage2;
    public String sourcePage3;
    public String sourcePage4;
    public String sourcePage5;
    /**
     * The numbered fields are separate slots with no list behind them, and nothing here checks
     * that they are filled in order.
     */
    public String path1;
    public String path2;
    public String path3;
    public String path4;
    public String curPath;
    public String prePath1;
    public String prePath2;
    public String sourcePath1;
    public String sourcePath2;
    public String sourcePath3;
    public String sourcePath4;
    public String srcPath;
    public String slotPath;
    public String statPath;
    public String statSlot;
    public String statKey;
    public String statExtra;
    public String statExtraSlot;
    public String category;
    public String tag;
    public String extraData;
    public String recommendId;
    public String contextData;
    public String resourceId;
    public String resourceType;
    public String sourceId;
    public String sourceType;
}
