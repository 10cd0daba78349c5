/*
 * Forwards three kinds of download events to SelfUpdateManager: completion with its save path,
 * failure as a retry, and progress as a status bar percentage. Every other callback has an empty
 * body.
 */
package unnamed;

import com.tencent.assistant.manager.SelfUpdateManager;
import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.assistant.net.NetInfo;
import com.tencent.download2.DownloadTaskListener;

/**
 * Follows the download of the market's own new version: a finished file goes to the manager to
 * be checked and installed, a failure to its retry, and progress of an update the user asked for
 * to the notification.
 */
public class SelfUpdateDownloadListener implements DownloadTaskListener {
    final SelfUpdateManager manager;

    public SelfUpdateDownloadListener(SelfUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTaskCompleted(int type, String id, String savePath) {
        // id and savePath are passed on as given, and type is not checked, so any completed task
        // reported to this listener reaches the manager.
        this.manager.onDownloadFinished(id, savePath);
    }

    @Override
    public void onTaskFailed(int type, String id, int errorCode, byte[] errorMsg, String savePath) {
        // The error code and message are dropped; every failure, whatever its cause, goes straight
        // to retryDownload.
        this.manager.retryDownload();
    }

    @Override
    public void onTaskProgressChanged(int type, String id, long totalSize, long receivedSize, double speed) {
        // Progress reaches the notification only for the NORMAL update type; for any other type
        // this event does nothing.
        if (SelfUpdateManager.getUpdateType(this.manager) == SelfUpdateManager.SelfUpdateType.NORMAL && totalSize > 0) {
            // The percentage is computed in long arithmetic before the int cast, so receivedSize *
            // 100 cannot overflow int, and totalSize > 0 rules out a division by zero. For
            // example, 2,500,000 of 10,000,000 bytes gives 25, and 999 of 1000 gives 99 because
            // the division rounds down.
            StatusBarManager.getInstance().updateSelfUpdateNotification(true, false, (int) (receivedSize * 100 / totalSize));
        }
    }

    /** The other events change nothing for the update. */
    @Override
    public void onTaskCreated(int type, String id, String savePath) {
    }

    @Override
    public void onTaskStarted(int type, String id) {
    }

    @Override
    public void onTaskDetailReceived(int type, String id, long totalSize, String url, String contentType) {
    }

    @Override
    public void onTaskSizeDetermined(int type, String id, long totalSize) {
    }

    @Override
    public void onTaskPaused(int type, String id) {
    }

    @Override
    public void onTaskSucceed(int type, String id, String savePath) {
    }

    @Override
    public void onTaskCancel(int type, String id) {
    }

    /**
     * Per-segment and report events carry connection detail that this listener does not use.
     */
    @Override
    public void onTaskReport(int type, String id, long segmentId, String url, String savePath, long startTime, long costTime, long receivedSize, NetInfo netInfo) {
    }

    @Override
    public void onSegmentStarted(int type, String id, long segmentId, String url, long timestamp) {
    }

    @Override
    public void onSegmentConnected(int type, String id, long segmentId, String connectIp, String redirectUrl, long timestamp, long resourceSize, long remoteSize, NetInfo netInfo) {
    }

    @Override
    public void onSegmentRedirect(int type, String id, long segmentId, String savePath, String redirectUrl) {
    }

    @Override
    public void onSegmentSizeReceived(int type, String id, long segmentId, String savePath, long length) {
    }

    @Override
    public void onSegmentSucceed(int type, String id, long segmentId, String savePath, long timestamp) {
    }

    @Override
    public void onSegmentFinished(int type, String id, long segmentId, String savePath, long timestamp) {
    }

    @Override
    public void onSegmentFailed(int type, String id, long segmentId, String savePath, long timestamp, int errorCode, Throwable throwable) {
    }

    @Override
    public void onSegmentCanceled(int type, String id, long segmentId, String savePath, long timestamp) {
    }
}
