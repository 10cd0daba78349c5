package com.tencent.assistant.model;

import com.tencent.assistant.protocol.jce.AppChunkDownlaod;

/**
 * One downloaded segment of an app's download, kept until the download is reported: the app, the
 * segment id, the bytes received so far and the segment's download record.
 */
public class STChunkInfo {

    private long appId;

    private long segmentId;

    private long downloadedLength;

    private AppChunkDownlaod chunkDownload;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public long getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(long segmentId) {
        this.segmentId = segmentId;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public AppChunkDownlaod getChunkDownload() {
        return chunkDownload;
    }

    public void setChunkDownload(AppChunkDownlaod chunkDownload) {
        this.chunkDownload = chunkDownload;
    }
}
