package unnamed;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;

/**
 * Starts the download of a known task again; an unknown key does nothing.
 */
public class DownloadResumeTask implements Runnable {
    private final String downloadKey;

    public DownloadResumeTask(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    @Override
    public void run() {
        DownloadInfo info = DownloadProxy.getInstance().findTask(this.downloadKey);
        if (info != null) {
            DownloadProxy.getInstance().setTaskState(info, SimpleDownloadInfo.DownloadState.DOWNLOADING);
        }
    }
}
