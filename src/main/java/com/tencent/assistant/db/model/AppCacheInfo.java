package com.tencent.assistant.db.model;

public class AppCacheInfo {

    /**
     * Starts at zero for every new instance; nothing in this class changes it.
     */
    public int cacheCount = 0;
}
