/*
 * Holds the auto-download data (user switches, update, new-app and download lists) built from a
 * GetAutoDownloadResponse. The constructor restores the last response and ignore list from
 * JceCacheManager. saveResponse applies a fresh response, caches and stores it, clears the ignore
 * list, and sets the wise-show switches from userInfo. New-app entries are cut down to packages
 * not installed locally. Update entries are filtered when read, keeping only installed apps that
 * have an older versionCode. persist writes newAppList back into cachedResponse so that removals
 * made by callers are stored.
 */
package com.tencent.assistant.module.update;

import android.text.TextUtils;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.Settings;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.module.wisedownload.WiseDownloadUtil;
import com.tencent.assistant.protocol.jce.AutoDownloadInfo;
import com.tencent.assistant.protocol.jce.AutoDownloadUserInfo;
import com.tencent.assistant.protocol.jce.GetAutoDownloadResponse;

import java.util.ArrayList;
import java.util.List;

public class AutoDownloadDataSource {

    /**
     * 用户类型的自动下载
     */
    public AutoDownloadUserInfo userInfo = null;

    /**
     * 更新类型的自动下载
     */
    public ArrayList<AutoDownloadInfo> updateList = null;

    /**
     * 新应用类型的自动下载
     */
    public ArrayList<AutoDownloadInfo> newAppList = null;

    /**
     * 下载类型的自动下载
     */
    public ArrayList<AutoDownloadInfo> downloadList = null;

    /**
     * 当前的包数据
     */
    private GetAutoDownloadResponse cachedResponse = null;

    /**
     * 忽略更新的列表
     */
    private ArrayList<AutoDownloadInfo> cachedList = null;

    /**
     * Runs the cache reads synchronously, so every construction hits JceCacheManager before the
     * fields are usable.
     */
    public AutoDownloadDataSource() {
        loadCache();
    }

    private void loadCache() {
        // 读取已经缓存好了的数据包
        cachedResponse = JceCacheManager.getInstance().getAutoDownloadResponse();

        // 读取忽略更新的列表
        List<AutoDownloadInfo> ignoreList = JceCacheManager.getInstance().getAutoDownloadIgnoreList();
        // A null stored ignore list leaves cachedList null, so getCachedList can return null.
        if (ignoreList != null) {
            cachedList = new ArrayList<AutoDownloadInfo>(ignoreList);
        }

        // With no cached response, applyResponse returns at once and every list field stays null.
        applyResponse(cachedResponse);
    }

    /**
     * 根据请求的回包数据保存自动下载的数据
     */
    public void saveResponse(GetAutoDownloadResponse response) {
        // 输入检查
        if (response == null) {
            return;
        }

        // 首先应用数据
        applyResponse(response);
        // Assigned after applyResponse, so a later persist writes into this response object.
        cachedResponse = response;

        // 重置忽略更新列表
        if (cachedList != null) {
            cachedList.clear();
        }
        // Clears the stored copy as well as the in-memory list, so a reload does not bring back
        // old ignore entries.
        JceCacheManager.getInstance().clearAutoDownloadIgnoreList();

        // 删除新应用中已经安装的应用的简单匹配的填充数据
        WiseDownloadUtil.NewAppDownload.deleteMatchedNewDownloads();
        // 删除旧的提示
        WiseDownloadUtil.Base.deleteOutdatedDownloads();

        // 然后缓存读取到的更新来的数据
        JceCacheManager.getInstance().saveAutoDownloadResponse(response);

        // 根据用户类型设置智能提示的开关
        if (userInfo != null) {
            // A switch is on only when the value is exactly 1. userInfo may still come from an
            // earlier response, because applyResponse keeps the old value when this one has none.
            Settings.getInstance().setWiseShowSwitch(AppConst.WISE_DOWNLOAD_SWITCH_TYPE.UPDATE, userInfo.updateSwitch == 1);
            Settings.getInstance().setWiseShowSwitch(AppConst.WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD, userInfo.newDownloadSwitch == 1);
        }
    }

    /**
     * Synchronized so the field updates from one response are not interleaved with another. A list
     * that is null in the response keeps its previous value rather than being cleared.
     */
    private synchronized void applyResponse(GetAutoDownloadResponse response) {
        // 输入检查
        if (response == null) {
            return;
        }

        AutoDownloadUserInfo newUserInfo = response.getUserInfo();
        if (newUserInfo != null) {
            userInfo = new AutoDownloadUserInfo(newUserInfo.updateSwitch, newUserInfo.items, newUserInfo.newDownloadSwitch);
        }

        if (response.getDownloadList() != null) {
            downloadList = new ArrayList<AutoDownloadInfo>(response.getDownloadList());
        }

        if (response.getUpdateList() != null) {
            updateList = new ArrayList<AutoDownloadInfo>(response.getUpdateList());
        }

        if (response.getNewAppList() != null) {
            // filterNewApps also writes the filtered list back into the response, so the cached
            // response holds only uninstalled apps.
            filterNewApps(response);
        }
    }

    /**
     * 过滤掉那些已经是最新版本的应用程序
     */
    private ArrayList<AutoDownloadInfo> filterUpgradable(ArrayList<AutoDownloadInfo> src) {
        // Null or empty input is returned as is; otherwise a new list is built.
        ArrayList<AutoDownloadInfo> result = src;
        if (src != null && !src.isEmpty()) {
            result = new ArrayList<AutoDownloadInfo>();
            for (int i = 0; i < src.size(); i++) {
                AutoDownloadInfo info = src.get(i);
                if (TextUtils.isEmpty(info.packageName)) {
                    continue;
                }
                LocalApkInfo apkInfo = ApkResourceManager.getInstance().getApkInfoByPackage(info.packageName);
                // Keeps only installed apps with an older local version. For example, local 10 and
                // offered 12 is kept, while local 12 and offered 12, or no local app, is dropped.
                if (apkInfo != null && apkInfo.versionCode < info.versionCode) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    private void filterNewApps(GetAutoDownloadResponse response) {
        // 输入检查
        if (response == null) {
            return;
        }

        // 获取新的列表
        List<AutoDownloadInfo> rawList = response.getNewAppList();
        // An empty raw list leaves the previous newAppList untouched.
        if (rawList == null || rawList.isEmpty()) {
            return;
        }

        // 只留下没有安装到手机的APP
        if (newAppList == null) {
            newAppList = new ArrayList<AutoDownloadInfo>();
        }
        // Cleared in place, so a list already handed out by getNewAppList sees the new content.
        newAppList.clear();
        for (AutoDownloadInfo info : rawList) {
            LocalApkInfo apkInfo = ApkResourceManager.getInstance().getApkInfoByPackage(info.packageName);
            if (apkInfo == null) {
                newAppList.add(info);
            }
        }

        // 重置单个列表
        response.setNewAppList(newAppList);
    }

    /**
     * Writes the current new-app list, including removals made through removeNewApp, into
     * cachedResponse before saving it. cachedResponse is the last loaded or saved response.
     */
    public void persist() {
        if (cachedResponse != null) {
            cachedResponse.setNewAppList(newAppList);
        }
        // Called even when cachedResponse is null, in which case null is passed to the cache.
        JceCacheManager.getInstance().saveAutoDownloadResponse(cachedResponse);
    }

    public ArrayList<AutoDownloadInfo> getCachedList() {
        return cachedList;
    }

    /**
     * 获取智能更新列表数据
     */
    public List<AutoDownloadInfo> getUpgradableList() {
        // Builds a new filtered list on each call, checked against the apps installed at that
        // moment.
        return filterUpgradable(updateList);
    }

    /**
     * 获取用户类型的自动下载列表数据
     */
    public List<String> getUserItems() {
        return userInfo != null ? userInfo.items : new ArrayList<String>();
    }

    /**
     * 获取新应用列表数据
     */
    public List<AutoDownloadInfo> getNewAppList() {
        // Returns the live field, which may be null. Removing from it changes this data source.
        return newAppList;
    }

    /**
     * 获取下载类型的列表数据
     */
    public List<AutoDownloadInfo> getDownloadList() {
        // An empty or null list is replaced by a new empty list.
        return (downloadList != null && !downloadList.isEmpty()) ? downloadList : new ArrayList<AutoDownloadInfo>();
    }
}
