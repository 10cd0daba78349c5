package com.tencent.assistant.download;

/**
 * Ties a download ticket to the outer request that asked for it: the package, its channel and
 * version. Rows of DownloadsOuterMappingTable.
 */
public class DownloadsOuterMappingInfo {
    public String downloadTicket;
    public String packageName;
    public int channelId;
    public int versionCode;

    public DownloadsOuterMappingInfo() {
    }

    public DownloadsOuterMappingInfo(String downloadTicket, String packageName, int channelId, int versionCode) {
        this.downloadTicket = downloadTicket;
        this.packageName = packageName;
        this.channelId = channelId;
        this.versionCode = versionCode;
    }
}
