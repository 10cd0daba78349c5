/*
 * Reacts to app UI events to start, pause and track wise (automatic) APK downloads, and keeps a
 * per-key failure count that later stops a task from being auto-started. handleUIEvent is the
 * entry point: start and pause events go to startAutoDownload and pauseAutoDownload, while success
 * and failure events for wise-type tasks are passed on to WiseDownloadConditionControler. The
 * static failCounts map is shared by incrementFailCount, isFailLimitReached and isResolving, and
 * is read by isAutoDownloadable on every start attempt. The singleton registers its listeners
 * once, in its constructor.
 */
package com.tencent.assistant.module.wisedownload;

import android.os.Message;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.module.update.AppUpdateIgnoreInfo;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.TimeUtil;
import com.tencent.assistant.utils.XLog;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.WiseDownloadFailTask;

public class WiseDownloadManager implements UIEventListener {
    private static WiseDownloadManager instance = null;
    // Failure count per download key
    private static ConcurrentHashMap<String, Integer> failCounts = new ConcurrentHashMap<>();
    private AstApp app;

    private WiseDownloadManager() {
        // Blocks until the app instance exists, since registerUIEvents needs its event controller.
        this.app = AstApp.getInstanceBlocking();
        init();
    }

    public static synchronized WiseDownloadManager getInstance() {
        WiseDownloadManager wiseDownloadManager;
        synchronized (WiseDownloadManager.class) {
            if (instance == null) {
                instance = new WiseDownloadManager();
            }
            wiseDownloadManager = instance;
        }
        return wiseDownloadManager;
    }

    private void init() {
        registerUIEvents();
    }

    public void registerUIEvents() {
        this.app.getEventController().addUIListener(1114, this);
        this.app.getEventController().addUIListener(1115, this);
        this.app.getEventController().addUIListener(1006, this);
        this.app.getEventController().addUIListener(1007, this);
        this.app.getEventController().addUIListener(1003, this);
        this.app.getEventController().addUIListener(1027, this);
        this.app.getEventController().addUIListener(1028, this);
    }

    @Override
    public void handleUIEvent(Message message) {
        // Start and pause events carry the type in arg1 (and a second int in arg2 for start);
        // success and failure events carry the download key in obj.
        switch (message.what) {
            case 1114:
                XLog.debug("hd_wise", "WiseDownloadManager UI_EVENT_AUTO_DOWNLOAD_START");
                startAutoDownload(message.arg1, message.arg2);
                return;
            case 1115:
                XLog.debug("hd_wise", "WiseDownloadManager UI_EVENT_AUTO_DOWNLOAD_PAUSE");
                pauseAutoDownload(message.arg1);
                return;
            case 1006:
                XLog.debug("hd_wise", "WiseDownloadManager UI_EVENT_APP_DOWNLOAD_SUCC");
                // A non-String obj skips this filter and still reports success below; a String key
                // only reports when it names a wise-type task.
                if (message.obj instanceof String) {
                    String key = (String) message.obj;
                    if (!TextUtils.isEmpty(key)) {
                        DownloadInfo task = DownloadProxy.getInstance().findTask(key);
                        if (task != null && task.isWiseUpdateType()) {
                            XLog.debug("hd_wise", "WiseDownloadManager downloadSucc: " + task.packageName);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
                WiseDownloadConditionControler.getInstance().sendDownloadSucc();
                return;
            case 1007:
                if (message.obj instanceof String) {
                    String key = (String) message.obj;
                    if (!TextUtils.isEmpty(key)) {
                        DownloadInfo task = DownloadProxy.getInstance().findTask(key);
                        if (task != null && task.isWiseUpdateType()) {
                            // Counted before any filtering, so even storage, network or timeout
                            // failures move the task toward the limit of 3.
                            incrementFailCount(key);
                            // Returns when the task's error code is a storage-full, network or
                            // timeout error, so those failures are neither reported nor handed to
                            // WiseDownloadFailTask.
                            if (!isNotInProxyQueue(task)) {
                                return;
                            }
                            // A missing response or a zero errorCount hands the task to
                            // WiseDownloadFailTask on a background thread; otherwise the failure
                            // is reported to the condition controller directly.
                            if (task.response == null || task.response.errorCount == 0) {
                                TemporaryThreadManager.getInstance().execute(new WiseDownloadFailTask(this, task, key));
                                return;
                            }
                            XLog.debug("hd_wise", "WiseDownloadManager downloadFail: " + task.packageName);
                            WiseDownloadConditionControler.getInstance().sendDownloadFail();
                            return;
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

    private void incrementFailCount(String key) {
        // Check-then-put: the first failure for a key stores 1, and each later one adds 1, e.g.
        // the third failure stores 3.
        if (!failCounts.containsKey(key)) {
            failCounts.put(key, 1);
        } else {
            failCounts.put(key, Integer.valueOf(failCounts.get(key).intValue() + 1));
        }
    }

    private static boolean isFailLimitReached(String key) {
        // Empty keys and unknown keys never count as limited; e.g. after three failures the stored
        // 3 meets the threshold and this returns true.
        if (!TextUtils.isEmpty(key) && failCounts.containsKey(key) && failCounts.get(key).intValue() >= 3) {
            return true;
        }
        return false;
    }

    /**
     * Tries three sources in order and starts at most one download: a matching APK task created
     * today, then the next entry of the type's auto-download list, then any older matching APK
     * task. Type 1 maps to self update, 2 to app update, 3 to new download; 5 and 6 run with a
     * null UI type, and 4 or any other value does nothing.
     */
    public void startAutoDownload(int type, int i2) {
        SimpleDownloadInfo.UIType uiType;
        boolean started;
        List list;
        switch (type) {
            case 1:
                uiType = SimpleDownloadInfo.UIType.WISE_SELF_UPDAET;
                break;
            case 2:
                uiType = SimpleDownloadInfo.UIType.WISE_APP_UPDATE;
                break;
            case 3:
                uiType = SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD;
                break;
            case 4:
            default:
                return;
            case 5:
            case 6:
                uiType = null;
                break;
        }
        AppDownloadMiddleResolver.getInstance();
        List<DownloadInfo> tasksByType = DownloadProxy.getInstance().getTasksByType(SimpleDownloadInfo.DownloadType.APK);
        // First try a task of this type created today
        if (tasksByType == null || tasksByType.size() <= 0) {
            started = false;
        } else {
            Iterator<DownloadInfo> it = tasksByType.iterator();
            while (true) {
                if (it.hasNext()) {
                    DownloadInfo next = it.next();
                    // Only tasks whose UI type matches and that were created today count here;
                    // tasks that match but are not auto-downloadable are skipped and the scan goes
                    // on.
                    if (next.uiType == uiType && TimeUtil.isToday(next.createTime)) {
                        // For app updates, a task whose update is now ignored, or whose package
                        // ApkResourceManager no longer finds, is cancelled instead of started.
                        if (uiType != SimpleDownloadInfo.UIType.WISE_APP_UPDATE || (!isIgnored(next) && !isApkMissing(next.packageName))) {
                            if (isAutoDownloadable(next, uiType)) {
                                AppDownloadMiddleResolver.getInstance();
                                AppDownloadMiddleResolver.startAsync(next, uiType);
                                started = true;
                                break;
                            }
                        } else {
                            XLog.debug("million", "WiseDownloadManager.startWifiAutoDownload, 应用" + next.packageName + "下载到一半由于被忽略或被卸载的原因，Wifi智能下载记录删除并中止它的下载");
                            DownloadProxy.getInstance().cancelTask(next.appName, false);
                        }
                    }
                } else {
                    started = false;
                    break;
                }
            }
        }
        // Otherwise start the next app from the auto-download list
        if (!started) {
            // Reached only when no task from today was started; the list source depends on the
            // same type code.
            switch (type) {
                case 1:
                    list = AutoDownloadUpdateEngine.onUpdated().getDownloadList();
                    break;
                case 2:
                    list = AutoDownloadUpdateEngine.onUpdated().getFilteredAutoDownloads();
                    break;
                case 3:
                    list = AutoDownloadUpdateEngine.onUpdated().getNewAppList();
                    break;
                case 5:
                case 6:
                    list = null;
                    break;
                default:
                    return;
            }
            Iterator<SimpleAppModel> it2 = AppRelatedDataProcesser.fromAutoDownloadInfoList(list).iterator();
            while (true) {
                if (it2.hasNext()) {
                    SimpleAppModel next2 = it2.next();
                    DownloadInfo taskForModel = DownloadProxy.getInstance().getTaskForModel(next2);
                    StatInfo statInfo = new StatInfo(next2.ranking, 0, 0L, null, 0L);
                    // A stale task that needs a fresh download is deleted and rebuilt from the
                    // model, and the rebuilt task then goes through the same UI-type check as any
                    // existing task.
                    if (taskForModel != null && taskForModel.needsRedownload(next2)) {
                        DownloadProxy.getInstance().deleteTask(taskForModel.appName);
                        taskForModel = DownloadInfo.createFromModel(next2, statInfo, "_1_13", "_2_67", null, null, null, "_1_13", "_2_67", null, null);
                    }
                    if (taskForModel != null) {
                        // An existing task of another UI type, or one that cannot be
                        // auto-downloaded, is skipped so the next list entry is tried.
                        if (taskForModel.uiType == uiType && isAutoDownloadable(taskForModel, uiType)) {
                            AppDownloadMiddleResolver.getInstance();
                            AppDownloadMiddleResolver.startAsync(taskForModel, uiType);
                            started = true;
                            break;
                        }
                    } else {
                        // No task exists for this app, so one is created with the requested UI
                        // type and started through installAsync rather than startAsync.
                        DownloadInfo newTask = DownloadInfo.createFromModel(next2, statInfo, uiType, "_1_13", "_2_67", null, null, null, "_1_13", "_2_67", null, null);
                        if (isAutoDownloadable(newTask, uiType)) {
                            AppDownloadMiddleResolver.getInstance();
                            AppDownloadMiddleResolver.installAsync(newTask, uiType);
                            started = true;
                            break;
                        }
                    }
                } else {
                    started = false;
                    break;
                }
            }
        }
        // Fall back to older tasks of this type
        if (!started && tasksByType != null && tasksByType.size() > 0) {
            // Last resort over the same task list, now without the today filter; ignored or
            // missing app-update tasks are cancelled here too, and the first eligible task is
            // started.
            for (DownloadInfo next3 : tasksByType) {
                if (next3.uiType == uiType) {
                    if (uiType == SimpleDownloadInfo.UIType.WISE_APP_UPDATE && (isIgnored(next3) || isApkMissing(next3.packageName))) {
                        XLog.debug("million", "WiseDownloadManager.startWifiAutoDownload, 应用" + next3.packageName + "接着下今天以前的任务下载发现它是己忽略的或己卸载的原因，Wifi智能下载记录删除并中止它的下载");
                        DownloadProxy.getInstance().cancelTask(next3.appName, false);
                    } else if (isAutoDownloadable(next3, uiType)) {
                        AppDownloadMiddleResolver.getInstance();
                        AppDownloadMiddleResolver.startAsync(next3, uiType);
                        return;
                    }
                }
            }
        }
    }

    /**
     * True only for one of the three wise UI types, a task not yet ready, and one not blocked by
     * failure limits. For a new download, a package that ApkResourceManager already knows returns
     * false, so an app already present is not downloaded again.
     */
    public static boolean isAutoDownloadable(DownloadInfo downloadInfo, SimpleDownloadInfo.UIType uiType) {
        if (downloadInfo == null || !(uiType == SimpleDownloadInfo.UIType.WISE_SELF_UPDAET || uiType == SimpleDownloadInfo.UIType.WISE_APP_UPDATE || uiType == SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD)) {
            return false;
        }
        if (!downloadInfo.isReady() && !isResolving(downloadInfo)) {
            return (uiType == SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD && ApkResourceManager.getInstance().getApkInfoByPackage(downloadInfo.packageName) != null) ? false : true;
        }
        return false;
    }

    public static boolean isResolving(DownloadInfo downloadInfo) {
        // Non-wise tasks never count as blocked, so failure limits apply only to wise downloads.
        if (downloadInfo == null || !downloadInfo.isWiseUpdateType()) {
            return false;
        }
        AppDownloadMiddleResolver.getInstance();
        // Blocked if the resolver reports too many failures for this app name, or if this class
        // has counted 3 or more failures under it.
        if (AppDownloadMiddleResolver.isFailedTooMany(downloadInfo.appName)) {
            return true;
        }
        return isFailLimitReached(downloadInfo.appName);
    }

    /**
     * Returns true only for a wise-type task whose error code is not a storage-full, network or
     * timeout error; handleUIEvent uses false to drop such failures early.
     */
    private static boolean isNotInProxyQueue(DownloadInfo downloadInfo) {
        if (downloadInfo == null || !downloadInfo.isWiseUpdateType()) {
            return false;
        }
        if (DownloadProxy.getInstance().isStorageFullError(downloadInfo.errorCode) || DownloadProxy.getInstance().isNetworkError(downloadInfo.errorCode) || DownloadProxy.getInstance().isTimeoutError(downloadInfo.errorCode)) {
            return false;
        }
        return true;
    }

    private boolean isIgnored(DownloadInfo downloadInfo) {
        // Builds a probe from the task's package, version name and version code and looks it up
        // with contains, so a hit depends on how AppUpdateIgnoreInfo compares entries.
        Set<AppUpdateIgnoreInfo> ignoreSet = AppUpdateEngine.getInstance().getIgnoreSet();
        AppUpdateIgnoreInfo appUpdateIgnoreInfo = new AppUpdateIgnoreInfo();
        appUpdateIgnoreInfo.set(downloadInfo.packageName, downloadInfo.versionName, downloadInfo.versionCode);
        return ignoreSet.contains(appUpdateIgnoreInfo);
    }

    private boolean isApkMissing(String packageName) {
        return ApkResourceManager.getInstance().getApkInfoByPackage(packageName) == null;
    }

    public void pauseAutoDownload(int type) {
        // Uses the same type codes as startAutoDownload: 1, 2 and 3 each pick out tasks of one
        // wise UI type, and any other value touches no task.
        List<DownloadInfo> tasksByType = DownloadProxy.getInstance().getTasksByType(SimpleDownloadInfo.DownloadType.APK);
        Iterator<DownloadInfo> it = tasksByType.iterator();
        while (it.hasNext()) {
            DownloadInfo next = it.next();
            if (next != null) {
                if (type == 1 && next.uiType == SimpleDownloadInfo.UIType.WISE_SELF_UPDAET) {
                    AppDownloadMiddleResolver.getInstance();
                    AppDownloadMiddleResolver.resumeTask(next.appName);
                } else if (type == 2 && next.uiType == SimpleDownloadInfo.UIType.WISE_APP_UPDATE) {
                    AppDownloadMiddleResolver.getInstance();
                    AppDownloadMiddleResolver.resumeTask(next.appName);
                } else if (type == 3 && next.uiType == SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD) {
                    AppDownloadMiddleResolver.getInstance();
                    AppDownloadMiddleResolver.resumeTask(next.appName);
                }
            }
        }
    }

    public boolean hasActiveDownload() {
        // Scans the proxy's finished-task list and returns true on the first wise-type entry that
        // is queuing or downloading; a null or empty list gives false.
        List<DownloadInfo> finishedTasks = DownloadProxy.getInstance().getFinishedTasks();
        if (finishedTasks == null || finishedTasks.isEmpty()) {
            return false;
        }
        for (DownloadInfo next : finishedTasks) {
            if (next != null && next.isWiseUpdateType()) {
                if (next.downloadState == SimpleDownloadInfo.DownloadState.QUEUING || next.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                    return true;
                }
            }
        }
        return false;
    }
}
