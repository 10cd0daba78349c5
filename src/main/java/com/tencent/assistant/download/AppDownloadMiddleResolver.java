/*
 * Moves finished downloads into installation. It verifies downloaded APKs, merges incremental
 * patches into full APKs, schedules installs, and launches apps. Its single instance registers for
 * UI events 1006, 1010, 1011 and 1012 when it is built. Event 1010 passes completion checking to a
 * background DownloadSuccessTask unless runGuarded is already checking that key, and event 1006
 * installs a finished task. Static helpers look tasks up in DownloadProxy, schedule installs
 * through InstallUninstallHelper, report them to InstallStManager, and send event 1007 when no APK
 * file can be found.
 */
package com.tencent.assistant.download;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.qq.compoment.prism.server.pack.ApkExternalInfoTool;
import com.qq.st.MD5;
import com.tencent.assistant.event.EventDispatcher;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.st.InstallStManager;
import com.tencent.assistant.utils.CommonUtil;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;
import com.tencent.assistant.utils.apkpatch.ApkMergeUtil;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DownloadPauseTask;
import unnamed.DownloadRetryTask;
import unnamed.DownloadSuccessTask;
import unnamed.DownloadUiTypeTask;
import unnamed.DownloadUiTypeUpdater;
import unnamed.ToastRunnable;

public class AppDownloadMiddleResolver implements UIEventListener {

    /**
     * Set by getInstance. Each constructor call registers this object for four UI events.
     */
    static AppDownloadMiddleResolver instance;
    private static AstApp app = AstApp.getInstanceBlocking();
    private static EventDispatcher eventDispatcher = app.getEventDispatcher();
    private static ConcurrentHashMap pendingTasks = new ConcurrentHashMap();
    /**
     * Maps a file key to an Integer failure count that isFailedTooMany reads; this class only
     * reads it and exposes it through getFailCountMap.
     */
    private static ConcurrentHashMap failCounts = new ConcurrentHashMap();
    /**
     * Used as a set of keys whose completion check is in progress; the Boolean value carries no
     * meaning.
     */
    private static Map runningKeys = new ConcurrentHashMap();

    public static ConcurrentHashMap getFailCountMap() {
        return failCounts;
    }

    public static EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public static synchronized AppDownloadMiddleResolver getInstance() {
        if (instance == null) {
            instance = new AppDownloadMiddleResolver();
        }
        return instance;
    }

    public AppDownloadMiddleResolver() {
        app.getEventController().addUIListener(1006, this);
        app.getEventController().addUIListener(1010, this);
        app.getEventController().addUIListener(1011, this);
        app.getEventController().addUIListener(1012, this);
    }

    /**
     * The key stays marked for the whole of completeDownload, so handleUIEvent skips a 1010 event
     * for it. The finally block clears the mark even if the check throws.
     */
    public static boolean runGuarded(String fileName) {
        runningKeys.put(fileName, true);
        try {
            return completeDownload(fileName);
        } finally {
            runningKeys.remove(fileName);
        }
    }

    public static boolean isRunning(String fileName) {
        return runningKeys.containsKey(fileName);
    }

    /**
     * Returns true only when the task exists and its file passes isApkValid. A full download
     * (sllUpdate not 1) checks the downloaded file itself. An incremental one checks the patch
     * against sllFileMd5, and only a merge result of 0 sets mergePath, saves the task and makes it
     * valid. Channel info is copied only after success.
     */
    private static boolean completeDownload(String url) {
        boolean validity = false;
        if (!TextUtils.isEmpty(url)) {
            DownloadInfo info = DownloadProxy.getInstance().findTask(url);
            if (info != null) {
                if (info.sllUpdate != 1) {
                    String fileName = info.resolveDownloadingPath();
                    validity = isApkValid(fileName, info.fileMd5, info.fileSize);
                    if (validity) {
                        writeChannelInfo(info.sdkId, info.extraInfo, fileName);
                    }
                } else {
                    // Incremental update: merge the downloaded patch into the local APK
                    String localFile = info.resolveDownloadingPath();
                    if (isApkValid(localFile, info.sllFileMd5, info.sllFileSize)) {
                        String mergePath = info.getTargetPath();
                        String oldApk = info.extraInfo;
                        if (ApkMergeUtil.mergeApk(oldApk, mergePath, localFile, false, info.patchOldVersion, info.apkId, info.statInfo) == 0) {
                            info.mergePath = mergePath;
                            DownloadProxy.getInstance().saveTask(info);
                            writeChannelInfo(info.sdkId, info.extraInfo, mergePath);
                            validity = true;
                        }
                    }
                }
            }
        }
        return validity;
    }

    private static void writeChannelInfo(String sdkId, String apkPath, String targetPath) {
        // Runs only for sdkId "4" and copies the zip comment of the APK at apkPath into targetPath
        // when that source file exists. Exceptions are logged and swallowed, so a failed copy does
        // not change the verification result.
        if ("4".equals(sdkId)) {
            try {
                File apkFile = new File(apkPath);
                if (apkFile.exists()) {
                    ApkExternalInfoTool.copyZipComment(apkPath, targetPath);
                }
            } catch (Exception e) {
                XLog.debug("channelid", e.getMessage());
            }
        }
    }

    // The file's MD5 is checked against the task's; the check is skipped when the task has no MD5
    private static boolean isApkValid(String fileName, String taskMd5, long taskSize) {
        // A null or empty path, or a path with no file behind it, fails before any hashing.
        if (TextUtils.isEmpty(fileName) || !new File(fileName).exists()) {
            return false;
        }
        if (TextUtils.isEmpty(taskMd5) || taskMd5.equalsIgnoreCase(MD5.getFileMd5(new File(fileName)))) {
            return true;
        }
        return false;
    }

    public static void submitCheck(String taskId) {
        TemporaryThreadManager.getInstance().execute(new DownloadRetryTask(taskId));
    }

    /**
     * True once the recorded count reaches 2: a count of 1 gives false and 2 gives true. An empty
     * key or a key with no entry counts as not failed.
     */
    public static boolean isFailedTooMany(String fileName) {
        if (TextUtils.isEmpty(fileName) || !failCounts.containsKey(fileName)) {
            return false;
        }
        int count = ((Integer) failCounts.get(fileName)).intValue();
        if (count >= 2) {
            return true;
        }
        return false;
    }

    @Override
    public void handleUIEvent(Message msg) {
        String taskId = "";
        if (msg.obj instanceof String) {
            taskId = (String) msg.obj;
        }
        if (!TextUtils.isEmpty(taskId)) {
            switch (msg.what) {
                case 1006:
                    DownloadInfo info = DownloadProxy.getInstance().findTask(taskId);
                    if (info != null && (!info.isWiseUpdateType())) {
                        installDownloaded(info.appName, info.autoInstall);
                        return;
                    }
                    return;
                case 1010:
                    if (!isRunning(taskId)) {
                        TemporaryThreadManager.getInstance().execute(new DownloadSuccessTask(this, taskId));
                        return;
                    }
                    return;
                case 1011:
                    String packageName = (String) msg.obj;
                    if (pendingTasks.containsValue(packageName)) {
                        Iterator iter = pendingTasks.keySet().iterator();
                        if (iter != null) {
                            while (iter.hasNext()) {
                                String mapKey = (String) pendingTasks.get(iter.next());
                                if (packageName.equals((String) pendingTasks.get(mapKey))) {
                                    pendingTasks.remove(mapKey);
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Needs a task found by this key with a non-empty local path. If that file is gone, the task
     * is marked FAIL, saved, and event 1007 is sent with the app name. Otherwise the install is
     * scheduled and its start is reported with the same auto-install flag.
     */
    public static void installDownloaded(String fileName, boolean isAutoInstall) {
        if (!TextUtils.isEmpty(fileName)) {
            DownloadInfo downloadInfo = DownloadProxy.getInstance().findTask(fileName);
            if (downloadInfo != null) {
                String filePath = downloadInfo.getLocalPath();
                if (!TextUtils.isEmpty(filePath)) {
                    InstallUninstallHelper installThread;
                    InstallStManager stManager;
                    if (!new File(filePath).exists()) {
                        downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
                        DownloadProxy.getInstance().saveTask(downloadInfo);
                        eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1007, downloadInfo.appName));
                        return;
                    }
                    installThread = InstallUninstallHelper.getInstance();
                    installThread.scheduleDownloadInstall(downloadInfo, isAutoInstall);
                    stManager = InstallStManager.getInstance();
                    stManager.reportInstallStart(downloadInfo, isAutoInstall);
                    return;
                }
                return;
            }
        }
    }

    /**
     * If the task's own file is missing, it falls back to an APK already on the device that
     * matches the package, version code and suffix. It points the task and its response at that
     * file, marks it SUCC, and also uses it as mergePath for incremental tasks. It returns false
     * with event 1007 only when no such APK exists; a null info also returns true.
     */
    public static boolean installOrPrepare(DownloadInfo info, boolean isAutoInstall) {
        if (info != null) {
            String localPath = info.getLocalPath();
            InstallUninstallHelper installThread;
            InstallStManager stManager;
            if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
                LocalApkInfo localApkInfo = ApkResourceManager.getInstance().getLocalApkInfo(info.packageName, info.versionCode, info.versionSuffix);
                if (localApkInfo == null) {
                    eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1007, info.appName));
                    return false;
                }
                if (info.response != null) {
                    info.response.setUrl(localApkInfo.filePath);
                }
                info.setFilePath(localApkInfo.filePath);
                info.downloadState = SimpleDownloadInfo.DownloadState.SUCC;
                if (info.sllUpdate == 1) {
                    info.mergePath = localApkInfo.filePath;
                }
            }
            installThread = InstallUninstallHelper.getInstance();
            installThread.scheduleDownloadInstall(info, isAutoInstall);
            stManager = InstallStManager.getInstance();
            stManager.reportInstallStart(info, isAutoInstall);
        }
        return true;
    }

    /**
     * These wrappers only queue work on TemporaryThreadManager and return at once; install and
     * startInstall pass the NORMAL UI type.
     */
    public static void install(DownloadInfo info) {
        installAsync(info, SimpleDownloadInfo.UIType.NORMAL);
    }

    public static void installAsync(DownloadInfo info, SimpleDownloadInfo.UIType uiType) {
        TemporaryThreadManager.getInstance().execute(new DownloadUiTypeTask(info, uiType));
    }

    public static void resumeTask(String dStateKey) {
        TemporaryThreadManager.getInstance().execute(new DownloadPauseTask(dStateKey));
    }

    public static void startInstall(DownloadInfo info) {
        startAsync(info, SimpleDownloadInfo.UIType.NORMAL);
    }

    public static void startAsync(DownloadInfo info, SimpleDownloadInfo.UIType uiType) {
        TemporaryThreadManager.getInstance().execute(new DownloadUiTypeUpdater(info, uiType));
    }

    public static void notifyInstalled(DownloadInfo info) {
        if (info != null && (!TextUtils.isEmpty(info.packageName))) {
            launchApp(info.packageName);
        }
    }

    /**
     * The launch bundle carries platformId "myapp_m". When CommonUtil reports that the launch
     * failed, a ToastRunnable is posted through HandlerUtils.
     */
    public static void launchApp(String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("platformId", "myapp_m");
        if (!CommonUtil.launchApp(packageName, bundle)) {
            HandlerUtils.getInstance().post(new ToastRunnable());
        }
    }

    /**
     * Handles only APK downloads. If DownloadProxy still finds the task by appName,
     * installDownloaded runs and fails the task when its file is missing; otherwise
     * installOrPrepare may fall back to a local APK. Both paths run with auto-install off.
     */
    public static void handleDownloadComplete(DownloadInfo info) {
        if (info != null && info.downloadType == SimpleDownloadInfo.DownloadType.APK) {
            DownloadInfo mapInfo = DownloadProxy.getInstance().findTask(info.appName);
            if (mapInfo != null) {
                installDownloaded(info.appName, false);
            } else {
                installOrPrepare(info, false);
            }
        }
    }
}
