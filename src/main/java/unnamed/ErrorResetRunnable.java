package unnamed;

import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.qqappmarket.hd.module.SelfUpdateEngine;

/**
 * Ends a running self update after the check failed: the update service and its notification go away.
 */
public class ErrorResetRunnable implements Runnable {
    final SelfUpdateEngine engine;

    public ErrorResetRunnable(SelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        StatusBarManager.getInstance().updateSelfUpdateNotification(false, false, 0);
    }
}
