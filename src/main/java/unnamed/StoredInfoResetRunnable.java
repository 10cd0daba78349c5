package unnamed;

import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.qqappmarket.hd.module.SelfUpdateEngine;

/**
 * Ends a running self update when the kept update info holds nothing to install: the update service and its notification go away.
 */
public class StoredInfoResetRunnable implements Runnable {
    final SelfUpdateEngine engine;

    public StoredInfoResetRunnable(SelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        StatusBarManager.getInstance().updateSelfUpdateNotification(false, false, 0);
    }
}
