package com.tencent.assistant.module.wisedownload;

import android.text.TextUtils;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo$DownloadState;
import com.tencent.assistant.download.SimpleDownloadInfo$UIType;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.protocol.jce.AutoDownloadInfo;
import com.tencent.assistant.utils.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shortcuts over WiseDownloadUtil for self-update, app-update and new-download types, plus cleanup
 * of outdated packages.
 */
public class WiseDownloadUtil$Base {
    public static long getSelfUpdatePendingBytes() { //拿到等下载的总字节数长度
        return WiseDownloadUtil.getPendingBytes(SimpleDownloadInfo$UIType.WISE_SELF_UPDAET); //自身更新类型
    }
    
    /**
     * wise应用更新
     * 
     * @param info
     */
    public static boolean isAppUpdateDownload(DownloadInfo info) {
        return WiseDownloadUtil.isTypeMatch(SimpleDownloadInfo$UIType.WISE_APP_UPDATE, info);
    }
    
    /**
     * wise应用更新下载中的字节数
     */
    public static long getAppUpdatePendingBytes() {
        return WiseDownloadUtil.getPendingBytes(SimpleDownloadInfo$UIType.WISE_APP_UPDATE); //拿到等下载的总字节数长度
    }
    
    public static List<DownloadInfo> getAppUpdateFiles() {
        return WiseDownloadUtil.getSuccessfulDownloadFiles(SimpleDownloadInfo$UIType.WISE_APP_UPDATE); //拿到所有成功完成过的下载
    }
    
    public static List<DownloadInfo> getAppUpdateDownloads() {
        return WiseDownloadUtil.getValidDownloads(SimpleDownloadInfo$UIType.WISE_APP_UPDATE);
    }
    
    /**
     * 获取所有下载成功且文件存在的wise自更新或应用更新任务
     */
    public static List<DownloadInfo> getSuccessfulDownloads() {
        List<DownloadInfo> ret = new ArrayList<DownloadInfo>();
        ArrayList<DownloadInfo> all = DownloadProxy.getInstance().getFinishedTasks();
        for (DownloadInfo info : all) {
            if (info.downloadState == SimpleDownloadInfo$DownloadState.SUCC && info.isWiseSelfOrAppUpdate()) { //对于任务处于成功下载的任务，且该任务是自我升级或应用更新的
                String f = info.getLocalPath();
                if (!TextUtils.isEmpty(f) && new File(f).exists()) {
                    ret.add(info);
                }
            }
        }
        return ret;
    }
    
    
    /**
     * 当前是否有更新的包已经下载了
     */
    public static boolean hasUpdateMatchingDownload(){
        List<DownloadInfo> downloads = getSuccessfulDownloads();
        boolean hasMatching = false;
        if(downloads!=null&&!downloads.isEmpty()){
            List<AppUpdateInfo> updates = AppRelatedDataProcesser.getFilteredUpdates();
            if (updates != null && !updates.isEmpty()) {
                for (DownloadInfo d : downloads) {
                    boolean find = false;
                    for (AppUpdateInfo u : updates) {
                        // A match needs the same package and exactly the same version code. An
                        // older or newer download does not count.
                        if (d.packageName.equals(u.packageName) && d.versionCode == u.versionCode) {
                            find = true;
                            break;
                        }
                    }
                    if (find) {
                        hasMatching = true;
                        break;
                    }
                }
            }
        }
        return hasMatching;
    }
    
    public static long getNewDownloadPendingBytes() {
        return WiseDownloadUtil.getPendingBytes(SimpleDownloadInfo$UIType.WISE_NEW_DOWNLOAD);
    }
    
    /**
     * 删除已下载但版本已过旧（有更新的自动下载版本，或已安装相同或更高版本）的安装包
     */
    public static void deleteOutdatedDownloads() {
        List<DownloadInfo> downloaded = new ArrayList<DownloadInfo>();
        downloaded.addAll(WiseDownloadUtil.getSuccessfulDownloadFiles(SimpleDownloadInfo$UIType.WISE_APP_UPDATE));
        downloaded.addAll(WiseDownloadUtil.getSuccessfulDownloadFiles(SimpleDownloadInfo$UIType.WISE_SELF_UPDAET));
        List<AutoDownloadInfo> autoDownloads = new ArrayList<AutoDownloadInfo>();
        List<AutoDownloadInfo> appUpdates = AutoDownloadUpdateEngine.onUpdated().getNotIgnoredAutoDownloads();
        if (appUpdates != null && !appUpdates.isEmpty()) {
            autoDownloads.addAll(appUpdates);
        }
        List<AutoDownloadInfo> selfUpdates = AutoDownloadUpdateEngine.onUpdated().getDownloadList();
        if (selfUpdates != null && !selfUpdates.isEmpty()) {
            autoDownloads.addAll(selfUpdates);
        }
        List<DownloadInfo> toDelete = new ArrayList<DownloadInfo>();
        if (downloaded.size() > 0) {
            for (DownloadInfo info : downloaded) {
                boolean hasNewer;
                if (autoDownloads.size() > 0) {
                    hasNewer = false;
                    for (AutoDownloadInfo autoInfo : autoDownloads) {
                        // A strictly higher version code for the same package in either
                        // auto-download list marks the download for deletion.
                        if (autoInfo.packageName.equals(info.packageName) && autoInfo.versionCode > info.versionCode) {
                            XLog.d("kelvo", "delete older info");
                            hasNewer = true;
                            toDelete.add(info);
                        }
                    }
                } else {
                    hasNewer = false;
                }
                // This check runs only when no newer auto-download exists. An installed version
                // code equal to or above the download's also marks it. For example, installed 120
                // and downloaded 120 is deleted.
                if (!hasNewer) {
                    LocalApkInfo installed = ApkResourceManager.getInstance().getInstalledApkInfo(info.packageName);
                    if (installed != null && installed.versionCode >= info.versionCode) {
                        toDelete.add(info);
                        XLog.d("kelvo", "delete older info : already installed");
                    }
                }
            }
        }
        // Deletions run after the scan, so the lists being iterated are not touched while looping.
        if (toDelete.size() > 0) {
            for (DownloadInfo info : toDelete) {
                deleteDownload(info);
            }
        }
    }
    
    /**
     * Removes the file at the task's local path. Only when that path is empty or missing does it
     * fall back to the local APK record for the same package and version. The task is cancelled by
     * appName in either case.
     */
    private static void deleteDownload(DownloadInfo info) {
        if (info != null) {
            String f = info.getLocalPath();
            File df;
            boolean deleted;
            if (!TextUtils.isEmpty(f) && (df = new File(f)).exists()) { //删除本地存储目录的文件
                df.delete();
                deleted = true;
            } else {
                deleted = false;
            }
            if (!deleted) {
                LocalApkInfo apkInfo = ApkResourceManager.getInstance().getLocalApkInfo(info.packageName, info.versionCode, 0);
                if (apkInfo != null && !TextUtils.isEmpty(apkInfo.filePath)) {
                    File apkFile = new File(apkInfo.filePath);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                }
            }
            DownloadProxy.getInstance().cancelTask(info.appName, true); //取消下载任务列表中的任务
        }
    }
}
