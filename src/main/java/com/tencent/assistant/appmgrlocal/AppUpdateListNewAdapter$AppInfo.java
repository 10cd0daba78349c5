package com.tencent.assistant.appmgrlocal;

/**
 * Size totals for the type 0 and type 1 groups, built by getAppInfo.
 */
public class AppUpdateListNewAdapter$AppInfo
{
  public int count;
  public float downloadedSize;
  public boolean isEmpty;
  public float totalSize;

  public float getRemainingSize()
  {
    // For example, total 100 and downloaded 40 leave 60.
    return this.totalSize - this.downloadedSize;
  }
}
