/*
 * Singleton engine that fetches auto-download data from the server and keeps it in an
 * AutoDownloadDataSource. onUpdated lazily creates the one instance. registerCallbacks adds an APK
 * callback to ApkResourceManager and asks SetUserProfileEngine to set the switches. Public static
 * bridges let the callback and task classes in the unnamed package record the request id, send
 * requests, set selfApkInfo and build request parts: local updates, the ignore list and the
 * self-update request. A successful reply matching pendingRequestId is saved into the data source,
 * and the wise-download switch and wifi controls are then refreshed. The read methods filter the
 * data source's update list against the ignore set and the installed apps.
 */
package com.tencent.assistant.module.update;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.ApkSortUtil;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.module.BaseModuleEngine;
import com.tencent.assistant.module.SetUserProfileEngine;
import com.tencent.assistant.module.wisedownload.WiseDownloadConditionControler;
import com.tencent.assistant.protocol.jce.AppInfoForIgnore;
import com.tencent.assistant.protocol.jce.AppInfoForUpdate;
import com.tencent.assistant.protocol.jce.AutoDownloadInfo;
import com.tencent.assistant.protocol.jce.CheckSelfUpdateRequest;
import com.tencent.assistant.protocol.jce.GetAutoDownloadResponse;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AutoDownloadApkCallback;
import unnamed.AutoDownloadRequestTask;
import unnamed.SelfInfoLoadCallback;

public class AutoDownloadUpdateEngine extends BaseModuleEngine {

    private static AutoDownloadUpdateEngine instance = null;
    /**
     * -1 means no request is pending. onRequestSucceeded only uses a reply whose id equals this
     * value.
     */
    private int pendingRequestId = -1;
    private ApkResCallback.Stub apkCallback = new AutoDownloadApkCallback(this);
    private AutoDownloadDataSource dataSource = new AutoDownloadDataSource();
    private LocalApkInfo selfApkInfo;

    // 供unnamed包中的回调和任务访问私有成员
    public static int setPendingRequestId(AutoDownloadUpdateEngine engine, int requestId) {
        engine.pendingRequestId = requestId;
        return requestId;
    }

    /**
     * Returns the id from BaseModuleEngine.sendRequest. The reply is only accepted if that id is
     * then stored through setPendingRequestId.
     */
    public static int sendRequest(AutoDownloadUpdateEngine engine, JceStruct request) {
        return engine.sendRequest(request);
    }

    public static LocalApkInfo setSelfApkInfo(AutoDownloadUpdateEngine engine, LocalApkInfo info) {
        engine.selfApkInfo = info;
        return info;
    }

    public static ArrayList<AppInfoForIgnore> convertToIgnoreInfos(AutoDownloadUpdateEngine engine, ArrayList<AutoDownloadInfo> src) {
        return engine.toIgnoreInfos(src);
    }

    public static ArrayList<AppInfoForUpdate> collectLocalUpdates(AutoDownloadUpdateEngine engine, boolean recentOnly) {
        return engine.getLocalUpdates(recentOnly);
    }

    public static void startRefresh(AutoDownloadUpdateEngine engine) {
        engine.refreshInBackground();
    }

    public static ArrayList<AppInfoForIgnore> collectIgnoreList(AutoDownloadUpdateEngine engine) {
        return engine.getIgnoreList();
    }

    public static CheckSelfUpdateRequest createSelfUpdateRequest(AutoDownloadUpdateEngine engine) {
        return engine.buildSelfUpdateRequest();
    }

    public static AutoDownloadDataSource getDataSource(AutoDownloadUpdateEngine engine) {
        return engine.dataSource;
    }

    /**
     * Private, so the instance comes only from onUpdated.
     */
    private AutoDownloadUpdateEngine() {

    }

    @Override
    protected void onRequestSucceeded(int requestId, JceStruct request, JceStruct response) {
        // Replies to any other request id are ignored, so an older or unrelated reply cannot
        // overwrite the data.
        if (pendingRequestId == requestId && response != null && response instanceof GetAutoDownloadResponse) {
            GetAutoDownloadResponse rsp = (GetAutoDownloadResponse) response;
            // ret 0 is the only accepted result; any other code leaves the existing data in place.
            if (rsp != null && rsp.ret == 0) {
                if (dataSource == null) {
                    dataSource = new AutoDownloadDataSource();
                }
                dataSource.saveResponse(rsp);
                // Runs after saveResponse has updated the stored wise-show switches from the new
                // user info.
                WiseDownloadConditionControler.getInstance().refreshAllSwitchControl();
                WiseDownloadConditionControler.getInstance().refreshServerWifi();
            }
        }
    }

    /**
     * Failures are ignored, and the data source keeps whatever it last loaded or saved.
     */
    @Override
    protected void onRequestFailed(int requestId, int errorCode, JceStruct request, JceStruct response) {

    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static AutoDownloadUpdateEngine onUpdated() {
        if (instance == null) {
            instance = new AutoDownloadUpdateEngine();
        }
        return instance;
    }

    public void registerCallbacks() {
        // 注册APK的回调
        ApkResourceManager.getInstance().addCallback(apkCallback);

        // 设置当前的自动下载的用户属性
        SetUserProfileEngine.getInstance().ensureSwitchesSet();
    }

    private void refreshInBackground() {
        // The request is built and sent by AutoDownloadRequestTask on a TemporaryThreadManager
        // thread, not on the caller's thread.
        TemporaryThreadManager.getInstance().execute(new AutoDownloadRequestTask(this));
    }

    // returns null if no update needed
    private ArrayList<AppInfoForUpdate> getLocalUpdates(boolean recentOnly) {
        ArrayList<AppInfoForUpdate> updateRequests = null;
        List<LocalApkInfo> infoList = ApkResourceManager.getInstance().getAllApkInfos();
        ApkSortUtil.sortBySize(infoList);
        boolean needUpdate = false;
        if (recentOnly) {
            infoList = filterRecentApks(infoList);
        }

        if (infoList != null && !infoList.isEmpty()) {
            needUpdate = true;
        }
        if (needUpdate) {
            updateRequests = toUpdateRequests(infoList);
        }
        return updateRequests;
    }

    private ArrayList<AppInfoForIgnore> getIgnoreList() {
        ArrayList<AppInfoForIgnore> ignoreList = new ArrayList<AppInfoForIgnore>();
        // The cast requires getIgnoreSet to return a HashSet. An empty or null set makes the
        // method return null rather than an empty list.
        HashSet<AppUpdateIgnoreInfo> ignoreSet = (HashSet<AppUpdateIgnoreInfo>) AppUpdateEngine.getInstance().getIgnoreSet();
        if (ignoreSet != null && !ignoreSet.isEmpty()) {
            for (AppUpdateIgnoreInfo info : ignoreSet) {
                AppInfoForIgnore infoForIgnore = new AppInfoForIgnore();
                infoForIgnore.setPackageName(info.packageName);
                infoForIgnore.setVersionCode(info.versionCode);
                infoForIgnore.setVersionName(info.versionName);
                ignoreList.add(infoForIgnore);
            }
        } else {
            ignoreList = null;
        }
        return ignoreList;
    }

    private List<LocalApkInfo> filterRecentApks(List<LocalApkInfo> infos) {
        // With no saved refresh time, the default 0 lets every entry pass the second test below.
        long lastRefreshTime = Settings.getInstance().getLong("app_update_refresh_suc_time", 0L);
        List<LocalApkInfo> recentInfos = new ArrayList<LocalApkInfo>();
        for (int i = 0, size = infos.size(); i < size; i++) {
            LocalApkInfo info = infos.get(i);
            // Keeps an entry only when its cacheSize falls on today (day offset 0) and is not
            // earlier than the last successful refresh time.
            if (TimeUtil.getDayOffset(info.cacheSize) == 0 && info.cacheSize >= lastRefreshTime) {
                recentInfos.add(info);
            }
        }
        return recentInfos;
    }

    private ArrayList<AppInfoForUpdate> toUpdateRequests(List<LocalApkInfo> infos) {
        ArrayList<AppInfoForUpdate> result = new ArrayList<AppInfoForUpdate>();
        for (LocalApkInfo info : infos) {
            AppInfoForUpdate appInfoForUpdate = new AppInfoForUpdate();
            // Exactly one of createTime or packageName is set: createTime when it is positive,
            // packageName otherwise.
            if (info.createTime > 0) {
                appInfoForUpdate.createTime = info.createTime;
            } else {
                appInfoForUpdate.packageName = info.packageName;
            }
            appInfoForUpdate.versionCode = info.versionCode;
            appInfoForUpdate.versionName = info.versionName;
            appInfoForUpdate.signatureMd5 = info.signatureMd5;
            appInfoForUpdate.extraPath = info.extraPath;
            appInfoForUpdate.type = info.getType();
            appInfoForUpdate.state = info.state;
            appInfoForUpdate.expireTime = info.expireTime;
            appInfoForUpdate.appLabel = info.appLabel;
            result.add(appInfoForUpdate);
        }
        return result;
    }

    // returns null when the info of this app is not loaded
    private CheckSelfUpdateRequest buildSelfUpdateRequest() {
        // The callback can set selfApkInfo through setSelfApkInfo; the check below reads whatever
        // the field holds at that point.
        ApkResourceManager.getInstance().loadSelfInfo(new SelfInfoLoadCallback(this));
        if (selfApkInfo != null) {
            CheckSelfUpdateRequest updateRequest = new CheckSelfUpdateRequest();
            updateRequest.extraPath = selfApkInfo.extraPath;
            // The version code comes from DeviceUtils, not from selfApkInfo.
            updateRequest.versionCode = DeviceUtils.getVersionCode();
            updateRequest.checkType = 0;
            // buildFlag is 1 only when Global.isTmalBuild() is true.
            if ((Global.isTmalBuild())) {
                updateRequest.buildFlag = 1;
            } else {
                updateRequest.buildFlag = 0;
            }
            updateRequest.cacheSize = selfApkInfo.cacheSize;
            return updateRequest;
        }
        return null;
    }

    public List<AutoDownloadInfo> getFilteredAutoDownloads() {
        List<AutoDownloadInfo> originUpdates = getNotIgnoredAutoDownloads();

        // 过滤未安装的应用
        if ((originUpdates != null) && !originUpdates.isEmpty()) {
            List<AutoDownloadInfo> lisUpdateList = originUpdates;
            if ((lisUpdateList != null) && !lisUpdateList.isEmpty()) {
                // Removes entries whose package is not installed. When it is non-empty, the list
                // from getNotIgnoredAutoDownloads is freshly built, so the data source's own lists
                // are not changed.
                Iterator<AutoDownloadInfo> it = lisUpdateList.iterator();
                while (it.hasNext()) {
                    AutoDownloadInfo data = it.next();
                    if (ApkResourceManager.getInstance().getApkInfoByPackage(data.packageName) == null) {
                        it.remove();
                    }
                }
            }
        }
        return originUpdates;
    }

    /**
     * 获取未被忽略的列表。
     */
    public List<AutoDownloadInfo> getNotIgnoredAutoDownloads() {
        // Null when there is no data source; otherwise these are the installed, upgradable
        // entries.
        List<AutoDownloadInfo> originUpdates = dataSource != null ? dataSource.getUpgradableList() : null;

        // 过滤取消更新
        if ((originUpdates != null) && !originUpdates.isEmpty()) {
            List<AutoDownloadInfo> lisUpdateList = new ArrayList<AutoDownloadInfo>();
            // One params object is reused for every lookup and reset to each entry's package,
            // versionLabel and versionCode.
            AppUpdateIgnoreInfo params = new AppUpdateIgnoreInfo();
            Set<AppUpdateIgnoreInfo> ignores = AppUpdateEngine.getInstance().getIgnoreSet();
            for (AutoDownloadInfo autoDownloadInfo : originUpdates) {
                params.set(autoDownloadInfo.packageName, autoDownloadInfo.versionLabel, autoDownloadInfo.versionCode);
                if (!ignores.contains(params)) {
                    lisUpdateList .add(autoDownloadInfo);
                }
            }
            originUpdates = lisUpdateList ;
        }
        return originUpdates;
    }

    private ArrayList<AppInfoForIgnore> toIgnoreInfos(ArrayList<AutoDownloadInfo> src) {
        ArrayList<AppInfoForIgnore> result = null;
        // Null for null or empty input, not an empty list.
        if (src != null && !src.isEmpty()) {
            result = new ArrayList<AppInfoForIgnore>();
            for (AutoDownloadInfo autoDownloadInfo : src) {
                AppInfoForIgnore ai = new AppInfoForIgnore();
                ai.packageName = autoDownloadInfo.packageName;
                ai.versionName = autoDownloadInfo.versionName;
                ai.versionCode = autoDownloadInfo.versionCode;
                ai.extraInfo = autoDownloadInfo.extraInfo;
                result.add(ai);
            }
        }

        return result;
    }


    /**
     * 获取用户类型的自动下载列表数据
     */
    public List<String> getUserItems() {
        // Each of these three getters returns null when dataSource is null; the data source's own
        // empty defaults apply otherwise.
        return dataSource != null ? dataSource.getUserItems() : null;
    }

    /**
     * 获取新应用列表数据
     */
    public List<AutoDownloadInfo> getNewAppList() {
        return dataSource != null ? dataSource.getNewAppList() : null;
    }

    /**
     * 获取下载类型的列表数据
     */
    public List<AutoDownloadInfo> getDownloadList() {
        return dataSource != null ? dataSource.getDownloadList() : null;
    }

    /**
     * 删除某个新应用
     */
    public boolean removeNewApp(AutoDownloadInfo info) {
        boolean result = false;
        if (dataSource != null) {
            List<AutoDownloadInfo> newAppList = dataSource.getNewAppList();
            if (newAppList != null && !newAppList.isEmpty()) {
                // Removes from the live newAppList using AutoDownloadInfo equality. The change
                // stays in memory until saveData persists it.
                result = newAppList.remove(info);
            }
        }
        return result;
    }

    /**
     * 持久化数据
     */
    public void saveData() {
        // Writes the current newAppList into the cached response and stores it.
        if (dataSource != null) {
            dataSource.persist();
        }
    }
}
