/*
 * When run, asks the DownloadProxy instance to pause the download task for the url given at
 * construction.
 */
package unnamed;

import com.tencent.assistant.manager.DownloadProxy;

/**
 * 下载代理任务2
 */
public final class DownloadProxyPauseTask implements Runnable {

    private final String url;

    public DownloadProxyPauseTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        DownloadProxy.getInstance().pauseTask(this.url);
    }
}
