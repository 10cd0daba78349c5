package com.tencent.assistant.sdk.sdkfiles;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.download2.DownloadManager;

import java.io.File;

public class SDKUtils {
    /**
     * Maps a download record to an int status code. It returns -1 for null, for a displayable
     * record, and for any state without a case. A readable package of the task's version on disk
     * reports 4 (downloaded), except while it is being installed (8). Otherwise a paused task
     * reports 2, and so does a running task that is not waiting.
     */
    public static int getDownloadStatus(DownloadInfo downloadInfo) {
        if (downloadInfo == null || downloadInfo.isDisplayable()) {
            return -1;
        }
        LocalApkInfo localApkInfo = ApkResourceManager.getInstance().getLocalApkInfo(downloadInfo.packageName, downloadInfo.versionCode, downloadInfo.versionSuffix);
        if (downloadInfo.downloadState != SimpleDownloadInfo.DownloadState.INSTALLING && localApkInfo != null && isValidApkFile(localApkInfo.filePath)) {
            return 4;
        }
        SimpleDownloadInfo.DownloadState downloadState = downloadInfo.downloadState;
        switch (downloadState) {
            case DOWNLOADING:
                // A task marked DOWNLOADING that the download manager still holds as waiting
                // reports 1 instead of 2.
                if (DownloadManager.getInstance().isTaskWaiting(downloadInfo.installType, downloadInfo.appName)) {
                    return 1;
                }
                return 2;
            case QUEUING:
                return 6;
            case FAIL:
                return 3;
            case PAUSED:
                return 2;
            case DELETED:
                return 9;
            case SUCC:
                // SUCC counts as downloaded only while the file is still on disk. If the file is
                // gone, it reports 9, the same as DELETED.
                if (new File(downloadInfo.getLocalPath()).exists()) {
                    return 4;
                }
                return 9;
            case INSTALLING:
                return 8;
            default:
                return -1;
        }
    }

    // Parses the archive and reports whether it holds a readable package
    private static boolean isValidApkFile(String apkPath) {
        File file = new File(apkPath);
        if (!file.exists()) {
            return false;
        }
        PackageManager packageManager = AstApp.getInstanceBlocking().getPackageManager();
        try {
            return packageManager.getPackageArchiveInfo(apkPath, 0) != null;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
        }
        return false;
    }

    /**
     * Keeps the text before the first '&'. For example, "a&b=c" gives "a", text without '&' comes
     * back unchanged, and null or empty gives "".
     */
    public static String stripParams(String text) {
        int ampIndex;
        return !TextUtils.isEmpty(text) ? !(text != null && (ampIndex = text.indexOf("&")) != -1) ? text : text.substring(0, ampIndex) : "";
    }

    /**
     * Returns everything after the first '=' that follows the first '&'. For example, "a&b=c&d=e"
     * gives "c&d=e". If there is no '&', or no '=' after it, the result is "".
     */
    public static String getParamValue(String text) {
        String result = "";
        if (!TextUtils.isEmpty(text)) {
            if (text != null) {
                int ampIndex = text.indexOf("&");
                if (ampIndex != -1) {
                    ampIndex++;
                    String rest = text.substring(ampIndex, text.length());
                    int eqIndex = rest.indexOf("=");
                    if (eqIndex != -1) {
                        return rest.substring(eqIndex + 1, rest.length());
                    }
                }
            }
        }
        return result;
    }
}
