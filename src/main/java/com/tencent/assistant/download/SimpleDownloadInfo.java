/*
 * Base fields of a download task, plus static helpers that turn the response byte counts into a
 * whole percentage and decide whether a task should be retried.
 */
package com.tencent.assistant.download;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.model.StatInfo;

public class SimpleDownloadInfo {
    public String appName;
    public String appType;
    public SimpleDownloadInfo.DownloadType downloadType;
    public String extraInfo = "";
    /**
     * createFromModel sets 2 for a fresh install, 1 for an update and 3 for a merge update.
     */
    public int installType = 2;
    public String packageName;
    public String sourceUrl = null;
    public SimpleDownloadInfo.DownloadState downloadState = SimpleDownloadInfo.DownloadState.INIT;
    public DownloadInfo.DownloadResponse response = new DownloadInfo.DownloadResponse();
    public StatInfo statInfo = new StatInfo();
    /**
     * Replaced on every updateStat call.
     */
    public int timeout = 2000;
    public int versionCode;
    public int versionSuffix = 0;

    /**
     * Truncates toward zero: 512 of 2048 bytes gives 25, and 2047 of 2048 gives 99. A null model
     * or response gives 0.
     */
    public static int getProgress(SimpleDownloadInfo model) {
        if (model == null || model.response == null) {
            return 0;
        }
        return (int) ((((double) model.response.downloadedSize) / ((double) model.response.totalSize)) * 100.0d);
    }

    /**
     * The state must be DOWNLOADING or PAUSED, or FAIL with a known totalSize. A retry then
     * happens only while progress is below retryLimit: with limit 3, a task at 2% retries and one
     * at 3% does not.
     */
    public static boolean shouldRetry(DownloadInfo downloadInfo, AppConst.AppState state) {
        boolean shouldRetry = false;
        if (downloadInfo.response == null) {
            return false;
        }
        if (state != AppConst.AppState.DOWNLOADING && state != AppConst.AppState.PAUSED && (downloadInfo.response.totalSize <= 0 || state != AppConst.AppState.FAIL)) {
            return false;
        }
        if (downloadInfo.response.retryLimit > getProgress(downloadInfo)) {
            shouldRetry = true;
        }
        return shouldRetry;
    }

    public enum UIType {
        NORMAL,
        WISE_APP_UPDATE,
        WISE_NEW_DOWNLOAD,
        WISE_SELF_UPDAET,
        SELF_UPDATE_FORCE,
        PLUGIN_PREDOWNLOAD
    }

    public enum DownloadState {
        INIT,
        DOWNLOADING,
        PAUSED,
        FAIL,
        SUCC,
        ILLEGAL,
        QUEUING,
        COMPLETE,
        INSTALLING,
        DELETED,
        INSTALLED,
        INSTALLFAILED
    }

    public static class DownloadSubType {
    }

    /**
     * What a task downloads. The ordinal is stored in the downloads table's fileType column.
     */
    public enum DownloadType {
        APK,
        PLUGIN
    }
}
