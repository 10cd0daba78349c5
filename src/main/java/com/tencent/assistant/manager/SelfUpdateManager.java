/*
 * Runs the app's own update: it keeps the latest server check result as a SelfUpdateInfo and turns
 * it into a DownloadInfo. From there it either reuses a matching apk on disk or starts a download,
 * then checks the file's md5, merges a patch with the installed apk when patch mode applies, and
 * installs. The singleton registers itself with SelfUpdateEngine and with a connectivity listener
 * when it is built, and onCheckSelfUpdateFinish starts a silent update whenever no prompt is due.
 * Control runs startUpdate → onDownloadFinished → downloadOrInstall, then tryInstallDownloaded or
 * retryDownload, which may call startUpdate again. Shared state lives in the updateInfo,
 * downloadInfo, localApkInfo and appModel fields and in Settings keys such as update_isdiff,
 * update_force and update_downloadstate. The nested SelfUpdatePop and SlefUpdateExitInfo keep
 * prompt counters as URI query strings in Settings.
 */
package com.tencent.assistant.manager;

import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.event.EventDispatcher;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.SelfUpdateEngine;
import com.tencent.assistant.module.callback.SelfUpdateCallback;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;
import com.tencent.assistant.protocol.jce.CheckSelfUpdateResponse;
import com.tencent.assistant.st.AppDownloadSTManager;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.FileUtil;
import com.tencent.assistant.utils.HandlerUtils;
import com.qq.st.MD5;
import com.tencent.assistant.utils.apkpatch.ApkMergeUtil;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;
import com.tencent.assistant.utils.installuninstall.InstallUnstallUtil;
import com.tencent.download2.DownloadManager;
import com.tencent.download2.DownloadTask;
import com.tencent.download2.DownloadTaskListener;

import com.tencent.qqappmarket.hd.R;
import java.io.File;

import unnamed.SelfUpdateConnectivityListener;
import unnamed.SelfUpdateDownloadListener;
import unnamed.SelfUpdateInstallTask;
import unnamed.SelfUpdateLocalApkCallback;
import android.net.Uri;
import com.tencent.assistant.utils.XLog;
import com.tencent.assistant.utils.TextUtil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelfUpdateManager implements SelfUpdateCallback
{
  /**
   * Created lazily by getInstance under the class lock. The constructor registers callbacks, so
   * there must be only one instance.
   */
  private static SelfUpdateManager instance;

  private EventDispatcher eventDispatcher = null;
  /**
   * Rebuilt on each startUpdate that has an updateInfo. Until then it is null, and
   * onDownloadFinished does nothing.
   */
  private DownloadInfo downloadInfo = null;
  /**
   * Set by setUpdateInfo or lazily by loadUpdateInfo. While it is null, startUpdate returns false
   * and retryDownload does nothing.
   */
  private SelfUpdateManager.SelfUpdateInfo updateInfo = null;

  private NetworkMonitor.ConnectivityChangeListener connectivityListener;
  public DownloadTaskListener downloadListener;

  /**
   * Counts full-apk restarts in retryDownload. Values 0 and 1 allow a retry, and at 2 the update
   * is reported as failed.
   */
  private int retryCount = 0;
  /**
   * Read once at construction. shouldShowUpdate compares the newest server version against this
   * value.
   */
  private int localVersionCode = 0;
  private boolean forceDownloading = false;

  /**
   * Written only by startUpdate. installApk reads it and skips installing for SILENT.
   */
  private SelfUpdateManager.SelfUpdateType updateType = SelfUpdateManager.SelfUpdateType.SILENT;

  private LocalApkInfo localApkInfo;
  private SimpleAppModel appModel;
  /**
   * When true, it suppresses the diff-update prompt in shouldShowUpdate but not the forced prompt.
   */
  private boolean skipped = false;
  private boolean pending = false;
  /**
   * Static, but assigned in the constructor from the Settings strings stored at that time.
   */
  private static SelfUpdateManager.SelfUpdatePop selfUpdatePop;
  private static SelfUpdateManager.SlefUpdateExitInfo exitInfo;

  // Accessors for the listener, task and info classes of this manager.
  public static LocalApkInfo setLocalApkInfo(SelfUpdateManager manager, LocalApkInfo localApkInfo)
  {
    // Returns its argument so that a caller can assign and use the value in one expression.
    manager.localApkInfo = localApkInfo;
    return localApkInfo;
  }

  public static SelfUpdateManager.SelfUpdateType getUpdateType(SelfUpdateManager manager)
  {
    return manager.updateType;
  }

  public static SelfUpdateManager.SelfUpdateInfo getUpdateInfo(SelfUpdateManager manager)
  {
    return manager.updateInfo;
  }

  public static DownloadInfo getDownloadInfo(SelfUpdateManager manager)
  {
    return manager.downloadInfo;
  }

  public static EventDispatcher getEventDispatcher(SelfUpdateManager manager)
  {
    return manager.eventDispatcher;
  }

  public static LocalApkInfo getLocalApkInfo(SelfUpdateManager manager)
  {
    return manager.localApkInfo;
  }

  /**
   * Listeners are created before they are registered, so the engine and SystemEventManager never
   * see null. Pop and exit info are read from Settings here, once.
   */
  private SelfUpdateManager()
  {
    this.connectivityListener = new SelfUpdateConnectivityListener(this);
    this.downloadListener = new SelfUpdateDownloadListener(this);
    this.eventDispatcher = AstApp.getInstance().getEventDispatcher();

    this.localVersionCode = DeviceUtils.getVersionCode();
    SystemEventManager.getInstance().addConnectivityListener(this.connectivityListener);
    SelfUpdateEngine.getInstance().addCallback(this);
    selfUpdatePop = new SelfUpdateManager.SelfUpdatePop(this);
    exitInfo = new SelfUpdateManager.SlefUpdateExitInfo(this);
  }

  /**
   * Synchronized so that two first calls at the same time cannot build two managers that would
   * both register with the engine.
   */
  public static synchronized SelfUpdateManager getInstance()
  {
    if (instance == null)
      instance = new SelfUpdateManager();
    return instance;
  }

  /**
   * Returns false when there is no updateInfo or no downloadInfo, and true once a path is chosen,
   * including a SILENT call off Wi-Fi that does nothing. NORMAL hands the record to
   * AppDownloadMiddleResolver.startInstall. Otherwise an apk already on disk goes straight to
   * onDownloadFinished, and failing that a high-priority DownloadTask is started.
   */
  public boolean startUpdate(SelfUpdateManager.SelfUpdateType type)
  {
    boolean ret = false;
    if (this.updateInfo == null)
      return ret;

    // Set before anything else because installApk, which may run later through onDownloadFinished,
    // checks this type to decide whether to install.
    this.updateType = type;
    // buildAppModel always returns a model, so downloadInfo is replaced on every call that has an
    // updateInfo. autoInstall is turned off on it.
    this.appModel = buildAppModel(this.localApkInfo, this.updateInfo);
    if (this.appModel != null) {
      this.downloadInfo = DownloadInfo.createFromModel(this.appModel, null, SimpleDownloadInfo.UIType.NORMAL);
      this.downloadInfo.autoInstall = false;
    }

    if (this.downloadInfo != null) {
      // Records stat event 2016 on the fresh record before any branch is taken.
      this.downloadInfo.updateStat(2016, new StatInfo(this.downloadInfo.apkId, 2016, 0L, null, 0L));
      // isPatchAvailable is evaluated now, giving 3 in patch mode and 1 for a full apk.
      // cancelDownload re-evaluates it later.
      this.downloadInfo.installType = this.updateInfo.getDownloadType();

      try
      {
        // A failure to delete old files is only logged and does not stop the update.
        cleanOldApks(this.downloadInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (this.updateType == SelfUpdateManager.SelfUpdateType.NORMAL)
      {
        AppDownloadMiddleResolver.startInstall(this.downloadInfo);

        ret = true; } else {
        // A silent update off Wi-Fi reports success without downloading anything.
        if ((this.updateType == SelfUpdateManager.SelfUpdateType.SILENT) && (!NetworkUtil.isWifi())) {
          return true;
        }

        // A match on package, version code and suffix skips the network. onDownloadFinished then
        // receives appName as its signature.
        LocalApkInfo localApkInfo = ApkResourceManager.getInstance().findApkInfoOnDisk(this.downloadInfo.packageName, this.downloadInfo.versionCode, this.downloadInfo.versionSuffix);
        if (localApkInfo != null)
        {
          onDownloadFinished(this.downloadInfo.appName, localApkInfo.filePath);
          ret = true;
        } else {
          this.downloadInfo.statInfo.apkUrl = this.downloadInfo.sourceUrl;
          AppDownloadSTManager.getInstance().reportDownloadStart(this.downloadInfo.appId, (byte)this.downloadInfo.installType, this.downloadInfo.appName, this.downloadInfo.timeout, this.downloadInfo.statInfo, this.downloadInfo.uiType, this.downloadInfo.downloadType);

          // The task is keyed by getApkSignature. cancelDownload later needs the same signature
          // and the same download type to find it.
          DownloadTask task = new DownloadTask(this.downloadInfo.installType, getApkSignature(), this.updateInfo.getUrlList());
          task.saveDir = DownloadInfo.getDownloadDir(SimpleDownloadInfo.DownloadType.APK);
          task.priority = DownloadTask.PRIORITY.HIGH;
          task.saveName = DownloadInfo.getFileName(this.downloadInfo);
          // The save path is recorded so that resolveDownloadingPath in tryInstallDownloaded finds
          // this file.
          this.downloadInfo.setDownloadingPath(task.getSavePath());
          // The listener is attached before start so that no progress or finish event is missed.
          task.addListener(this.downloadListener);
          task.start();

          ret = true;
        }
      }
    }

    return ret;
  }

  /**
   * Deletes every "<packageName>_*.apk" file in the apk directory except the one this download
   * targets. For example, for package "a.b" with current file "a.b_2.apk", "a.b_1.apk" is deleted
   * while "a.b_2.apk" and "a.bc_1.apk" are kept. When sllUpdate is 1 the merged apk path is kept
   * instead of the download path.
   */
  private void cleanOldApks(DownloadInfo downloadInfo)
  {
    String dir = FileUtil.getApkDir();
    String path = null;
    if (downloadInfo.sllUpdate == 1)
    {
      path = downloadInfo.getTargetPath();
    }
    else
    {
      path = new StringBuilder().append(DownloadInfo.getDownloadDir(SimpleDownloadInfo.DownloadType.APK)).append("/").append(DownloadInfo.getFileName(downloadInfo)).toString();
    }

    String currentApkName = null;
    if (!TextUtils.isEmpty(path)) {
      // lastIndexOf returns -1 when there is no separator, so index becomes 0 and the whole path
      // is taken as the name. For "/d/a.b_2.apk" the name is "a.b_2.apk".
      int index = path.lastIndexOf(File.separator) + File.separator.length();
      currentApkName = path.substring(index);
    }

    // The trailing underscore keeps "a.bc_1.apk" from matching the package "a.b".
    String packageName = downloadInfo.packageName + "_";

    if ((!TextUtils.isEmpty(dir))) {
      File dest = new File(dir);
      // listFiles returns null when the directory is missing or unreadable, and the method then
      // deletes nothing.
      File[] list = dest.listFiles(); if (list == null) {
        return;
      }
      for (File file : list) {
        String fileName = file.getName();
        if (!((fileName == null) || (!file.isFile()) || (!fileName.startsWith(packageName)) || (!fileName.endsWith(".apk"))))
        {
          if (fileName.equals(currentApkName))
            continue;
          file.delete();
        }
      }
    }
  }

  /**
   * Requires a non-null updateInfo. The download type is computed now, so it must match the type
   * the task was started with.
   */
  public void cancelDownload(String signature)
  {
    DownloadManager.getInstance().cancel(this.updateInfo.getDownloadType(), signature);
  }

  /**
   * Marks the record complete with downloaded size equal to total and stores the file's md5. A
   * forced update moves installation to the main thread through SelfUpdateInstallTask. Otherwise
   * downloadOrInstall runs on the calling thread.
   */
  public void onDownloadFinished(String signature, String path)
  {
    if (this.downloadInfo == null) {
      return;
    }
    this.downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.COMPLETE;
    this.downloadInfo.response.setUrl(path);
    this.downloadInfo.response.downloadedSize = this.downloadInfo.response.totalSize;
    this.downloadInfo.response.md5 = MD5.getFileMd5(new File(path));
    if (isForceUpdate())
      HandlerUtils.getMainHandler().post(new SelfUpdateInstallTask(this, signature));
    else {
      downloadOrInstall();
    }
  }

  /**
   * Installs only after the file's md5 equals getTargetMd5 for the current mode. A full apk is
   * installed as is. A patch is first merged with the local original apk into getTargetPath and
   * installed only if merge returns 0. Any false result makes downloadOrInstall call
   * retryDownload.
   */
  public boolean tryInstallDownloaded()
  {
    if (this.updateInfo != null) {
      String path = null;
      if (!this.updateInfo.isPatchAvailable())
      {
        // Falls back to the same dir/fileName path that startUpdate gives the task when no
        // downloading path was recorded.
        path = this.downloadInfo.resolveDownloadingPath();
        if (TextUtils.isEmpty(path))
          path = new StringBuilder().append(DownloadInfo.getDownloadDir(SimpleDownloadInfo.DownloadType.APK)).append("/").append(DownloadInfo.getFileName(this.downloadInfo)).toString();
        File file = new File(path);
        if (!(file.exists()))
          return false;
        String fullMd5 = MD5.getFileMd5(file);
        // In full mode getTargetMd5 returns patchMd5, because it re-checks isPatchAvailable on
        // each call. An empty or unreadable md5 counts as a mismatch.
        if ((TextUtils.isEmpty(fullMd5)) || (!fullMd5.equals(this.updateInfo.getTargetMd5())))
          return false;
        // Message 1040 and the SUCC state are written before installApk. A SILENT update therefore
        // reports success even though installApk skips installing.
        this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1040, this.downloadInfo.appName));
        Settings.getInstance().putValue("update_downloadstate", Integer.valueOf(SimpleDownloadInfo.DownloadState.SUCC.ordinal()));
        installApk(path);
        return true;
      }

      path = this.downloadInfo.resolveDownloadingPath();
      if (TextUtils.isEmpty(path)) {
        path = new StringBuilder().append(DownloadInfo.getDownloadDir(SimpleDownloadInfo.DownloadType.APK)).append("/").append(DownloadInfo.getFileName(this.downloadInfo)).toString();
      }
      File file = new File(path);
      if (!(file.exists())) {
        return false;
      }

      try
      {
        String md5 = MD5.getFileMd5(file);
        if ((TextUtils.isEmpty(md5)) || (!md5.equals(this.updateInfo.getTargetMd5())))
          return false;
        String targetFile = this.downloadInfo.getTargetPath();
        // The merge reads the downloaded patch at path and writes the full apk to targetFile. Only
        // a result of 0 is treated as success.
        int ret = ApkMergeUtil.mergeApk(this.downloadInfo.extraInfo, path, targetFile, true, 0L, 0L, this.downloadInfo.statInfo);
        if (ret != 0) {
          return false;
        }

        this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1040, this.downloadInfo.appName));
        Settings.getInstance().putValue("update_downloadstate", Integer.valueOf(SimpleDownloadInfo.DownloadState.SUCC.ordinal()));
        installApk(targetFile);
        return true;
      }
      catch (Exception e)
      {
        // Any exception while hashing or merging falls through to return false, which leads
        // downloadOrInstall into retryDownload.
        e.printStackTrace();
      }
    }

    return false;
  }

  private void installApk(String path)
  {
    // Nothing is installed for an empty path or a SILENT update. The verified file stays on disk.
    if ((!TextUtils.isEmpty(path)) && (this.updateType != SelfUpdateManager.SelfUpdateType.SILENT))
      if (InstallUninstallHelper.getInstance().getInstallMode() == 1)
      {
        // In install mode 1 the silent installer's output is upper-cased before it is searched for
        // the storage-failure text, and on a match a dialog is shown. Any other mode opens the
        // system installer.
        if (InstallUnstallUtil.silentInstall(path).output.toUpperCase().contains("INSTALL_FAILED_INSUFFICIENT_STORAGE"))
        {
          new InstallUninstallDialogManager().showDialog(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.INSTALL_SPACE_NOT_ENOUGH, null);
        }
      }
      else
      {
        InstallUnstallUtil.openApkInstaller(path);
      }
  }

  /**
   * Always returns true. In patch mode the merged file is deleted and update_isdiff is set to
   * false, so the next isPatchAvailable returns false and the retry downloads the full apk with no
   * count. In full mode retryCount limits restarts: at 0 and 1 it restarts and increments, and at
   * 2, or with no network, it sends 1039 and stores FAIL.
   */
  public synchronized boolean retryDownload()
  {
    if (this.updateInfo != null) {
      // The cancel runs before update_isdiff changes, so it uses the download type of the task
      // that actually ran.
      getInstance().cancelDownload(getApkSignature());
      if (this.updateInfo.isPatchAvailable())
      {
        String downloadFile = this.downloadInfo.getTargetPath();
        File file = new File(downloadFile);
        if (file.exists())
          file.delete();
        Settings.getInstance().putValue("update_isdiff", Boolean.valueOf(false));

        // A forced update only sends message 1038. Restarting the download is left to whoever
        // handles it.
        if (isForceUpdate())
          this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1038, null));
        else
          startSilentUpdate();
      }
      else if ((this.retryCount < 2) && (NetworkUtil.isNetworkActive()))
      {
        if (isForceUpdate())
          this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1038, null));
        else {
          startSilentUpdate();
        }
        // Incremented after the restart. A nested retry that happens inside startSilentUpdate
        // still sees the old count.
        this.retryCount += 1;
      } else {
        this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1039, null));
        Settings.getInstance().putValue("update_downloadstate", Integer.valueOf(SimpleDownloadInfo.DownloadState.FAIL.ordinal()));
      }
    }
    return true;
  }

  public void checkUpdate(boolean downloading)
  {
    checkUpdateWithOptions(downloading, false);
  }

  public void checkUpdateWithOptions(boolean downloading, boolean ignoreTime)
  {
    setForceDownloading(downloading);
    // update_force_downloading is cleared on every check. The caller's flag is kept only in
    // memory.
    Settings.getInstance().putValue("update_force_downloading", Boolean.valueOf(false));

    // With no cached local apk info the check is deferred: loadSelfInfo is given a
    // SelfUpdateLocalApkCallback that carries ignoreTime.
    if (this.localApkInfo != null)
      SelfUpdateEngine.getInstance().checkUpdate(this.localApkInfo.packageName, isForceDownloading(), ignoreTime, this.localApkInfo.versionCode);
    else
      ApkResourceManager.getInstance().loadSelfInfo(new SelfUpdateLocalApkCallback(this, ignoreTime));
  }

  public void setUpdateInfo(SelfUpdateManager.SelfUpdateInfo updateInfo)
  {
    this.updateInfo = updateInfo;
    // Prompt counters are updated only for a non-forced update.
    if (!isForceUpdate())
      selfUpdatePop.updatePopInfo(updateInfo);
  }

  public SelfUpdateManager.SelfUpdateInfo loadUpdateInfo()
  {
    // Parsed once from the engine's last response. It stays null while the engine has none.
    if (this.updateInfo == null) {
      this.updateInfo = parseUpdateInfo(SelfUpdateEngine.getInstance().getLastResponse());
    }
    return this.updateInfo;
  }

  public String getLocalApkPath() {
    return this.localApkInfo != null ? this.localApkInfo.filePath : null;
  }

  public String getAppName()
  {
    return this.localApkInfo != null ? this.localApkInfo.appLabel : AstApp.getInstance().getString(R.string.app_name);
  }

  public String getApkSignature()
  {
    if (this.localApkInfo != null) {
      // appModel is cached here. It may have been built with a null updateInfo, and startUpdate
      // replaces it.
      if (this.appModel == null) {
        this.appModel = buildAppModel(this.localApkInfo, this.updateInfo);
      }

      return this.appModel.getDownloadKey();
    }

    // The fixed fallback key is used while localApkInfo is unknown.
    return "000000";
  }

  public void setForceDownloading(boolean isForce)
  {
    this.forceDownloading = isForce;
  }

  public boolean isForceDownloading()
  {
    return this.forceDownloading;
  }

  public DownloadInfo getCurrentDownloadInfo()
  {
    return this.downloadInfo;
  }
  public boolean shouldShowUpdate() {
    boolean forceUpdate = isForceUpdate();
    int newestVersionCode = getNewestVersionCode();
    // Example: local 100, newest 101, not forced, isDiffUpdate true, canPop(101) true and not
    // skipped gives true. forceDownloading alone also gives true, even with no updateInfo.
    boolean ret = (isForceDownloading()) || ((newestVersionCode > this.localVersionCode) && (this.updateInfo != null) && ((forceUpdate) || ((this.updateInfo.isDiffUpdate) && (selfUpdatePop.canPop(newestVersionCode)) && (!this.skipped))));
    return ret;
  }

  public boolean isForceUpdate() {
    // Read from Settings on each call. The default is false.
    return Settings.getInstance().getBoolean("update_force", false);
  }

  public int getNewestVersionCode() {
    // Defaults to 0, so with nothing stored shouldShowUpdate is false unless forceDownloading is
    // set.
    return Settings.getInstance().getInt("update_newest_versioncode", 0);
  }

  private void downloadOrInstall()
  {
    // Goes through the singleton. A failed verify or merge always leads to retryDownload.
    if (!getInstance().tryInstallDownloaded())
      getInstance().retryDownload();
  }

  private void startSilentUpdate()
  {
    startUpdate(SelfUpdateManager.SelfUpdateType.SILENT);
  }

  public SimpleAppModel buildAppModel(LocalApkInfo localApkInfo, SelfUpdateManager.SelfUpdateInfo updateInfo)
  {
    SimpleAppModel appModel = null;
    // A null localApkInfo gives an empty model, and getDownloadKey then depends only on the update
    // fields.
    if (localApkInfo == null)
      appModel = new SimpleAppModel();
    else {
      appModel = new SimpleAppModel().updateFromLocalApk(localApkInfo);
    }
    if (updateInfo != null)
    {
      appModel.size = updateInfo.size;
      appModel.appId = updateInfo.appId;
      // The icon falls back to a fixed server image when downloadUrl is empty.
      if (!TextUtils.isEmpty(updateInfo.downloadUrl))
        appModel.iconUrl = updateInfo.downloadUrl;
      else {
        appModel.iconUrl = Global.getServerUrl("http://appimg1.example/android/50801/16629897/icon_72.png");
      }

      appModel.versionCode = updateInfo.versionCode;
      appModel.apkUrl = updateInfo.apkUrl;
      appModel.apkMd5 = updateInfo.apkMd5;
      appModel.apkSize = updateInfo.apkSize;
      appModel.releaseNote = updateInfo.releaseNote;
      appModel.name = updateInfo.appName;

      appModel.patchUrl = updateInfo.patchUrl;
      appModel.urlList = updateInfo.urlList;
      appModel.patchSize = updateInfo.patchSize;
      appModel.patchMd5 = updateInfo.patchMd5;

      appModel.diffUrl = updateInfo.diffUrl;
      appModel.diffUrlList = updateInfo.diffUrlList;
      appModel.diffSize = updateInfo.diffSize;
      appModel.diffMd5 = updateInfo.diffMd5;
      // String.getBytes uses the platform default charset.
      appModel.extraData = updateInfo.extraData != null ? updateInfo.extraData.getBytes() : null;
    }

    return appModel;
  }

  public static SelfUpdateManager.SelfUpdateInfo parseUpdateInfo(CheckSelfUpdateResponse response) {
    SelfUpdateManager.SelfUpdateInfo updateInfo = null;
    // Returns null for a null response. appName comes from the installed apk label, not from the
    // response.
    if (response != null) {
      updateInfo = new SelfUpdateManager.SelfUpdateInfo();
      updateInfo.appName = getInstance().getAppName();
      updateInfo.appId = response.appId;
      updateInfo.size = response.size;
      updateInfo.downloadUrl = response.downloadUrl;
      updateInfo.versionCode = response.versionCode;
      updateInfo.apkUrl = response.apkUrl;
      updateInfo.apkSize = response.apkSize;
      updateInfo.apkMd5 = response.apkMd5;
      updateInfo.patchUrl = response.patchUrl;
      // Full-apk urls come from apkUrlInfos filtered by type 1, and diff urls from diffUrlInfos
      // filtered by type 2.
      updateInfo.urlList = AppRelatedDataProcesser.filterUrlsByType((byte)1, response.apkUrlInfos);
      updateInfo.patchSize = response.patchSize;
      updateInfo.patchMd5 = response.patchMd5;

      updateInfo.diffUrl = response.diffUrl;
      updateInfo.diffUrlList = AppRelatedDataProcesser.filterUrlsByType((byte)2, response.diffUrlInfos);
      updateInfo.diffSize = response.diffSize;
      updateInfo.diffMd5 = response.diffMd5;

      updateInfo.releaseNote = response.releaseNote;

      // Only a value of exactly 1 enables the diff-update prompt.
      updateInfo.isDiffUpdate = (response.diffUpdate == 1);
      updateInfo.popType = response.popType;
      updateInfo.minIntervalTime = response.minIntervalTime;

      updateInfo.extraInfo = response.extraInfo;
      updateInfo.extraData = response.extraData;
    }
    return updateInfo;
  }

  @Override
  public void onCheckSelfUpdateFinish(int seq, int ret, SelfUpdateManager.SelfUpdateInfo selfUpdateInfo) {
    // The arguments are ignored. When no prompt is due a silent update starts, and it returns at
    // once if updateInfo is still null.
    if (!getInstance().shouldShowUpdate())
      getInstance().startUpdate(SelfUpdateManager.SelfUpdateType.SILENT);
  }

  public SelfUpdateManager.SelfUpdatePop getSelfUpdatePop() {
    return selfUpdatePop;
  }

  public SelfUpdateManager.SlefUpdateExitInfo getExitInfo() {
    return exitInfo;
  }

  public void setSkipped(boolean skipped) {
    this.skipped = skipped;
  }

  public boolean hasLocalApk(int versionCode) {
    boolean ret = false;
    // Looks up this app's own package at the given version, passing 0 as the third argument.
    LocalApkInfo info = ApkResourceManager.getInstance().getLocalApkInfo(AstApp.getInstance().getPackageName(), versionCode, 0);

    if ((info != null) && (!TextUtils.isEmpty(info.filePath))) {
      ret = true;
    }

    return ret;
  }

  public String getAutoDownloadUrl() {
    AutoDownloadCfg cfg = JceCacheManager.getInstance().getAutoDownloadCfg();
    // Returns an empty string, not null, when no config is cached.
    return cfg != null ? cfg.downloadUrl : "";
  }
  public boolean isPending() {
    return this.pending;
  }

  /**
   * How an update runs: NORMAL installs what it downloads, SILENT only downloads, on Wi-Fi.
   */
  public enum SelfUpdateType
  {
    NORMAL,
    SILENT
  }

  public static class SlefUpdateExitInfo
    {
      public String exitInfoString;
      final SelfUpdateManager manager;
      public int versionCode;
      public int popTimes;
      public boolean isClickLater;
      public boolean isManualCheck;

      public SlefUpdateExitInfo(SelfUpdateManager manager)
      {
        this.manager = manager;
        this.versionCode = 0; this.popTimes = 0; this.isClickLater = false; this.isManualCheck = false;

        // The defaults set just above stay in place for any parameter missing from the stored
        // string.
        init();
      }

      private void init() {
        loadExitInfo();
        parseExitInfo();
        XLog.debug("jdoe", "exitInfo = " + this.exitInfoString);
      }

      public void loadExitInfo()
      {
        this.exitInfoString = Settings.getInstance().getSelfUpdateExitInfo();
      }

      private void parseExitInfo() {
        if (!(TextUtils.isEmpty(this.exitInfoString))) {
          Uri uri = Uri.parse(this.exitInfoString);
          if (uri.getQueryParameter("versionCode") != null) {
            // Integer.valueOf throws NumberFormatException on a non-numeric value, and that would
            // abort the constructor.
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

      public void updateVersionCode(int versionCode)
      {
        // Only a higher version resets the counters. An equal or lower version changes nothing and
        // saves nothing.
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
        Settings.getInstance().setSelfUpdateExitInfo(buildExitInfoString());
      }

      private String buildExitInfoString() {
        return "selfUpdate://exitInfo?" + "versionCode=" + this.versionCode + "&" + "popTimes=" + this.popTimes + "&" + "isClickLater=" + this.isClickLater + "&" + "isManualCheck=" + this.isManualCheck;
      }

      public boolean shouldShowExitDialog() {
        // All of the following must hold: updateInfo exists, popTimes ≤ 0, the stored version is
        // above the installed one, an apk for the update's version is on disk, the user chose
        // later, and this was not a manual check. Example: version 101 over installed 100,
        // popTimes 0 and isClickLater true gives true.
        return (SelfUpdateManager.getUpdateInfo(this.manager) != null) && (this.popTimes <= 0) && (this.versionCode > DeviceUtils.getVersionCode()) && (this.manager.hasLocalApk(SelfUpdateManager.getUpdateInfo(this.manager).versionCode)) && (this.isClickLater) && (!(this.isManualCheck));
      }
    }

  public static class SelfUpdatePop
    {
      public int versionCode;
      public int popTimes;
      public int maxPopTimes;
      public long popTimeStamp;
      public long minIntervalTime;
      public String tipInfo;
      final SelfUpdateManager manager;

      public SelfUpdatePop(SelfUpdateManager manager)
      {
        this.manager = manager;
        loadPopInfo();
      }

      private void loadPopInfo() {
        loadTipInfo();
        parsePopInfo();
        XLog.debug("jdoe", "tipInfo = " + this.tipInfo);
      }

      public boolean canPop(int versionCode)
      {
        // Example: stored version 101, popTimes 1, maxPopTimes 3, popTimeStamp T and
        // minIntervalTime 3600000 give true for version 101 once more than an hour has passed
        // since T. With nothing stored maxPopTimes is 0, so it is false.
        return (versionCode == this.versionCode) && (this.popTimes < this.maxPopTimes) && (System.currentTimeMillis() - this.popTimeStamp > this.minIntervalTime);
      }

      public void loadTipInfo()
      {
        this.tipInfo = Settings.getInstance().getSelfUpdatePopInfo();
      }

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
          // The query key is spelled "maxpopTimes", and buildPopInfoString must write it the same
          // way.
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
        Settings.getInstance().setSelfUpdatePopInfo(buildPopInfoString());
      }

      private String buildPopInfoString()
      {
        return "selfUpdate://popInfo?" + "versionCode=" + this.versionCode + "&" + "popTimes=" + this.popTimes + "&" + "maxpopTimes=" + this.maxPopTimes + "&" + "popTimeStamp=" + this.popTimeStamp + "&" + "minIntervalTime=" + this.minIntervalTime;
      }

      void updatePopInfo(SelfUpdateManager.SelfUpdateInfo updateInfo) {
        // The update is accepted when nothing is stored yet or the version is the same or newer. A
        // newer version resets popTimes and popTimeStamp, while the same version keeps them and
        // only refreshes the limits.
        if ((TextUtils.isEmpty(this.tipInfo)) || (updateInfo.versionCode >= this.versionCode)) {
          if (updateInfo.versionCode > this.versionCode) {
            this.versionCode = updateInfo.versionCode;
            this.popTimes = 0;
            this.popTimeStamp = 0L;
          }

          // popType is used directly as the maximum count. Its default of 1 allows a single
          // prompt.
          this.maxPopTimes = updateInfo.popType;
          this.minIntervalTime = updateInfo.minIntervalTime;

          savePopInfo();
        }
      }
    }

  /**
   * One server check result. Its target size, md5, download type and url list switch between the
   * diff fields (patch mode) and the patch and url-list fields (full apk) each time
   * isPatchAvailable is evaluated.
   */
  public static class SelfUpdateInfo implements Serializable { 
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

      public SelfUpdateInfo() { this.isDiffUpdate = false;

        this.popType = 1;
        this.minIntervalTime = 0L;

        this.extraInfo = null;
        this.extraData = null;
      }

      public long getTargetSize()
      {
        // Because isPatchAvailable reads Settings and the disk, this value flips to patchSize once
        // retryDownload clears update_isdiff.
        return isPatchAvailable() ? this.diffSize : this.patchSize; }

      public String getTargetMd5() {
        return isPatchAvailable() ? this.diffMd5 : this.patchMd5;
      }

      /**
       * Patch mode needs all of the following: update_isdiff still true (the default), a non-empty
       * diffUrl, and the original local apk present on disk. In addition, either no download record
       * exists for the current signature or its sllUpdate is 1.
       */
      public boolean isPatchAvailable()
      {
        String originApkPath = SelfUpdateManager.getInstance().getLocalApkPath();
        // The installed apk must exist on disk, because the merge uses it as the base.
        boolean hasOrigin = (!TextUtils.isEmpty(originApkPath)) && (new File(originApkPath).exists());

        boolean isDiffMode = Settings.getInstance().getBoolean("update_isdiff", true);
        boolean hasDiff = !TextUtils.isEmpty(this.diffUrl);
        if ((!isDiffMode) || (!hasDiff) || (!hasOrigin))
        {
          return false;
        }

        // An existing download record blocks patch mode unless its sllUpdate is 1.
        DownloadInfo dInfo = DownloadProxy.getInstance().getTaskById(SelfUpdateManager.getInstance().getApkSignature());

        return (dInfo == null) || (dInfo.sllUpdate == 1);
      }

      public int getDownloadType()
      {
        // 3 marks a patch download and 1 a full apk, and startUpdate passes this to DownloadTask.
        return isPatchAvailable() ? 3 : 1;
      }

      public List getUrlList()
      {
        if (isPatchAvailable())
        {
          // The fallback url is appended to the stored list in place, so later calls return the
          // same modified list.
          if (!TextUtil.hasFirstNonEmpty(this.diffUrlList))
            this.diffUrlList.add(this.diffUrl);
          return this.diffUrlList;
        }
        if (!TextUtil.hasFirstNonEmpty(this.urlList))
          this.urlList.add(this.patchUrl);
        return this.urlList;
      }
    }
}
