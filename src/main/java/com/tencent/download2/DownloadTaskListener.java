/*
 * Declares two groups of callbacks: task-level events that report the save path, sizes, speed and
 * outcome, and segment-level events that add a segmentId so the connections of one task can be
 * told apart.
 */
package com.tencent.download2;

import com.tencent.assistant.net.NetInfo;

/**
 * Receives the events of a DownloadTask. Every call names the task by its type and id (the
 * download ticket); a segment is one HTTP connection of the task.
 */
public interface DownloadTaskListener {
    void onTaskCreated(int type, String id, String savePath);

    void onTaskStarted(int type, String id);

    /**
     * Carries the total size together with the URL and content type of the response.
     */
    void onTaskDetailReceived(int type, String id, long totalSize, String url, String contentType);

    void onTaskSizeDetermined(int type, String id, long totalSize);

    void onTaskProgressChanged(int type, String id, long totalSize, long receivedSize, double speed);

    void onTaskPaused(int type, String id);

    void onTaskSucceed(int type, String id, String savePath);

    void onTaskCompleted(int type, String id, String savePath);

    /**
     * The error message arrives as raw bytes beside the numeric code, not as a String.
     */
    void onTaskFailed(int type, String id, int errorCode, byte[] errorMsg, String savePath);

    void onTaskCancel(int type, String id);

    /**
     * Reports one segment's timing: startTime and costTime, plus the bytes it received and the
     * network info.
     */
    void onTaskReport(int type, String id, long segmentId, String url, String savePath, long startTime, long costTime, long receivedSize, NetInfo netInfo);

    void onSegmentStarted(int type, String id, long segmentId, String url, long timestamp);

    /**
     * Carries the connected IP and a redirect URL, plus two separate sizes, resourceSize and
     * remoteSize.
     */
    void onSegmentConnected(int type, String id, long segmentId, String connectIp, String redirectUrl, long timestamp, long resourceSize, long remoteSize, NetInfo netInfo);

    void onSegmentRedirect(int type, String id, long segmentId, String savePath, String redirectUrl);

    void onSegmentSizeReceived(int type, String id, long segmentId, String savePath, long length);

    void onSegmentSucceed(int type, String id, long segmentId, String savePath, long timestamp);

    void onSegmentFinished(int type, String id, long segmentId, String savePath, long timestamp);

    void onSegmentFailed(int type, String id, long segmentId, String savePath, long timestamp, int errorCode, Throwable throwable);

    void onSegmentCanceled(int type, String id, long segmentId, String savePath, long timestamp);
}
