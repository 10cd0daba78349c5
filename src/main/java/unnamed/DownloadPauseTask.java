package unnamed;

import com.tencent.assistant.manager.DownloadProxy;

/**
 * Pauses a known task that is downloading or queued (what a tap on a running download, the SDK's
 * and the web page's pause ask for); an unknown key does nothing.
 */
public class DownloadPauseTask implements Runnable {
    private final String downloadKey;

    public DownloadPauseTask(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    @Override
    public void run() {
        DownloadProxy.getInstance().pauseTask(this.downloadKey);
    }
}
