/*
 * Holds one download task: app metadata copied from an app model, local install data, merge
 * fields, stat info and, through the base class, the transfer response. createFromModel builds a
 * task and decides from the installed version and the update engine whether it is a fresh install,
 * a plain update or a merge update. setResponsePath then records where the file went, in mergePath
 * when sllUpdate is 1 and in the response url otherwise, and getLocalPath and
 * resolveDownloadingPath read those locations back. The state queries combine downloadState,
 * uiType and whether a file exists on disk. cloneInfo copies the object shallowly but gives the
 * copy its own response.
 */
package com.tencent.assistant.download;

import android.text.TextUtils;

import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.utils.FileUtil;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.assistant.utils.XLog;
import com.tencent.download2.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Comparator;

/**
 * Natural order is by createTime, newest first. compareTo never returns 0, so equal times do not
 * count as equal.
 */
public class DownloadInfo extends SimpleDownloadInfo implements Cloneable, Comparable {
    public long appId = 0;
    public long apkId = 0;
    public String iconUrl = "";
    public long downloadTimes = -1;
    public double rating = -1.0d;
    public String versionName = null;
    /**
     * Filled only by createFromModel: the model's permissions list when TextUtil.hasFirstNonEmpty
     * accepts it, otherwise a single entry holding the model's versionName.
     */
    public List apkUrlList = new ArrayList();
    public long fileSize = 0;
    public String fileMd5 = "";
    public String newFeature = "";
    public long apkDate = -1;
    /**
     * Filled the same way from the model's tags, or from a single recommendReason entry.
     */
    public List sllApkUrlList = new ArrayList();
    public long sllFileSize = 0;
    public String sllFileMd5 = "";
    /**
     * A value of 1 selects merge mode. setResponsePath then writes mergePath instead of the
     * response url, and getLocalPath falls back to mergePath.
     */
    public int sllUpdate = 0;
    public long downloadEndTime = 0;
    public long flag = 0;
    public String localSortKey = null;
    public int localVersionCode = 0;
    public String localVersionName = null;
    public int localLaunchCount = -1;
    public long localFileSize = 0;
    public long localInstallDate = -1;
    public String localSignature = null;
    public long localFlag = 0;
    /**
     * Completed path in merge mode, written by setResponsePath and read by getLocalPath when
     * filePath is empty.
     */
    public String mergePath = null;
    /**
     * Set to 1 by createFromModel when an update was detected, otherwise 0.
     */
    public int isUpdate = 0;
    /**
     * Sort key for compareTo and DownloadInfoReverseComparator.
     */
    public long createTime = 0;
    public boolean autoInstall = true;
    public String hostAppId = "";
    public String hostPackageName = "";
    public String hostVersionCode = "";
    public String via = "";
    public String taskId = "";
    public String uin = "";
    public String uinType = "";
    public int errorCode = 0;
    public long categoryId;
    public String channelId = "";
    /**
     * First choice in getLocalPath, and the only path isFileExistsInState checks.
     */
    private String filePath = "";
    /**
     * Last fallback in getLocalPath. resolveDownloadingPath fills it from the response url when it
     * is empty.
     */
    public String downloadingPath = "";
    public byte actionFlag = 0;
    public SimpleDownloadInfo.UIType uiType = SimpleDownloadInfo.UIType.NORMAL;
    public String sdkId = "";
    public int minQLauncherVersionCode = 0;
    public int maxQLauncherVersionCode = 0;
    public int themeVersionCode = 0;
    public String firstLevel;
    public String secondLevel;
    public String thirdLevel;
    public String path1;
    public String path2;
    public String path3;
    public String curPath;
    public String fourthLevel;
    public String path4;
    public long localLastLaunchTime = 0;
    /** Apk id of the installed version a patch is merged onto. */
    public long patchOldVersion = 0;
    public int sourceType = 0;
    public String sourceExtra;
    public int taskFlag = 0;
    public String statParam1;
    public String statParam2;
    public String statParam3;
    public String statParam4;
    public String statParam5;
    public String statParam6;
    public String statParam7;
    public String statParam8;
    public String statParam9;

    @Override
    public Object clone() {
        return cloneInfo();
    }

    /**
     * Builds the stored file name. For an APK with packageName "a.b" and versionCode 5, suffix 0
     * gives "a.b_5.apk" and suffix 3 gives "a.b_5_3.apk". Any other type uses the bare package
     * name, and a null info gives "".
     */
    public static String getFileName(DownloadInfo info) {
        if (info == null) {
            return "";
        }
        String fileName;
        switch (info.downloadType) {
            case APK:
                if (info.versionSuffix <= 0) {
                    fileName = info.packageName + "_" + info.versionCode + ".apk";
                    break;
                }
                fileName = info.packageName + "_" + info.versionCode + "_" + info.versionSuffix + ".apk";
                break;
            default:
                fileName = info.packageName;
                break;
        }
        return fileName;
    }

    /**
     * Both branches return FileUtil.getApkDownloadDir(), so every type gets the same directory.
     */
    public static String getDownloadDir(SimpleDownloadInfo.DownloadType type) {
        if (type == SimpleDownloadInfo.DownloadType.PLUGIN) {
            return FileUtil.getApkDownloadDir();
        }
        return FileUtil.getApkDownloadDir();
    }

    /**
     * Same pattern as the APK case of getFileName with "_2" added before the extension. For "a.b",
     * versionCode 5 and suffix 0 this gives "a.b_5_2.apk"; with suffix 3 it gives "a.b_5_3_2.apk".
     */
    private static String buildTempFileName(SimpleDownloadInfo info) {
        if (info.versionSuffix <= 0) {
            return info.packageName + "_" + info.versionCode + "_2.apk";
        }
        return info.packageName + "_" + info.versionCode + "_" + info.versionSuffix + "_2.apk";
    }

    /**
     * Always uses the APK-style temp name, whatever downloadType is.
     */
    public String getTargetPath() {
        return FileUtil.getApkDownloadDir() + File.separator + buildTempFileName(this);
    }

    /**
     * Gives a path only once the task has reached SUCC, INSTALLING or INSTALLED; in every other
     * state it returns null. It prefers filePath, then mergePath in merge mode (which may itself
     * be null), then downloadingPath.
     */
    public String getLocalPath() {
        if (this.downloadState != SimpleDownloadInfo.DownloadState.SUCC && this.downloadState != SimpleDownloadInfo.DownloadState.INSTALLED && this.downloadState != SimpleDownloadInfo.DownloadState.INSTALLING) {
            return null;
        }
        if (!TextUtils.isEmpty(this.filePath)) {
            return this.filePath;
        }
        if (this.sllUpdate == 1) {
            return this.mergePath;
        }
        return this.downloadingPath;
    }

    /**
     * Copies the response url into downloadingPath only while downloadingPath is empty. After the
     * first non-empty value is cached, later changes to the response url are not picked up.
     */
    public String resolveDownloadingPath() {
        if (TextUtils.isEmpty(this.downloadingPath) && this.response != null) {
            this.downloadingPath = this.response.getUrl();
        }
        return this.downloadingPath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * An APK gets NORMAL when uiType is a wise type and HIGH otherwise. A PLUGIN always gets
     * URGENT.
     */
    public static DownloadTask.PRIORITY getPriority(SimpleDownloadInfo.DownloadType downloadType, SimpleDownloadInfo.UIType uiType) {
        switch (downloadType) {
            case APK:
                return isWiseType(uiType) ? DownloadTask.PRIORITY.NORMAL : DownloadTask.PRIORITY.HIGH;
            case PLUGIN:
                return DownloadTask.PRIORITY.URGENT;
            default:
                return DownloadTask.PRIORITY.NORMAL;
        }
    }

    /**
     * Returns false whenever getLocalPath yields null or empty, which includes every state other
     * than SUCC, INSTALLING and INSTALLED.
     */
    public boolean isLocalFileExists() {
        String path = getLocalPath();
        if (!TextUtils.isEmpty(path)) {
            return new File(path).exists();
        }
        return false;
    }

    /**
     * Passes uiType through, and null for every path and level field.
     */
    public static DownloadInfo createFromModel(SimpleAppModel appModel, StatInfo stateInfo, SimpleDownloadInfo.UIType uiType) {
        return createFromModel(appModel, stateInfo, uiType, null, null, null, null, null, null, null, null, null);
    }

    public static DownloadInfo createFromModel(SimpleAppModel appModel, StatInfo stateInfo, String path1, String path2, String path3, String path4, String curPath, String firstLevel, String secondLevel, String thirdLevel, String fourthLevel) {
        return createFromModel(appModel, stateInfo, SimpleDownloadInfo.UIType.NORMAL, path1, path2, path3, path4, curPath, firstLevel, secondLevel, thirdLevel, fourthLevel);
    }

    /**
     * appModel must be non-null, since it is read without a check. Update detection example:
     * installed versionCode 10 and model versionCode 12 mark an update. needsUpdate() then picks
     * installType 3 with sllUpdate 1, or installType 1 with sllUpdate 0. With no update,
     * installType is 2 and sllUpdate keeps its default of 0.
     */
    public static DownloadInfo createFromModel(SimpleAppModel appModel, StatInfo stateInfo, SimpleDownloadInfo.UIType uiType, String path1, String path2, String path3, String path4, String curPath, String firstLevel, String secondLevel, String thirdLevel, String fourthLevel) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.uiType = uiType;
        downloadInfo.downloadType = SimpleDownloadInfo.DownloadType.APK;
        // Falls back to the package name when the download key is empty.
        downloadInfo.appName = appModel.getDownloadKey();
        if (TextUtils.isEmpty(downloadInfo.appName)) {
            downloadInfo.appName = appModel.packageName;
        }
        // Null when the package is not installed. The version comparison is then skipped and only
        // the update engine can mark an update.
        LocalApkInfo apkInfo = ApkResourceManager.getInstance().getApkInfoByPackage(appModel.packageName);
        if (AppUpdateEngine.getInstance().hasUpdate(appModel.packageName) || (apkInfo != null && apkInfo.versionCode < appModel.versionCode)) {
            downloadInfo.isUpdate = 1;
            if (appModel.needsUpdate()) {
                downloadInfo.installType = 3;
                downloadInfo.sllUpdate = 1;
            } else {
                downloadInfo.installType = 1;
                downloadInfo.sllUpdate = 0;
            }
        } else {
            downloadInfo.isUpdate = 0;
            downloadInfo.installType = 2;
        }
        downloadInfo.firstLevel = firstLevel;
        downloadInfo.secondLevel = secondLevel;
        downloadInfo.thirdLevel = thirdLevel;
        downloadInfo.fourthLevel = fourthLevel;
        downloadInfo.path1 = path1;
        downloadInfo.path2 = path2;
        downloadInfo.path3 = path3;
        downloadInfo.path4 = path4;
        downloadInfo.curPath = curPath;
        downloadInfo.appId = appModel.appId;
        downloadInfo.apkId = appModel.ranking;
        downloadInfo.packageName = appModel.packageName;
        // The task's name is the model's name and its icon the model's author (where the cards
        // read the icon's address).
        downloadInfo.appType = appModel.name;
        downloadInfo.iconUrl = appModel.author;
        downloadInfo.downloadTimes = appModel.downloadTimes;
        downloadInfo.rating = appModel.rating;
        downloadInfo.versionName = appModel.versionName;
        downloadInfo.versionCode = appModel.versionCode;
        // The check relies on TextUtil.hasFirstNonEmpty, so a list it rejects is replaced by a
        // single-element list rather than copied.
        if (TextUtil.hasFirstNonEmpty(appModel.permissions)) {
            downloadInfo.apkUrlList.addAll(appModel.permissions);
        } else {
            downloadInfo.apkUrlList.add(appModel.versionName);
        }
        downloadInfo.fileSize = appModel.fileSize;
        downloadInfo.fileMd5 = appModel.apkMd5;
        downloadInfo.newFeature = appModel.category;
        downloadInfo.sourceUrl = appModel.downloadUrl;
        downloadInfo.apkDate = appModel.updateTime;
        if (TextUtil.hasFirstNonEmpty(appModel.tags)) {
            downloadInfo.sllApkUrlList.addAll(appModel.tags);
        } else {
            downloadInfo.sllApkUrlList.add(appModel.recommendReason);
        }
        downloadInfo.sllFileSize = appModel.localFileSize;
        downloadInfo.sllFileMd5 = appModel.localApkPath;
        downloadInfo.flag = appModel.flags;
        // Only these seven stat fields are copied. With a null stateInfo the fresh StatInfo keeps
        // its defaults.
        if (stateInfo != null) {
            downloadInfo.statInfo.sourceScene = stateInfo.sourceScene;
            downloadInfo.statInfo.slotId = stateInfo.slotId;
            downloadInfo.statInfo.extraData = stateInfo.extraData;
            downloadInfo.statInfo.scene = stateInfo.scene;
            downloadInfo.statInfo.searchId = stateInfo.searchId;
            downloadInfo.statInfo.contentId = stateInfo.contentId;
            downloadInfo.statInfo.recommendId = stateInfo.recommendId;
        }
        downloadInfo.localSortKey = appModel.md5;
        downloadInfo.localVersionCode = appModel.localVersionCode;
        downloadInfo.localVersionName = appModel.localVersionName;
        downloadInfo.localLaunchCount = appModel.installState;
        downloadInfo.extraInfo = appModel.fileName;
        downloadInfo.localFileSize = appModel.fileModifyTime;
        downloadInfo.localInstallDate = appModel.installTime;
        downloadInfo.localSignature = appModel.signatureMd5;
        downloadInfo.localFlag = appModel.extraFlag;
        // Priority is set to NORMAL here for every uiType; getPriority is not consulted.
        downloadInfo.response.priority = DownloadTask.PRIORITY.NORMAL;
        // The limit is 1 to 3 because info is non-null. shouldRetry compares it against percentage
        // progress.
        downloadInfo.response.retryLimit = randomSlot(downloadInfo);
        downloadInfo.channelId = appModel.flowTag;
        // versionSuffix feeds the file names built by getFileName and buildTempFileName.
        downloadInfo.versionSuffix = appModel.channelId;
        downloadInfo.actionFlag = appModel.hideFlag;
        downloadInfo.sdkId = appModel.extraParam;
        downloadInfo.categoryId = appModel.refreshTime;
        XLog.debug("channelid", "createDownloadInfo sdkId is: " + appModel.extraParam);
        downloadInfo.minQLauncherVersionCode = appModel.recommendCount;
        downloadInfo.maxQLauncherVersionCode = appModel.listPosition;
        downloadInfo.themeVersionCode = appModel.clickCount;
        return downloadInfo;
    }

    /**
     * Returns 1, 2 or 3 for a non-null info and 0 for null. Each call creates a new Random.
     */
    public static int randomSlot(DownloadInfo info) {
        Random random = new Random();
        if (info != null) {
            return random.nextInt(3) + 1;
        }
        return 0;
    }

    /**
     * Object.clone copies fields shallowly, so the lists and statInfo stay shared with the
     * original. The response is replaced with its own copy, so progress written to one task does
     * not show in the clone.
     */
    public DownloadInfo cloneInfo() {
        DownloadInfo downloadInfo = null;
        try {
            downloadInfo = (DownloadInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        if (this.response != null) {
            downloadInfo.response = this.response.cloneResponse();
        }
        return downloadInfo;
    }

    public void setDownloadingPath(String path) {
        this.downloadingPath = path;
    }

    /**
     * Leaves downloadingPath untouched. resolveDownloadingPath picks up the new response url only
     * if downloadingPath is still empty.
     */
    public void setResponsePath(String url) {
        if (this.sllUpdate == 1) {
            if (TextUtils.isEmpty(this.mergePath) || !this.mergePath.equals(url)) {
                this.mergePath = url;
            }
        } else {
            // Creates a response when none exists, so the url always has somewhere to be stored
            // outside merge mode.
            if (this.response == null) {
                this.response = new DownloadInfo.DownloadResponse();
            }
            if (TextUtils.isEmpty(this.response.url) || !this.response.url.equals(url)) {
                this.response.url = url;
            }
        }
    }

    /**
     * Returns -1 only when this task's createTime is strictly greater. For 200 against 100 it
     * returns -1, so newer tasks sort first. Equal times, null and non-DownloadInfo arguments all
     * give 1.
     */
    @Override
    public int compareTo(Object another) {
        if (another == null || !(another instanceof DownloadInfo) || this.createTime - ((DownloadInfo) another).createTime <= 0) {
            return 1;
        }
        return -1;
    }

    /**
     * Each call made while PAUSED counts as one resume. lastResumeCount keeps the count from
     * before the increment, so resumeCount 2 becomes lastResumeCount 2 and resumeCount 3. timeout
     * is always overwritten.
     */
    public void updateStat(int timeout, StatInfo info) {
        if (!(this.statInfo == null || this.downloadState != SimpleDownloadInfo.DownloadState.PAUSED)) {
            this.statInfo.lastResumeCount = this.statInfo.resumeCount;
            StatInfo statInfo = this.statInfo;
            statInfo.resumeCount++;
        }
        this.timeout = timeout;
        // Copies 16 stat fields. contentId and recommendId, which createFromModel sets, are not
        // touched here.
        if (this.statInfo != null && info != null) {
            this.statInfo.sourceScene = info.sourceScene;
            this.statInfo.slotId = info.slotId;
            this.statInfo.extraData = info.extraData;
            this.statInfo.scene = info.scene;
            this.statInfo.searchId = info.searchId;
            this.statInfo.callerVia = info.callerVia;
            this.statInfo.callerUin = info.callerUin;
            this.statInfo.callerPackageName = info.callerPackageName;
            this.statInfo.callerVersionCode = info.callerVersionCode;
            this.statInfo.traceId = info.traceId;
            this.statInfo.searchPreId = info.searchPreId;
            this.statInfo.expatiation = info.expatiation;
            this.statInfo.sourceSceneSlotId = info.sourceSceneSlotId;
            this.statInfo.rankGroupId = info.rankGroupId;
            this.statInfo.pushInfo = info.pushInfo;
            this.statInfo.modelType = info.modelType;
        }
    }

    /**
     * Plugins always count as displayable. Otherwise uiType must be a wise type and the state must
     * be QUEUING, DOWNLOADING, PAUSED, COMPLETE or FAIL, so a NORMAL APK task is never
     * displayable.
     */
    public boolean isDisplayable() {
        if (this.downloadType == SimpleDownloadInfo.DownloadType.PLUGIN) {
            return true;
        }
        return isWiseType(this.uiType) && (this.downloadState == SimpleDownloadInfo.DownloadState.QUEUING || this.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING || this.downloadState == SimpleDownloadInfo.DownloadState.PAUSED || this.downloadState == SimpleDownloadInfo.DownloadState.COMPLETE || this.downloadState == SimpleDownloadInfo.DownloadState.FAIL);
    }

    /**
     * True for every state except SUCC, INSTALLING and INSTALLED. This includes FAIL, DELETED,
     * ILLEGAL and INSTALLFAILED.
     */
    public boolean isUnfinished() {
        return (this.downloadState == SimpleDownloadInfo.DownloadState.SUCC || this.downloadState == SimpleDownloadInfo.DownloadState.INSTALLING || this.downloadState == SimpleDownloadInfo.DownloadState.INSTALLED) ? false : true;
    }

    /**
     * INSTALLING and INSTALLED count as ready without a disk check. SUCC needs the file from
     * getLocalPath to exist, and every other state returns false.
     */
    public boolean isReady() {
        boolean exists = false;
        if (this.downloadState == SimpleDownloadInfo.DownloadState.INSTALLING || this.downloadState == SimpleDownloadInfo.DownloadState.INSTALLED) {
            return true;
        }
        if (this.downloadState != SimpleDownloadInfo.DownloadState.SUCC) {
            return false;
        }
        String path = getLocalPath();
        if (!TextUtils.isEmpty(path)) {
            exists = new File(path).exists();
        }
        return exists;
    }

    public boolean isWiseAppUpdate() {
        return this.uiType == SimpleDownloadInfo.UIType.WISE_APP_UPDATE;
    }

    /**
     * Same three types as isWiseType, applied to this task's uiType.
     */
    public boolean isWiseUpdateType() {
        return this.uiType == SimpleDownloadInfo.UIType.WISE_APP_UPDATE || this.uiType == SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD || this.uiType == SimpleDownloadInfo.UIType.WISE_SELF_UPDAET;
    }

    public static boolean isWiseType(SimpleDownloadInfo.UIType type) {
        return type == SimpleDownloadInfo.UIType.WISE_APP_UPDATE || type == SimpleDownloadInfo.UIType.WISE_NEW_DOWNLOAD || type == SimpleDownloadInfo.UIType.WISE_SELF_UPDAET;
    }

    public boolean isWiseSelfOrAppUpdate() {
        return this.uiType == SimpleDownloadInfo.UIType.WISE_APP_UPDATE || this.uiType == SimpleDownloadInfo.UIType.WISE_SELF_UPDAET;
    }

    public boolean isMergeMode() {
        return this.sllUpdate == 1;
    }

    /**
     * Checks the path in any state. As a side effect it may cache the response url into
     * downloadingPath.
     */
    public boolean isApkFileExists() {
        String path = resolveDownloadingPath();
        if (!TextUtils.isEmpty(path)) {
            return new File(path).exists();
        }
        return false;
    }

    /**
     * Uses the same state gate as getLocalPath but checks only filePath, with no fallback to
     * mergePath or downloadingPath.
     */
    public boolean isFileExistsInState() {
        boolean exists = false;
        if (this.downloadState != SimpleDownloadInfo.DownloadState.SUCC && this.downloadState != SimpleDownloadInfo.DownloadState.INSTALLING && this.downloadState != SimpleDownloadInfo.DownloadState.INSTALLED) {
            return false;
        }
        String apkPath = this.filePath;
        if (!TextUtils.isEmpty(apkPath)) {
            exists = new File(apkPath).exists();
        }
        return exists;
    }

    public boolean isDownloadedOrExists() {
        return isLocalFileExists() || isApkFileExists();
    }

    /**
     * True when a model is given, no file is found by either check, and the model's flowTag
     * differs from channelId, which createFromModel copied from flowTag. TextUtils.equals treats
     * two nulls as equal.
     */
    public boolean needsRedownload(SimpleAppModel model) {
        return model != null && !isDownloadedOrExists() && !TextUtils.equals(model.flowTag, this.channelId);
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder("DownloadInfo{").append("first_lev").append(this.firstLevel).append(",").append("second_lev").append(this.secondLevel).append(",").append("third_lev").append(this.thirdLevel).append(",").append("path1").append(this.path1).append(",").append("path2").append(this.path2).append(",").append("path3").append(this.path3).append(",").append("path4").append(this.path4).append(",").append("curPath").append(this.curPath).append(",");
        return append.append("appId=").append(this.appId).append(", apkId=").append(this.apkId).append(", iconUrl='").append(this.iconUrl).append('\'').append(", downloadTimes=").append(this.downloadTimes).append(", rating=").append(this.rating).append(", versionName='").append(this.versionName).append('\'').append(", apkUrlList=").append(this.apkUrlList).append(", fileSize=").append(this.fileSize).append(", fileMd5='").append(this.fileMd5).append('\'').append(", newFeature='").append(this.newFeature).append('\'').append(", apkDate=").append(this.apkDate).append(", sllApkUrlList=").append(this.sllApkUrlList).append(", sllFileSize=").append(this.sllFileSize).append(", sllFileMd5='").append(this.sllFileMd5).append('\'').append(", sllUpdate=").append(this.sllUpdate).append(", downloadEndTime=").append(this.downloadEndTime).append(", flag=").append(this.flag).append(", localSortKey='").append(this.localSortKey).append('\'').append(", localVersionCode=").append(this.localVersionCode).append(", localVersionName='").append(this.localVersionName).append('\'').append(", localLaunchCount=").append(this.localLaunchCount).append(", localFileSize=").append(this.localFileSize).append(", localInstallDate=").append(this.localInstallDate).append(", localSignatrue='").append(this.localSignature).append('\'').append(", localFlag=").append(this.localFlag).append(", mergePath='").append(this.mergePath).append('\'').append(", isUpdate=").append(this.isUpdate).append(", createTime=").append(this.createTime).append(", autoInstall=").append(this.autoInstall).append(", hostAppId='").append(this.hostAppId).append('\'').append(", hostPackageName='").append(this.hostPackageName).append('\'').append(", hostVersionCode='").append(this.hostVersionCode).append('\'').append(", via='").append(this.via).append('\'').append(", taskId='").append(this.taskId).append('\'').append(", uin='").append(this.uin).append('\'').append(", uinType='").append(this.uinType).append('\'').append(", errorCode=").append(this.errorCode).append(", channelId='").append(this.channelId).append('\'').append(", filePath='").append(this.filePath).append('\'').append(", downloadingPath =").append(this.downloadingPath).append("'").append(", actionFlag=").append(this.actionFlag).append(", uiType=").append(this.uiType).append(", categoryId=").append(this.categoryId).append(", sdkId='").append(this.sdkId).append('\'').append(", minQLauncherVersionCode='").append(this.minQLauncherVersionCode).append('\'').append(", maxQLauncherVersionCode='").append(this.maxQLauncherVersionCode).append('\'').append(", themeVersionCode='").append(this.themeVersionCode).append('\'').append('}').toString();
    }

    /**
     * Orders newer createTime first, the same order as compareTo, and never returns 0. Any
     * argument that is not a DownloadInfo causes a ClassCastException.
     */
    public final static class DownloadInfoReverseComparator implements Comparator {
        public DownloadInfoReverseComparator() {
        }

        @Override
        public int compare(Object lInfo, Object rInfo) {
            return compareByCreateTime((DownloadInfo) lInfo, (DownloadInfo) rInfo);
        }

        public int compareByCreateTime(DownloadInfo lInfo, DownloadInfo rInfo) {
            return lInfo.createTime - rInfo.createTime > 0 ? -1 : 1;
        }
    }

    /**
     * Per-task transfer progress and errors. cloneInfo copies it separately so that copies do not
     * share progress.
     */
    public final static class DownloadResponse implements Cloneable {
        public String backupUrl = null;
        public DownloadTask.PRIORITY priority;
        public int errorCount;
        public String errorMessage = null;
        public String label;
        public long lastErrorTime = 0;
        public long lastUpdateTime = 0;
        public long downloadedSize = 0;
        public long totalSize = 0;
        public String speedText = "0KB/S";
        public double speedRate = 0.0d;
        /**
         * Percentage threshold read by shouldRetry. createFromModel sets it to 1 to 3.
         */
        public int retryLimit = 0;
        public String md5 = null;
        /**
         * Package-private, so outside code goes through getUrl and setUrl, or through
         * setResponsePath.
         */
        String url = null;

        @Override
        public Object clone() {
            return cloneResponse();
        }

        /**
         * Shallow copy. The fields are primitives, strings and an enum, so the copy evolves
         * independently of the original.
         */
        public DownloadResponse cloneResponse() {
            try {
                return (DownloadResponse) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
        }

        public String getUrl() {
            return this.url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
