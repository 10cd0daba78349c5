/*
 * Keeps a source app id, name and time as private fields; only the id and time have setters here.
 */
package com.tencent.assistant.model;

public class AppListSTExtraData {

    /* 来源应用ID */
    private long sourceId = 0L;

    /* 来源应用名 */
    private String sourceName = null;

    /* 原始应用时间 */
    private long sourceTime = 0L;

    

    public void setSourceTime(long aSourceTime) {
        sourceTime = aSourceTime;
    }

    public void setSourceId(long aSourceId) {
        sourceId = aSourceId;
    }

}
