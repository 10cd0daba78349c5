/*
 * Keeps a process-wide cache of installed-app records keyed by package name. The cache is filled
 * first from the local app database and, if that yields nothing, from a basic PackageManager scan,
 * with fuller loading handed to a background task. onPackageAdded, onPackageReplaced and
 * onPackageRemoved hand package changes to background tasks. Weakly held callbacks hear about
 * loads, changes, errors and size results. init supplies the Context, the database table and a
 * fresh LocalApkManager. Separate lookups find a specific APK file by package and version, either
 * through that manager's cache or by scanning the APK directories.
 */
package com.tencent.assistant.localres;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.table.AppTrafficTable;
import com.tencent.assistant.db.table.LocalAppTable;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo.DownloadType;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.callback.LoadSelfInfoCallBack;
import com.tencent.assistant.localres.callback.LocalApkCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.init.task.ApkLoadTask;
import com.tencent.assistant.receiver.PackageChangedReceiver;
import com.tencent.assistant.st.AppTrafficSTManager;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.FileUtil;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.ApkResourceCallback;
import unnamed.ApkResourceLoadTask;
import unnamed.ApkResourceAddTask;
import unnamed.ApkResourceRemoveTask;
import unnamed.ApkResourceRefreshTask;
import unnamed.ApkResourceScanTask;
import unnamed.ApkResourceSyncTask;
import unnamed.ApkResourceUiListener;
import unnamed.PackageStatsObserver;
import unnamed.SelfApkInfoLoadTask;

public class ApkResourceManager {

    private static ApkResourceManager instance;
    private Context context;
    private LocalAppTable appTable;
    private LocalApkManager localApkManager;

    /**
     * Receives each WeakReference from callbacks once its callback has been garbage-collected;
     * addCallback drains it to drop those dead entries.
     */
    private ReferenceQueue callbackRefQueue = new ReferenceQueue();
    private ConcurrentLinkedQueue<WeakReference<ApkResCallback>> callbacks = new ConcurrentLinkedQueue<WeakReference<ApkResCallback>>();
    /**
     * Cache of installed-app records keyed by package name, wrapped with synchronizedMap so single
     * get and put calls are synchronized; getAllApkInfos hands out copies of its values rather
     * than the map.
     */
    private Map<String, LocalApkInfo> apkInfoByPackage = Collections
            .synchronizedMap(new HashMap<String, LocalApkInfo>());
    /**
     * Maps an app's createTime, used here as its numeric apk id, to its package name; only
     * positive values are stored, and getApkInfoById resolves through it into apkInfoByPackage.
     */
    private Map<Long, String> packageByApkId = new HashMap();

    /**
     * loadStarted stops loadApkInfos, getAllApkInfos and addCallback from starting another load;
     * needsDbLoad lets the database be read at most once; loadFinished makes addCallback answer at
     * once and stops getApkInfoOrLoad from building missing records on demand.
     */
    private boolean loadStarted = false;
    private boolean needsDbLoad = true;
    private boolean loadFinished = false;

    /**
     * Guards init so loadApkInfos runs only on the first init call, even though init itself can
     * run again.
     */
    private boolean initialized = false;

    private PackageStatsObserver sizeCallback = new PackageStatsObserver(this);

    UIEventListener eventListener = new ApkResourceUiListener(this);

    private PackageChangedReceiver packageReceiver = new PackageChangedReceiver();

    private LocalApkCallback localApkCallback = new ApkResourceCallback(this);

    private InstalledApkLoader installedApkLoader = new InstalledApkLoader();

    /**
     * Static bridges that let other classes read or set this manager's private fields and call its
     * private methods for a given instance; they add no logic of their own.
     */
    public static LocalAppTable getAppTable(ApkResourceManager manager) {
        return manager.appTable;
    }

    public static void setAppTable(ApkResourceManager manager, LocalAppTable table) {
        manager.appTable = table;
    }

    public static ConcurrentLinkedQueue<WeakReference<ApkResCallback>> getCallbacks(ApkResourceManager manager) {
        return manager.callbacks;
    }

    public static InstalledApkLoader getInstalledApkLoader(ApkResourceManager manager) {
        return manager.installedApkLoader;
    }

    public static LocalApkManager getLocalApkManager(ApkResourceManager manager) {
        return manager.localApkManager;
    }

    public static void setLoadStarted(ApkResourceManager manager, boolean started) {
        manager.loadStarted = started;
    }

    public static void setLoadFinished(ApkResourceManager manager, boolean finished) {
        manager.loadFinished = finished;
    }

    public static Map<String, LocalApkInfo> getApkInfoByPackage(ApkResourceManager manager) {
        return manager.apkInfoByPackage;
    }

    public static void loadApkInfos(ApkResourceManager manager) {
        manager.loadApkInfos();
    }

    public static void notifyLoaded(ApkResourceManager manager) {
        manager.notifyLoaded();
    }

    public static void notifyUpdated(ApkResourceManager manager) {
        manager.notifyUpdated();
    }

    public static void notifyError(ApkResourceManager manager) {
        manager.notifyError();
    }

    public static void refresh(ApkResourceManager manager) {
        manager.refresh();
    }

    public static void scheduleRefresh(ApkResourceManager manager, boolean enqueue) {
        manager.scheduleRefresh(enqueue);
    }

    public static void fillMissingDates(ApkResourceManager manager) {
        manager.fillMissingDates();
    }

    public static void notifyPackageEvent(ApkResourceManager manager, String packageName, long size) {
        manager.notifyPackageEvent(packageName, size);
    }

    private ApkResourceManager() {
    }

    /**
     * Subscribes the shared eventListener to three UI event ids; getInstance calls this only when
     * it creates the singleton, so the listener is added once.
     */
    private void registerListeners() {
        AstApp.getInstanceBlocking().getEventController().addUIListener(1034,
                eventListener);

        AstApp.getInstanceBlocking().getEventController().addUIListener(1033,
                eventListener);

        AstApp.getInstanceBlocking().getEventController().addUIListener(1006,
                eventListener);
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances or register the listeners
     * twice.
     */
    public static synchronized ApkResourceManager getInstance() {
        if (instance == null) {
            instance = new ApkResourceManager();
            instance.registerListeners();
        }
        return instance;
    }

    /**
     * Every call registers the package receiver and creates a new table and LocalApkManager,
     * replacing earlier ones, but the initial load runs only on the first call. The table is
     * assigned before loadApkInfos so the database read uses it.
     */
    public void init(Context context) {
        this.context = context;

        registerPackageReceiver();

        appTable = new LocalAppTable(AstApp.getInstanceBlocking());

        if (!initialized) {
            loadApkInfos();
            initialized = true;
        }

        createLocalApkManager();
        localApkManager.start();
    }

    /**
     * Listens for package added, install, removed and replaced broadcasts; the package data scheme
     * is needed because these intents carry package: URIs, which a filter without that scheme
     * would not match. Requires context, which init sets first.
     */
    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        intentFilter.addDataScheme("package");
        context.registerReceiver(packageReceiver, intentFilter);
    }

    /**
     * Returns null until init or getApkPath has created the LocalApkManager; otherwise returns a
     * cached downloaded APK whose file still exists.
     */
    public LocalApkInfo getLocalApkInfo(String packageName, int versionCode, int grayVersionCode) {
        if (localApkManager == null) {
            return null;
        }
        return localApkManager.findApkInfo(packageName, versionCode, grayVersionCode);
    }

    /**
     * Finds a downloaded APK for the exact package and version by file name, then confirms it by
     * parsing the archive. The private APK directory is listed, plus the public one only when it
     * differs, and any listing failure is treated as no files.
     */
    public LocalApkInfo findApkInfoOnDisk(final String packageName, final int versionCode,
            final int grayVersionCode) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        String publicDir = FileUtil.getPublicApkDir();
        String privateDir = FileUtil.getPrivateApkDir();

        List<String> result = null;
        try {
            List<String> extList = Arrays.asList(new String[] {
                    "apk", "APK"
            });
            result = FileUtil.listFilesByExtension(privateDir, extList);
            if (!privateDir.equals(publicDir)) {
                result.addAll(FileUtil.listFilesByExtension(publicDir, extList));
            }
        } catch (Throwable e) {
        }

        if (result == null || result.size() <= 0) {
            return null;
        }

        LocalApkInfo ret = null;
        String lowerPackageName = packageName.toLowerCase();
        String prefix = null;
        String prefix2 = null;
        // Example: packageName "Com.Foo", versionCode 12, grayVersionCode 3 gives
        // "com.foo_12_3.apk" and "com.foo_12_3_2.apk"; with grayVersionCode 0 they are
        // "com.foo_12.apk" and "com.foo_12_2.apk".
        if (grayVersionCode > 0) {
            prefix = lowerPackageName + "_" + versionCode + "_" + grayVersionCode + ".apk";
            prefix2 = lowerPackageName + "_" + versionCode + "_" + grayVersionCode + "_2.apk";
        } else {
            prefix = lowerPackageName + "_" + versionCode + ".apk";
            prefix2 = lowerPackageName + "_" + versionCode + "_2.apk";
        }

        for (String name : result) {
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            String lowerName = name.toLowerCase();
            // This is a case-insensitive substring test on the whole path, so a path ending in
            // xcom.foo_12.apk also passes. The parsed package name, compared case-sensitively with
            // the argument, decides, and the first file that passes is returned.
            if (lowerName.contains(prefix) || lowerName.contains(prefix2)) {
                ret = ApkUtil.buildArchiveApkInfo(name);
                if (ret != null && packageName.equals(ret.packageName)) {
                    return ret;
                }
            }
        }

        return null;
    }

    /**
     * Scans every APK download task and returns the appName of the last one that isSameApk with
     * apkInfo. It returns an empty string when apkInfo lacks a package name or nothing matches.
     */
    public String findDownloadPath(LocalApkInfo apkInfo) {
        String downloadPath = "";
        if (apkInfo != null && !TextUtils.isEmpty(apkInfo.packageName)) {
            ArrayList<DownloadInfo> apkList = DownloadProxy.getInstance().getTasksByType(DownloadType.APK);
            if (apkList != null) {
                for (DownloadInfo downloadInfo : apkList) {
                    downloadPath = isSameApk(downloadInfo, apkInfo) ? downloadInfo.appName : downloadPath;
                }
            }
        }
        return downloadPath;
    }

    /**
     * Resolves a path in two steps: the LocalApkManager cache gives a candidate path, and that
     * path is parsed again to confirm the package name and version code. If confirmation fails,
     * findApkInfoOnDisk scans the APK directories; null means no file was found.
     */
    public String getApkPath(String packageName, int versionCode, int grayVersionCode) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        // Unlike getLocalApkInfo, this creates the manager on demand, without starting its scan,
        // so the lookup can proceed before init.
        if (localApkManager == null) {
            createLocalApkManager();
        }

        LocalApkInfo apkInfo = null;
        String downloadPath = null;
        LocalApkInfo localApkInfo = localApkManager.findApkInfo(packageName, versionCode, grayVersionCode);

        if (localApkInfo != null) {
            downloadPath = localApkInfo.filePath;
        }

        LocalApkInfo realApkInfo = localApkManager.findApkInfoByPackage(downloadPath);

        // Confirmation checks package name and version code but not grayVersionCode.
        if (realApkInfo == null || TextUtils.isEmpty(realApkInfo.packageName)
                || !realApkInfo.packageName.equals(packageName) || realApkInfo.versionCode != versionCode) {
            apkInfo = findApkInfoOnDisk(packageName, versionCode, grayVersionCode);
            downloadPath = apkInfo != null ? apkInfo.filePath : null;
        } else {
            downloadPath = realApkInfo.filePath;
        }

        if (downloadPath == null) {
            return null;
        } else {
            return downloadPath;
        }
    }

    /**
     * A match requires an equal package name, an equal version code, and versionSuffix equal to
     * signatureHash.
     */
    private boolean isSameApk(DownloadInfo downloadInfo, LocalApkInfo apkInfo) {
        if (downloadInfo == null || apkInfo == null
                || !downloadInfo.packageName.equals(apkInfo.packageName)
                || downloadInfo.versionCode != apkInfo.versionCode
                || downloadInfo.versionSuffix != apkInfo.signatureHash) {
            return false;
        }
        return true;
    }

    /**
     * Registers localApkCallback so this manager hears the new LocalApkManager's results; each
     * call replaces the previous manager.
     */
    private void createLocalApkManager() {
        localApkManager = new LocalApkManager();
        localApkManager.addCallback(localApkCallback);
    }

    /**
     * Returns a fresh snapshot list of the cache, or null when the cache is empty. In that case,
     * if no load has started, ApkResourceScanTask runs in the background, so a later call may
     * return data. The context fallback lets this run before init.
     */
    public List<LocalApkInfo> getAllApkInfos() {
        if (context == null) {
            context = AstApp.getInstanceBlocking();
        }

        List<LocalApkInfo> apkInfos = null;

        if (apkInfoByPackage.size() > 0) {
            apkInfos = new ArrayList(apkInfoByPackage.values());
        } else if (!loadStarted) {
            TemporaryThreadManager.getInstance().execute(new ApkResourceScanTask(this));
        }
        return apkInfos;
    }

    public LocalApkInfo getApkInfoByPackage(String packageName) {
        return apkInfoByPackage.get(packageName);
    }

    public LocalApkInfo getApkInfoById(long apkId) {
        LocalApkInfo apkinfo = null;
        String pkgName = packageByApkId.get(Long.valueOf(apkId));
        if (pkgName != null) {
            apkinfo = apkInfoByPackage.get(pkgName);
        }
        return apkinfo;
    }

    /**
     * Adds the callback once, compared by identity, and holds it only weakly, so the caller must
     * keep its own strong reference for it to keep receiving events.
     */
    public void addCallback(ApkResCallback callback) {
        if (callback == null) {
            return;
        }

        // Drains the reference queue first so entries whose callbacks were collected are dropped
        // before the duplicate scan.
        while (true) {
            WeakReference<ApkResCallback> ref = (WeakReference<ApkResCallback>) callbackRefQueue
                    .poll();
            if (ref == null) {
                break;
            }
            callbacks.remove(ref);
        }

        // check double add
        boolean isNew = true;
        Iterator<WeakReference<ApkResCallback>> iter = callbacks.iterator();
        while (iter.hasNext()) {
            ApkResCallback item = iter.next().get();
            if (item == callback) {
                isNew = false;
                break;
            }
        }

        // add it to list
        if (isNew) {
            WeakReference<ApkResCallback> ref = new WeakReference<ApkResCallback>(
                    callback, callbackRefQueue);
            callbacks.add(ref);
        }

        // if list has been loaded, raise onLoaded to this one
        if (loadFinished) {
            // Each call builds its own snapshot; if the cache is empty both calls receive null.
            callback.onListLoaded(getAllApkInfos());
            callback.onListChanged(getAllApkInfos());
        } else {
            // When no load is running, ApkLoadTask runs synchronously on the calling thread.
            if (!loadStarted) {
                new ApkLoadTask().run();
            }
        }
    }

    /**
     * Removes every entry whose referent is callback, so passing null removes entries whose
     * callbacks were already collected. Removing while iterating is allowed because
     * ConcurrentLinkedQueue iterators are weakly consistent.
     */
    public void removeCallback(ApkResCallback callback) {
        for (WeakReference<ApkResCallback> ref : callbacks) {
            if (ref.get() == callback) {
                callbacks.remove(ref);
            }
        }
    }

    /**
     * Runs only when no load has started and the cache is empty, and sets loadStarted before any
     * work so re-entry is skipped.
     */
    private void loadApkInfos() {
        if (!loadStarted && ((apkInfoByPackage == null) || (apkInfoByPackage.size() <= 0))) {
            loadStarted = true;

            // The database is read at most once; each row is cached by package name and, when
            // createTime is positive, indexed by it as an apk id.
            if (needsDbLoad) {

                if (appTable == null) {
                    appTable = new LocalAppTable(AstApp.getInstanceBlocking());
                }

                // first read installed apk info from database
                List<LocalApkInfo> infoList = this.appTable.queryInstalled(1L);
                if (infoList != null && !infoList.isEmpty()) {
                    for (LocalApkInfo info : infoList) {
                        if (apkInfoByPackage != null) {
                            apkInfoByPackage.put(info.packageName, info);
                        }
                        if (info.createTime > 0) {
                            packageByApkId.put(info.createTime, info.packageName);
                        }
                    }
                }
                needsDbLoad = false;
            }

            // Only if the database supplied nothing does a basic PackageManager scan fill the
            // cache. The result map is built before clear, so clearing the passed-in map does not
            // lose it.
            if (apkInfoByPackage != null && apkInfoByPackage.size() == 0) {
                Map<String, LocalApkInfo> apkInfoMap = installedApkLoader.loadInstalledApks(apkInfoByPackage, true);
                apkInfoByPackage.clear();
                apkInfoByPackage.putAll(apkInfoMap);
            }

            // Fuller loading continues in ApkResourceLoadTask on a background thread; this method
            // never resets loadStarted.
            this.scheduleBackgroundLoad();
        }
    }

    private void scheduleBackgroundLoad() {
        TemporaryThreadManager.getInstance().execute(new ApkResourceLoadTask(this));
    }

    /**
     * Each live callback gets its own snapshot from getAllApkInfos, which is null when the cache
     * is empty; collected callbacks are skipped but not removed.
     */
    private void notifyLoaded() {
        for (WeakReference<ApkResCallback> item : callbacks) {
            ApkResCallback callback = item.get();
            if (callback != null) {
                callback.onListLoaded(getAllApkInfos());
            }
        }
    }

    private void notifyUpdated() {
        for (WeakReference<ApkResCallback> item : callbacks) {
            ApkResCallback callback = item.get();
            if (callback != null) {
                callback.onListChanged(getAllApkInfos());
            }
        }
    }

    /**
     * Always reports code -1 with a fixed message; no error details are passed through.
     */
    private void notifyError() {
        for (WeakReference<ApkResCallback> item : callbacks) {
            ApkResCallback callback = item.get();
            if (callback != null) {
                callback.onError(-1, "unknow error");
            }
        }
    }

    /**
     * onPackageAdded, onPackageReplaced and onPackageRemoved only queue a task on
     * TemporaryThreadManager and return; the cache changes later on that thread.
     */
    public void onPackageAdded(String packageName) {
        TemporaryThreadManager.getInstance().execute(new ApkResourceAddTask(this, packageName));
    }

    public void onPackageReplaced(String packageName) {
        TemporaryThreadManager.getInstance().execute(new ApkResourceRefreshTask(this, packageName));
    }

    public void onPackageRemoved(String packageName) {
        TemporaryThreadManager.getInstance().execute(new ApkResourceRemoveTask(this, packageName));
    }

    /**
     * Stores each given id in the matching cached record's createTime and indexes positive ids,
     * skipping packages that are not cached. It then writes every cached record to the table. An
     * empty cache returns before the table is touched.
     */
    public void updateApkIds(HashMap<String, Long> updatedList) {

        if (apkInfoByPackage == null || apkInfoByPackage.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, Long>> iter = updatedList.entrySet()
                .iterator();

        while (iter.hasNext()) {
            Map.Entry<String, Long> item = iter.next();
            String key = item.getKey();
            long value = item.getValue();
            LocalApkInfo apkInfo = apkInfoByPackage.get(key);

            if (apkInfo != null) {
                apkInfo.createTime = value;

                if (apkInfo.createTime > 0) {
                    packageByApkId.put(apkInfo.createTime, apkInfo.packageName);
                }
            }

        }

        appTable
                .updateAppIds(new ArrayList<LocalApkInfo>(apkInfoByPackage.values()));
    }

    private void refresh() {
        scheduleRefresh(false);
    }

    /**
     * Records the request time and hands it, with enqueue, to ApkResourceSyncTask; refresh uses
     * enqueue false.
     */
    private void scheduleRefresh(boolean enqueue) {
        long taskBeginTime = System.currentTimeMillis();
        TemporaryThreadManager.getInstance().execute(
                new ApkResourceSyncTask(this, taskBeginTime, enqueue));
    }

    /**
     * Records whose expireTime is -1 take cacheSize instead; for example, expireTime -1 with
     * cacheSize 5000 becomes 5000. InstalledApkLoader fills cacheSize with the APK file's
     * lastModified time.
     */
    private void fillMissingDates() {
        Collection<LocalApkInfo> allInfos = apkInfoByPackage.values();
        for (LocalApkInfo info : allInfos) {
            if (info.expireTime == -1) {
                info.expireTime = info.cacheSize;
            }
        }
    }

    /**
     * Forwards a size result to every live callback's onSizeUpdated.
     */
    private void notifyPackageEvent(String packageName, long size) {

        for (WeakReference<ApkResCallback> item : callbacks) {
            ApkResCallback callback = item.get();
            if (callback != null) {
                callback.onSizeUpdated(packageName, size);
            }
        }
    }

    /**
     * Returns the cached fileSize when it is positive. Otherwise it returns -1 and asks the system
     * for the package size, with the answer going to sizeCallback later. InstalledApkLoader sets
     * fileSize to 0, so its records give -1 until something else sets a size.
     */
    public long getApkSize(String packageName) {
        LocalApkInfo apkInfo = apkInfoByPackage.get(packageName);
        long size = -1;
        if (apkInfo != null && apkInfo.fileSize > 0) {
            size = apkInfo.fileSize;
        } else {
            ApkUtil.requestPackageSize(AstApp.getInstanceBlocking(), packageName, sizeCallback);
        }
        return size;
    }

    /**
     * Answers synchronously on the caller's thread when this app's cached record is current (its
     * cacheSize equals the APK's lastModified time) and has a non-empty extraPath. Otherwise
     * SelfApkInfoLoadTask builds the record in the background and calls back later.
     */
    public void loadSelfInfo(final LoadSelfInfoCallBack callBackObj) {
        if (callBackObj == null) {
            return;
        }

        String selfPkgName = AstApp.getInstanceBlocking().getPackageName();
        if (apkInfoByPackage != null) {

            LocalApkInfo localApkInfo = apkInfoByPackage.get(selfPkgName);

            if (localApkInfo != null) {
                File localApkFile = new File(localApkInfo.filePath);
                boolean apkNotChanged = localApkInfo.cacheSize == localApkFile.lastModified();

                if (apkNotChanged && !TextUtils.isEmpty(localApkInfo.extraPath)) {
                    callBackObj.onSelfInfoLoaded(localApkInfo);
                    return;
                }
            }
        }

        TemporaryThreadManager.getInstance().execute(
                new SelfApkInfoLoadTask(this, selfPkgName, callBackObj));
    }

    /**
     * Reads per-app traffic, saves it to a new AppTrafficTable, then hands that table's pending
     * items to AppTrafficSTManager.
     */
    public static void reportAppTraffic() {
        List trafficList = ApkUtil.getInstalledAppTraffic();

        AppTrafficTable trafficTable = new AppTrafficTable();

        trafficTable.saveTraffic(trafficList);

        AppTrafficSTManager.saveTrafficItems(trafficTable.takePendingTraffic());
    }

    /**
     * Replaces the installed-app rows in a new LocalAppTable with the recent task list, stamped
     * with the current time.
     */
    public static void saveLocalApps() {
        List apkList = ApkUtil
                .getRecentTaskList(AstApp.getInstanceBlocking());

        long installTime = System.currentTimeMillis();

        LocalAppTable appTable = new LocalAppTable(AstApp.getInstanceBlocking());

        appTable.replaceInstalled(apkList, installTime);
    }

    public LocalApkInfo getApkInfo(String packageName) {
        return getApkInfoOrLoad(packageName, false);
    }

    /**
     * Returns the cached record. While loadFinished is false, a missing record, or one without
     * extraPath when loadExtPath is true, is built synchronously from the PackageManager and
     * cached. After loading finishes, a missing package gives null.
     */
    public LocalApkInfo getApkInfoOrLoad(String packageName, boolean loadExtPath) {

        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        LocalApkInfo apkInfo = apkInfoByPackage.get(packageName);

        if ((apkInfo == null || (loadExtPath && TextUtils.isEmpty(apkInfo.extraPath))) && !loadFinished) {
            apkInfo = ApkUtil.buildLocalApkInfo(packageName);
            if (apkInfo != null) {
                apkInfoByPackage.put(packageName, apkInfo);
            }
        }

        return apkInfo;
    }
}
