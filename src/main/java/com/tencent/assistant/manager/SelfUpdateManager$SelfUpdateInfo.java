package com.tencent.assistant.manager;

import android.text.TextUtils;

import com.tencent.assistant.Settings;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.utils.TextUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable snapshot of a self-update check response. The default popType 1 later becomes the
 * maximum number of pops.
 */
public class SelfUpdateManager$SelfUpdateInfo implements Serializable { 
    public String appName;
    public long appId;
    public long size;
    public String downloadUrl;
    public int downloadTaskType;
    public int versionCode;
    public String apkUrl;
    public long apkSize;
    public String apkMd5;
    public String patchUrl;
    public long patchSize;
    public String patchMd5;
    public String diffUrl;
    public long diffSize;
    public String diffMd5;
    public boolean isDiffUpdate;

    public ArrayList urlList = new ArrayList();
    public ArrayList diffUrlList = new ArrayList();
    public String releaseNote = null;
    public int popType;
    public long minIntervalTime;

    public String extraInfo;
    public String extraData;

    public SelfUpdateManager$SelfUpdateInfo() { this.isDiffUpdate = false;

      this.popType = 1;
      this.minIntervalTime = 0L;

      this.extraInfo = null;
      this.extraData = null;
    }

    public long getTargetSize()
    {
      // Patch mode uses the diff fields; full-apk mode uses the patch fields. getTargetMd5 follows
      // the same rule.
      return isPatchAvailable() ? this.diffSize : this.patchSize; }

    public String getTargetMd5() {
      return isPatchAvailable() ? this.diffMd5 : this.patchMd5;
    }

    /**
     * Patch mode needs all of the following: update_isdiff still true (the default), a non-empty
     * diffUrl, and the original local apk present on disk. In addition, either no download record
     * exists for the current signature or its mergeState is 1.
     */
    public boolean isPatchAvailable()
    {
      String originApkPath = SelfUpdateManager.getInstance().getLocalApkPath();
      boolean hasOrigin = (!TextUtils.isEmpty(originApkPath)) && (new File(originApkPath).exists());

      boolean isDiffMode = Settings.get().getBoolean("update_isdiff", true);
      boolean hasDiff = !TextUtils.isEmpty(this.diffUrl);
      if ((!isDiffMode) || (!hasDiff) || (!hasOrigin))
      {
        return false;
      }

      DownloadInfo dInfo = DownloadProxy.getInstance().getDownloadInfo(SelfUpdateManager.getInstance().getApkSignature());

      return (dInfo == null) || (dInfo.mergeState == 1);
    }

    public int getDownloadType()
    {
      return isPatchAvailable() ? 3 : 1;
    }
    
    /**
     * When the stored list is empty, the single URL is appended to that stored list itself.
     */
    public List getUrlList()
    {
      if (isPatchAvailable())
      {
        if (!TextUtil.isNotEmpty(this.diffUrlList))
          this.diffUrlList.add(this.diffUrl);
        return this.diffUrlList;
      }
      if (!TextUtil.isNotEmpty(this.urlList))
        this.urlList.add(this.patchUrl);
      return this.urlList;
    }
  }
