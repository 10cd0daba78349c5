package com.tencent.assistant.module.wisedownload;

import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo$DownloadState;
import com.tencent.assistant.download.SimpleDownloadInfo$DownloadType;
import com.tencent.assistant.download.SimpleDownloadInfo$UIType;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.update.AutoDownloadUpdateEngine;
import com.tencent.assistant.protocol.jce.AutoDownloadInfo;
import com.tencent.assistant.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers that locate, measure and clean up wise download tasks, keyed by the task's UI type.
 */
public class WiseDownloadUtil {
    
    /**
     * 判断下载任务是否为指定的UI类型，且处于文件存在的状态
     * 
     * @param type 要判断的UI类型
     * @param info 下载taskInfo
     */
    public static boolean isTypeMatch(SimpleDownloadInfo$UIType type, DownloadInfo info) {
        // A null task never matches any type.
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
    public static long getPendingBytes(SimpleDownloadInfo$UIType type) { //拿到等下载的总字节数长度
        
        boolean find = false;
        List<DownloadInfo> tasks = DownloadProxy.getInstance().getTasksByType(SimpleDownloadInfo$DownloadType.APK);
        DownloadInfo info = null;
        if (tasks != null && tasks.size() > 0) {
            for (DownloadInfo task : tasks) {
                // The first pass only looks at tasks of this type created today. Tasks already
                // ready with a valid file, or failed too often, are passed over.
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
        
        if (!find) {
            //没有找到今天的该类型任务，则从自动下载列表中查找
            List<AutoDownloadInfo> modList = new ArrayList<AutoDownloadInfo>();
            List<SimpleAppModel> models = null;
            // There is no default branch, so any other type leaves modList as the empty list built
            // above.
            switch (type) { //拿到该类型的自动下载程序信息列表
                case WISE_SELF_UPDAET: //自身更新列表
                    modList = AutoDownloadUpdateEngine.onUpdated().getDownloadList();
                    if (modList != null && !modList.isEmpty()) {
                        // Entries with an empty package name take this app's own package name
                        // before conversion.
                        for (AutoDownloadInfo autoInfo : modList) { //包名为空时设为本应用的包名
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
            for (SimpleAppModel model : models) { //对于某个程序模型
                //从下载队列中查询是否存在该程序任务？
                DownloadInfo modelTask = DownloadProxy.getInstance().getTaskForModel(model);
                // A model with no queued task yields a freshly built task, and that counts as
                // found.
                if (modelTask == null) {
                    //如果为空
                    info = DownloadInfo.createFromModel(model, null, type); //通过程序模型信息创建下载任务信息
                    find = true;
                    break;
                } else {
                    // info 不是空, 状态非已准备
                    if (modelTask.uiType == type && !modelTask.isReady()) {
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
            // This pass ignores the creation date. A task that is ready but whose file is invalid
            // also qualifies here.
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

        long count = 0;
        if (info != null) {
            // With partial progress the remainder is total minus received: 10,000,000 total and
            // 4,000,000 received gives 6,000,000.
            if(info.response != null && info.response.receivedLength>0 && info.response.totalLength>info.response.receivedLength) {
                count = info.response.totalLength - info.response.receivedLength;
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
     * Keeps every non-null finished task for which isWiseSelfOrAppUpdate() is true.
     */
    public static List<DownloadInfo> getValidDownloads(SimpleDownloadInfo$UIType type) { //获取所有wise自更新或应用更新的任务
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
     * Keeps only finished tasks of this UI type in state SUCC whose local path is non-empty and
     * exists on disk.
     */
    public static List<DownloadInfo> getSuccessfulDownloadFiles(SimpleDownloadInfo$UIType type) { //获取已成功完成下载的文件对应的下载对象
        List<DownloadInfo> ret = new ArrayList<DownloadInfo>();
        ArrayList<DownloadInfo> all = DownloadProxy.getInstance().getFinishedTasks();
        for (DownloadInfo info : all) {
            if (info.downloadState == SimpleDownloadInfo$DownloadState.SUCC && info.uiType==type) {
                String f = info.getLocalPath();
                if (!TextUtils.isEmpty(f) && new File(f).exists()) { //文件存在才加入
                    ret.add(info);
                }
            }
        }
        return ret;
    }

}
