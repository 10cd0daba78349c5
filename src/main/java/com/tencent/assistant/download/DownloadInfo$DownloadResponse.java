package com.tencent.assistant.download;

import com.tencent.download2.DownloadTask$PRIORITY;

/**
 * Per-download progress and error state. Copies are shallow. url is package-private and is also
 * written directly by DownloadInfo.setResponsePath.
 */
public final class DownloadInfo$DownloadResponse implements Cloneable {
    public String backupUrl = null;
    public DownloadTask$PRIORITY priority;
    public int errorCount;
    public String errorMessage = null;
    public String label;
    public long lastErrorTime = 0;
    public long lastUpdateTime = 0;
    public long downloadedSize = 0;
    public long totalSize = 0;
    public String speedText = "0KB/S";
    public double speedRate = 0.0d;
    public int retryLimit = 0;
    String url = null;

    @Override
    public Object clone() {
        return cloneResponse();
    }

    public DownloadInfo$DownloadResponse cloneResponse() {
        try {
            return (DownloadInfo$DownloadResponse) super.clone();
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
