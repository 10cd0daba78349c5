/*
 * Keeps the app updates the server offers for installed apps and the set of offered updates the
 * user has chosen to ignore. On creation it loads the cached update groups, reloads ignores from
 * the database table and, on that first load only, starts a refresh when the last push time is
 * over two hours old. Server answers reach onRequestSucceeded, which filters each group against
 * installed versions, caches and loads the result, reloads ignores and posts events; failures post
 * a different event and start a cleanup task. Package state changes either hide an update and drop
 * its ignores or restore ignores dropped before. The static methods taking an engine argument give
 * outside code access to private fields and methods.
 */
package com.tencent.assistant.module.update;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.db.table.AppUpdateIgnoreTable;
import com.tencent.assistant.lbs.LBSEngine;
import com.tencent.assistant.lbs.LBSNotification;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.ApkSortUtil;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.BaseModuleEngine;
import com.tencent.assistant.module.UploadAPKDetailEngine;
import com.tencent.assistant.protocol.jce.AppInfoForIgnore;
import com.tencent.assistant.protocol.jce.AppInfoForUpdate;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.protocol.jce.GetAppUpdateResponse;
import com.tencent.assistant.protocol.jce.LbsData;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.assistant.st.STInfo;
import com.tencent.assistant.utils.STLog;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.assistant.utils.TimeUtil;
import com.tencent.qqappmarket.hd.manager.UpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppUpdateLocationListener;
import unnamed.AppUpdateIgnoreRunnable;
import unnamed.AppUpdateApkCallback;
import unnamed.AppUpdateHandler;
import unnamed.AppUpdateRefreshTask;
import unnamed.AppUpdateCacheCleaner;
import unnamed.AppUpdateNotifyTask;
import unnamed.AppUpdateRequestTask;
import unnamed.CheckAppUpdateTask;
import unnamed.AppUpdateSaveIgnoreTask;

public class AppUpdateEngine extends BaseModuleEngine {
    /**
     * In dev status this is read from key_test_appupdate_versioncode and added to each accepted
     * update's versionCode in filterUpdates, after the comparison with the installed version.
     */
    public static int testVersionCodeOffset = 0;
    private static AppUpdateEngine instance = null;
    /**
     * Starting value of lbsRetryCount; each locate attempt uses one, so two attempts are allowed
     * until setLbsRetryCount resets the count.
     */
    private static int lbsRetryLimit = 2;
    /**
     * Bound to the main looper; onUpdateStateChanged posts message 3 to it with a 3 second delay.
     */
    private static Handler handler = new AppUpdateHandler(AstApp.getInstanceBlocking().getMainLooper());
    private LbsData lbsData;
    /**
     * -1 means no request is awaited; answers whose sequence number differs are ignored.
     */
    private int pendingRequestId = -1;
    private LBSEngine lbsEngine = null;
    private int lbsRetryCount = lbsRetryLimit;
    private LBSNotification lbsCallback = new AppUpdateLocationListener(this);
    /**
     * Lets only the first loadCache call run refreshIfStale.
     */
    private volatile boolean firstLoad = true;
    private ApkResCallback.Stub resCallback = new AppUpdateApkCallback(this);
    /**
     * Answers with this id post event 1136 (arg2 set to extraRequestArg) or 1137 instead of
     * updating the lists; reset to -1 afterwards.
     */
    private int extraRequestId = -1;
    private int extraRequestArg = 0;
    private AppUpdateDataSource dataSource = new AppUpdateDataSource();
    private AppUpdateIgnoreTable ignoreTable = new AppUpdateIgnoreTable(AstApp.getInstanceBlocking());
    /**
     * AppUpdateIgnoreInfo compares by package name only, so this set holds at most one entry per
     * exact package name.
     */
    private HashSet ignoreSet = new HashSet();
    /**
     * Entries dropped by removeIgnoreByName, kept so a later state 1 for the same package can add
     * them back.
     */
    private HashSet removedIgnores = new HashSet();

    public static int setLbsRetryCount(AppUpdateEngine appUpdateEngine, int count) {
        appUpdateEngine.lbsRetryCount = count;
        return count;
    }

    /** The request's id is the pending one before it is sent: its answer may come first. */
    public static int handleStruct(AppUpdateEngine appUpdateEngine, JceStruct request) {
        return appUpdateEngine.sendRequest(setPendingRequestId(appUpdateEngine, appUpdateEngine.newSerialNo()), request);
    }

    public static LbsData setLbsData(AppUpdateEngine appUpdateEngine, LbsData lbsData) {
        appUpdateEngine.lbsData = lbsData;
        return lbsData;
    }

    public static void onUpdateStateChanged(AppUpdateEngine appUpdateEngine, int state, String packageName, int versionCode) {
        appUpdateEngine.onUpdateStateChanged(state, packageName, versionCode);
    }

    public static boolean tryLbsLocate(AppUpdateEngine appUpdateEngine) {
        return appUpdateEngine.tryLbsLocateInternal();
    }

    public static int setPendingRequestId(AppUpdateEngine appUpdateEngine, int requestId) {
        appUpdateEngine.pendingRequestId = requestId;
        return requestId;
    }

    public static int processStruct(AppUpdateEngine appUpdateEngine, JceStruct request) {
        return handleStruct(appUpdateEngine, request);
    }

    public static void saveIgnoresAsync(AppUpdateEngine appUpdateEngine) {
        appUpdateEngine.saveIgnores();
    }

    public static LBSEngine getLbsEngine(AppUpdateEngine appUpdateEngine) {
        return appUpdateEngine.lbsEngine;
    }

    public static void saveCacheNow(AppUpdateEngine appUpdateEngine) {
        appUpdateEngine.saveCache();
    }

    public static void reloadCache(AppUpdateEngine appUpdateEngine) {
        appUpdateEngine.loadCache();
    }

    public static ArrayList getIgnoreListForRequest(AppUpdateEngine appUpdateEngine) {
        return appUpdateEngine.buildIgnoreList();
    }

    public static LbsData getLbsData(AppUpdateEngine appUpdateEngine) {
        return appUpdateEngine.lbsData;
    }

    public static void stopLbsNow(AppUpdateEngine appUpdateEngine) {
        appUpdateEngine.stopLbs();
    }

    public static int getPendingRequestId(AppUpdateEngine appUpdateEngine) {
        return appUpdateEngine.pendingRequestId;
    }

    public static AppUpdateIgnoreTable getIgnoreTable(AppUpdateEngine appUpdateEngine) {
        return appUpdateEngine.ignoreTable;
    }

    public static int getRetryLimit() {
        return lbsRetryLimit;
    }

    public static Handler getHandler() {
        return handler;
    }

    private AppUpdateEngine() {
        // The cache is loaded before the APK callback is registered and before lbsEngine is
        // created.
        loadCache();
        ApkResourceManager.getInstance().addCallback(this.resCallback);
        this.lbsEngine = new LBSEngine(AstApp.getInstanceBlocking(), this.lbsCallback);
        if (Global.isDevStatus()) {
            testVersionCodeOffset = Settings.getInstance().getInt("key_test_appupdate_versioncode", 0);
        }
    }

    /**
     * The method lock and the inner block both lock the class object, so the engine is built once.
     */
    public static synchronized AppUpdateEngine getInstance() {
        AppUpdateEngine appUpdateEngine;
        synchronized (AppUpdateEngine.class) {
            if (instance == null) {
                instance = new AppUpdateEngine();
            }
            appUpdateEngine = instance;
        }
        return appUpdateEngine;
    }

    private void loadCache() {
        Map cacheMap = JceCacheManager.getInstance().getAppUpdateInfoMap();
        this.dataSource.load(cacheMap);
        // Ignores are reloaded after the load, so syncIgnoreWithUpdates prunes them against the
        // updates just loaded.
        reloadIgnores();
        AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1018));
        if (this.firstLoad) {
            this.firstLoad = false;
            // firstLoad is cleared before the call, so later loadCache calls, such as reloadCache,
            // never refresh.
            refreshIfStale();
        }
    }

    private boolean tryLbsLocateInternal() {
        // With the count at 2, two calls reach lbsEngine.locate and the third returns false
        // without locating.
        if (this.lbsRetryCount <= 0) {
            return false;
        }
        this.lbsRetryCount--;
        return this.lbsEngine.locate();
    }

    private void stopLbs() {
        if (this.lbsEngine != null) {
            this.lbsEngine.stop();
        }
    }

    private void saveCache() {
        // Writes groupByType, so packages hidden by state changes are not written to the cache.
        JceCacheManager.getInstance().saveAppUpdateInfoMap(this.dataSource.groupByType());
    }

    /**
     * State 2, or state 3 (replaced) at or above the offered version, hides the package and drops
     * its ignore entries, remembering the first one in removedIgnores. State 1 brings them back.
     */
    private synchronized void onUpdateStateChanged(int state, String packageName, int versionCode) {
        AppUpdateInfo offered = this.dataSource.getUpdateInfo(packageName);
        // State 3 with no offered update does nothing; with an offered versionCode of 120, a
        // reported 120 or 121 hides it and 119 does not.
        if (state == 2 || (state == 3 && offered != null && versionCode >= offered.versionCode)) {
            this.dataSource.hide(packageName);
            removeIgnoreByName(packageName);
            TemporaryThreadManager.getInstance().execute(new AppUpdateRefreshTask(this));
            AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1018));
        } else if (state == 1) {
            // Removing the pending message first leaves one message 3 queued, so several state 1
            // calls within 3 seconds lead to one delayed message.
            handler.removeMessages(3);
            Message msg = new Message();
            msg.what = 3;
            handler.sendMessageDelayed(msg, 3000);
            // Restore ignore entries that were dropped earlier for this package
            Iterator it = this.removedIgnores.iterator();
            while (it.hasNext()) {
                AppUpdateIgnoreInfo info = (AppUpdateIgnoreInfo) it.next();
                if (info.packageName.equalsIgnoreCase(packageName)) {
                    addIgnore(info);
                    // syncIgnoreWithUpdates keeps an ignore only for a package that still has an
                    // offered update, so a restored entry survives only if its package is offered
                    // again.
                    syncIgnoreWithUpdates();
                    // Removal goes through the iterator, so removedIgnores is not changed under
                    // the running loop.
                    it.remove();
                }
            }
        }
    }

    private void reportStat(int action, PushInfo pushInfo, byte[] buffer, int flag) {
        // A null pushInfo yields trace id 0, template 0 and an empty package name.
        long traceId = pushInfo != null ? pushInfo.id : 0;
        byte tmpId = pushInfo != null ? pushInfo.templateType : 0;
        String packageName = pushInfo != null ? pushInfo.extraData.get("extra_key_4") : "";
        String reportBody = "";
        // Action 2024 with trace id 5, package "a" and template 2 gives "5|a|2|0"; action 201003
        // puts flag in the last field; any other action sends an empty body.
        if (action == 2024) {
            reportBody = traceId + "|" + packageName + "|" + tmpId + "|0";
        } else if (action == 201003) {
            reportBody = traceId + "|" + packageName + "|" + tmpId + "|" + flag;
        }
        STInfo staticsticData = new STInfo(action, 2000, "-1", 100, reportBody);
        staticsticData.pushId = traceId;
        staticsticData.statBuffer = buffer;
        staticsticData.immediate = true;
        STLog.report(6, staticsticData);
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct responseStruct) {
        // Success is handled only for the awaited request; the extra-request branch runs only when
        // that id equals it as well.
        if (this.pendingRequestId == seq) {
            if (Global.isDevStatus()) {
                Log.w("hd.dev", "onRequestSuccessed " + seq);
            }
            if (this.extraRequestId == seq) {
                Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1136);
                msg.arg1 = this.extraRequestId;
                msg.arg2 = this.extraRequestArg;
                AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
                this.extraRequestId = -1;
                // Returns before the refresh time is stored and before the response is read.
                return;
            }
            this.pendingRequestId = -1;
            // Stored before parsing; filterRecentApks compares against this time.
            Settings.getInstance().putValue("app_update_refresh_suc_time", Long.valueOf(System.currentTimeMillis()));
            if (responseStruct != null && (responseStruct instanceof GetAppUpdateResponse)) {
                GetAppUpdateResponse response = (GetAppUpdateResponse) responseStruct;
                // buildUpdateList both caches and loads the filtered groups into dataSource,
                // replacing what was there.
                ArrayList result = buildUpdateList(response.getUpdateInfoMap());
                byte[] traceBuffer = null;
                // The first update's statBuffer goes with the notification and the stat report;
                // with no updates there is no notification, but the stat is still reported with a
                // null buffer.
                if (result != null && result.size() > 0) {
                    traceBuffer = ((AppUpdateInfo) result.get(0)).statBuffer;
                    if (Global.isDevStatus()) {
                        Log.w("hd.dev", "GetAppUpdateResponse " + result.size() + "  type " + response.pushInfo.getType() + " tmplateType:" + (int) response.pushInfo.getTemplateType());
                    }
                    UpdateManager.notifyUpdateInDaytime(result, response, traceBuffer);
                }
                reportStat(2024, response.pushInfo, traceBuffer, 0);
                cacheSizes(result);
                // Runs after dataSource was replaced, so ignores of packages no longer offered
                // leave the set.
                reloadIgnores();
            }
            // Event 1016 and the upload engine calls run even when the response is not a
            // GetAppUpdateResponse.
            AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1016));
            UploadAPKDetailEngine.getInstance().filterApps(getUpdateInfos());
            UploadAPKDetailEngine.getInstance().onUpdated();
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        // Unlike the success path, either id alone is enough here.
        if (this.pendingRequestId == seq || this.extraRequestId == seq) {
            if (Global.isDevStatus()) {
                Log.w("hd.dev", "onRequestFailed " + seq);
            }
            if (this.extraRequestId == seq) {
                Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1137);
                msg.arg1 = this.extraRequestId;
                AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
                this.extraRequestId = -1;
                return;
            }
            // Clearing the id makes later answers to this request be ignored.
            this.pendingRequestId = -1;
            TemporaryThreadManager.getInstance().execute(new AppUpdateCacheCleaner(this));
            AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1017));
        }
    }

    private ArrayList buildUpdateList(Map infoMap) {
        ArrayList result = new ArrayList();
        Map group = new Hashtable();
        // For a response map {0:[A], 1:[B], 2:[]} group 1 becomes [A, B] before filtering and
        // group 2 is skipped as empty.
        for (int i = 1; i <= 3; i++) {
            ArrayList partial = (ArrayList) infoMap.get(Integer.valueOf(i));
            if (i == 1) {
                // Entries of type 0 are merged in front of type 1
                ArrayList fromPhone = (ArrayList) infoMap.get(Integer.valueOf(0));
                if (fromPhone != null && !fromPhone.isEmpty()) {
                    if (partial == null) {
                        partial = new ArrayList();
                    }
                    partial.addAll(0, fromPhone);
                }
            }
            ArrayList filtered = filterUpdates(partial);
            // Groups left empty after filtering are kept out of both the cached map and
            // dataSource.
            if (filtered != null && !filtered.isEmpty()) {
                result.addAll(filtered);
                group.put(Integer.valueOf(i), filtered);
            }
        }
        // The cache is written before dataSource.load, and both receive groups 1 to 3 only.
        JceCacheManager.getInstance().saveAppUpdateInfoMap(group);
        this.dataSource.load(group);
        return result;
    }

    private ArrayList filterUpdates(ArrayList infos) {
        // A null or empty list is returned as given, which the caller treats as nothing to add.
        if (infos == null || infos.isEmpty()) {
            return infos;
        }
        ArrayList accepted = new ArrayList();
        for (int i = 0; i < infos.size(); i++) {
            AppUpdateInfo info = (AppUpdateInfo) infos.get(i);
            if (!TextUtils.isEmpty(info.packageName)) {
                LocalApkInfo local = ApkResourceManager.getInstance().getApkInfoByPackage(info.packageName);
                // Only installed packages with a lower versionCode are kept: installed 10 and
                // offered 12 is kept, offered 10 is dropped, and a package not installed is
                // dropped.
                if (local != null && local.versionCode < info.versionCode) {
                    if (Global.isDevStatus()) {
                        info.versionCode += testVersionCodeOffset;
                    }
                    // Gets the versionCode with the dev offset already added.
                    clearIgnoreIfNewer(local, info);
                    accepted.add(info);
                }
            }
        }
        return accepted;
    }

    private void cacheSizes(List infos) {
        if (infos != null && !infos.isEmpty()) {
            HashMap ids = new HashMap();
            Iterator i$ = infos.iterator();
            while (i$.hasNext()) {
                AppUpdateInfo info = (AppUpdateInfo) i$.next();
                // Builds package name to apkId for positive ids only; a package listed twice keeps
                // its later id.
                if (info.apkId > 0) {
                    ids.put(info.packageName, Long.valueOf(info.apkId));
                }
            }
            ApkResourceManager.getInstance().updateApkIds(ids);
        }
    }

    public void refreshIfStale() {
        // 7200000 ms is two hours: a push time 3 hours old starts AppUpdateNotifyTask, one 1 hour
        // old does nothing.
        if (System.currentTimeMillis() - Settings.getInstance().getUpdatePushTime() > 7200000) {
            TemporaryThreadManager.getInstance().execute(new AppUpdateNotifyTask(this));
        }
    }

    private void saveIgnores() {
        TemporaryThreadManager.getInstance().execute(new AppUpdateRequestTask(this));
    }

    public void registerResCallback() {
        ApkResourceManager.getInstance().addCallback(this.resCallback);
    }

    public void setUpdateState(String packageName, int versionCode) {
        TemporaryThreadManager.getInstance().execute(new CheckAppUpdateTask(this, packageName, versionCode));
    }

    public static ArrayList getLocalUpdateApps(boolean isUpdate) {
        ArrayList result = null;
        List apks = ApkResourceManager.getInstance().getAllApkInfos();
        ApkSortUtil.sortBySize(apks);
        if (isUpdate) {
            apks = filterRecentApks(apks);
        }
        // With no APKs the result is null, not an empty list.
        boolean fromLocal = apks != null && !apks.isEmpty();
        if (fromLocal) {
            result = toUpdateInfos(apks);
        }
        return result;
    }

    private ArrayList buildIgnoreList() {
        ArrayList result = new ArrayList();
        Iterator it = this.ignoreSet.iterator();
        while (it.hasNext()) {
            AppUpdateIgnoreInfo info = (AppUpdateIgnoreInfo) it.next();
            AppInfoForIgnore request = new AppInfoForIgnore();
            request.setPackageName(info.packageName);
            request.setVersionCode(info.versionCode);
            request.setVersionName(info.versionName);
            result.add(request);
        }
        return result;
    }

    private static List filterRecentApks(List apks) {
        // With no stored success time the bound is 0, so only the day check limits the result.
        long lastRefreshTime = Settings.getInstance().getLong("app_update_refresh_suc_time", 0);
        ArrayList result = new ArrayList();
        int count = apks.size();
        for (int i = 0; i < count; i++) {
            LocalApkInfo apkInfo = (LocalApkInfo) apks.get(i);
            // Keeps APKs whose cacheSize gives a day offset of 0 from TimeUtil and is at least the
            // last success time.
            if (TimeUtil.getDayOffset(apkInfo.cacheSize) == 0 && apkInfo.cacheSize >= lastRefreshTime) {
                result.add(apkInfo);
            }
        }
        return result;
    }

    private static ArrayList toUpdateInfos(List localApks) {
        AppInfoForUpdate item;
        ArrayList requests = new ArrayList();
        Iterator i$ = localApks.iterator();
        while (i$.hasNext()) {
            LocalApkInfo apkInfo = (LocalApkInfo) i$.next();
            item = new AppInfoForUpdate();
            // When createTime is positive it is sent in place of the package name.
            if (apkInfo.createTime > 0) {
                item.createTime = apkInfo.createTime;
            } else {
                item.packageName = apkInfo.packageName;
            }
            item.versionCode = apkInfo.versionCode;
            item.versionName = apkInfo.versionName;
            item.signatureMd5 = apkInfo.signatureMd5;
            item.extraPath = apkInfo.extraPath;
            item.type = apkInfo.getType();
            item.appLabel = apkInfo.appLabel;
            item.state = apkInfo.state;
            item.expireTime = apkInfo.expireTime;
            requests.add(item);
        }
        return requests;
    }

    public int getUpdateCount() {
        return this.dataSource.getCount();
    }

    public List getUpdateInfos() {
        return this.dataSource.getAllUpdates();
    }

    public AppUpdateInfo getUpdateInfo(String packageName) {
        return this.dataSource.getUpdateInfo(packageName);
    }

    public boolean hasUpdate(String packageName) {
        return getUpdateInfo(packageName) != null;
    }

    public synchronized Set getIgnoreSet() {
        // Returns the live set, so changes made by callers change the engine's ignores.
        return this.ignoreSet;
    }

    public synchronized HashMap getNonIgnoredUpdateMap() {
        HashMap map = new HashMap();
        // One temporary object serves every lookup; this works because contains compares only the
        // package name, whatever versions set() writes.
        AppUpdateIgnoreInfo temp = new AppUpdateIgnoreInfo();
        for (AppUpdateInfo info : (List<AppUpdateInfo>) this.dataSource.getAllUpdates()) {
            temp.set(info.packageName, info.versionName, info.versionCode);
            if (!this.ignoreSet.contains(temp)) {
                map.put(info.packageName, info);
            }
        }
        return map;
    }

    public synchronized int getIgnoreCount() {
        return getIgnoreSet().size();
    }

    public int getNonIgnoredCount() {
        // Plain difference of the two counts, each read with its own call.
        return getUpdateCount() - getIgnoreCount();
    }

    public synchronized boolean ignoreApp(SimpleAppModel info) {
        boolean ignored = false;
        synchronized (this) {
            // Only a package with a current update can be ignored; true is returned even when an
            // ignore for it already exists and addIgnore changes nothing.
            if (!(info == null || !this.dataSource.hasUpdate(info.packageName))) {
                addIgnore(new AppUpdateIgnoreInfo(info.packageName, info.iconUrl, info.versionCode));
                ignored = true;
            }
        }
        return ignored;
    }

    private void addIgnore(AppUpdateIgnoreInfo newInfo) {
        if (newInfo != null) {
            // An older ignore entry of the same package is replaced by the new one
            AppUpdateIgnoreInfo existing = null;
            Iterator it = this.ignoreSet.iterator();
            while (it.hasNext()) {
                AppUpdateIgnoreInfo temp = (AppUpdateIgnoreInfo) it.next();
                // Looks for an entry of the same package with a lower versionCode, which the new
                // entry will replace.
                if (temp.packageName.equals(newInfo.packageName) && temp.versionCode < newInfo.versionCode) {
                    existing = temp;
                    break;
                }
            }
            // Because the set compares by package name, an entry with an equal or higher
            // versionCode makes contains true and nothing changes: with v7 stored, adding v5 is a
            // no-op.
            if (existing != null || !this.ignoreSet.contains(newInfo)) {
                if (existing != null) {
                    // HashSet.add keeps an equal element already present, so the old entry must be
                    // removed first for the new versions to be stored. With v5 stored, adding v7
                    // removes v5, stores v7, posts 1019, saves v7 and deletes v5.
                    this.ignoreSet.remove(existing);
                }
                this.ignoreSet.add(newInfo);
                AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1019));
                saveIgnoreAsync(newInfo);
                if (existing != null) {
                    deleteIgnoreAsync(existing);
                }
            }
        }
    }

    private synchronized void removeIgnoreByName(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            // Works on a copy so the set is not changed while it is iterated.
            List<AppUpdateIgnoreInfo> ignoreInfos = new ArrayList(this.ignoreSet);
            List<AppUpdateIgnoreInfo> matchedInfos = new ArrayList();
            for (AppUpdateIgnoreInfo info : ignoreInfos) {
                // Matching ignores case here, while the set itself compares package names with
                // case.
                if (info.packageName.equalsIgnoreCase(packageName)) {
                    matchedInfos.add(info);
                }
            }
            if (!matchedInfos.isEmpty()) {
                this.ignoreSet.removeAll(matchedInfos);
                AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1020));
                deleteIgnoreAsync(matchedInfos.get(0));
                this.removedIgnores.add(matchedInfos.get(0));
                matchedInfos.clear();
            }
        }
    }

    public synchronized void unignoreApp(SimpleAppModel model) {
        if (model != null) {
            AppUpdateIgnoreInfo info = new AppUpdateIgnoreInfo(model.packageName, model.iconUrl, model.versionCode);
            // The lookup matches by package name only, so the model's version fields do not affect
            // it.
            if (this.ignoreSet.contains(info)) {
                this.ignoreSet.remove(info);
                AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1020));
                deleteIgnoreAsync(info);
            }
        }
    }

    private void syncIgnoreWithUpdates() {
        // Keeps only packages that have both an ignore and an offered update, and stores new
        // entries carrying the offered update's versions: an ignore of pkg v5 with pkg v7 offered
        // becomes pkg v7.
        List newIgnores = new ArrayList();
        for (AppUpdateInfo info : (List<AppUpdateInfo>) this.dataSource.getAllUpdates()) {
            AppUpdateIgnoreInfo newInfo = new AppUpdateIgnoreInfo(info.packageName, info.versionName, info.versionCode);
            if (this.ignoreSet.contains(newInfo)) {
                newIgnores.add(newInfo);
            }
        }
        this.ignoreSet.clear();
        // Ignores of packages not offered leave only the memory set; the table is not touched
        // here.
        this.ignoreSet.addAll(newIgnores);
    }

    private void reloadIgnores() {
        this.ignoreSet.clear();
        // Reads the whole table on the calling thread before pruning.
        this.ignoreSet.addAll(this.ignoreTable.getAllIgnored());
        syncIgnoreWithUpdates();
    }

    private void saveIgnoreAsync(AppUpdateIgnoreInfo info) {
        TemporaryThreadManager.getInstance().execute(new AppUpdateSaveIgnoreTask(this, info));
    }

    private void deleteIgnoreAsync(AppUpdateIgnoreInfo info) {
        TemporaryThreadManager.getInstance().execute(new AppUpdateIgnoreRunnable(this, info));
    }

    public void addUpdates(List updates) {
        if (updates != null && !updates.isEmpty()) {
            List accepted = new ArrayList();
            Iterator i$ = updates.iterator();
            while (i$.hasNext()) {
                AppUpdateInfo info = (AppUpdateInfo) i$.next();
                if (isUpdateNeeded(info)) {
                    accepted.add(info);
                }
            }
            if (!accepted.isEmpty()) {
                // Accepted updates are stored as group 3; dataSource.addUpdates leaves packages
                // already present unchanged.
                this.dataSource.addUpdates(3, accepted);
                cacheSizes(accepted);
                reloadIgnores();
                // The new updates are not written to the cache here; only saveCache writes them.
                AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1018));
            }
        }
    }

    public boolean isUpdateNeeded(AppUpdateInfo info) {
        if (info == null || TextUtils.isEmpty(info.packageName)) {
            return false;
        }
        AppUpdateInfo existing = this.dataSource.getUpdateInfo(info.packageName);
        // An offered update of a package wins over the installed version: offered 12 with 15
        // arriving is needed, with 12 arriving is not.
        if (existing != null) {
            return existing.versionCode < info.versionCode;
        }
        LocalApkInfo local = ApkResourceManager.getInstance().getApkInfo(info.packageName);
        // A package that is not installed is never needed.
        if (local == null || local.versionCode >= info.versionCode) {
            return false;
        }
        return true;
    }

    // Drops the ignore entry of a package when the pulled version name is newer in its major or minor part
    private void clearIgnoreIfNewer(LocalApkInfo local, AppUpdateInfo pulled) {
        if (local != null && pulled != null) {
            String localName = local.versionName;
            int localCode = local.versionCode;
            String pullName = pulled.versionName;
            int pullCode = pulled.versionCode;
            int[] localArr = TextUtil.parseVersionParts(localName);
            int[] pullArr = TextUtil.parseVersionParts(pullName);
            if (localArr != null && pullArr != null) {
                boolean newVersion = false;
                // Cases go by how many parts each name parses to: local "3" and pulled "3.1"
                // counts as newer because the pulled second part 1 is above 0; local "2.3" and
                // pulled "2.4" counts as newer because 4 is above 3.
                if (localArr.length == 0) {
                    if (pullArr.length == 1 && pullArr[0] > 0) {
                        newVersion = true;
                    } else if (pullArr.length >= 2 && pullArr[1] > 0) {
                        newVersion = true;
                    }
                } else if (localArr.length == 1) {
                    if (pullArr.length == 1 && pullArr[0] > localArr[0]) {
                        newVersion = true;
                    } else if (pullArr.length >= 2 && pullArr[1] > 0) {
                        newVersion = true;
                    }
                } else {
                    if (pullArr.length >= 1 && pullArr[0] > localArr[0]) {
                        newVersion = true;
                    }
                    if (pullArr.length >= 2 && pullArr[1] > localArr[1]) {
                        newVersion = true;
                    }
                }
                if (newVersion) {
                    Iterator it = this.ignoreSet.iterator();
                    while (it.hasNext()) {
                        AppUpdateIgnoreInfo info = (AppUpdateIgnoreInfo) it.next();
                        // An ignore is dropped only when the pulled versionCode is above the
                        // ignored one.
                        if (info.packageName.equals(pulled.packageName) && pullCode > info.versionCode) {
                            removeIgnoreByName(local.packageName);
                            // Returning at once is needed because removeIgnoreByName has just
                            // changed ignoreSet, and advancing this iterator afterwards would
                            // throw ConcurrentModificationException.
                            return;
                        }
                    }
                }
            }
        }
    }
}
