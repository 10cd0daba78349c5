/*
 * Works out how many bytes the wise (silent) downloads still have to fetch, lists their finished
 * tasks and deletes packages that are outdated or expired. getPendingBytes picks one candidate
 * task for a UI type in three passes: APK tasks created today, then the auto-download engine's
 * list for that type, then APK tasks of any date. It returns that task's remaining size. Base
 * wraps the per-type calls and removes self/app update packages that a newer offer or an installed
 * version has replaced. NewAppDownload filters finished new-app tasks by state, file presence and
 * a configured validity window, then deletes expired ones and removes them from the engine's
 * new-app list. The class holds no fields; the state it reads and changes sits in the
 * DownloadProxy, AutoDownloadUpdateEngine and ApkResourceManager singletons.
 */
package com.tencent.assistant.module.wisedownload;

import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;
import com.tencent.assistant.protocol.jce.AutoDownloadInfo;
import com.tencent.assistant.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.utils.XLog;
import android.util.Log;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;
import java.util.Calendar;

/**
 * Only static helpers; the nested classes group the callers by download kind.
 */
public class WiseDownloadUtil {
    
    /**
     * 判断下载任务是否为指定的UI类型，且处于文件存在的状态
     * 
     * @param type 要判断的UI类型
     * @param info 下载taskInfo
     */
    public static boolean isTypeMatch(SimpleDownloadInfo.UIType type, DownloadInfo info) {
        // A null task never matches; otherwise the UI type must be equal and isFileExistsInState
        // must also hold.
        if (info == null) {
            return false;
        } else if (info.uiType==type && info.isFileExistsInState()) {
            return true;
        }
        return false;
    }
    
    /**
     * 查找等待wise下载的任务：先找今天创建的任务，再从自动下载列表中找，最后不限日期再找一次
     * 
     * @param type 下载的UI类型
     * @return 该任务待下载的字节数，没有找到时为0
     */
    public static long getPendingBytes(SimpleDownloadInfo.UIType type) { //拿到等下载的总字节数长度
        
        // find records that a candidate has been chosen so the later passes are skipped; the third
        // pass does not set it because nothing runs after it.
        boolean find = false;
        // The APK task list is fetched once and reused by both the first and the third pass.
        List<DownloadInfo> tasks = DownloadProxy.getInstance().getTasksByType(SimpleDownloadInfo.DownloadType.APK);
        DownloadInfo info = null;
        if (tasks != null && tasks.size() > 0) {
            for (DownloadInfo task : tasks) {
                // First pass: only tasks of the requested type created today; the first one that
                // is not both ready and valid on disk, and has not failed too many times, is
                // taken.
                if (task.uiType == type && TimeUtil.isToday(task.createTime)) {
                    if (task.isReady() && DownloadProxy.getInstance().isFileValid(task)) {
                        //已准备好且文件有效的任务跳过
                        continue;
                    } else if (AppDownloadMiddleResolver.isFailedTooMany(task.appName)) {
                        //当前任务失败次数过多，不继续下载了
                        continue;
                    } else {
                        info = task;
                        find = true;
                        break;
                    }
                } 
            }
        }
        
        // Second pass, reached only when no task from today qualified.
        if (!find) {
            //没有找到今天的该类型任务，则从自动下载列表中查找
            List<AutoDownloadInfo> modList = new ArrayList<AutoDownloadInfo>();
            List<SimpleAppModel> models = null;
            // Any type not listed here leaves modList as the empty list created above, so the
            // model loop below finds nothing.
            switch (type) { //拿到该类型的自动下载程序信息列表
                case WISE_SELF_UPDAET: //自身更新列表
                    modList = AutoDownloadUpdateEngine.onUpdated().getDownloadList();
                    if (modList != null && !modList.isEmpty()) {
                        for (AutoDownloadInfo autoInfo : modList) { //包名为空时设为本应用的包名
                            // The field is set on the entries the engine returned, so model
                            // conversion and the task lookup see this app's package name.
                            if (TextUtils.isEmpty(autoInfo.packageName)) {
                                autoInfo.packageName = AstApp.getInstanceBlocking().getPackageName();
                            }
                        }
                    }
                    break;
                case WISE_APP_UPDATE: //应用程序更新列表
                    modList = AutoDownloadUpdateEngine.onUpdated().getNotIgnoredAutoDownloads();
                    break;
                case WISE_NEW_DOWNLOAD: //新下载列表
                    modList = AutoDownloadUpdateEngine.onUpdated().getNewAppList();
                    break;
            }
            models = AppRelatedDataProcesser.fromAutoDownloadInfoList(modList); //信息转换，即将AutoDownloadInfo->SimpleAppModel
            // A model with no task yet gets a fresh DownloadInfo, which counts as pending with its
            // full size below. An existing task counts only if it has the requested type, is not
            // ready and has not failed too many times.
            for (SimpleAppModel model : models) { //对于某个程序模型
                //从下载队列中查询是否存在该程序任务？
                DownloadInfo modelTask = DownloadProxy.getInstance().getTaskForModel(model);
                if (modelTask == null) {
                    //如果为空
                    info = DownloadInfo.createFromModel(model, null, type); //通过程序模型信息创建下载任务信息
                    find = true;
                    break;
                } else {
                    // info 不是空, 状态非已准备
                    if (modelTask.uiType == type && !modelTask.isReady()) {
                        // A task that failed too often is passed over, and the loop goes on to the
                        // next model.
                        if (AppDownloadMiddleResolver.isFailedTooMany(modelTask.appName)) {
                            //当前任务失败次数过多，不继续下载了
                            continue;
                        }
                        info = modelTask;
                        find = true;
                        break;
                    } else {
                        continue;
                    }
                }
            }
        }
        
        //仍未找到时，不限日期从所有APK任务中取该类型的第一个可用任务
        if (!find) {
            // Third pass: same test as the first pass but with no date limit, so an older
            // unfinished or invalid task of this type can still be counted.
            if (tasks != null && tasks.size() > 0) {
                for (DownloadInfo task : tasks) {
                    if (task.uiType == type) {
                        if (!task.isReady() || !DownloadProxy.getInstance().isFileValid(task)) {
                            if (AppDownloadMiddleResolver.isFailedTooMany(task.appName)) {
                                //当前任务失败次数过多，不继续下载了
                                continue;
                            }
                            info = task;
                            break;
                        }
                    }
                }
            }
        }

        // If the response shows partial progress, the result is total minus downloaded: 10,000,000
        // total with 4,000,000 done gives 6,000,000. Otherwise, when isUpdate is 1, sllFileSize is
        // taken off fileSize (8,000,000 and 3,000,000 give 5,000,000). In any other case the full
        // fileSize is used, and with no task the result is 0.
        long count = 0;
        if (info != null) {
            if(info.response != null && info.response.downloadedSize>0 && info.response.totalSize>info.response.downloadedSize) {
                count = info.response.totalSize - info.response.downloadedSize;
            }else if(info.isUpdate == 1){
                count = info.fileSize - info.sllFileSize;
            }else{
                count = info.fileSize;
            }
        } else {
            count = 0;
        }
        return count;
    }
    
    /**
     * Selection depends only on isWiseSelfOrAppUpdate, so the result is the same for any type
     * argument; null entries are skipped.
     */
    public static List<DownloadInfo> getValidDownloads(SimpleDownloadInfo.UIType type) { //获取所有wise自更新或应用更新的任务
        List<DownloadInfo> ret = new ArrayList<DownloadInfo>();
        ArrayList<DownloadInfo> all = DownloadProxy.getInstance().getFinishedTasks();
        for (DownloadInfo info : all) {
            if (info == null) {
                continue;
            } else if (info.isWiseSelfOrAppUpdate()) {
                ret.add(info);
            }
        }
        return ret;
    }
    
    /**
     * Keeps finished tasks of the given type whose state is SUCC and whose local path is non-empty
     * and names an existing file.
     */
    public static List<DownloadInfo> getSuccessfulDownloadFiles(SimpleDownloadInfo.UIType type) { //获取已成功完成下载的文件对应的下载对象
        List<DownloadInfo> ret = new ArrayList<DownloadInfo>();
        ArrayList<DownloadInfo> all = DownloadProxy.getInstance().getFinishedTasks();
        for (DownloadInfo info : all) {
            if (info.downloadState == SimpleDownloadInfo.DownloadState.SUCC && info.uiType==type) {
                String f = info.getLocalPath();
                if (!TextUtils.isEmpty(f) && new File(f).exists()) { //文件存在才加入
                    ret.add(info);
                }
            }
        }
        return ret;
    }


    public static class UpdateAppDownload {}

    /**
     * Per-type wrappers around the outer helpers, plus cleanup of downloaded update packages.
     */
    public static class Base {
        public static long getSelfUpdatePendingBytes() { //拿到等下载的总字节数长度
            return WiseDownloadUtil.getPendingBytes(SimpleDownloadInfo.UIType.WISE_SELF_UPDAET); //自身更新类型
        }

        /**
         * wise应用更新
         * 
         * @param info
         */
        public static boolean isAppUpdateDownload(DownloadInfo info) {
            return WiseDownloadUtil.isTypeMatch(SimpleDownloadInfo.UIType.WISE_APP_UPDATE, info);
        }

        /**
         * wise应用更新下载中的字节数
         */
        public static long getAppUpdatePendingBytes() {
            return WiseDownloadUtil.getPendingBytes(SimpleDownloadInfo.UIType.WISE_APP_UPDATE); //拿到等下载的总字节数长度
        }

        public static List<DownloadInfo> getAppUpdateFiles() {
            return WiseDownloadUtil.getSuccessfulDownloadFiles(SimpleDownloadInfo.UIType.WISE_APP_UPDATE); //拿到所有成功完成过的下载
        }

        public static List<DownloadInfo> getAppUpdateDownloads() {
            return WiseDownloadUtil.getValidDownloads(SimpleDownloadInfo.UIType.WISE_APP_UPDATE);
        }

        /**
         * 获取所有下载成功且文件存在的wise自更新或应用更新任务
         */
        public static List<DownloadInfo> getSuccessfulDownloads() {
            // Same filter as getSuccessfulDownloadFiles, but it accepts both self-update and
            // app-update tasks instead of one UI type.
            List<DownloadInfo> ret = new ArrayList<DownloadInfo>();
            ArrayList<DownloadInfo> all = DownloadProxy.getInstance().getFinishedTasks();
            for (DownloadInfo info : all) {
                if (info.downloadState == SimpleDownloadInfo.DownloadState.SUCC && info.isWiseSelfOrAppUpdate()) { //对于任务处于成功下载的任务，且该任务是自我升级或应用更新的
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
            // The result is true once any successful download has the same package name and
            // version code as an entry of the filtered update list. If either list is empty or
            // null, it returns false without comparing.
            List<DownloadInfo> downloads = getSuccessfulDownloads();
            boolean hasMatching = false;
            if(downloads!=null&&!downloads.isEmpty()){
                List<AppUpdateInfo> updates = AppRelatedDataProcesser.getFilteredUpdates();
                if (updates != null && !updates.isEmpty()) {
                    for (DownloadInfo d : downloads) {
                        boolean find = false;
                        for (AppUpdateInfo u : updates) {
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
            return WiseDownloadUtil.getPendingBytes(SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD);
        }

        /**
         * 删除已下载但版本已过旧（有更新的自动下载版本，或已安装相同或更高版本）的安装包
         */
        public static void deleteOutdatedDownloads() {
            // The candidates are successful app-update and self-update packages whose files still
            // exist.
            List<DownloadInfo> downloaded = new ArrayList<DownloadInfo>();
            downloaded.addAll(WiseDownloadUtil.getSuccessfulDownloadFiles(SimpleDownloadInfo.UIType.WISE_APP_UPDATE));
            downloaded.addAll(WiseDownloadUtil.getSuccessfulDownloadFiles(SimpleDownloadInfo.UIType.WISE_SELF_UPDAET));
            // The offers combine not-ignored app updates and the self-update list; a null or empty
            // source adds nothing.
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
                        // A download is outdated when any offer for the same package has a higher
                        // version code, e.g. downloaded 105 against an offered 110.
                        for (AutoDownloadInfo autoInfo : autoDownloads) {
                            if (autoInfo.packageName.equals(info.packageName) && autoInfo.versionCode > info.versionCode) {
                                XLog.debug("kelvo", "delete older info");
                                hasNewer = true;
                                toDelete.add(info);
                            }
                        }
                    } else {
                        hasNewer = false;
                    }
                    // Only when no newer offer exists is the installed version checked: installed
                    // 110 against downloaded 110 also marks the package for deletion.
                    if (!hasNewer) {
                        LocalApkInfo installed = ApkResourceManager.getInstance().getApkInfo(info.packageName);
                        if (installed != null && installed.versionCode >= info.versionCode) {
                            toDelete.add(info);
                            XLog.debug("kelvo", "delete older info : already installed");
                        }
                    }
                }
            }
            // Deletion runs after the whole scan, so the comparisons above see every candidate
            // before any task is cancelled.
            if (toDelete.size() > 0) {
                for (DownloadInfo info : toDelete) {
                    deleteDownload(info);
                }
            }
        }

        /**
         * Deletes the file at the task's local path. Only if there is none does it look up a local
         * APK record by package and version and delete that file instead. In either case it then
         * cancels the task by appName.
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

    /**
     * 静默下载中新应用下载的各种方法。
     */
    public static class NewAppDownload {
        /**
         * Starts from finished tasks of the WISE_NEW_DOWNLOAD type, then optionally keeps SUCC
         * ones, then optionally ones whose file exists. It returns null, not an empty list, when
         * there are no finished tasks or when a requested stage gets empty input. A stage that
         * removes everything leaves an empty list.
         */
        public static List<DownloadInfo> filterNewDownloads(boolean doFilterSUCC, boolean doFilterFileExists) {
            List<DownloadInfo> ret = new ArrayList<DownloadInfo>();
            ArrayList<DownloadInfo> all = DownloadProxy.getInstance().getFinishedTasks();
            if (all != null && !all.isEmpty()) {
                for (DownloadInfo info : all) {
                    if (info.uiType == SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD) {
                        ret.add(info);
                    }
                }
                if (doFilterSUCC) {
                    if (ret == null || ret.isEmpty()) {
                        ret = null;
                    } else {
                        // The list object returned by getFinishedTasks is cleared and refilled as
                        // scratch space, so ret can be rebuilt in place.
                        all.clear();
                        all.addAll(ret);
                        ret.clear();
                        for (DownloadInfo info : all) {
                            if (info.downloadState == SimpleDownloadInfo.DownloadState.SUCC) {
                                ret.add(info);
                            }
                        }
                    }
                }
                if (doFilterFileExists) {
                    // A null result from the SUCC stage stays null here.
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
         * With inside true it keeps successful new-app tasks with existing files that ended at or
         * after the window start; with false it keeps the older ones. It returns null when
         * filterNewDownloads gave null or an empty list.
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
                        // Example: with validDays 7 the window starts seven days ago at the
                        // current time of day, so a task that ended ten days ago is kept only when
                        // inside is false. With validDays 0, the start is now and nearly every
                        // finished task falls outside.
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
         * Subtracts j from the day of the year and keeps the time of day. A lenient Calendar, the
         * default, carries an out-of-range day into the previous year, so day 3 minus 7 lands in
         * late December.
         */
        static public long getTimeDaysAgo(int j) {
            long timezero = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timezero);
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - j);
            return calendar.getTimeInMillis();
        }

        /**
         * Uses the cached config's validDays, or 0 when no config is cached.
         */
        static public int getAutoDownloadDays() {
            int j = 0;
            AutoDownloadCfg adCfg = JceCacheManager.getInstance().getAutoDownloadCfg();
            j = adCfg != null ? adCfg.validDays : 0;
            return j;
        }

        /**
         * Deletes expired new downloads that still appear in the new-app list. A match needs the
         * task's package name to equal the entry's name and the version codes to be equal.
         */
        public static void deleteMatchedNewDownloads() {
            // Only expired tasks are matched, so downloads still inside the validity window keep
            // their list entries.
            List<DownloadInfo> news = filterByValidateTime(false);
            if (news != null && !news.isEmpty()) {
                List<AutoDownloadInfo> toDelete = new ArrayList<AutoDownloadInfo>();
                List<AutoDownloadInfo> model = AutoDownloadUpdateEngine.onUpdated().getNewAppList();
                if (model != null && !model.isEmpty()) {
                    for (DownloadInfo info : news) {
                        for (AutoDownloadInfo autoInfo : model) {
                            if (info.packageName.equals(autoInfo.packageName) && info.versionCode == autoInfo.versionCode) {
                                toDelete.add(autoInfo);
                            }
                        }
                    }
                    // Runs only when the new-app list is non-empty; toDelete may still be empty,
                    // and then nothing happens.
                    deleteDownloadsFor(toDelete);
                }
            }
        }

        /**
         * For each entry, it removes the entry from the engine's new-app list, deletes the package
         * file of the matching APK task and cancels that task. Unlike Base.deleteDownload, it
         * cancels by the model's download key rather than by appName.
         */
        public static void deleteDownloadsFor(List<AutoDownloadInfo> toDelete) {
            if (toDelete != null && !toDelete.isEmpty()) {
                boolean needSave = false;
                for (AutoDownloadInfo info : toDelete) {
                    // Removal happens even when no download task matches. The results are OR-ed so
                    // that one save at the end covers every entry that changed the list.
                    needSave |= AutoDownloadUpdateEngine.onUpdated().removeNewApp(info);

                    // Without a task for this package and version code, no files are touched and
                    // nothing is cancelled.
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
                        // The local APK record is tried only when the task's own path held no
                        // file.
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
                            DownloadProxy.getInstance().cancelTask(model.getDownloadKey(), true); //取消下载任务列表中的任务
                        }
                    }
                }
                if (needSave) {
                    // Saved once, and only when at least one removeNewApp call returned true.
                    AutoDownloadUpdateEngine.onUpdated().saveData(); //保存自动下载的相关数据
                }
            }
        }
    }
}
