package com.tencent.assistant.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.assistant.Settings;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.XLog;

/**
 * Exit-dialog state for one version, persisted as a query string in settings.
 */
public class SelfUpdateManager$SlefUpdateExitInfo
  {
    public String exitInfoString;
    final SelfUpdateManager manager;
    public int versionCode;
    public int popTimes;
    public boolean isClickLater;
    public boolean isManualCheck;

    public SelfUpdateManager$SlefUpdateExitInfo(SelfUpdateManager manager)
    {
      this.manager = manager;
      this.versionCode = 0; this.popTimes = 0; this.isClickLater = false; this.isManualCheck = false;

      init();
    }

    private void init() {
      loadExitInfo();
      parseExitInfo();
      XLog.debug("jdoe", "exitInfo = " + this.exitInfoString);
    }

    public void loadExitInfo()
    {
      this.exitInfoString = Settings.get().getSelfUpdateExitInfo();
    }

    /**
     * Missing keys keep the constructor defaults. Boolean.valueOf treats any text other than
     * "true" as false.
     */
    private void parseExitInfo() {
      if (!(TextUtils.isEmpty(this.exitInfoString))) {
        Uri uri = Uri.parse(this.exitInfoString);
        if (uri.getQueryParameter("versionCode") != null) {
          this.versionCode = Integer.valueOf(uri.getQueryParameter("versionCode")).intValue();
        }
        if (uri.getQueryParameter("popTimes") != null) {
          this.popTimes = Integer.valueOf(uri.getQueryParameter("popTimes")).intValue();
        }
        if (uri.getQueryParameter("isClickLater") != null) {
          this.isClickLater = Boolean.valueOf(uri.getQueryParameter("isClickLater")).booleanValue();
        }
        if (uri.getQueryParameter("isManualCheck") != null)
          this.isManualCheck = Boolean.valueOf(uri.getQueryParameter("isManualCheck")).booleanValue();
      }
    }

    /**
     * Only a newer version resets the counters and saves. An equal or lower version is ignored.
     */
    public void updateVersionCode(int versionCode)
    {
      if (versionCode > this.versionCode) {
        this.versionCode = versionCode;
        this.popTimes = 0;
        this.isClickLater = false;
        this.isManualCheck = false;
        saveExitInfo();
      }
    }

    public void setClickLater(boolean isClickLater) {
      this.isClickLater = isClickLater;
      saveExitInfo();
    }

    public void incrementPopTimes() {
      this.popTimes += 1;
      saveExitInfo();
    }

    private void saveExitInfo() {
      Settings.get().setSelfUpdateExitInfo(buildExitInfoString());
    }

    private String buildExitInfoString() {
      return "selfUpdate://exitInfo?" + "versionCode=" + this.versionCode + "&" + "popTimes=" + this.popTimes + "&" + "isClickLater=" + this.isClickLater + "&" + "isManualCheck=" + this.isManualCheck;
    }

    /**
     * Shown only when all of these hold: update info is loaded, no exit pop has happened yet for
     * this version, the saved version is newer than the installed one, its apk is already local,
     * the user chose "later", and the check was not manual.
     */
    public boolean shouldShowExitDialog() {
      return (SelfUpdateManager.getUpdateInfo(this.manager) != null) && (this.popTimes <= 0) && (this.versionCode > DeviceUtils.getAppVersionCode()) && (this.manager.hasLocalApk(SelfUpdateManager.getUpdateInfo(this.manager).versionCode)) && (this.isClickLater) && (!(this.isManualCheck));
    }
  }
