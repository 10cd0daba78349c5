/*
 * When run, installs the given download through AppDownloadMiddleResolver on whatever thread or
 * queue executes it. The manager reference is stored but not used here.
 */
package unnamed;

import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.manager.RecommendDownloadManager;

public class RecommendDownloadTask implements Runnable {
    final RecommendDownloadManager recommendManager;
    final DownloadInfo downloadInfo;

    public RecommendDownloadTask(RecommendDownloadManager outer, DownloadInfo downloadInfo) {
        this.recommendManager = outer;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void run() {
        AppDownloadMiddleResolver.install(this.downloadInfo);
    }
}
