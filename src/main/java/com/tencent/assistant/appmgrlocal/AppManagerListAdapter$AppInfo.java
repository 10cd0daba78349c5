package com.tencent.assistant.appmgrlocal;

/**
 * Totals from getAppInfo; totalSize covers unflagged models only.
 */
public class AppManagerListAdapter$AppInfo
{

    public int flaggedCount;
    public int count;
    public float totalSize;
}
