/*
 * Keeps the registry of download tasks in memory, keyed by ticket (appName), saves changes into
 * the downloads table, and turns state changes into numbered events for the UI. The constructor
 * registers listeners, reloads stored rows through restoreTasks, and only then starts a background
 * thread that drains DownloadTaskQueue, so batched pause and resume requests run off the caller's
 * thread. setTaskState is the main entry point: it first tries to finish a task from a file
 * already on disk, and otherwise starts a DownloadTask, picks DOWNLOADING or QUEUING from the
 * active count, registers the task and saves it. Removal goes through removeTaskFully, which drops
 * the map entry before it touches the download manager, the files and the table. Network callbacks
 * queue stop work when Wi-Fi is lost and retry work when an unlimited Wi-Fi link returns.
 */
package com.tencent.assistant.manager;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.db.table.DownloadsInfoTable;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.event.EventDispatcher;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.st.AppDownloadSTManager;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.assistant.utils.XLog;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;
import com.tencent.download2.DownloadManager;
import com.tencent.download2.DownloadTask;
import com.tencent.download2.DownloadTaskListener;

import com.tencent.qqappmarket.hd.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DownloadEntry;
import unnamed.DownloadErrorToastTask;
import unnamed.DownloadResumeAllTask;
import unnamed.DownloadTaskListenerImpl;
import unnamed.DownloadTipToastTask;
import unnamed.DownloadNetworkDialogInfo;
import unnamed.FailedDownloadRetryTask;
import unnamed.LocalApkScanCallback;
import unnamed.NetworkResetTask;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadProxy implements UIEventListener, NetworkMonitor.ConnectivityChangeListener {
    /**
     * Lazily created by getInstance. Code in this file reaches the proxy through getInstance()
     * rather than this, so the shared object is always the one used.
     */
    static DownloadProxy instance;
    /**
     * Ticket to task. The queue thread, helper tasks and UI callers all read it, hence the
     * concurrent map. Iterations over it are weakly consistent snapshots, and their order is not
     * defined.
     */
    private ConcurrentHashMap<String, DownloadInfo> taskMap = new ConcurrentHashMap<>();
    /**
     * Registered with ApkResourceManager in the constructor so the scan results can reach
     * markInstalledTask and deleteLocalApkTask through the static accessors.
     */
    private LocalApkScanCallback resourceListener = new LocalApkScanCallback(this, null);
    /**
     * Closed in setTaskState before any state change, and cancelled and cleared when an unlimited
     * Wi-Fi link comes back. Helpers assign it through setDialog.
     */
    private Dialog dialog = null;
    /**
     * Becomes true in the finally block of restoreTasks, or early when the table returns null. It
     * is volatile so other threads calling isInitialized see the update.
     */
    private volatile boolean initialized = false;
    /**
     * Added to every DownloadTask that setTaskState starts, together with AppDownloadSTManager.
     */
    public DownloadTaskListener downloadListener = new DownloadTaskListenerImpl(this);
    /**
     * The network remembered from the last onDisconnected (or set by helpers). onConnected
     * compares it with the new network to detect a Wi-Fi loss.
     */
    private APN networkType = APN.NO_NETWORK;
    private EventDispatcher eventDispatcher;
    private DownloadsInfoTable downloadsTable;
    private InstallUninstallDialogManager installDialogManager;
    /**
     * Null until the end of the constructor. pauseTasks, resumeTasks, pauseAll and startAll check
     * it before enqueueing.
     */
    DownloadProxy.DownloadTaskQueue taskQueue;

    // Accessors used by the helper tasks and listeners.
    public static Dialog setDialog(DownloadProxy proxy, Dialog dialog) {
        proxy.dialog = dialog;
        return dialog;
    }

    public static DownloadsInfoTable getDownloadsTable(DownloadProxy proxy) {
        return proxy.downloadsTable;
    }

    public static APN setNetworkType(DownloadProxy proxy, APN networkType) {
        proxy.networkType = networkType;
        return networkType;
    }

    /**
     * Lets helper classes reach the private deleteLocalApkTask. It returns the matched ticket, or
     * an empty string when no task matched.
     */
    public static String callDeleteLocalApkTask(DownloadProxy proxy, LocalApkInfo localApkInfo, ArrayList list) {
        return proxy.deleteLocalApkTask(localApkInfo, list);
    }

    public static void callNotifyStateChanged(DownloadProxy proxy, DownloadInfo downloadInfo, SimpleDownloadInfo.DownloadState newState) {
        proxy.notifyStateChanged(downloadInfo, newState);
    }

    public static EventDispatcher getEventDispatcher(DownloadProxy proxy) {
        return proxy.eventDispatcher;
    }

    /**
     * Lets helper classes reach the private markInstalledTask. It returns the ticket that was
     * marked, or an empty string.
     */
    public static String callMarkInstalledTask(DownloadProxy proxy, LocalApkInfo localApkInfo, ArrayList list) {
        return proxy.markInstalledTask(localApkInfo, list);
    }

    public static InstallUninstallDialogManager getInstallDialogManager(DownloadProxy proxy) {
        return proxy.installDialogManager;
    }

    public static APN getNetworkType(DownloadProxy proxy) {
        return proxy.networkType;
    }

    private DownloadProxy() {
        this.eventDispatcher = null;
        this.downloadsTable = null;
        this.installDialogManager = null;
        // The dispatcher and the table must be set before restoreTasks runs below, because
        // restoring reads the table and sends events through the dispatcher.
        this.eventDispatcher = AstApp.getInstanceBlocking().getEventDispatcher();
        this.downloadsTable = new DownloadsInfoTable(AstApp.getInstanceBlocking());
        if (this.resourceListener != null) {
            ApkResourceManager.getInstance().addCallback(this.resourceListener);
        }
        SystemEventManager.getInstance().addConnectivityListener(this);
        this.installDialogManager = new InstallUninstallDialogManager();
        this.installDialogManager.setNeedWait(true);
        // These six event ids are the ones handleUIEvent reacts to. Each one carries an
        // InstallUninstallHelper.TaskBean.
        AstApp.getInstanceBlocking().getEventController().addUIListener(1026, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1027, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1028, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1029, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1030, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1031, this);
        // Called only for its side effect of creating that singleton here. The result is
        // discarded.
        RecommendDownloadManager.getInstance();
        // Runs synchronously, so the first getInstance call returns only after the stored tasks
        // are in the map and the 1045 event has been sent.
        restoreTasks();
        this.taskQueue = new DownloadProxy.DownloadTaskQueue(this);
        // The consumer thread loops for the life of the process. Because taskQueue is assigned
        // before the start, the queue exists before any request can be queued.
        new Thread(this.taskQueue).start();
    }

    /**
     * The first call builds the proxy, which includes the blocking table query in restoreTasks.
     * Later calls return the same object.
     */
    public static synchronized DownloadProxy getInstance() {
        DownloadProxy downloadProxy;
        synchronized (DownloadProxy.class) {
            if (instance == null) {
                instance = new DownloadProxy();
            }
            downloadProxy = instance;
        }
        return downloadProxy;
    }

    /**
     * Rebuilds the map from stored rows at start-up. In-flight states are reset, missing retry
     * limits are filled, final file paths are refreshed from disk, and rows whose partial file no
     * longer matches lose their progress. One 1015 event is sent per restored task and one 1045
     * event at the end.
     */
    public void restoreTasks() {
        ArrayList<DownloadInfo> tasks = this.downloadsTable.queryAll();
        // A null query result marks the proxy ready without sending 1045, unlike the normal path
        // through finally.
        if (tasks == null) {
            this.initialized = true;
            return;
        }
        try {
            // Uses DownloadInfo's natural order, so tasks are inserted and announced in that
            // order.
            Collections.sort(tasks);
            Iterator it = tasks.iterator();
            while (it.hasNext()) {
                DownloadInfo downloadInfo = (DownloadInfo) it.next();
                if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.INSTALLED) {
                }
                boolean needUpdateDb = false;
                // A missing response object, or a retryLimit of 0 or less, gets a fresh value from
                // randomSlot. For example, a stored row with retryLimit 0 leaves this loop with a
                // positive-slot value from that call.
                if (downloadInfo.response == null || downloadInfo.response.retryLimit <= 0) {
                    if (downloadInfo.response == null) {
                        downloadInfo.response = new DownloadInfo.DownloadResponse();
                    }
                    downloadInfo.response.retryLimit = DownloadInfo.randomSlot(downloadInfo);
                    needUpdateDb = true;
                }
                // No transfer is running after a restart, so these four states all become PAUSED.
                // The user or a later resume has to start them again.
                if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.QUEUING || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.COMPLETE || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.FAIL) {
                    downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
                }
                // For finished tasks the path comes from the APK actually found on disk. saveTask
                // writes both the map and the table, so the refreshed path persists.
                if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.SUCC || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.INSTALLED) {
                    LocalApkInfo localApkInfo = ApkResourceManager.getInstance().findApkInfoOnDisk(downloadInfo.packageName, downloadInfo.versionCode, downloadInfo.versionSuffix);
                    String path = "";
                    if (localApkInfo != null) {
                        path = localApkInfo.filePath;
                    }
                    if (!TextUtils.isEmpty(path)) {
                        downloadInfo.setFilePath(path);
                        saveTask(downloadInfo);
                    }
                }
                // A task that fails isFileValid loses its progress and its partial file. SUCC and
                // INSTALLED keep their state. The DownloadTask is built only to call clearFile,
                // and it uses the patch URLs when sllUpdate is 1.
                if (!isFileValid(downloadInfo)) {
                    downloadInfo.response.downloadedSize = 0;
                    if (!(downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.SUCC || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.INSTALLED)) {
                        downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
                    }
                    (downloadInfo.sllUpdate != 1 ? new DownloadTask(downloadInfo.installType, downloadInfo.appName, downloadInfo.apkUrlList) : new DownloadTask(downloadInfo.installType, downloadInfo.appName, downloadInfo.sllApkUrlList)).clearFile();
                }
                // Keyed by appName. A later row with the same ticket replaces an earlier one.
                this.taskMap.put(downloadInfo.appName, downloadInfo);
                // Sent once per restored task, with no payload object.
                this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1015, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.initialized = true;
            this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1045, null));
        }
    }

    /**
     * Rules: null info is invalid, and INSTALLED is always valid. SUCC is valid only if the final
     * file exists. Every other state needs the temp file to exist and its modification time to
     * equal response.lastErrorTime (the last_modify column) exactly; a difference of even 1 ms, or a stored value of 0 or
     * less, means invalid. An empty temp path also gives false. response must be non-null for the
     * non-final states.
     */
    public boolean isFileValid(DownloadInfo downloadInfo) {
        boolean result = false;
        if (downloadInfo != null) {
            if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.INSTALLED) {
                return true;
            }
            if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.SUCC) {
                String path = downloadInfo.getFilePath();
                if (!TextUtils.isEmpty(path)) {
                    return new File(path).exists();
                }
                return false;
            }
            // Non-final states are checked against the partial file that resolveDownloadingPath
            // reports.
            String tempPath = downloadInfo.resolveDownloadingPath();
            if (!TextUtils.isEmpty(tempPath)) {
                File file = new File(tempPath);
                if (!file.exists() || downloadInfo.response.lastErrorTime <= 0) {
                    return false;
                }
                if (file.lastModified() == downloadInfo.response.lastErrorTime) {
                    return true;
                }
                return false;
            }
        }
        return result;
    }

    /**
     * Returns true only when the ticket is new, and a new APK task also gets an outer mapping. For
     * a duplicate ticket, the existing object is kept and only scene (timeout), uiType and downloadedSize
     * are copied onto it, and the method returns false. A NullPointerException, for example from a
     * null ticket, also gives false.
     */
    private boolean addTask(DownloadInfo downloadInfo) {
        try {
            if (!this.taskMap.containsKey(downloadInfo.appName)) {
                this.taskMap.put(downloadInfo.appName, downloadInfo);
                if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                    // Only APK tasks get an entry in DownloadsOuterMappingManager, and removeTask
                    // takes it out again.
                    DownloadsOuterMappingManager.getInstance().addMapping(downloadInfo.appName, downloadInfo.packageName, downloadInfo.versionCode, 0);
                }
                return true;
            }
            DownloadInfo existInfo = this.taskMap.get(downloadInfo.appName);
            existInfo.timeout = downloadInfo.timeout;
            existInfo.uiType = downloadInfo.uiType;
            if (!(existInfo.response == null || downloadInfo.response == null)) {
                existInfo.response.downloadedSize = downloadInfo.response.downloadedSize;
            }
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Returns the removed task or null. A null ticket makes the concurrent map throw
     * NullPointerException, which is swallowed, so it also yields null.
     */
    private DownloadInfo removeTask(String downloadTicket) {
        DownloadInfo task = null;
        try {
            task = this.taskMap.remove(downloadTicket);
            if (task != null && task.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                DownloadsOuterMappingManager.getInstance().removeMapping(downloadTicket);
            }
        } catch (NullPointerException e) {
        }
        return task;
    }

    public void setTaskState(DownloadInfo downloadInfo, SimpleDownloadInfo.DownloadState downloadState) {
        boolean isExist;
        // Any dialog still showing is closed before the task changes state.
        if (!(this.dialog == null || !this.dialog.isShowing() || this.dialog == null)) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        // A null task or an empty ticket makes the whole method do nothing.
        if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.appName)) {
            // createTime is stamped when it was never set, or when a SUCC task has lost its file,
            // so a restarted download counts as new.
            if (downloadInfo.createTime <= 0 || (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.SUCC && !downloadInfo.isFileExistsInState())) {
                downloadInfo.createTime = System.currentTimeMillis();
            }
            // When the APK is already on disk, checkLocalApk marks the task SUCC, saves it and
            // notifies, and every step below is skipped.
            boolean localApkFound = checkLocalApk(downloadInfo);
            if (!localApkFound) {
                // Same retry-limit default as restoreTasks, applied before the task can start.
                if (downloadInfo.response == null || downloadInfo.response.retryLimit <= 0) {
                    if (downloadInfo.response == null) {
                        downloadInfo.response = new DownloadInfo.DownloadResponse();
                    }
                    downloadInfo.response.retryLimit = DownloadInfo.randomSlot(downloadInfo);
                }
                if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                    // A task for the same package and versionCode but a different versionSuffix is
                    // cancelled with files deleted. For example, an existing 100/suffix 2 task
                    // goes away when 100/suffix 3 is requested.
                    DownloadInfo existedInfo = findApkTaskByVersion(downloadInfo.packageName, downloadInfo.versionCode);
                    if (!(existedInfo == null || downloadInfo.versionSuffix == existedInfo.versionSuffix)) {
                        getInstance().cancelTask(existedInfo.appName, true);
                    }
                    // Every same-package task with a lower versionCode is cancelled too, so one
                    // package keeps only the newest version.
                    pauseOlderVersions(downloadInfo);
                }
                // For update downloads, a stored task under the same ticket with a lower
                // versionCode is cancelled before the new one starts.
                if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK && downloadInfo.isUpdate == 1) {
                    DownloadInfo storedInfo = findTask(downloadInfo.appName);
                    if (!(storedInfo == null || storedInfo.versionCode >= downloadInfo.versionCode)) {
                        getInstance().cancelTask(storedInfo.appName, true);
                    }
                    // A patch needs the installed base APK. If that file is missing and a full APK
                    // URL exists, the task switches to a full download: event 1050 is sent,
                    // installType becomes 1, sllUpdate becomes 0, and the row is saved before the
                    // start.
                    if (downloadInfo.sllUpdate == 1) {
                        // fillLocalApkInfo returns the object used from here on. extraInfo is
                        // treated as the base APK path by the existence check below.
                        downloadInfo = AppRelatedDataProcesser.fillLocalApkInfo(downloadInfo);
                        if (TextUtils.isEmpty(downloadInfo.extraInfo) || !new File(downloadInfo.extraInfo).exists()) {
                            isExist = false;
                        } else {
                            isExist = true;
                        }
                        if (!isExist && TextUtil.hasFirstNonEmpty(downloadInfo.apkUrlList)) {
                            this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1050, new String[]{downloadInfo.appName}));
                            downloadInfo.installType = 1;
                            downloadInfo.sllUpdate = 0;
                            this.downloadsTable.save(downloadInfo);
                        }
                    }
                }
                // The start branch runs for tasks already DOWNLOADING, QUEUING or FAIL, or when
                // the caller asks for DOWNLOADING. A PAUSED task therefore restarts only if the
                // requested state is DOWNLOADING.
                if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.QUEUING || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.FAIL || downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                    List<String> downloadUrls = new ArrayList<>();
                    // Plugins always use apkUrlList. APKs use sllApkUrlList when installType is 3 and
                    // apkUrlList otherwise. Any other type starts with an empty URL list.
                    if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.PLUGIN) {
                        downloadUrls.addAll(downloadInfo.apkUrlList);
                    } else if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                        if (downloadInfo.installType == 3) {
                            downloadUrls.addAll(downloadInfo.sllApkUrlList);
                        } else {
                            downloadUrls.addAll(downloadInfo.apkUrlList);
                        }
                        // The stat record takes the version, source and channel before
                        // reportDownloadStart, so the start report carries them. Plugin starts are
                        // not reported here.
                        downloadInfo.statInfo.apkId = downloadInfo.apkId;
                        downloadInfo.statInfo.versionCode = downloadInfo.versionCode;
                        downloadInfo.statInfo.sourceType = downloadInfo.sourceType;
                        downloadInfo.statInfo.grayVersionCode = downloadInfo.versionSuffix;
                        downloadInfo.statInfo.channelId = downloadInfo.channelId;
                        AppDownloadSTManager.getInstance().reportDownloadStart(downloadInfo.appId, (byte) downloadInfo.installType, downloadInfo.appName, downloadInfo.timeout, downloadInfo.statInfo, downloadInfo.uiType, downloadInfo.downloadType);
                    }
                    DownloadTask downloadTask = new DownloadTask(downloadInfo.installType, downloadInfo.appName, downloadUrls);
                    XLog.debug("kestrel", "proxy:download type = " + downloadInfo.installType);
                    // Falls back to the per-type directory and a name derived from the task when
                    // DownloadTask did not supply its own save location.
                    if (TextUtils.isEmpty(downloadTask.saveDir) || TextUtils.isEmpty(downloadTask.saveName)) {
                        downloadTask.saveDir = DownloadInfo.getDownloadDir(downloadInfo.downloadType);
                        downloadTask.saveName = DownloadInfo.getFileName(downloadInfo);
                    }
                    // Priority depends on the type and on uiType, so the same app can get a
                    // different priority from different screens.
                    downloadTask.priority = DownloadInfo.getPriority(downloadInfo.downloadType, downloadInfo.uiType);
                    // The save path is stored on the task before the start, so the partial file
                    // location is known while the transfer runs.
                    downloadInfo.setDownloadingPath(downloadTask.getSavePath());
                    downloadTask.addListener(this.downloadListener);
                    downloadTask.addListener(AppDownloadSTManager.getInstance());
                    // The transfer is started before the state is decided. The QUEUING branch
                    // below only marks the task; it does not stop the start.
                    downloadTask.start();
                    // If response.getUrl() names a file that no longer exists, the stored progress
                    // is reset to 0 so the UI does not show stale bytes.
                    resetStaleProgress(downloadInfo);
                    // Two active APK tasks fill the slots. If the manager is not already running
                    // this ticket and getActiveCount() is 2 or more, the task is marked QUEUING.
                    // For example, with two APKs DOWNLOADING, a third one shows QUEUING.
                    if (!DownloadManager.getInstance().isDownloading(downloadInfo.installType, downloadInfo.appName) && getActiveCount() >= 2) {
                        downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.QUEUING;
                        notifyStateChanged(downloadInfo, SimpleDownloadInfo.DownloadState.QUEUING);
                    } else {
                        if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK && downloadInfo.downloadState != SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                            // Event 1004 is sent only when an APK enters DOWNLOADING from another
                            // state, and it comes before the 1003 that notifyStateChanged sends.
                            this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1004, downloadInfo.appName));
                        }
                        downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.DOWNLOADING;
                        notifyStateChanged(downloadInfo, SimpleDownloadInfo.DownloadState.DOWNLOADING);
                    }
                    // addTask returns true only for a new ticket, so 1021 (for updates) and 1015
                    // are sent once per new APK task. A repeat call only copies scene fields onto
                    // the stored object.
                    if (addTask(downloadInfo) && downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                        if (downloadInfo.isUpdate == 1) {
                            this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1021));
                        }
                        this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1015, downloadInfo));
                    }
                    // Saved after the state and the map entry are settled, so the row matches what
                    // listeners were told.
                    this.downloadsTable.save(downloadInfo);
                } else if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.COMPLETE) {
                    // The resolver decides only when it is not already running for this ticket. If
                    // it is running, the task stays COMPLETE and is just registered and saved.
                    if (!AppDownloadMiddleResolver.isRunning(downloadInfo.appName)) {
                        // A true result finishes the task as SUCC; false sends it back to PAUSED.
                        // No state event is sent on this branch.
                        if (AppDownloadMiddleResolver.runGuarded(downloadInfo.appName)) {
                            downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.SUCC;
                        } else {
                            downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
                        }
                    }
                    addTask(downloadInfo);
                    this.downloadsTable.save(downloadInfo);
                }
            }
        }
    }

    /**
     * Finalises the task as SUCC when a target path is known. Plugins use their own file path;
     * APKs ask ApkResourceManager by package, versionCode and grayVersionCode. It clears errorCode
     * and sllUpdate, points all three paths at the file, saves and notifies. An empty path returns
     * false and leaves the task untouched.
     */
    private boolean checkLocalApk(DownloadInfo downloadInfo) {
        String targetFile;
        if (downloadInfo == null) {
            return false;
        }
        if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.PLUGIN) {
            targetFile = downloadInfo.getFilePath();
        } else {
            targetFile = ApkResourceManager.getInstance().getApkPath(downloadInfo.packageName, downloadInfo.versionCode, downloadInfo.versionSuffix);
        }
        if (TextUtils.isEmpty(targetFile)) {
            return false;
        }
        downloadInfo.errorCode = 0;
        downloadInfo.sllUpdate = 0;
        downloadInfo.setFilePath(targetFile);
        downloadInfo.downloadEndTime = System.currentTimeMillis();
        downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.SUCC;
        downloadInfo.setDownloadingPath(targetFile);
        downloadInfo.setResponsePath(targetFile);
        // saveTask also puts the task into the map, so a task never registered before becomes
        // visible as SUCC.
        saveTask(downloadInfo);
        notifyStateChanged(downloadInfo, SimpleDownloadInfo.DownloadState.SUCC);
        return true;
    }

    /**
     * Only response.getUrl() is checked as a file path. A missing file zeroes downloadedSize, and
     * an empty value changes nothing.
     */
    private void resetStaleProgress(DownloadInfo downloadInfo) {
        if (downloadInfo.response != null) {
            String tempPath = downloadInfo.response.getUrl();
            if (!TextUtils.isEmpty(tempPath) && !new File(tempPath).exists()) {
                downloadInfo.response.downloadedSize = 0;
            }
        }
    }

    /**
     * Non-forced pause, so FAIL tasks keep their state.
     */
    public boolean pauseTask(String downloadKey) {
        return pauseTaskIfActive(downloadKey, false);
    }

    /**
     * The manager is always told to pause. The state becomes PAUSED, with errorCode cleared, only
     * from DOWNLOADING, QUEUING or COMPLETE, or from FAIL when isForce is set. Example: a FAIL
     * task with isForce false is paused in the manager, but the method returns false and nothing
     * is saved.
     */
    public boolean pauseTaskIfActive(String downloadKey, boolean isForce) {
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(downloadKey)) {
            DownloadInfo downloadInfo = findTask(downloadKey);
            if (downloadInfo != null) {
                DownloadManager.getInstance().pause(downloadInfo.installType, downloadKey);
                if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.QUEUING || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.COMPLETE || (isForce && downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.FAIL)) {
                    downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
                    downloadInfo.errorCode = 0;
                    notifyStateChanged(downloadInfo, SimpleDownloadInfo.DownloadState.PAUSED);
                    this.downloadsTable.save(downloadInfo);
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    public void deleteTask(String downloadKey) {
        deleteTaskAndNotify(downloadKey, true);
    }

    /**
     * APK tasks go through cancelTask, which always sends 1009, so needNotify is ignored for them.
     * Plugin tasks leave the map, are paused and deleted in the manager, lose their table row, and
     * send 1113 only when needNotify is set. Other types are left untouched.
     */
    public void deleteTaskAndNotify(String downloadKey, boolean needNotify) {
        if (!TextUtils.isEmpty(downloadKey)) {
            DownloadInfo downloadInfo = getTaskById(downloadKey);
            if (downloadInfo != null) {
                if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                    cancelTask(downloadInfo.appName, false);
                } else if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.PLUGIN) {
                    this.taskMap.remove(downloadKey);
                    DownloadManager.getInstance().pause(downloadInfo.installType, downloadKey);
                    DownloadManager.getInstance().delete(downloadInfo.installType, downloadKey);
                    this.downloadsTable.deleteByTicket(downloadKey);
                    if (needNotify) {
                        this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1113, downloadInfo));
                    }
                }
            }
        }
    }

    /**
     * Cancels without the extra delete check. isStorageFull decides whether files are deleted.
     */
    public void cancelTask(String downloadKey, boolean isStorageFull) {
        cancelTaskWithFlag(downloadKey, isStorageFull, false);
    }

    public void cancelTaskWithFlag(String downloadKey, boolean isStorageFull, boolean isNeedDeleteCheck) {
        removeTaskFully(downloadKey, isStorageFull, false, isNeedDeleteCheck);
    }

    /**
     * The task leaves the map first, so lookups miss it while cleanup runs. Files are deleted when
     * isStorageFull is set or isDownloadedOrExists() is true; otherwise the manager cancels the task.
     * For a known ticket the table row is always deleted and 1009 is always sent. isDelete matters
     * only for SUCC tasks. isNeedDeleteCheck matters only for other states whose delete succeeded.
     */
    public void removeTaskFully(String key, boolean isStorageFull, boolean isDelete, boolean isNeedDeleteCheck) {
        if (!TextUtils.isEmpty(key)) {
            DownloadInfo downloadInfo = removeTask(key);
            boolean isDeleteFile = false;
            if (downloadInfo != null) {
                // The transfer is paused before the delete or cancel call on the same ticket.
                DownloadManager.getInstance().pause(downloadInfo.installType, key);
                if (isStorageFull || downloadInfo.isDownloadedOrExists()) {
                    isDeleteFile = DownloadManager.getInstance().delete(downloadInfo.installType, key);
                    if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.SUCC) {
                        if (isDelete) {
                            // For a finished task with isDelete, appType is handed to
                            // deleteFileAsync, which posts a DownloadErrorToastTask on the main
                            // thread.
                            deleteFileAsync(downloadInfo.appType);
                        }
                    } else if (isNeedDeleteCheck && isDeleteFile) {
                        // Runs only when the manager reported a successful delete, and posts a
                        // DownloadTipToastTask with appType.
                        removeFileAsync(downloadInfo);
                    }
                    // Patch tasks also lose the file at getTargetPath, but only on this delete
                    // branch.
                    if (downloadInfo.sllUpdate == 1) {
                        deleteTempFile(downloadInfo);
                    }
                } else {
                    // Unfinished tasks without a file and without the storage flag are cancelled
                    // in the manager instead of deleted.
                    DownloadManager.getInstance().cancel(downloadInfo.installType, key);
                }
                this.downloadsTable.deleteByTicket(key);
                // Runs for every removed patch task, whichever branch ran above, and removes the
                // file at resolveDownloadingPath.
                if (downloadInfo.sllUpdate == 1) {
                    deleteTargetFile(downloadInfo);
                }
                if (downloadInfo.isUpdate == 1) {
                    // Update tasks send 1022 with the ticket before the general 1009 with the task
                    // object.
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1022, key));
                }
                this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1009, downloadInfo));
            }
        }
    }

    /**
     * Deletes the file at getTargetPath() if one exists. removeTaskFully calls it only on its
     * delete branch for patch tasks.
     */
    private void deleteTempFile(DownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            String filePath = downloadInfo.getTargetPath();
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Deletes the file at resolveDownloadingPath() if one exists. removeTaskFully calls it for
     * every removed patch task.
     */
    private void deleteTargetFile(DownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            String filePath = downloadInfo.resolveDownloadingPath();
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Same lookup as findTask: the map entry for the ticket, or null for an empty ticket or an
     * unknown one.
     */
    public DownloadInfo getTaskById(String downloadTicket) {
        if (!TextUtils.isEmpty(downloadTicket)) {
            return this.taskMap.get(downloadTicket);
        }
        return null;
    }

    public DownloadInfo findTask(String downloadTicket) {
        DownloadInfo downloadInfo = null;
        if (!TextUtils.isEmpty(downloadTicket)) {
            downloadInfo = this.taskMap.get(downloadTicket);
        }
        return downloadInfo;
    }

    /**
     * Tries the model's download key first. If that misses, it searches by package, passing
     * versionCode, and channelId as the suffix to compare with each task's versionSuffix.
     */
    public DownloadInfo getTaskForModel(SimpleAppModel finalApp) {
        if (finalApp == null) {
            return null;
        }
        DownloadInfo downloadInfo = findTask(finalApp.getDownloadKey());
        if (downloadInfo == null) {
            return findApkTask(finalApp.packageName, finalApp.versionCode, finalApp.channelId);
        }
        return downloadInfo;
    }

    /**
     * Returns the first APK task in map iteration order whose version is at least the requested
     * one. A higher versionCode always matches. An equal versionCode matches on an equal suffix,
     * or when both suffixes are positive and the task's is not smaller. For request (100, 2):
     * (101, 0) matches, (100, 3) matches, (100, 0) and (100, 1) do not.
     */
    public DownloadInfo findApkTask(String packageName, int versionCode, int versionCode64) {
        List<DownloadInfo> apkTasks = getApkTasksByPackage(packageName);
        if (apkTasks == null || apkTasks.size() == 0) {
            return null;
        }
        for (DownloadInfo item : apkTasks) {
            if (item.downloadType == SimpleDownloadInfo.DownloadType.APK && (item.versionCode > versionCode || (item.versionCode >= versionCode && (item.versionSuffix == versionCode64 || (item.versionSuffix > 0 && versionCode64 > 0 && item.versionSuffix >= versionCode64))))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Matches on versionCode only and ignores versionSuffix, so setTaskState can spot the same
     * version with a different suffix.
     */
    public DownloadInfo findApkTaskByVersion(String packageName, int versionCode) {
        List<DownloadInfo> apkTasks = getApkTasksByPackage(packageName);
        if (apkTasks == null || apkTasks.size() == 0) {
            return null;
        }
        for (DownloadInfo item : apkTasks) {
            if (item.downloadType == SimpleDownloadInfo.DownloadType.APK && item.versionCode == versionCode) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns null when the package name is empty or no APK task exists at all, but an empty list
     * when APK tasks exist and none has this package. Callers check for both.
     */
    public List<DownloadInfo> getApkTasksByPackage(String packageName) {
        ArrayList<DownloadInfo> list;
        if (!TextUtils.isEmpty(packageName) && !(list = getTasksByType(SimpleDownloadInfo.DownloadType.APK)).isEmpty()) {
            List<DownloadInfo> ret = new ArrayList<>();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                DownloadInfo item = (DownloadInfo) it.next();
                if (item != null && item.downloadType == SimpleDownloadInfo.DownloadType.APK && !TextUtils.isEmpty(item.packageName) && item.packageName.equals(packageName)) {
                    ret.add(item);
                }
            }
            return ret;
        }
        return null;
    }

    /**
     * Writes the map and the table together. A null task or an empty ticket is ignored.
     */
    public void saveTask(DownloadInfo task) {
        if (task != null && !TextUtils.isEmpty(task.appName)) {
            this.taskMap.put(task.appName, task);
            this.downloadsTable.save(task);
        }
    }

    /**
     * Returns a new list, so callers can change tasks while iterating it without touching the
     * map's iteration.
     */
    public ArrayList<DownloadInfo> getAllTasks() {
        ArrayList<DownloadInfo> taskList = new ArrayList<>();
        for (String key : this.taskMap.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                DownloadInfo task = this.taskMap.get(key);
                if (task != null) {
                    taskList.add(task);
                }
            }
        }
        return taskList;
    }

    public ArrayList<DownloadInfo> getTasksByType(SimpleDownloadInfo.DownloadType type) {
        return getTasksByType(type, false);
    }

    /**
     * With isIgnoreFinished set, finished tasks (isUnfinished() false) are left out.
     */
    public ArrayList<DownloadInfo> getTasksByType(SimpleDownloadInfo.DownloadType type, boolean isIgnoreFinished) {
        // Every caller gets a fresh list. Without isIgnoreFinished, finished tasks are included
        // too.
        ArrayList<DownloadInfo> tasks = new ArrayList<>();
        for (String key : this.taskMap.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                DownloadInfo taskInfo = this.taskMap.get(key);
                if (taskInfo != null && taskInfo.downloadType == type && (!isIgnoreFinished || taskInfo.isUnfinished())) {
                    tasks.add(this.taskMap.get(key));
                }
            }
        }
        return tasks;
    }

    public ArrayList<DownloadInfo> getFinishedTasks() {
        ArrayList<DownloadInfo> finishedTasks = new ArrayList<>();
        for (String key : this.taskMap.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                DownloadInfo task = this.taskMap.get(key);
                if (task != null && !task.isUnfinished()) {
                    finishedTasks.add(task);
                }
            }
        }
        return finishedTasks;
    }

    /**
     * Hands a DownloadResumeAllTask to TemporaryThreadManager and returns at once. The network
     * callbacks call it when Wi-Fi is lost.
     */
    public void stopAllWork() {
        TemporaryThreadManager.getInstance().execute(new DownloadResumeAllTask(this));
    }

    /**
     * Always pauses the manager for a known ticket. Only DOWNLOADING or QUEUING tasks become FAIL,
     * are announced and saved, and then the method returns true.
     */
    public boolean failTask(String downloadKey) {
        if (!TextUtils.isEmpty(downloadKey)) {
            DownloadInfo downloadInfo = findTask(downloadKey);
            if (downloadInfo != null) {
                DownloadManager.getInstance().pause(downloadInfo.installType, downloadKey);
                if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.QUEUING) {
                    downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
                    notifyStateChanged(downloadInfo, SimpleDownloadInfo.DownloadState.FAIL);
                    this.downloadsTable.save(downloadInfo);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs FailedDownloadRetryTask on TemporaryThreadManager and always returns true, before any
     * retry has happened.
     */
    public boolean resumeAll() {
        TemporaryThreadManager.getInstance().execute(new FailedDownloadRetryTask(this));
        return true;
    }

    /**
     * Turns a new state into one event per download type, with the ticket as payload. Plugins have
     * no SUCC event, and states such as INSTALLED or ILLEGAL send nothing for either type.
     */
    private void notifyStateChanged(DownloadInfo downloadInfo, SimpleDownloadInfo.DownloadState newState) {
        if (downloadInfo != null) {
            if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                if (newState == SimpleDownloadInfo.DownloadState.PAUSED) {
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1005, downloadInfo.appName));
                } else if (newState == SimpleDownloadInfo.DownloadState.FAIL) {
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1007, downloadInfo.appName));
                } else if (newState == SimpleDownloadInfo.DownloadState.COMPLETE) {
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1010, downloadInfo.appName));
                } else if (newState == SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1003, downloadInfo.appName));
                } else if (newState == SimpleDownloadInfo.DownloadState.QUEUING) {
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1008, downloadInfo.appName));
                } else if (newState == SimpleDownloadInfo.DownloadState.SUCC) {
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1006, downloadInfo.appName));
                }
            } else if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.PLUGIN) {
                if (newState == SimpleDownloadInfo.DownloadState.PAUSED) {
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1109, downloadInfo.appName));
                } else if (newState == SimpleDownloadInfo.DownloadState.FAIL) {
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1111, downloadInfo.appName));
                } else if (newState == SimpleDownloadInfo.DownloadState.COMPLETE) {
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1110, downloadInfo.appName));
                } else if (newState == SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1108, downloadInfo.appName));
                } else if (newState == SimpleDownloadInfo.DownloadState.QUEUING) {
                    this.eventDispatcher.sendMessage(this.eventDispatcher.obtainMessage(1112, downloadInfo.appName));
                }
            }
        }
    }

    /**
     * Takes the first task in the list with the same package and versionCode; the suffix is
     * ignored. Only INSTALLING or SUCC become INSTALLED, but the matched task is saved either way.
     * Returns its ticket, or an empty string when nothing matches.
     */
    private String markInstalledTask(LocalApkInfo localApkInfo, ArrayList<DownloadInfo> list) {
        for (DownloadInfo downloadInfo : list) {
            if (downloadInfo.packageName.equals(localApkInfo.packageName) && downloadInfo.versionCode == localApkInfo.versionCode) {
                String ticket = downloadInfo.appName;
                if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.INSTALLING || downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.SUCC) {
                    downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.INSTALLED;
                }
                getInstance().saveTask(downloadInfo);
                return ticket;
            }
        }
        return "";
    }

    /**
     * Matching here includes the suffix against grayVersionCode. A matched task passes its appType
     * to deleteFileAsync and is deleted in the manager. When no task matched, the local APK file
     * found by ApkResourceManager is deleted directly and its appLabel is posted instead. Returns
     * the ticket, or an empty string.
     */
    private String deleteLocalApkTask(LocalApkInfo localApkInfo, ArrayList<DownloadInfo> list) {
        String ticket = "";
        boolean isDownloadTask = false;
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                DownloadInfo downloadInfo = (DownloadInfo) it.next();
                if (downloadInfo.packageName.equals(localApkInfo.packageName) && downloadInfo.versionCode == localApkInfo.versionCode && downloadInfo.versionSuffix == localApkInfo.grayVersionCode) {
                    ticket = downloadInfo.appName;
                    deleteFileAsync(downloadInfo.appType);
                    DownloadManager.getInstance().delete(downloadInfo.installType, ticket);
                    isDownloadTask = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (localApkInfo != null && !isDownloadTask) {
            LocalApkInfo lInfo = ApkResourceManager.getInstance().getLocalApkInfo(localApkInfo.packageName, localApkInfo.versionCode, localApkInfo.grayVersionCode);
            if (lInfo != null) {
                if (!TextUtils.isEmpty(lInfo.filePath)) {
                    File file = new File(lInfo.filePath);
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
                deleteFileAsync(lInfo.appLabel);
            }
        }
        return ticket;
    }

    /**
     * Posts a DownloadErrorToastTask with the given text to the main thread. Nothing is posted for
     * an empty value.
     */
    private void deleteFileAsync(String path) {
        if (!TextUtils.isEmpty(path)) {
            HandlerUtils.getMainHandler().post(new DownloadErrorToastTask(this, path));
        }
    }

    /**
     * Posts a DownloadTipToastTask with the task's appType to the main thread. Nothing is posted
     * when appType is empty.
     */
    private void removeFileAsync(DownloadInfo info) {
        String filePath = info.appType;
        if (!TextUtils.isEmpty(filePath)) {
            HandlerUtils.getMainHandler().post(new DownloadTipToastTask(this, filePath));
        }
    }

    @Override
    public void handleUIEvent(Message msg) {
        // Only events 1026 to 1031 with a TaskBean that has a package name are handled. Any other
        // message returns at once.
        switch (msg.what) {
            case 1026:
            case 1027:
            case 1028:
            case 1029:
            case 1030:
            case 1031:
                InstallUninstallHelper.TaskBean taskBean = (InstallUninstallHelper.TaskBean) msg.obj;
                int type = msg.what;
                if (taskBean != null && !TextUtils.isEmpty(taskBean.packageName)) {
                    DownloadInfo downloadInfo = getInstance().findTask(taskBean.downloadTicket);
                    // With no task for the ticket, 1026 adds the ticket to
                    // AppRelatedDataProcesser.installingApps, 1027 and 1028 remove it, and the
                    // rest are ignored.
                    if (downloadInfo == null) {
                        switch (type) {
                            case 1026:
                                AppRelatedDataProcesser.installingApps.add(taskBean.downloadTicket);
                                return;
                            case 1027:
                            case 1028:
                                AppRelatedDataProcesser.installingApps.remove(taskBean.downloadTicket);
                                return;
                            default:
                                return;
                        }
                    } else if (downloadInfo.packageName.equals(taskBean.packageName) && downloadInfo.versionCode == taskBean.versionCode) {
                        switch (type) {
                            case 1026:
                                downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.INSTALLING;
                                return;
                            case 1027:
                                downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.INSTALLED;
                                return;
                            case 1028:
                                downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.SUCC;
                                return;
                            case 1029:
                            // Events 1029 and 1030 leave a matching task unchanged.
                            case 1030:
                            default:
                                return;
                            case 1031:
                                downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.ILLEGAL;
                                return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onConnected(APN toNetworkType) {
        if (this.networkType == APN.WIFI && toNetworkType != APN.WIFI) {
            StatusBarManager.getInstance().showUpgradeNotification(true, getFailedCount());
            if (AstApp.getInstanceBlocking().getForeground() && getInstance().getFailedCount() > 0) {
                showWifiDialog();
            }
        } else if (toNetworkType == APN.WIFI && !NetworkUtil.isNetworkLimited()) {
            StatusBarManager.getInstance().showUpgradeNotification(false, getFailedCount());
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.cancel();
                this.dialog = null;
            }
            getInstance().resumeAll();
            StatusBarManager.getInstance().updateDownloadNotification(true);
        } else if (toNetworkType == APN.WIFI && NetworkUtil.isNetworkLimited()) {
            this.networkType = APN.NO_NETWORK;
            StatusBarManager.getInstance().showUpgradeNotification(false, getFailedCount());
        }
    }

    @Override
    public void onDisconnected(APN fromNetworkType) {
        if (!NetworkUtil.isNetworkLimited()) {
            this.networkType = fromNetworkType;
            if (this.networkType == APN.WIFI) {
                stopAllWork();
                new Handler().postDelayed(new NetworkResetTask(this), 30000);
            }
            StatusBarManager.getInstance().updateUpgradeCountNotification(true, getInstance().getFailedCount() + getInstance().getActiveCount());
        }
    }

    @Override
    public void onConnectivityChanged(APN fromNetworkType, APN toNetworkType) {
        if (fromNetworkType != APN.WIFI && toNetworkType == APN.WIFI && !NetworkUtil.isNetworkLimited()) {
            StatusBarManager.getInstance().showUpgradeNotification(false, getFailedCount());
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.cancel();
                this.dialog = null;
            }
            getInstance().resumeAll();
            StatusBarManager.getInstance().updateDownloadNotification(true);
        } else if (fromNetworkType != APN.WIFI && toNetworkType == APN.WIFI && NetworkUtil.isNetworkLimited()) {
            StatusBarManager.getInstance().showUpgradeNotification(false, getFailedCount());
        } else if (fromNetworkType == APN.WIFI && toNetworkType != APN.WIFI) {
            // stopAllWork only submits a task, so the active count read next reflects states
            // before or while that task runs.
            stopAllWork();
            int failCount = getInstance().getActiveCount();
            StatusBarManager.getInstance().showUpgradeNotification(true, failCount);
            if (AstApp.getInstanceBlocking().getForeground() && failCount > 0) {
                showWifiDialog();
            }
        }
    }

    /**
     * Counts APK tasks that are FAIL and still unfinished. Plugins are never counted.
     */
    public int getFailedCount() {
        int failedCount = 0;
        for (String key : this.taskMap.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                DownloadInfo task = this.taskMap.get(key);
                if (task != null && task.downloadType == SimpleDownloadInfo.DownloadType.APK && task.downloadState == SimpleDownloadInfo.DownloadState.FAIL && task.isUnfinished()) {
                    failedCount++;
                }
            }
        }
        return failedCount;
    }

    /**
     * Lists unfinished APK tasks that are QUEUING or DOWNLOADING. Its size is what setTaskState
     * compares with 2 for queueing.
     */
    public ArrayList<DownloadInfo> getActiveApkTasks() {
        ArrayList<DownloadInfo> infos = new ArrayList<>();
        for (String key : this.taskMap.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                DownloadInfo item = this.taskMap.get(key);
                if (item != null && item.downloadType == SimpleDownloadInfo.DownloadType.APK && item.isUnfinished() && (item.downloadState == SimpleDownloadInfo.DownloadState.QUEUING || item.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING)) {
                    infos.add(item);
                }
            }
        }
        return infos;
    }

    public int getActiveCount() {
        return getActiveApkTasks().size();
    }

    /**
     * The strings are filled into dialogInfo, but the only dialog shown is the stored one, and
     * only when it exists and its owner activity is not finishing.
     */
    private void showWifiDialog() {
        AppConst.TwoBtnDialogInfo dialogInfo = new DownloadNetworkDialogInfo(this);
        dialogInfo.title = AstApp.getInstanceBlocking().getString(R.string.download_network_dialog_title);
        dialogInfo.message = AstApp.getInstanceBlocking().getBaseContext().getString(R.string.download_network_dialog_content);
        dialogInfo.rightText = AstApp.getInstanceBlocking().getString(R.string.download_network_dialog_confirm);
        if (this.dialog != null && !this.dialog.getOwnerActivity().isFinishing()) {
            this.dialog.show();
        }
    }

    /**
     * Calls pauseTask for each ticket in a snapshot. Only DOWNLOADING, QUEUING and COMPLETE tasks
     * change state; nothing is started here.
     */
    public void restartAllTasks() {
        Iterator it = getAllTasks().iterator();
        while (it.hasNext()) {
            pauseTask(((DownloadInfo) it.next()).appName);
        }
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Adds response.totalSize over every task of every type and state, finished ones included.
     */
    public long getTotalSize() {
        long total = 0;
        if (this.taskMap != null) {
            for (Map.Entry<String, DownloadInfo> entry : this.taskMap.entrySet()) {
                total += entry.getValue().response.totalSize;
            }
        }
        return total;
    }

    /**
     * Adds response.downloadedSize the same way, over every task in the map.
     */
    public long getDownloadedSize() {
        long downloadedSize = 0;
        if (this.taskMap != null) {
            for (Map.Entry<String, DownloadInfo> entry : this.taskMap.entrySet()) {
                downloadedSize += entry.getValue().response.downloadedSize;
            }
        }
        return downloadedSize;
    }

    /**
     * Cancels, with files deleted, every same-package task with a lower versionCode. Example:
     * starting 120 removes a stored 110 but keeps another 120 or a 130.
     */
    private void pauseOlderVersions(DownloadInfo info) {
        List<DownloadInfo> existInfos = getApkTasksByPackage(info.packageName);
        if (existInfos != null) {
            for (DownloadInfo item : existInfos) {
                if (item.versionCode < info.versionCode) {
                    getInstance().cancelTask(item.appName, true);
                }
            }
        }
    }

    /**
     * Each task becomes a PAUSED DownloadEntry, and the list is queued as one batch. The queue
     * thread later calls pauseTask for each, so nothing changes before this returns.
     */
    public void pauseTasks(List<DownloadInfo> pauseTasks) {
        if (pauseTasks != null && pauseTasks.size() > 0) {
            List<DownloadEntry> pauses = new ArrayList<>();
            for (DownloadInfo task : pauseTasks) {
                pauses.add(new DownloadEntry(this, task, SimpleDownloadInfo.DownloadState.PAUSED));
            }
            if (this.taskQueue != null) {
                this.taskQueue.enqueueRequests(pauses);
            }
        }
    }

    /**
     * Each task becomes a DOWNLOADING DownloadEntry. The queue thread later hands it to
     * AppDownloadMiddleResolver.install.
     */
    public void resumeTasks(List<DownloadInfo> resumeTasks) {
        if (resumeTasks != null && resumeTasks.size() > 0) {
            List<DownloadEntry> resumes = new ArrayList<>();
            for (DownloadInfo task : resumeTasks) {
                resumes.add(new DownloadEntry(this, task, SimpleDownloadInfo.DownloadState.DOWNLOADING));
            }
            if (this.taskQueue != null) {
                this.taskQueue.enqueueRequests(resumes);
            }
        }
    }

    /**
     * The manager is paused for types 2, 3 and 1 right away. PAUSED entries for every task are
     * then queued, so the task states change later on the queue thread.
     */
    public void pauseAll() {
        if (this.taskMap != null) {
            DownloadManager.getInstance().pauseByTypes(new int[]{2, 3, 1});
            List<DownloadEntry> pauses = new ArrayList<>();
            for (Map.Entry<String, DownloadInfo> entry : this.taskMap.entrySet()) {
                pauses.add(new DownloadEntry(this, entry.getValue(), SimpleDownloadInfo.DownloadState.PAUSED));
            }
            if (this.taskQueue != null) {
                this.taskQueue.enqueueRequests(pauses);
            }
        }
    }

    /**
     * Queues a DOWNLOADING entry for every task in the map, finished or not. Filtering is left to
     * AppDownloadMiddleResolver.install.
     */
    public void startAll() {
        if (this.taskMap != null) {
            List<DownloadEntry> resumes = new ArrayList<>();
            for (Map.Entry<String, DownloadInfo> entry : this.taskMap.entrySet()) {
                resumes.add(new DownloadEntry(this, entry.getValue(), SimpleDownloadInfo.DownloadState.DOWNLOADING));
            }
            if (this.taskQueue != null) {
                this.taskQueue.enqueueRequests(resumes);
            }
        }
    }

    /**
     * Matches any task type with the exact package name. An empty map or a null pkg gives false.
     */
    public boolean hasTaskForPackage(String pkg) {
        if (this.taskMap != null && this.taskMap.size() > 0) {
            for (Map.Entry<String, DownloadInfo> entry : this.taskMap.entrySet()) {
                DownloadInfo value = entry.getValue();
                if (value != null && !TextUtils.isEmpty(value.packageName) && value.packageName.equals(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the APK task with the highest versionCode. On a tie, the first one met in map order
     * wins. Returns null when no APK task exists for the package.
     */
    public DownloadInfo getLatestApkTask(String packageName) {
        List<DownloadInfo> existInfos = getApkTasksByPackage(packageName);
        DownloadInfo info = null;
        if (existInfos != null) {
            for (DownloadInfo item : existInfos) {
                if (info == null || info.versionCode < item.versionCode) {
                    info = item;
                }
            }
        }
        return info;
    }

    /**
     * Each of these three checks compares with one fixed code. Any other value, including 0, gives
     * false.
     */
    public boolean isStorageFullError(int errorMessage) {
        return errorMessage == -15;
    }

    public boolean isNetworkError(int errorMessage) {
        return errorMessage == -12;
    }

    public boolean isTimeoutError(int errorMessage) {
        return errorMessage == -11;
    }

    /**
     * Single-consumer queue. The consumer handles each entry while holding lock, so
     * enqueueRequests waits until the entry being handled has finished. The lock is used for wait
     * and notify as well, because the queue's own blocking is bypassed by the size check.
     */
    static class DownloadTaskQueue extends LinkedBlockingQueue implements Runnable {
        final DownloadProxy proxy;
        private Object lock = new Object();

        DownloadTaskQueue(DownloadProxy proxy) {
            this.proxy = proxy;
        }

        @Override
        public void run() {
            while (true) {
                synchronized (this.lock) {
                    // The loop re-checks the size after each wake-up. A wait that throws is
                    // printed and the loop waits again.
                    while (size() == 0) {
                        try {
                            this.lock.wait();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // take cannot block here: the size is non-zero and only code holding lock
                        // removes entries.
                        DownloadEntry entry = (DownloadEntry) take();
                        if (entry != null) {
                            if (entry.state == SimpleDownloadInfo.DownloadState.PAUSED) {
                                if (entry.info != null) {
                                    this.proxy.pauseTask(entry.info.appName);
                                }
                            } else if (entry.state == SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                                // Entries queued by enqueueRequests always have a non-null info,
                                // so install gets a real task.
                                AppDownloadMiddleResolver.install(entry.info);
                            }
                        }
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        /**
         * Merges a batch with what is already waiting. A queued entry for the same download with
         * the same state makes the new request redundant. One with a different state is removed so
         * the newer request wins. Example: a waiting PAUSED entry for ticket X plus a new
         * DOWNLOADING entry for X leaves only DOWNLOADING. The caller's list is modified in place.
         */
        public void enqueueRequests(List<DownloadEntry> requests) {
            if (requests != null && requests.size() > 0) {
                synchronized (this.lock) {
                    Iterator<DownloadEntry> i = iterator();
                    List<DownloadEntry> hitRequests = new ArrayList<>();
                    while (i.hasNext()) {
                        DownloadEntry inQueue = i.next();
                        if (inQueue != null) {
                            for (DownloadEntry request : requests) {
                                if (inQueue.isSameDownload(request)) {
                                    if (inQueue.state == request.state) {
                                        hitRequests.add(request);
                                    } else {
                                        // Removing through the queue during iteration is allowed,
                                        // because LinkedBlockingQueue iterators are weakly
                                        // consistent.
                                        remove(inQueue);
                                    }
                                }
                            }
                        }
                    }
                    for (DownloadEntry hit : hitRequests) {
                        if (requests.contains(hit)) {
                            requests.remove(hit);
                        }
                    }
                    try {
                        for (DownloadEntry req : requests) {
                            // Entries with a null info are dropped, so the consumer never receives
                            // them.
                            if (!(req == null || req.info == null)) {
                                put(req);
                            }
                        }
                        // One notify is enough because the consumer thread is the only one that
                        // waits on lock.
                        this.lock.notify();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
