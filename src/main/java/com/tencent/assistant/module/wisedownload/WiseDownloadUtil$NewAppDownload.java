package com.tencent.assistant.module.wisedownload;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo$DownloadState;
import com.tencent.assistant.download.SimpleDownloadInfo$UIType;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;
import com.tencent.assistant.protocol.jce.AutoDownloadInfo;
import com.tencent.assistant.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 静默下载中新应用下载的各种方法。
 */
public class WiseDownloadUtil$NewAppDownload {
    /**
     * Returns finished tasks of type WISE_NEW_DOWNLOAD. They can be narrowed further to state SUCC
     * and to files present on disk.
     */
    public static List<DownloadInfo> filterNewDownloads(boolean doFilterSUCC, boolean doFilterFileExists) {
        List<DownloadInfo> ret = new ArrayList<DownloadInfo>();
        ArrayList<DownloadInfo> all = DownloadProxy.getInstance().getFinishedTasks();
        // The result is null, not empty, when there are no finished tasks, or when a requested
        // filter starts with nothing to filter.
        if (all != null && !all.isEmpty()) {
            for (DownloadInfo info : all) {
                if (info.uiType == SimpleDownloadInfo$UIType.WISE_NEW_DOWNLOAD) {
                    ret.add(info);
                }
            }
            if (doFilterSUCC) {
                if (ret == null || ret.isEmpty()) {
                    ret = null;
                } else {
                    // The finished-task list is reused as scratch space. It is refilled with the
                    // current result, and only entries passing the next check are copied back.
                    all.clear();
                    all.addAll(ret);
                    ret.clear();
                    for (DownloadInfo info : all) {
                        if (info.downloadState == SimpleDownloadInfo$DownloadState.SUCC) {
                            ret.add(info);
                        }
                    }
                }
            }
            if (doFilterFileExists) {
                if (ret == null || ret.isEmpty()) {
                    ret = null;
                } else {
                    all.clear();
                    all.addAll(ret);
                    ret.clear();
                    for (DownloadInfo info : all) {
                        String f = info.getLocalPath();
                        if (!TextUtils.isEmpty(f) && new File(f).exists()) {
                            ret.add(info);
                        }
                    }
                }
            }
        } else {
            ret = null;
        }
        return ret;
    }
    
    /**
     * With inside true, keeps successful on-disk new downloads ending at or after the cutoff. With
     * false, keeps those ending before it. Returns null when there are none to check.
     */
    public static List<DownloadInfo> filterByValidateTime(boolean inside) {
        List<DownloadInfo> ret = new ArrayList<DownloadInfo>();
        List<DownloadInfo> all = filterNewDownloads(true, true);
        
        // 根据配置中的天数n，计算有效期的起始时间
        long validateBeginTime = getTimeDaysAgo(getAutoDownloadDays());
        
        if (all != null && !all.isEmpty()) {
            for (DownloadInfo info : all) {
                if (info != null) {
                    Log.v("WiseDownloadUtil", "info: " + TimeUtil.formatDateTime(info.downloadEndTime));
                    Log.v("WiseDownloadUtil", "validateBeginTime: " + TimeUtil.formatDateTime(validateBeginTime));
                    if (inside ? (info.downloadEndTime >= validateBeginTime)
                            : (info.downloadEndTime < validateBeginTime)) {
                        ret.add(info);
                    }
                }
            }
        } else {
            ret = null;
        }
        return ret;
    }
    
    /**
     * Moves the current time back j days and keeps the time of day. For example, j=7 at 15:00 on
     * day 100 gives 15:00 on day 93. Calendar is lenient by default, so going below day 1 rolls
     * into the previous year.
     */
    static public long getTimeDaysAgo(int j) {
        long timezero = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timezero);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - j);
        return calendar.getTimeInMillis();
    }
    
    /**
     * With no cached config this returns 0. The cutoff is then the current moment, so downloads
     * that ended earlier fall outside it.
     */
    static public int getAutoDownloadDays() {
        int j = 0;
        AutoDownloadCfg adCfg = JceCacheManager.getInstance().getAutoDownloadCfg();
        j = adCfg != null ? adCfg.validDays : 0;
        return j;
    }
    
    /**
     * Deletes expired new downloads that still appear in the new-app list. A match needs the
     * task's package name to end with the entry's name and the version codes to be equal.
     */
    public static void deleteMatchedNewDownloads() {
        List<DownloadInfo> news = filterByValidateTime(false);
        if (news != null && !news.isEmpty()) {
            List<AutoDownloadInfo> toDelete = new ArrayList<AutoDownloadInfo>();
            List<AutoDownloadInfo> model = AutoDownloadUpdateEngine.onUpdated().getNewAppList();
            if (model != null && !model.isEmpty()) {
                for (DownloadInfo info : news) {
                    for (AutoDownloadInfo autoInfo : model) {
                        if (info.packageName.endsWith(autoInfo.packageName) && info.versionCode == autoInfo.versionCode) {
                            toDelete.add(autoInfo);
                        }
                    }
                }
                deleteDownloadsFor(toDelete);
            }
        }
    }
    
    /**
     * Each entry is removed from the new-app list even when no matching APK task exists.
     */
    public static void deleteDownloadsFor(List<AutoDownloadInfo> toDelete) {
        if (toDelete != null && !toDelete.isEmpty()) {
            boolean needSave = false;
            for (AutoDownloadInfo info : toDelete) {
                // The results are OR-ed together, so one successful removal is enough to trigger
                // the single save at the end.
                needSave |= AutoDownloadUpdateEngine.onUpdated().removeNewApp(info);
                
                DownloadInfo target = DownloadProxy.getInstance().findApkTaskByVersion(info.packageName, info.versionCode);
                if (target != null) {
                    boolean deleted = false;
                    //删除本地存储目录的文件
                    String f = target.getLocalPath();
                    if (!TextUtils.isEmpty(f)) {
                        File df = new File(f);
                        if (df.exists()) {
                            df.delete();
                            deleted = true;
                        }
                    }
                    // The local APK record is only consulted when the task's own path was empty or
                    // its file was absent.
                    if (!deleted) {
                        LocalApkInfo apkInfo = ApkResourceManager.getInstance().getLocalApkInfo(info.packageName, info.versionCode, 0);
                        if (apkInfo != null && !TextUtils.isEmpty(apkInfo.filePath)) {
                            File df = new File(apkInfo.filePath);
                            if (df.exists()) {
                                df.delete();
                            }
                        }
                    }
                    SimpleAppModel model = AppRelatedDataProcesser.fromAutoDownloadInfo(info);
                    if (model != null) {
                        // The task is cancelled by the download key rebuilt from the auto-download
                        // entry, not by the task found above.
                        DownloadProxy.getInstance().cancelTask(model.getDownloadKey(), true); //取消下载任务列表中的任务
                    }
                }
            }
            if (needSave) {
                AutoDownloadUpdateEngine.onUpdated().saveData(); //保存自动下载的相关数据
            }
        }
    }
}
