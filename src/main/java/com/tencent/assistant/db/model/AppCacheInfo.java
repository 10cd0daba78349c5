/*
 * Holds a cache count that starts at zero, plus an empty nested class.
 */
package com.tencent.assistant.db.model;

public class AppCacheInfo {

    public int cacheCount = 0;

    public static class AppExtraInfo {
    }
}
