/*
 * Works out the AppConst.AppState shown for an app by combining its download task, the installed
 * apk known to ApkResourceManager, downloaded apk records and AppUpdateEngine. It also converts
 * server AppDetail records into SimpleAppModel objects. getAppState tries the download task first,
 * through getStateFromDownloadInfo, getDownloadAppState and getStateFromDownloadType. When that
 * yields ILLEGAL, it falls back to getStateWithLocalInfo or a downloaded-file lookup.
 * convertToSimpleModel copies the detail fields, merges installed-apk and pending update data, and
 * then calls fillAppState so the state matches the merged model.
 */
package com.tencent.qqappmarket.hd.module;

import android.text.TextUtils;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.protocol.jce.ApkDownUrl;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.utils.CommonUtil;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.SnapshotsPic;

import java.util.ArrayList;
import java.util.Random;

/**
 * 应用状态处理.
 *
 */
public class AppRelateedInfoProcesser {

    /**
     * The scores 70 through 90, which is 21 values, filled when the class loads: engine threads
     * and the main thread convert apps at the same time.
     */
    private static final ArrayList randomScores = new ArrayList();

    static {
        // Fills the values 70 to 90 inclusive; pickRandomScore indexes into this list.
        for (int i = 70; i <= 90; i++) {
            randomScores.add(i);
        }
    }

    /**
     * Decides from version codes first, and from channel and signature values only when the
     * versions are equal. A null app gives ILLEGAL. When the apk is not installed or is older, a
     * known downloaded apk for the same package, version and channel gives DOWNLOADED first. After
     * that, an older installed apk gives UPDATE only if the update engine lists the package, and
     * DOWNLOAD otherwise.
     */
    public static AppConst.AppState getStateWithLocalInfo(SimpleAppModel app, LocalApkInfo localApk) {
        if (app == null) {
            return AppConst.AppState.ILLEGAL;
        }

        if (localApk == null) {
            if (ApkResourceManager.getInstance().getLocalApkInfo(app.packageName, app.versionCode, app.channelId) != null) {
                return AppConst.AppState.DOWNLOADED;
            }
            return AppConst.AppState.DOWNLOAD;
        }

        if (localApk.versionCode < app.versionCode) {
            if (ApkResourceManager.getInstance().getLocalApkInfo(app.packageName, app.versionCode, app.channelId) != null) {
                return AppConst.AppState.DOWNLOADED;
            }
            if (AppUpdateEngine.getInstance().hasUpdate(app.packageName)) {
                return AppConst.AppState.UPDATE;
            }
            return AppConst.AppState.DOWNLOAD;
        }
        if (localApk.versionCode > app.versionCode) {
            //已经升级，不做提示
            return AppConst.AppState.INSTALLED;
        }
        // For equal versions with both values non-zero, a signatureHash at least as large as
        // channelId means INSTALLED, and a smaller one means UPDATE. For example, channelId 5 with
        // signatureHash 3 gives UPDATE, while 5 or 7 gives INSTALLED.
        if (app.channelId != 0 && localApk.signatureHash != 0) { // 渠道号不为空的时候，优先使用渠道号对比
            if (localApk.signatureHash > app.channelId) {
                return AppConst.AppState.INSTALLED;
            }
            if (localApk.signatureHash == app.channelId) {
                return AppConst.AppState.INSTALLED;
            }
            return AppConst.AppState.UPDATE;
        }
        // Both values zero counts as installed. When exactly one is zero, the code falls through
        // to the downloaded-file check below.
        if (app.channelId == 0 && localApk.signatureHash == 0) {
            return AppConst.AppState.INSTALLED;
        }

        if (ApkResourceManager.getInstance().getLocalApkInfo(app.packageName, app.versionCode, app.channelId) != null) {
            return AppConst.AppState.DOWNLOADED;
        }

        return AppConst.AppState.DOWNLOAD;
    }

    /**
     * A null info gives DOWNLOAD. hasUpdate is set only when the package is installed at a lower
     * version than the task's.
     */
    private static AppConst.AppState getStateFromDownloadType(DownloadInfo info, SimpleDownloadInfo.UIType uiType) {
        if (info == null) {
            return AppConst.AppState.DOWNLOAD;
        }

        boolean hasUpdate = false; //标记是否版本升级
        LocalApkInfo localApk = ApkResourceManager.getInstance().getApkInfoByPackage(info.packageName);
        if (null != localApk && info.versionCode > localApk.versionCode)
            hasUpdate = true;

        // When DownloadInfo.isWiseType accepts the UI type, every listed state is shown as UPDATE
        // or DOWNLOAD according to hasUpdate. Otherwise the task state passes through, except
        // COMPLETE, which is shown as DOWNLOADING. Any state not listed gives ILLEGAL.
        switch (info.downloadState) {
            case QUEUING:
                return DownloadInfo.isWiseType(uiType) ? (hasUpdate ? AppConst.AppState.UPDATE : AppConst.AppState.DOWNLOAD) : AppConst.AppState.QUEUING;
            case DOWNLOADING:
                return DownloadInfo.isWiseType(uiType) ? (hasUpdate ? AppConst.AppState.UPDATE : AppConst.AppState.DOWNLOAD) : AppConst.AppState.DOWNLOADING;
            case PAUSED:
                return DownloadInfo.isWiseType(uiType) ? (hasUpdate ? AppConst.AppState.UPDATE : AppConst.AppState.DOWNLOAD) : AppConst.AppState.PAUSED;
            case FAIL:
                return DownloadInfo.isWiseType(uiType) ? (hasUpdate ? AppConst.AppState.UPDATE : AppConst.AppState.DOWNLOAD) : AppConst.AppState.FAIL;
            case COMPLETE:
                return DownloadInfo.isWiseType(uiType) ? (hasUpdate ? AppConst.AppState.UPDATE : AppConst.AppState.DOWNLOAD) : AppConst.AppState.DOWNLOADING;
        }
        return AppConst.AppState.ILLEGAL;
    }

    /**
     * ignoreLocalFile skips the checks that the downloaded file still exists.
     * trustDownloadTaskState accepts an INSTALLED task as it stands, instead of re-reading the
     * installed apk.
     */
    public static AppConst.AppState getDownloadAppState(DownloadInfo downloadInfo, boolean ignoreLocalFile, boolean trustDownloadTaskState) {
        if (downloadInfo == null) {
            return AppConst.AppState.ILLEGAL;
        }

        switch (downloadInfo.downloadState) {
            // For a finished download with an installed apk of the same version, versionSuffix is
            // compared with signatureHash. Equal gives INSTALLED; a zero on either side gives
            // DOWNLOADED; a larger suffix gives DOWNLOADED if the file is present or ignored, and
            // DOWNLOAD otherwise; a smaller suffix gives INSTALLED. A higher installed version
            // gives INSTALLED.
            case SUCC:
                LocalApkInfo localApk = ApkResourceManager.getInstance().getApkInfoByPackage(downloadInfo.packageName);
                if (localApk != null && downloadInfo.versionCode == localApk.versionCode) {
                    if (downloadInfo.versionSuffix == localApk.signatureHash) {
                        return AppConst.AppState.INSTALLED;
                    }
                    if (downloadInfo.versionSuffix == 0 || localApk.signatureHash == 0) {
                        return AppConst.AppState.DOWNLOADED;
                    }
                    if (downloadInfo.versionSuffix > localApk.signatureHash) {
                        if (!ignoreLocalFile && !downloadInfo.isLocalFileExists()) {
                            return AppConst.AppState.DOWNLOAD;
                        }
                        return AppConst.AppState.DOWNLOADED;
                    }
                    return AppConst.AppState.INSTALLED;
                } else if (localApk != null && downloadInfo.versionCode < localApk.versionCode) {
                    //本地已安装更高版本
                    return AppConst.AppState.INSTALLED;
                }

                // This is reached when the apk is not installed or is installed at a lower
                // version. A missing file with no matching downloaded apk record gives UPDATE if
                // the update engine lists the package, and DOWNLOAD otherwise; every other case
                // gives DOWNLOADED.
                if (!ignoreLocalFile && !downloadInfo.isLocalFileExists()) {
                    if (ApkResourceManager.getInstance().getLocalApkInfo(downloadInfo.packageName, downloadInfo.versionCode, downloadInfo.versionSuffix) == null) {
                        if (AppUpdateEngine.getInstance().hasUpdate(downloadInfo.packageName)) {
                            return AppConst.AppState.UPDATE;
                        }
                        return AppConst.AppState.DOWNLOAD;
                    }
                }
                return AppConst.AppState.DOWNLOADED;
            case INIT:
            case ILLEGAL:
                return AppConst.AppState.ILLEGAL;
            case QUEUING:
            case DOWNLOADING:
            case PAUSED:
            case FAIL:
            case COMPLETE:
                // In-progress states are passed to getStateFromDownloadType with the task's own UI
                // type.
                return getStateFromDownloadType(downloadInfo, downloadInfo.uiType);
            case INSTALLING:
                return AppConst.AppState.INSTALLING;
            case INSTALLED:
                if (trustDownloadTaskState) {
                    return AppConst.AppState.INSTALLED;
                }
                // localApk is the variable declared in the SUCC case. Switch scoping makes it
                // visible here but unassigned, so it is assigned in this condition before use.
                if ((localApk = ApkResourceManager.getInstance().getApkInfoByPackage(downloadInfo.packageName)) != null) {
                    if (downloadInfo.versionCode == localApk.versionCode) {
                        if (downloadInfo.versionSuffix == localApk.signatureHash) {
                            return AppConst.AppState.INSTALLED;
                        }
                        // Unlike the SUCC case, a zero suffix or hash here also requires the file
                        // to be present, unless the file check is ignored.
                        if (downloadInfo.versionSuffix == 0 || localApk.signatureHash == 0) {
                            if (!ignoreLocalFile && !downloadInfo.isLocalFileExists()) {
                                return AppConst.AppState.DOWNLOAD;
                            }
                            return AppConst.AppState.DOWNLOADED;
                        }
                        if (downloadInfo.versionSuffix > localApk.signatureHash) {
                            if (!ignoreLocalFile && !downloadInfo.isLocalFileExists()) {
                                return AppConst.AppState.DOWNLOAD;
                            }
                            return AppConst.AppState.DOWNLOADED;
                        }
                        return AppConst.AppState.INSTALLED;
                    } else if (downloadInfo.versionCode > localApk.versionCode) {
                        if (ApkResourceManager.getInstance().getLocalApkInfo(downloadInfo.packageName, downloadInfo.versionCode, downloadInfo.versionSuffix) == null) {
                            return AppConst.AppState.UPDATE;
                        }
                        if (!ignoreLocalFile && !downloadInfo.isLocalFileExists()) {
                            return AppConst.AppState.DOWNLOAD;
                        }
                        return AppConst.AppState.DOWNLOADED;
                    } else {
                        //本地已安装更高版本
                        return AppConst.AppState.INSTALLED;
                    }
                } else {
                    // The task says installed but nothing is installed, so this follows the same
                    // fallback as the finished-download case.
                    if (!ignoreLocalFile && !downloadInfo.isLocalFileExists()) {
                        if (ApkResourceManager.getInstance().getLocalApkInfo(downloadInfo.packageName, downloadInfo.versionCode, downloadInfo.versionSuffix) == null) {
                            if (AppUpdateEngine.getInstance().hasUpdate(downloadInfo.packageName)) {
                                return AppConst.AppState.UPDATE;
                            }
                            return AppConst.AppState.DOWNLOAD;
                        }
                    }
                    return AppConst.AppState.DOWNLOADED;
                }
        }
        return AppConst.AppState.ILLEGAL;
    }

    public static AppConst.AppState getStateFromDownloadInfo(DownloadInfo downloadInfo) {
        // The strictest form: it checks that the local file is present and does not trust an
        // INSTALLED task state.
        return getDownloadAppState(downloadInfo, false, false);
    }

    /**
     * 获取应用状态.
     * @param app 获取此应用状态.
     * @return 应用状态
     */
    public static AppConst.AppState getAppState(SimpleAppModel app) {

        if (app == null) {
            return AppConst.AppState.ILLEGAL;
        }

        AppConst.AppState state = AppConst.AppState.ILLEGAL;
        // A reviewCount above the SDK version from CommonUtil returns SDKUNSUPORT before any task
        // or local lookup.
        if (app.reviewCount > CommonUtil.getSdkVersion()) {
            state = AppConst.AppState.SDKUNSUPORT;
            return state;
        }

        DownloadInfo downloadInfo = DownloadProxy.getInstance().getTaskForModel(app);
        if (downloadInfo != null) {
            state = getStateFromDownloadInfo(downloadInfo);
        }

        // ILLEGAL here means there is no task, or the task is in INIT or ILLEGAL state. The
        // installed apk then decides. With nothing installed, a downloaded apk record gives
        // DOWNLOADED, and otherwise DOWNLOAD.
        if (state == AppConst.AppState.ILLEGAL) {
            LocalApkInfo localApk = ApkResourceManager.getInstance().getApkInfoByPackage(app.packageName);
            if (localApk != null) {
                state = getStateWithLocalInfo(app, localApk);
            } else {
                if (ApkResourceManager.getInstance().getLocalApkInfo(app.packageName, app.versionCode, app.channelId) != null) {
                    return AppConst.AppState.DOWNLOADED;
                }
                return AppConst.AppState.DOWNLOAD;
            }

        }
        return state;
    }


    /**
     * 设置AppState状态的值.
     * @param app
     */
    public static SimpleAppModel fillAppState(SimpleAppModel app) {
        if(app != null)
        {
            // Writes the state into the given model and returns the same object; a null model is
            // returned unchanged.
            app.appState = getAppState(app);
        }
        return app;
    }


    // 提取截图地址, 列表为空时返回null
    private static ArrayList extractScreenshotUrls(ArrayList<SnapshotsPic> snapshots) {
        ArrayList screenshotUrls = null;
        if (snapshots != null && snapshots.size() > 0) {
            screenshotUrls = new ArrayList();
            for (SnapshotsPic pic : snapshots) {
                // Entries with an empty url are skipped, so the result can be an empty non-null
                // list even when snapshots were present.
                if (!TextUtils.isEmpty(pic.url)) {
                    screenshotUrls.add(pic.url);
                }
            }
        }
        return screenshotUrls;
    }

    // 以appId为种子, 在70到90之间取一个固定的值
    private static int pickRandomScore(AppDetail app) {
        final int scoreCount = randomScores.size();
        // Seeding with appId makes the pick repeatable, so the same appId always gets the same
        // score. nextInt(21) yields 0 to 20, so index 0 gives 70 and index 20 gives 90.
        Random rd = new Random(app.appId);
        return (Integer) randomScores.get(rd.nextInt(scoreCount));
    }

    public static SimpleAppModel convertToSimpleModel(AppDetail appDetail) {
        if (appDetail == null) {
            return null;
        }

        SimpleAppModel app = new SimpleAppModel();
        app.appId = appDetail.appId;
        app.ranking = appDetail.ranking;
        app.popularity = appDetail.popularity;
        app.refreshTime = appDetail.refreshTime;
        app.packageName = appDetail.packageName;
        app.versionCode = appDetail.versionCode;
        app.versionName = appDetail.versionName;

        app.iconUrl = appDetail.iconUrl;
        app.name = appDetail.name;
        app.coverUrl = appDetail.coverUrl;
        // author receives the cover url with its trailing size segment raised to 256 by
        // resizeImageUrl.
        app.author = resizeImageUrl(app.coverUrl, 256);
        app.flowTag = "";

        app.downloadTimes = appDetail.downloadTimes;
        if (appDetail.rating != null) {
            app.rating = appDetail.rating.averageRating;
        }
        app.editorComment = appDetail.editorComment;
        app.category = appDetail.category;
        app.developer = appDetail.developer;
        app.rankingText = appDetail.rankingText;
        app.topicList = appDetail.topicList;
        // originalPrice repeats the average rating, or 0 when the detail has no rating.
        app.originalPrice = appDetail.rating == null ? 0 : appDetail.rating.averageRating;

        app.downloadUrl = appDetail.downloadUrl;
        app.apkMd5 = appDetail.apkMd5;
        app.fileSize = appDetail.fileSize;
        // permissions starts as a one-element list holding the detail's apkUrl; the update branch
        // below may replace it.
        ArrayList permissions = new ArrayList();
        permissions.add(appDetail.apkUrl);
        app.permissions = permissions;

        app.localFileSize = 0;
        app.localApkPath = "";
        app.tags = null;
        app.flags = appDetail.flags;
        app.screenshotUrls = extractScreenshotUrls(appDetail.snapshots);

        app.appType = pickRandomScore(appDetail);

        if (!TextUtils.isEmpty(app.apkMd5) && !TextUtils.isEmpty(app.localApkPath)) {
            app.updateFromLocalApk(ApkResourceManager.getInstance().getApkInfoByPackage(appDetail.packageName));
        } else {
            // When the package is installed, its record is copied into the model, and isAutoUpdate
            // records whether the update engine has an entry for the package.
            LocalApkInfo localApk = ApkResourceManager.getInstance().getApkInfoByPackage(app.packageName);
            if (localApk != null) {
                copyLocalApkInfo(localApk, app);
                AppUpdateInfo appUpdateInfo = AppUpdateEngine.getInstance().getUpdateInfo(app.packageName);
                app.isAutoUpdate = appUpdateInfo != null;
                // Update data replaces the server download fields only when the server version is
                // newer than the installed one and the update's ranking equals the detail's
                // ranking. Type 1 urls go to permissions and type 2 urls go to tags.
                if (app.isAutoUpdate && app.versionCode > localApk.versionCode && appUpdateInfo.ranking == app.ranking) {
                    app.downloadUrl = appUpdateInfo.downloadUrl;
                    app.apkMd5 = appUpdateInfo.apkMd5;
                    app.permissions = filterApkUrlsByType((byte) 1, appUpdateInfo.apkDownUrls);
                    app.fileSize = appUpdateInfo.fileSize;
                    app.versionName = appUpdateInfo.versionName;
                    app.tags = filterApkUrlsByType((byte) 2, appUpdateInfo.apkDownUrls);
                    app.localFileSize = appUpdateInfo.localFileSize;
                    app.localApkPath = appUpdateInfo.localApkPath;
                    app.recommendReason = appUpdateInfo.recommendReason;
                }
            }
        }
        // Runs last, so the state reflects the merged local and update data.
        fillAppState(app);
        return app;
    }

    //set local
    private static void copyLocalApkInfo(LocalApkInfo localApk, SimpleAppModel app) {
        if (localApk == null || app == null) {
            return;
        }

        // The installed record's package name replaces the one copied from the detail.
        app.packageName = localApk.packageName;
        app.localVersionName = localApk.versionName;
        app.localVersionCode = localApk.versionCode;

        app.installState = localApk.state;
        app.md5 = localApk.extraInfo;
        app.fileName = localApk.filePath;
        app.fileModifyTime = localApk.fileSize;
        app.installTime = localApk.cacheSize;
        app.signatureMd5 = localApk.signatureMd5;
        app.typeFlags = localApk.typeFlags;
    }

    public static ArrayList<String> filterApkUrlsByType(byte type, ArrayList<ApkDownUrl> apkDownUrls) {
        // Returns a new list, never null. Only the first entry of the requested type is used: its
        // urls are added, and the loop stops even if that entry had none. For example, type 1 over
        // [type 2:(a), type 1:(), type 1:(b)] returns an empty list.
        ArrayList<String> urls = new ArrayList<String>();
        if (apkDownUrls != null && !apkDownUrls.isEmpty()) {
            for (int i = 0; i < apkDownUrls.size(); i++) {
                ApkDownUrl item = apkDownUrls.get(i);
                if (item.getType() != type) {
                    continue;
                }
                if (null != item.getUrls() && !item.getUrls().isEmpty()) {
                    urls.addAll(item.getUrls());
                }
                break;
            }
        }
        return urls;
    }

    /**
     * 更改图片大小
     * @param url
     * @param toSize
     * @return
     */
    public static String resizeImageUrl(String url, int toSize) {
        // Replaces the last path segment with toSize only when the segment parses to a number from
        // 1 to toSize-1. For example, "img/128" with 256 becomes "img/256". "img/512", "img/abc"
        // (the parse fails and size stays 0), "img/" and an empty url come back unchanged.
        if (!TextUtils.isEmpty(url)) {
            int pos = url.lastIndexOf("/");
            if (pos > 0) {
                if (pos < url.length() - 1) {
                    String sizeStr = url.substring(pos + 1);
                    int size = 0;
                    try {
                        size = Integer.parseInt(sizeStr);
                    } catch (Exception e) {
                    }
                    if (size > 0 && size < toSize) {
                        url = url.substring(0, pos + 1) + String.valueOf(toSize);
                    }
                }
            }
        }
        return url;
    }
}
