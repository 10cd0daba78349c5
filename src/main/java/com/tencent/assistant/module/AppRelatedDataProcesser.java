/*
 * Converts server records (card items, simple details, update entries, auto-download entries,
 * download tasks) into SimpleAppModel objects and works out the UI state of each app. Most
 * converters copy the record's fields, pick apk and patch urls with filterUrlsByType, then merge
 * in data from the installed package (ApkResourceManager) and from AppUpdateEngine. getAppState
 * settles a model's state by checking, in a fixed order, the SDK level, any download task from
 * DownloadProxy, the installed package and an indexed apk file. getDownloadInfoState and
 * getUiTypeState map a download record's own state. The static installingApps list is read by
 * getAppState and getAppStateFromLocal, and turns a DOWNLOADED answer into INSTALLING while it
 * holds the model's download key.
 */
package com.tencent.assistant.module;

import android.text.TextUtils;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.AppStateRelateStruct;
import com.tencent.assistant.model.OneMoreAppInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.module.update.AppUpdateIgnoreInfo;
import com.tencent.assistant.module.wisedownload.WiseDownloadUtil;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.protocol.jce.ApkDownUrl;
import com.tencent.assistant.protocol.jce.AppSimpleDetail;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.protocol.jce.AutoDownloadInfo;
import com.tencent.assistant.protocol.jce.CardItem;
import com.tencent.assistant.protocol.jce.SimpleAppInfo;
import com.tencent.qqappmarket.hd.jce.SnapshotsPic;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AppRelatedDataProcesser {
    /**
     * Holds download keys as returned by SimpleAppModel.getDownloadKey(). getAppState and
     * getAppStateFromLocal answer INSTALLING instead of DOWNLOADED while a model's key is in this
     * list. It is public, static and raw-typed, so callers outside this class fill and empty it;
     * no method here adds or removes keys.
     */
    public static ArrayList installingApps = new ArrayList();

    /**
     * Returns a new list of the AppUpdateInfo entries whose (package, versionName, versionCode)
     * key is not in the engine's ignore set. A null or empty list comes back as the same object.
     * One AppUpdateIgnoreInfo is reset and reused for each entry. This works because it only
     * serves as the contains lookup key and is never stored in the result.
     */
    public static List filterIgnoredUpdates(List list) {
        if (list != null && list.size() != 0) {
            List result = new ArrayList();
            AppUpdateIgnoreInfo appUpdateIgnoreInfo = new AppUpdateIgnoreInfo();
            Set ignoreSet = AppUpdateEngine.getInstance().getIgnoreSet();
            for (AppUpdateInfo appUpdateInfo : (List<AppUpdateInfo>) list) {
                appUpdateIgnoreInfo.set(appUpdateInfo.packageName, appUpdateInfo.versionName, appUpdateInfo.versionCode);
                if (!ignoreSet.contains(appUpdateIgnoreInfo)) {
                    result.add(appUpdateInfo);
                }
            }
            return result;
        }
        return list;
    }

    /**
     * Removes in place every entry that ApkUtil.isVersionCodeMatch reports as matching on package
     * and version code. Iterator.remove is used because removing through the list during a
     * for-each would typically throw ConcurrentModificationException. A null or empty list is left
     * untouched. A non-empty list must support removal.
     */
    public static void removeInstalledAutoDownloads(List list) {
        if (list != null && list.size() != 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AutoDownloadInfo autoDownloadInfo = (AutoDownloadInfo) it.next();
                if (ApkUtil.isVersionCodeMatch(autoDownloadInfo.packageName, autoDownloadInfo.versionCode)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Unfiltered and uncapped: no filter and limit 0.
     */
    public static ArrayList convertCardItems(ArrayList cardItems) {
        return convertCardItemsFiltered(cardItems, null, 0);
    }

    /**
     * limit caps the result size; 0 or less means no cap. Example: limit = 3 stops after the third
     * accepted model. The filter runs after local info and app state are applied, so it can judge
     * by state. Never returns null.
     */
    public static ArrayList convertCardItemsFiltered(ArrayList cardItems, AppRelatedDataProcesser.SimpleAppModelFilter filter, int limit) {
        // Created before the null check, so null or empty input still gives an empty list rather
        // than null.
        ArrayList result = new ArrayList();
        if (cardItems != null && cardItems.size() != 0) {
            Iterator it = cardItems.iterator();
            while (it.hasNext()) {
                // A null card item gives a null model, which is skipped and does not count toward
                // the limit.
                SimpleAppModel model = fromCardItem((CardItem) it.next());
                if (model != null) {
                    // Local and update data go in before the state is computed, so the state and
                    // the filter both see the model as finally filled.
                    applyLocalAndUpdateInfo(model);
                    applyAppState(model);
                    if (filter == null || !filter.isExcluded(model)) {
                        result.add(model);
                        // Checked only after an accepted add, so excluded models never use up the
                        // limit.
                        if (limit > 0 && result.size() >= limit) {
                            break;
                        }
                    }
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Does nothing when the package is not installed, and hasUpdate then keeps its old value.
     * Otherwise it copies the installed package's data. If the update engine has an entry and the
     * model's offered versionCode is above the installed one, it also replaces the download fields
     * with the entry's. Example: offered 30, installed 25, entry present gives hasUpdate true and
     * the update's urls. Offered 25, installed 25 gives hasUpdate false, and the model keeps its
     * own urls.
     */
    public static void applyLocalAndUpdateInfo(SimpleAppModel simpleAppModel) {
        if (simpleAppModel != null) {
            LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(simpleAppModel.packageName);
            if (apkInfoByPackage != null) {
                // copyLocalApkInfo overwrites name, packageName and signatureMd5 but not
                // versionCode. The next comparison therefore still sets the offered version
                // against the installed one.
                copyLocalApkInfo(ApkResourceManager.getInstance().getApkInfoByPackage(simpleAppModel.packageName), simpleAppModel);
                AppUpdateInfo updateInfo = AppUpdateEngine.getInstance().getUpdateInfo(simpleAppModel.packageName);
                boolean hasUpdate = updateInfo != null && simpleAppModel.versionCode > apkInfoByPackage.versionCode;
                simpleAppModel.hasUpdate = hasUpdate;
                if (simpleAppModel.hasUpdate) {
                    simpleAppModel.signatureMd5 = updateInfo.signatureMd5;
                    simpleAppModel.apkMd5 = updateInfo.apkMd5;
                    simpleAppModel.apkUrl = updateInfo.apkUrl;
                    simpleAppModel.apkUrls = filterUrlsByType((byte) 1, updateInfo.apkDownUrls);
                    simpleAppModel.fileSize = updateInfo.fileSize;
                    simpleAppModel.patchUrl = updateInfo.patchUrl;
                    simpleAppModel.patchUrls = filterUrlsByType((byte) 2, updateInfo.apkDownUrls);
                    simpleAppModel.patchSize = updateInfo.patchSize;
                    simpleAppModel.patchMd5 = updateInfo.patchMd5;
                }
            }
        }
    }

    /**
     * Returns null only for a null detail. apkId is stored in ranking, which the update check
     * below compares with the update entry's apkId. If either md5 is missing, the installed
     * package and any update entry fill in the details. If both are present, the installed
     * package's info is handed to updateFromLocalApk.
     */
    public static SimpleAppModel fromSimpleDetail(AppSimpleDetail appSimpleDetail) {
        SimpleAppModel simpleAppModel = null;
        if (appSimpleDetail != null) {
            simpleAppModel = new SimpleAppModel();
            simpleAppModel.appId = appSimpleDetail.appId;
            simpleAppModel.ranking = appSimpleDetail.apkId;
            simpleAppModel.packageName = appSimpleDetail.packageName;
            simpleAppModel.versionCode = appSimpleDetail.versionCode;
            simpleAppModel.versionName = appSimpleDetail.versionName;
            simpleAppModel.name = appSimpleDetail.appName;
            // The download task reads the icon from author and the urls from permissions.
            simpleAppModel.author = appSimpleDetail.iconUrl;
            simpleAppModel.channelId = appSimpleDetail.channelId;
            simpleAppModel.signatureMd5 = appSimpleDetail.signatureMd5;
            simpleAppModel.apkMd5 = appSimpleDetail.apkMd5;
            simpleAppModel.fileSize = appSimpleDetail.fileSize;
            simpleAppModel.apkUrls = filterUrlsByType((byte) 1, appSimpleDetail.apkDownUrls);
            simpleAppModel.patchSize = appSimpleDetail.patchSize;
            simpleAppModel.patchMd5 = appSimpleDetail.patchMd5;
            simpleAppModel.patchUrls = filterUrlsByType((byte) 2, appSimpleDetail.apkDownUrls);
            if (TextUtils.isEmpty(simpleAppModel.apkMd5) || TextUtils.isEmpty(simpleAppModel.patchMd5)) {
                LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(appSimpleDetail.packageName);
                if (apkInfoByPackage != null) {
                    copyLocalApkInfo(apkInfoByPackage, simpleAppModel);
                    AppUpdateInfo updateInfo = AppUpdateEngine.getInstance().getUpdateInfo(simpleAppModel.packageName);
                    // hasUpdate becomes true whenever the engine has an entry for the package,
                    // even when the entry's fields are not copied below.
                    boolean hasUpdate = updateInfo != null;
                    simpleAppModel.hasUpdate = hasUpdate;
                    // The update's fields replace the detail's only when the offered version is
                    // above the installed one and the update is for the same apk. Example:
                    // installed 10, detail 12 with apkId 500, update apkId 500 means the fields
                    // are copied. With update apkId 501, hasUpdate stays true but the detail's
                    // urls and md5s are kept.
                    if (simpleAppModel.hasUpdate && simpleAppModel.versionCode > apkInfoByPackage.versionCode && updateInfo.apkId == simpleAppModel.ranking) {
                        simpleAppModel.signatureMd5 = updateInfo.signatureMd5;
                        simpleAppModel.apkMd5 = updateInfo.apkMd5;
                        simpleAppModel.apkUrls = filterUrlsByType((byte) 1, updateInfo.apkDownUrls);
                        simpleAppModel.fileSize = updateInfo.fileSize;
                        simpleAppModel.patchUrls = filterUrlsByType((byte) 2, updateInfo.apkDownUrls);
                        simpleAppModel.patchSize = updateInfo.patchSize;
                        simpleAppModel.patchMd5 = updateInfo.patchMd5;
                    }
                }
            } else {
                // The lookup result goes in unchecked, so updateFromLocalApk receives null when
                // the package is not installed.
                simpleAppModel.updateFromLocalApk(ApkResourceManager.getInstance().getApkInfoByPackage(appSimpleDetail.packageName));
            }
            // Set after both branches, so it picks up the update's apk urls when those replaced
            // the detail's.
            simpleAppModel.permissions = simpleAppModel.apkUrls;
        }
        return simpleAppModel;
    }

    /**
     * Converts each detail in order; null details are left out. Never returns null.
     */
    public static ArrayList fromSimpleDetail(List list) {
        ArrayList result = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SimpleAppModel model = fromSimpleDetail((AppSimpleDetail) it.next());
                if (model != null) {
                    result.add(model);
                }
            }
        }
        return result;
    }

    /**
     * Copies a download record back into a model without reading installed-package or update data
     * and without computing appState. The url lists are cast, not copied, so the model and the
     * record share the same list objects. The casts throw if those lists are not ArrayLists.
     */
    public static SimpleAppModel fromDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return null;
        }
        SimpleAppModel simpleAppModel = new SimpleAppModel();
        simpleAppModel.appId = downloadInfo.appId;
        simpleAppModel.ranking = downloadInfo.apkId;
        simpleAppModel.packageName = downloadInfo.packageName;
        simpleAppModel.versionCode = downloadInfo.versionCode;
        simpleAppModel.versionName = downloadInfo.versionName;
        simpleAppModel.name = downloadInfo.appType;
        simpleAppModel.author = downloadInfo.iconUrl; // the task rows read the icon from author
        simpleAppModel.signatureMd5 = downloadInfo.localSignature;
        simpleAppModel.apkMd5 = downloadInfo.fileMd5;
        simpleAppModel.fileSize = downloadInfo.fileSize;
        simpleAppModel.apkUrls = (ArrayList) downloadInfo.apkUrlList;
        simpleAppModel.patchSize = downloadInfo.sllFileSize;
        simpleAppModel.patchMd5 = downloadInfo.sllFileMd5;
        simpleAppModel.patchUrls = (ArrayList) downloadInfo.sllApkUrlList;
        // The record's channelId goes to flowTag, while channelId is filled from versionSuffix
        // below.
        simpleAppModel.flowTag = downloadInfo.channelId;
        simpleAppModel.statInfo = downloadInfo.statInfo;
        // versionSuffix lands in channelId, the field that getAppStateFromLocal and
        // getLocalApkInfo compare with the installed grayVersionCode.
        simpleAppModel.channelId = downloadInfo.versionSuffix;
        return simpleAppModel;
    }

    /**
     * Returns null for a null record or an empty package name. The installed package's data is
     * copied only when the offered versionCode is above the installed one. Example: installed 8,
     * offered 9 gives hasUpdate true and keeps localVersionCode 8. Offered 8 gives hasUpdate
     * false, and nothing local is copied.
     */
    public static SimpleAppModel fromAutoDownloadInfo(AutoDownloadInfo autoDownloadInfo) {
        if (autoDownloadInfo == null || TextUtils.isEmpty(autoDownloadInfo.packageName)) {
            return null;
        }
        SimpleAppModel simpleAppModel = new SimpleAppModel();
        LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(autoDownloadInfo.packageName);
        if (apkInfoByPackage != null) {
            boolean hasUpdate = autoDownloadInfo.versionCode > apkInfoByPackage.versionCode;
            simpleAppModel.hasUpdate = hasUpdate;
            if (simpleAppModel.hasUpdate) {
                copyLocalApkInfo(apkInfoByPackage, simpleAppModel);
            }
        }
        // Set after the local copy, so the record's signature, name and package override the
        // installed package's values.
        simpleAppModel.signatureMd5 = autoDownloadInfo.signatureMd5;
        simpleAppModel.appId = autoDownloadInfo.appId;
        simpleAppModel.ranking = autoDownloadInfo.apkId;
        simpleAppModel.name = autoDownloadInfo.appName;
        simpleAppModel.packageName = autoDownloadInfo.packageName;
        simpleAppModel.versionCode = autoDownloadInfo.versionCode;
        simpleAppModel.versionName = autoDownloadInfo.versionName;
        simpleAppModel.recommendId = autoDownloadInfo.recommendId;
        simpleAppModel.fileSize = autoDownloadInfo.fileSize;
        simpleAppModel.apkMd5 = autoDownloadInfo.apkMd5;
        simpleAppModel.apkUrls = filterUrlsByType((byte) 1, autoDownloadInfo.apkDownUrls);
        // The download task reads the urls from permissions and the icon from author.
        simpleAppModel.permissions = simpleAppModel.apkUrls;
        simpleAppModel.patchSize = autoDownloadInfo.patchSize;
        simpleAppModel.patchMd5 = autoDownloadInfo.patchMd5;
        simpleAppModel.patchUrls = filterUrlsByType((byte) 2, autoDownloadInfo.apkDownUrls);
        // With no icon, author stays unset.
        if (autoDownloadInfo.icon != null) {
            simpleAppModel.author = autoDownloadInfo.icon.url;
        }
        // Runs last because getAppState reads packageName, versionCode and channelId, which are
        // only set above.
        applyAppState(simpleAppModel);
        return simpleAppModel;
    }

    /**
     * Null or empty input gives an empty list. Null records and records without a package name are
     * skipped.
     */
    public static ArrayList fromAutoDownloadInfoList(List list) {
        ArrayList result = new ArrayList();
        if (list != null && list.size() != 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SimpleAppModel fromAutoDownloadInfo = fromAutoDownloadInfo((AutoDownloadInfo) it.next());
                if (fromAutoDownloadInfo != null) {
                    result.add(fromAutoDownloadInfo);
                }
            }
        }
        return result;
    }

    /**
     * Returns the same record, or null for null input. The local* fields are overwritten only when
     * the package name is non-empty and the package is installed. Otherwise earlier values stay.
     * The installed apk's file path goes into extraInfo.
     */
    public static DownloadInfo fillLocalApkInfo(DownloadInfo downloadInfo) {
        if (!(downloadInfo == null || TextUtils.isEmpty(downloadInfo.packageName))) {
            LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(downloadInfo.packageName);
            if (apkInfoByPackage != null) {
                downloadInfo.localVersionName = apkInfoByPackage.versionName;
                downloadInfo.localVersionCode = apkInfoByPackage.versionCode;
                downloadInfo.localSignature = apkInfoByPackage.signature;
                downloadInfo.extraInfo = apkInfoByPackage.filePath;
                downloadInfo.localFlag = apkInfoByPackage.typeFlags;
                downloadInfo.localInstallDate = apkInfoByPackage.installTime;
                downloadInfo.localLastLaunchTime = apkInfoByPackage.lastLaunchTime;
                downloadInfo.localLaunchCount = apkInfoByPackage.launchCount;
                downloadInfo.localFileSize = apkInfoByPackage.fileSize;
            }
        }
        return downloadInfo;
    }

    /**
     * Returns null only for a null card. A card without appInfo still gives a model, with only the
     * card fields and cardType set and packageName left unset.
     */
    public static SimpleAppModel fromCardItem(CardItem cardItem) {
        if (cardItem == null) {
            return null;
        }
        SimpleAppModel simpleAppModel = new SimpleAppModel();
        simpleAppModel.cardTitle = cardItem.title;
        simpleAppModel.recommendReason = cardItem.recommendReason;
        simpleAppModel.cardDescription = cardItem.description;
        simpleAppModel.editorComment = cardItem.editorComment;
        simpleAppModel.bannerUrl = cardItem.bannerUrl;
        simpleAppModel.recommendId = cardItem.recommendId;
        simpleAppModel.videoUrl = cardItem.videoUrl;
        simpleAppModel.jumpUrl = cardItem.jumpUrl;
        simpleAppModel.buttonText = cardItem.buttonText;
        simpleAppModel.cardStyle = cardItem.cardStyle;
        // Screenshot urls are appended in the card's order.
        if (cardItem.snapshots != null && cardItem.snapshots.size() > 0) {
            if (simpleAppModel.screenshotUrls == null) {
                simpleAppModel.screenshotUrls = new ArrayList();
            }
            Iterator it = cardItem.snapshots.iterator();
            while (it.hasNext()) {
                simpleAppModel.screenshotUrls.add(((SnapshotsPic) it.next()).url);
            }
        }
        // Only the four identifying fields of the extra app are carried over, into a new
        // OneMoreAppInfo.
        if (cardItem.oneMoreApp != null) {
            OneMoreAppInfo oneMoreAppInfo = new OneMoreAppInfo();
            oneMoreAppInfo.appId = cardItem.oneMoreApp.appId;
            oneMoreAppInfo.packageName = cardItem.oneMoreApp.packageName;
            oneMoreAppInfo.iconUrl = cardItem.oneMoreApp.iconUrl;
            oneMoreAppInfo.appName = cardItem.oneMoreApp.appName;
            simpleAppModel.oneMoreAppInfo = oneMoreAppInfo;
        }
        simpleAppModel.tags = cardItem.tags;
        SimpleAppInfo simpleAppInfo = cardItem.appInfo;
        if (simpleAppInfo != null) {
            simpleAppModel.appId = simpleAppInfo.appId;
            simpleAppModel.ranking = simpleAppInfo.apkId;
            simpleAppModel.name = simpleAppInfo.appName;
            simpleAppModel.packageName = simpleAppInfo.packageName;
            simpleAppModel.versionCode = simpleAppInfo.versionCode;
            simpleAppModel.versionName = simpleAppInfo.versionName;
            simpleAppModel.minSdkVersion = simpleAppInfo.minSdkVersion;
            simpleAppModel.iconUrl = simpleAppInfo.iconUrl;
            simpleAppModel.fileSize = simpleAppInfo.fileSize;
            simpleAppModel.apkUrl = simpleAppInfo.apkUrl;
            simpleAppModel.apkUrls = filterUrlsByType((byte) 1, simpleAppInfo.apkDownUrls);
            simpleAppModel.downloadTimes = simpleAppInfo.downloadCount;
            simpleAppModel.publishTime = simpleAppInfo.publishTime;
            if (simpleAppInfo.category != null) {
                simpleAppModel.categoryName = simpleAppInfo.category.name;
            }
            if (simpleAppInfo.rating != null) {
                simpleAppModel.rating = simpleAppInfo.rating.averageRating;
            }
            simpleAppModel.flags = simpleAppInfo.appFlag;
            simpleAppModel.sourceType = simpleAppInfo.sourceType;
            simpleAppModel.channelId = simpleAppInfo.channelId;
            simpleAppModel.description = simpleAppInfo.description;
            // This second assignment wins. channelId ends up holding subVersionCode, the value the
            // state checks compare with the installed grayVersionCode.
            simpleAppModel.channelId = simpleAppInfo.subVersionCode;
            simpleAppModel.releaseTime = simpleAppInfo.releaseTime;
        }
        // Any type other than 1, 2 or 3, including 0, maps to UNKNOWN.
        switch (cardItem.type) {
            case 1:
                simpleAppModel.cardType = SimpleAppModel.CARD_TYPE.NORMAL;
                break;
            case 2:
                simpleAppModel.cardType = SimpleAppModel.CARD_TYPE.QUALITY;
                break;
            case 3:
                simpleAppModel.cardType = SimpleAppModel.CARD_TYPE.SIMPLE;
                break;
            default:
                simpleAppModel.cardType = SimpleAppModel.CARD_TYPE.UNKNOWN;
                break;
        }
        return simpleAppModel;
    }

    /**
     * Does nothing if either argument is null. It overwrites the model's name, packageName and
     * signatureMd5 with the installed package's values and fills the local* fields. It leaves
     * versionCode alone, so callers can still compare the offered version with localVersionCode.
     */
    private static void copyLocalApkInfo(LocalApkInfo localApkInfo, SimpleAppModel simpleAppModel) {
        if (localApkInfo != null && simpleAppModel != null) {
            simpleAppModel.name = localApkInfo.appLabel;
            simpleAppModel.packageName = localApkInfo.packageName;
            simpleAppModel.localVersionName = localApkInfo.versionName;
            simpleAppModel.localVersionCode = localApkInfo.versionCode;
            simpleAppModel.signatureMd5 = localApkInfo.signature;
            simpleAppModel.fileName = localApkInfo.filePath;
            simpleAppModel.typeFlags = localApkInfo.typeFlags;
            simpleAppModel.installTime = localApkInfo.installTime;
            simpleAppModel.localLastLaunchTime = localApkInfo.lastLaunchTime;
            simpleAppModel.localLaunchCount = localApkInfo.launchCount;
            simpleAppModel.localFileSize = localApkInfo.fileSize;
            simpleAppModel.fileModifyTime = localApkInfo.fileSize;
            simpleAppModel.installedSize = localApkInfo.expireTime;
            simpleAppModel.localLastUpdateTime = localApkInfo.updateTime;
            // When the installed package has no update time (0), the last launch time stands in.
            // Example: updateTime 0 and lastLaunchTime 1700 give localLastUpdateTime 1700.
            if (simpleAppModel.localLastUpdateTime == 0) {
                simpleAppModel.localLastUpdateTime = simpleAppModel.localLastLaunchTime;
            }
        }
    }

    /**
     * Turns the model into an update offer and forces hasUpdate true. appId, ranking, name,
     * signature and icon change only when the entry holds a non-zero or non-empty value. Versions,
     * descriptions, urls, sizes, md5s, recommendId and updateType are always replaced, even by
     * empty values. Nothing happens if either argument is null.
     */
    public static void copyUpdateInfo(AppUpdateInfo appUpdateInfo, SimpleAppModel simpleAppModel) {
        if (appUpdateInfo != null && simpleAppModel != null) {
            if (appUpdateInfo.appId != 0) {
                simpleAppModel.appId = appUpdateInfo.appId;
            }
            if (appUpdateInfo.apkId != 0) {
                simpleAppModel.ranking = appUpdateInfo.apkId;
            }
            if (!TextUtils.isEmpty(appUpdateInfo.appName)) {
                simpleAppModel.name = appUpdateInfo.appName;
            }
            if (!TextUtils.isEmpty(appUpdateInfo.signatureMd5)) {
                simpleAppModel.signatureMd5 = appUpdateInfo.signatureMd5;
            }
            if (!(appUpdateInfo.icon == null || TextUtils.isEmpty(appUpdateInfo.icon.url))) {
                simpleAppModel.author = appUpdateInfo.icon.url;
            }
            // The update card and the ignore list read the new version's name from iconUrl; the
            // download task reads the update's notes from category and its urls from permissions.
            simpleAppModel.iconUrl = appUpdateInfo.versionName;
            simpleAppModel.versionName = appUpdateInfo.versionName;
            simpleAppModel.versionCode = appUpdateInfo.versionCode;
            simpleAppModel.updateDescription = appUpdateInfo.updateDescription;
            simpleAppModel.category = appUpdateInfo.updateDescription;
            simpleAppModel.publishTime = appUpdateInfo.publishTime;
            if (appUpdateInfo.rating != null) {
                simpleAppModel.rating = appUpdateInfo.rating.averageRating;
            }
            simpleAppModel.apkMd5 = appUpdateInfo.apkMd5;
            simpleAppModel.apkUrl = appUpdateInfo.apkUrl;
            simpleAppModel.apkUrls = filterUrlsByType((byte) 1, appUpdateInfo.apkDownUrls);
            simpleAppModel.permissions = simpleAppModel.apkUrls;
            simpleAppModel.fileSize = appUpdateInfo.fileSize;
            simpleAppModel.patchUrl = appUpdateInfo.patchUrl;
            simpleAppModel.patchUrls = filterUrlsByType((byte) 2, appUpdateInfo.apkDownUrls);
            simpleAppModel.patchSize = appUpdateInfo.patchSize;
            simpleAppModel.patchMd5 = appUpdateInfo.patchMd5;
            simpleAppModel.hasUpdate = true;
            simpleAppModel.recommendId = appUpdateInfo.recommendId;
            // A zero or negative release time keeps the model's existing value.
            if (appUpdateInfo.releaseTime > 0) {
                simpleAppModel.releaseTime = appUpdateInfo.releaseTime;
            }
            simpleAppModel.updateType = appUpdateInfo.updateType;
        }
    }

    /**
     * Returns the same model it was given, with appState filled in. Null in gives null out.
     */
    public static SimpleAppModel applyAppState(SimpleAppModel simpleAppModel) {
        if (simpleAppModel != null) {
            simpleAppModel.appState = getAppState(simpleAppModel);
        }
        return simpleAppModel;
    }

    /**
     * Returns the urls of the first entry whose type matches the type argument, as a new list that is never null.
     * Later entries of the same type are ignored, even when the first has no urls. Callers use
     * type 1 for apk urls and type 2 for patch urls.
     */
    public static ArrayList filterUrlsByType(byte type, ArrayList apkDownUrls) {
        ArrayList urls = new ArrayList();
        if (apkDownUrls != null && !apkDownUrls.isEmpty()) {
            for (int i = 0; i < apkDownUrls.size(); i++) {
                ApkDownUrl apkDownUrl = (ApkDownUrl) apkDownUrls.get(i);
                // Example: entries [type 2 with p1, type 1 with no urls, type 1 with a1] searched
                // for type 1 give an empty list, because the search stops at the first type-1
                // entry. Each element must be an ApkDownUrl or the cast throws.
                if (apkDownUrl.getType() == type) {
                    if (!(apkDownUrl.getUrls() == null || apkDownUrl.getUrls().isEmpty())) {
                        urls.addAll(apkDownUrl.getUrls());
                    }
                    return urls;
                }
            }
        }
        return urls;
    }

    /**
     * Successful wise downloads, minus those whose version ApkUtil reports as already matching.
     * May return null, because getWiseDownloadList does and removeInstalledAutoDownloads accepts
     * null.
     */
    public static ArrayList getAutoDownloadList() {
        ArrayList wiseDownloadList = getWiseDownloadList();
        removeInstalledAutoDownloads(wiseDownloadList);
        return wiseDownloadList;
    }

    /**
     * Builds AutoDownloadInfo entries carrying only package, appId, apkId, versionCode and
     * appName. It returns null, not an empty list, when there are no successful downloads, so
     * callers must check for null.
     */
    public static ArrayList getWiseDownloadList() {
        List successfulDownloads = WiseDownloadUtil.Base.getSuccessfulDownloads();
        if (successfulDownloads == null || successfulDownloads.isEmpty()) {
            return null;
        }
        ArrayList result = new ArrayList();
        Iterator it = successfulDownloads.iterator();
        while (it.hasNext()) {
            DownloadInfo downloadInfo = (DownloadInfo) it.next();
            AutoDownloadInfo autoDownloadInfo = new AutoDownloadInfo();
            autoDownloadInfo.packageName = downloadInfo.packageName;
            autoDownloadInfo.appId = downloadInfo.appId;
            autoDownloadInfo.apkId = downloadInfo.apkId;
            autoDownloadInfo.versionCode = downloadInfo.versionCode;
            autoDownloadInfo.appName = downloadInfo.appName;
            result.add(autoDownloadInfo);
        }
        return result;
    }

    /**
     * The engine's current updates with ignored versions removed.
     */
    public static List getFilteredUpdates() {
        return filterIgnoredUpdates(AppUpdateEngine.getInstance().getUpdateInfos());
    }

    /**
     * Order matters. An unsupported SDK wins over everything, then an active download task, then
     * the installed package, then an apk of the offered version indexed locally (DOWNLOADED, or
     * INSTALLING while it installs). Only when none of these applies is the app offered for
     * DOWNLOAD.
     * Among the converters here, only fromCardItem sets minSdkVersion.
     */
    public static AppConst.AppState getAppState(SimpleAppModel simpleAppModel) {
        if (simpleAppModel == null) {
            return AppConst.AppState.ILLEGAL;
        }
        if (simpleAppModel.minSdkVersion > CommonUtil.getSdkVersion()) {
            return AppConst.AppState.SDKUNSUPORT;
        }
        AppConst.AppState appState = AppConst.AppState.ILLEGAL;
        // A task whose record maps to ILLEGAL, such as an INIT one, does not decide the state.
        // Checking falls through to the installed package.
        DownloadInfo taskForModel = DownloadProxy.getInstance().getTaskForModel(simpleAppModel);
        if (taskForModel != null) {
            appState = getDownloadAppState(taskForModel);
        }
        if (appState != AppConst.AppState.ILLEGAL) {
            return appState;
        }
        LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(simpleAppModel.packageName);
        if (apkInfoByPackage != null) {
            return getAppStateFromLocal(simpleAppModel, apkInfoByPackage);
        }
        // The package is not installed. An apk indexed for this exact package, versionCode and
        // channelId means the file is already on hand.
        if (ApkResourceManager.getInstance().getLocalApkInfo(simpleAppModel.packageName, simpleAppModel.versionCode, simpleAppModel.channelId) != null) {
            return installingApps != null && installingApps.contains(simpleAppModel.getDownloadKey()) ? AppConst.AppState.INSTALLING : AppConst.AppState.DOWNLOADED;
        }
        return AppConst.AppState.DOWNLOAD;
    }

    /**
     * Decides the state against the installed package. A lower installed version means an update.
     * A higher one means INSTALLED. An equal version is settled by comparing channelId with the
     * installed grayVersionCode. When the offered apk is already indexed, the answer becomes
     * DOWNLOADED, or INSTALLING while its key is in installingApps.
     */
    public static AppConst.AppState getAppStateFromLocal(SimpleAppModel simpleAppModel, LocalApkInfo localApkInfo) {
        if (simpleAppModel == null) {
            return AppConst.AppState.ILLEGAL;
        }
        // With no installed package, the answer is INSTALLING only when the offered apk is indexed
        // and its key is in installingApps. Every other case gives DOWNLOADED.
        if (localApkInfo == null) {
            return ApkResourceManager.getInstance().getLocalApkInfo(simpleAppModel.packageName, simpleAppModel.versionCode, simpleAppModel.channelId) != null && installingApps != null && installingApps.contains(simpleAppModel.getDownloadKey()) ? AppConst.AppState.INSTALLING : AppConst.AppState.DOWNLOADED;
        }
        // Example: installed 7, offered 9, no indexed apk gives UPDATE. With the offered apk
        // indexed, it gives DOWNLOADED, or INSTALLING while its key is listed.
        if (localApkInfo.versionCode < simpleAppModel.versionCode) {
            if (ApkResourceManager.getInstance().getLocalApkInfo(simpleAppModel.packageName, simpleAppModel.versionCode, simpleAppModel.channelId) == null) {
                return AppConst.AppState.UPDATE;
            }
            if (installingApps != null && installingApps.contains(simpleAppModel.getDownloadKey())) {
                return AppConst.AppState.INSTALLING;
            }
            return AppConst.AppState.DOWNLOADED;
        } else if (localApkInfo.versionCode > simpleAppModel.versionCode) {
            return AppConst.AppState.INSTALLED;
        } else {
            // Same versionCode. If both sub-versions are 0, the app is INSTALLED. If exactly one
            // is 0, they cannot be compared, so only an indexed apk of the offered version turns
            // DOWNLOAD into DOWNLOADED or INSTALLING.
            if (simpleAppModel.channelId == 0 || localApkInfo.grayVersionCode == 0) {
                if (simpleAppModel.channelId == 0 && localApkInfo.grayVersionCode == 0) {
                    return AppConst.AppState.INSTALLED;
                }
                if (ApkResourceManager.getInstance().getLocalApkInfo(simpleAppModel.packageName, simpleAppModel.versionCode, simpleAppModel.channelId) != null) {
                    return installingApps != null && installingApps.contains(simpleAppModel.getDownloadKey()) ? AppConst.AppState.INSTALLING : AppConst.AppState.DOWNLOADED;
                }
                return AppConst.AppState.DOWNLOAD;
            } else if (localApkInfo.grayVersionCode > simpleAppModel.channelId || localApkInfo.grayVersionCode == simpleAppModel.channelId) {
                return AppConst.AppState.INSTALLED;
            } else {
                return AppConst.AppState.UPDATE;
            }
        }
    }

    /**
     * Returns null for a null model. Otherwise it bundles the model's download task (which may be
     * null), a ticket and the computed state. The ticket is the task's appName when a task exists,
     * else the model's ranking as text. Example: ranking 1234 gives "1234".
     */
    public static AppStateRelateStruct createStateStruct(SimpleAppModel simpleAppModel) {
        if (simpleAppModel == null) {
            return null;
        }
        AppStateRelateStruct appStateRelateStruct = new AppStateRelateStruct();
        DownloadInfo taskForModel = DownloadProxy.getInstance().getTaskForModel(simpleAppModel);
        appStateRelateStruct.downloadInfo = taskForModel;
        appStateRelateStruct.downloadTicket = taskForModel != null ? taskForModel.appName : String.valueOf(simpleAppModel.ranking);
        appStateRelateStruct.appState = getAppState(simpleAppModel);
        return appStateRelateStruct;
    }

    /**
     * Like createStateStruct, but keeps the given state unless it is ILLEGAL. Only then is the
     * state recomputed, first from the task record and, if that is still ILLEGAL, through the full
     * getAppState chain, which looks the task up again.
     */
    public static AppStateRelateStruct createStateStructWithState(SimpleAppModel simpleAppModel, AppConst.AppState appState) {
        if (simpleAppModel == null) {
            return null;
        }
        AppStateRelateStruct appStateRelateStruct = new AppStateRelateStruct();
        DownloadInfo taskForModel = DownloadProxy.getInstance().getTaskForModel(simpleAppModel);
        appStateRelateStruct.downloadInfo = taskForModel;
        appStateRelateStruct.downloadTicket = taskForModel != null ? taskForModel.appName : String.valueOf(simpleAppModel.ranking);
        appStateRelateStruct.appState = appState;
        if (appStateRelateStruct.appState == AppConst.AppState.ILLEGAL) {
            if (taskForModel != null) {
                appStateRelateStruct.appState = getDownloadInfoState(taskForModel, false, false);
            }
            if (appStateRelateStruct.appState == AppConst.AppState.ILLEGAL) {
                appStateRelateStruct.appState = getAppState(simpleAppModel);
            }
        }
        return appStateRelateStruct;
    }

    public static AppConst.AppState getDownloadAppState(DownloadInfo downloadInfo) {
        // Both flags false: the apk file must really exist, and an INSTALLED record is checked
        // against the installed package.
        return getDownloadInfoState(downloadInfo, false, false);
    }

    public static int getDownloadProgress(DownloadInfo downloadInfo, AppConst.AppState appState) {
        // When shouldRetry holds for this record and state, the response's retryLimit is returned
        // in place of getProgress, so downloadInfo.response must then be non-null.
        if (SimpleDownloadInfo.shouldRetry(downloadInfo, appState)) {
            return downloadInfo.response.retryLimit;
        }
        return SimpleDownloadInfo.getProgress(downloadInfo);
    }

    /**
     * Maps a download record to a UI state. assumeFileExists treats the apk file as present without checking for
     * it. trustInstalled accepts an INSTALLED record as it is. Both flags are false when called through
     * getDownloadAppState and createStateStructWithState.
     */
    public static AppConst.AppState getDownloadInfoState(DownloadInfo downloadInfo, boolean assumeFileExists, boolean trustInstalled) {
        if (downloadInfo == null) {
            return AppConst.AppState.ILLEGAL;
        }
        // Active states go to getUiTypeState. INIT and ILLEGAL give ILLEGAL, which makes
        // getAppState and createStateStructWithState fall back to other checks.
        switch (downloadInfo.downloadState) {
            case QUEUING:
            case DOWNLOADING:
            case PAUSED:
            case FAIL:
            case COMPLETE:
                return getUiTypeState(downloadInfo, downloadInfo.uiType);
            case INIT:
            case ILLEGAL:
                return AppConst.AppState.ILLEGAL;
            case INSTALLING:
                return AppConst.AppState.INSTALLING;
            case INSTALLED:
                if (trustInstalled) {
                    return AppConst.AppState.INSTALLED;
                }
                // The record says installed, but the device's installed package decides.
                LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(downloadInfo.packageName);
                if (apkInfoByPackage != null) {
                    if (downloadInfo.versionCode == apkInfoByPackage.versionCode) {
                        // Same versionCode: an equal subVersionCode means INSTALLED. A 0 on either
                        // side cannot be compared, so the result depends only on whether the file
                        // is on hand (assumeFileExists or the task's file). With both sub-versions non-zero, a
                        // higher task sub-version gives DOWNLOADED with the file and DOWNLOAD
                        // without it; a lower one counts as INSTALLED. Example: task 5/4 against
                        // installed 5/3, with no file, gives DOWNLOAD.
                        return downloadInfo.versionSuffix == apkInfoByPackage.grayVersionCode ? AppConst.AppState.INSTALLED : (downloadInfo.versionSuffix == 0 || apkInfoByPackage.grayVersionCode == 0) ? (assumeFileExists || downloadInfo.isLocalFileExists()) ? AppConst.AppState.DOWNLOADED : AppConst.AppState.DOWNLOAD : downloadInfo.versionSuffix > apkInfoByPackage.grayVersionCode ? (assumeFileExists || downloadInfo.isLocalFileExists()) ? AppConst.AppState.DOWNLOADED : AppConst.AppState.DOWNLOAD : AppConst.AppState.INSTALLED;
                    }
                    // The installed version is newer than the task's, so the task is superseded.
                    if (downloadInfo.versionCode <= apkInfoByPackage.versionCode) {
                        return AppConst.AppState.INSTALLED;
                    }
                    // The task is newer than the installed package. An indexed apk or the task's
                    // file (or assumeFileExists) gives DOWNLOADED, otherwise UPDATE. Example: task
                    // 9, installed 7, no file anywhere gives UPDATE.
                    return ApkResourceManager.getInstance().getLocalApkInfo(downloadInfo.packageName, downloadInfo.versionCode, downloadInfo.versionSuffix) != null ? AppConst.AppState.DOWNLOADED : (assumeFileExists || downloadInfo.isLocalFileExists()) ? AppConst.AppState.DOWNLOADED : AppConst.AppState.UPDATE;
                } else if (assumeFileExists || downloadInfo.isLocalFileExists() || ApkResourceManager.getInstance().getLocalApkInfo(downloadInfo.packageName, downloadInfo.versionCode, downloadInfo.versionSuffix) != null) {
                    return AppConst.AppState.DOWNLOADED;
                } else {
                    return AppUpdateEngine.getInstance().hasUpdate(downloadInfo.packageName) ? AppConst.AppState.UPDATE : AppConst.AppState.DOWNLOAD;
                }
            case SUCC:
                LocalApkInfo installedInfo = ApkResourceManager.getInstance().getApkInfoByPackage(downloadInfo.packageName);
                // Same rules as the INSTALLED branch, with one difference. When the package is not
                // installed and no apk file is known, the result is DOWNLOAD, and the update
                // engine is not asked. A file counts as known if assumeFileExists is set, the task's file exists,
                // or a local apk of that exact version is indexed. In the same-version arm, only
                // the first two of these count. Example: task version 7, installed 5, no file
                // anywhere gives UPDATE.
                return (installedInfo == null || downloadInfo.versionCode != installedInfo.versionCode) ? installedInfo != null && downloadInfo.versionCode < installedInfo.versionCode ? AppConst.AppState.INSTALLED : (installedInfo == null || downloadInfo.versionCode <= installedInfo.versionCode) ? (assumeFileExists || downloadInfo.isLocalFileExists() || ApkResourceManager.getInstance().getLocalApkInfo(downloadInfo.packageName, downloadInfo.versionCode, downloadInfo.versionSuffix) != null) ? AppConst.AppState.DOWNLOADED : AppConst.AppState.DOWNLOAD : (assumeFileExists || downloadInfo.isLocalFileExists() || ApkResourceManager.getInstance().getLocalApkInfo(downloadInfo.packageName, downloadInfo.versionCode, downloadInfo.versionSuffix) != null) ? AppConst.AppState.DOWNLOADED : AppConst.AppState.UPDATE : downloadInfo.versionSuffix == installedInfo.grayVersionCode ? AppConst.AppState.INSTALLED : (downloadInfo.versionSuffix == 0 || installedInfo.grayVersionCode == 0) ? (assumeFileExists || downloadInfo.isLocalFileExists()) ? AppConst.AppState.DOWNLOADED : AppConst.AppState.DOWNLOAD : downloadInfo.versionSuffix > installedInfo.grayVersionCode ? (assumeFileExists || downloadInfo.isLocalFileExists()) ? AppConst.AppState.DOWNLOADED : AppConst.AppState.DOWNLOAD : AppConst.AppState.INSTALLED;
            // States not handled above give ILLEGAL.
            default:
                return AppConst.AppState.ILLEGAL;
        }
    }

    /**
     * Records for which isWiseType is true report UPDATE or DOWNLOAD instead of their download
     * state. Other records report the download state, and COMPLETE is shown as DOWNLOADING. A null
     * record gives DOWNLOAD.
     */
    private static AppConst.AppState getUiTypeState(DownloadInfo downloadInfo, SimpleDownloadInfo.UIType uiType) {
        if (downloadInfo == null) {
            return AppConst.AppState.DOWNLOAD;
        }
        LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(downloadInfo.packageName);
        // False when the package is not installed. Example: task 15, installed 12 gives true, and
        // a wise record then shows UPDATE.
        boolean hasUpdate = (apkInfoByPackage != null) && (downloadInfo.versionCode > apkInfoByPackage.versionCode);
        switch (downloadInfo.downloadState) {
            case QUEUING:
                return DownloadInfo.isWiseType(uiType) ? hasUpdate ? AppConst.AppState.UPDATE : AppConst.AppState.DOWNLOAD : AppConst.AppState.QUEUING;
            case DOWNLOADING:
                return DownloadInfo.isWiseType(uiType) ? hasUpdate ? AppConst.AppState.UPDATE : AppConst.AppState.DOWNLOAD : AppConst.AppState.DOWNLOADING;
            case PAUSED:
                return DownloadInfo.isWiseType(uiType) ? hasUpdate ? AppConst.AppState.UPDATE : AppConst.AppState.DOWNLOAD : AppConst.AppState.PAUSED;
            case FAIL:
                return DownloadInfo.isWiseType(uiType) ? hasUpdate ? AppConst.AppState.UPDATE : AppConst.AppState.DOWNLOAD : AppConst.AppState.FAIL;
            case COMPLETE:
                return DownloadInfo.isWiseType(uiType) ? hasUpdate ? AppConst.AppState.UPDATE : AppConst.AppState.DOWNLOAD : AppConst.AppState.DOWNLOADING;
            default:
                return AppConst.AppState.ILLEGAL;
        }
    }

    /**
     * A substring test of one code against a code string; null codes count as empty. The code "0"
     * also matches an empty string. Because this is substring matching, "1" matches "12" and "0"
     * matches "10". Example: ("3", "13") gives true, ("3", null) gives false, ("0", null) gives
     * true.
     */
    public static boolean containsCode(String code, String codes) {
        if (codes == null) {
            codes = "";
        }
        if ("0".equals(code)) {
            return codes.length() == 0 || codes.contains("0");
        }
        return codes.contains(code);
    }

    public static void startDownloadIfAllowed(DownloadInfo downloadInfo, String codes) {
        // Set before the start check, so the flag is on the record even when nothing is handed on.
        // downloadInfo must be non-null.
        downloadInfo.autoInstall = !containsCode("2", codes);
        // Example: codes "3" on mobile data leave autoInstall true and hand nothing on. Codes "23"
        // set autoInstall false and hand the record on whatever the network. Codes "" hand nothing
        // on.
        if ((containsCode("3", codes) && NetworkUtil.isWifi()) || containsCode("1", codes) || containsCode("2", codes)) {
            AppDownloadMiddleResolver.install(downloadInfo);
        }
    }

    /**
     * When isExcluded returns true, convertCardItemsFiltered drops the model, and it does not
     * count toward the limit.
     */
    public interface SimpleAppModelFilter {
        boolean isExcluded(SimpleAppModel simpleAppModel);
    }
}
