package unnamed;

import com.tencent.assistant.manager.SelfUpdateManager;

/**
 * Installs a forced update on the main thread once its file is downloaded; a file that fails the
 * check is downloaded again.
 */
public class SelfUpdateInstallTask implements Runnable {
    final SelfUpdateManager manager;
    final String signature;

    public SelfUpdateInstallTask(SelfUpdateManager manager, String signature) {
        this.manager = manager;
        this.signature = signature;
    }

    @Override
    public void run() {
        if (!this.manager.tryInstallDownloaded()) {
            this.manager.retryDownload();
        }
    }
}
