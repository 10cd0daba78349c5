package com.tencent.assistant.sdk;

import com.tencent.assistant.download.SimpleDownloadInfo$DownloadState;

public class SDKIPCBroadcaster$TempStateInfo {
    final SDKIPCBroadcaster owner;
    public boolean forced = false;
    public SimpleDownloadInfo$DownloadState state;
    public long timestamp;

    public SDKIPCBroadcaster$TempStateInfo(SDKIPCBroadcaster sDKIPCBroadcaster, SimpleDownloadInfo$DownloadState downloadState, long timestamp, boolean forced) {
        this.owner = sDKIPCBroadcaster;
        this.state = downloadState;
        this.timestamp = timestamp;
        this.forced = forced;
    }
}
