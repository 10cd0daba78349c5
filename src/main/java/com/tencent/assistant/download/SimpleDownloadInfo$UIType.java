package com.tencent.assistant.download;

/**
 * The three WISE_ values are exactly the set isWiseType accepts.
 */
public enum SimpleDownloadInfo$UIType {
    NORMAL,
    WISE_APP_UPDATE,
    WISE_NEW_DOWNLOAD,
    WISE_SELF_UPDAET,
    SELF_UPDATE_FORCE,
    PLUGIN_PREDOWNLOAD
}
