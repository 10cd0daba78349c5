package com.tencent.assistant.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.assistant.Settings;
import com.tencent.assistant.utils.XLog;

/**
 * Per-version limits on the update pop-up, persisted as a query string in settings.
 */
public class SelfUpdateManager$SelfUpdatePop
  {
    public int versionCode;
    public int popTimes;
    public int maxPopTimes;
    public long popTimeStamp;
    public long minIntervalTime;
    public String tipInfo;
    final SelfUpdateManager manager;

    public SelfUpdateManager$SelfUpdatePop(SelfUpdateManager manager)
    {
      this.manager = manager;
      loadPopInfo();
    }

    private void loadPopInfo() {
      loadTipInfo();
      parsePopInfo();
      XLog.debug("jdoe", "tipInfo = " + this.tipInfo);
    }

    /**
     * Example: versionCode 5, popTimes 0, maxPopTimes 1, popTimeStamp 0 and minIntervalTime
     * 3600000 allow a pop for version 5 at any current time. Once popTimes reaches 1, no more pops
     * are allowed. The elapsed time must strictly exceed the interval.
     */
    public boolean canPop(int versionCode)
    {
      return (versionCode == this.versionCode) && (this.popTimes < this.maxPopTimes) && (System.currentTimeMillis() - this.popTimeStamp > this.minIntervalTime);
    }

    public void loadTipInfo()
    {
      this.tipInfo = Settings.get().getSelfUpdatePopInfo();
    }

    /**
     * Missing keys leave fields at their current values. A non-numeric value throws
     * NumberFormatException.
     */
    private void parsePopInfo()
    {
      if (!(TextUtils.isEmpty(this.tipInfo))) {
        Uri uri = Uri.parse(this.tipInfo);
        if (uri.getQueryParameter("versionCode") != null) {
          this.versionCode = Integer.valueOf(uri.getQueryParameter("versionCode")).intValue();
        }
        if (uri.getQueryParameter("popTimes") != null) {
          this.popTimes = Integer.valueOf(uri.getQueryParameter("popTimes")).intValue();
        }
        if (uri.getQueryParameter("maxpopTimes") != null) {
          this.maxPopTimes = Integer.valueOf(uri.getQueryParameter("maxpopTimes")).intValue();
        }
        if (uri.getQueryParameter("popTimeStamp") != null) {
          this.popTimeStamp = Long.valueOf(uri.getQueryParameter("popTimeStamp")).longValue();
        }
        if (uri.getQueryParameter("minIntervalTime") != null)
          this.minIntervalTime = Long.valueOf(uri.getQueryParameter("minIntervalTime")).longValue();
      }
    }

    private void savePopInfo()
    {
      Settings.get().setSelfUpdatePopInfo(buildPopInfoString());
    }

    private String buildPopInfoString()
    {
      // Key names must match parsePopInfo exactly, including the lowercase "maxpopTimes".
      return "selfUpdate://popInfo?" + "versionCode=" + this.versionCode + "&" + "popTimes=" + this.popTimes + "&" + "maxpopTimes=" + this.maxPopTimes + "&" + "popTimeStamp=" + this.popTimeStamp + "&" + "minIntervalTime=" + this.minIntervalTime;
    }

    /**
     * Ignores an older version once info has been saved. A newer version resets the count and
     * timestamp. For any accepted version, popType becomes the pop limit and the result is saved.
     */
    void updatePopInfo(SelfUpdateManager$SelfUpdateInfo updateInfo) {
      if ((TextUtils.isEmpty(this.tipInfo)) || (updateInfo.versionCode >= this.versionCode)) {
        if (updateInfo.versionCode > this.versionCode) {
          this.versionCode = updateInfo.versionCode;
          this.popTimes = 0;
          this.popTimeStamp = 0L;
        }

        this.maxPopTimes = updateInfo.popType;
        this.minIntervalTime = updateInfo.minIntervalTime;

        savePopInfo();
      }
    }
  }
