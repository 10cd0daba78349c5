/*
 * Gives a download task a new UI type and puts it back to DOWNLOADING through DownloadProxy. The
 * task is saved only when its type actually changes.
 */
package unnamed;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;

/**
 * 下载UI类型任务
 */
public final class DownloadUiTypeTask implements Runnable {

    private final DownloadInfo info;
    private final SimpleDownloadInfo.UIType uiType;

    public DownloadUiTypeTask(DownloadInfo info, SimpleDownloadInfo.UIType uiType) {
        this.info = info;
        this.uiType = uiType;
    }

    @Override
    public void run() {
        if (this.info.uiType != this.uiType) {
            this.info.uiType = this.uiType;
            DownloadProxy.getInstance().saveTask(this.info);
        }
        // This runs whether or not the type changed.
        DownloadProxy.getInstance().setTaskState(this.info, SimpleDownloadInfo.DownloadState.DOWNLOADING);
    }
}
