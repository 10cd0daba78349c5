package com.tencent.assistant.download;

/**
 * SUCC, INSTALLING and INSTALLED are the states DownloadInfo treats as finished.
 */
public enum SimpleDownloadInfo$DownloadState {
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
