package unnamed;

import com.tencent.assistant.manager.DownloadProxy;

/**
 * Pauses the download of a known task: what its callers ask for (a tap on a downloading or queued
 * app's button, a page's pauseDownload, a wise download whose conditions no longer hold); an
 * unknown key does nothing.
 */
public class DownloadResumeTask implements Runnable {
    private final String downloadKey;

    public DownloadResumeTask(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    @Override
    public void run() {
        DownloadProxy.getInstance().pauseTask(this.downloadKey);
    }
}
