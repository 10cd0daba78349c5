/*
 * Sets a download's UI type and resumes it. The task is saved only when the stored type differs
 * from the new one, and then its state is set to DOWNLOADING.
 */
package unnamed;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;

public final class DownloadUiTypeUpdater implements Runnable {

    private final DownloadInfo downloadInfo;
    private final SimpleDownloadInfo.UIType newUiType;

    public DownloadUiTypeUpdater(DownloadInfo downloadInfo, SimpleDownloadInfo.UIType newUiType) {
        this.downloadInfo = downloadInfo;
        this.newUiType = newUiType;
    }

    @Override
    public void run() {
        if (downloadInfo.uiType != newUiType) {
            downloadInfo.uiType = newUiType;
            DownloadProxy.getInstance().saveTask(downloadInfo);
        }
        // This runs on every call, even when no save happened above.
        DownloadProxy.getInstance().setTaskState(downloadInfo, SimpleDownloadInfo.DownloadState.DOWNLOADING);
    }
}
