/*
 * Handles a failed download for one URL. It cancels the transfer, marks the stored task FAIL and
 * saves it, then restarts the task a limited number of times before sending a final failure
 * message. Retry counts are kept per URL in a map shared through AppDownloadMiddleResolver, so
 * runs for the same URL add up.
 */
package unnamed;

import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.download2.DownloadManager;

/**
 * 下载重试任务类
 */
public final class DownloadRetryTask implements Runnable {

    private final String url;

    public DownloadRetryTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        DownloadInfo downloadInfo = DownloadProxy.getInstance().findTask(this.url);
        // An unknown URL does nothing.
        if (downloadInfo != null) {
            // Cancels with the task's current installType, before the APK branch below changes it.
            DownloadManager.getInstance().cancel(downloadInfo.installType, this.url);
            // A first failure starts the count at 0, so the later read never unboxes a missing
            // entry.
            if (!AppDownloadMiddleResolver.getFailCountMap().containsKey(this.url)) {
                AppDownloadMiddleResolver.getFailCountMap().put(this.url, 0);
            }

            if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK) {
                downloadInfo.sllUpdate = 0;
                if (downloadInfo.isUpdate == 1) {
                    downloadInfo.installType = 1;
                } else {
                    downloadInfo.installType = 2;
                }
            }

            downloadInfo.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
            DownloadProxy.getInstance().saveTask(downloadInfo);
            if (downloadInfo.downloadType == SimpleDownloadInfo.DownloadType.APK && downloadInfo.isUpdate == 1) {
                AppDownloadMiddleResolver.getEventDispatcher().sendMessage(
                        AppDownloadMiddleResolver.getEventDispatcher().obtainMessage(1021));
            }

            int failCount = (Integer) AppDownloadMiddleResolver.getFailCountMap().get(this.url);
            // Counts 0 and 1 restart the download and add one, so a URL gets two restarts. For
            // example, the third failure reads 2 and sends message 1007 with the URL instead.
            if (failCount < 2) {
                DownloadProxy.getInstance().setTaskState(downloadInfo, SimpleDownloadInfo.DownloadState.DOWNLOADING);
                AppDownloadMiddleResolver.getFailCountMap().put(this.url, failCount + 1);
            } else {
                AppDownloadMiddleResolver.getEventDispatcher().sendMessage(
                        AppDownloadMiddleResolver.getEventDispatcher().obtainMessage(1007, this.url));
            }
        }
    }
}
