package unnamed;

import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.assistant.module.SelfUpdateEngine;

/**
 * Ends a forced self-update download after the check failed: the update service and its notification go away.
 */
public class ClearUpdateFailTask implements Runnable {
    final SelfUpdateEngine engine;

    public ClearUpdateFailTask(SelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        StatusBarManager.getInstance().updateSelfUpdateNotification(false, false, 0);
    }
}
