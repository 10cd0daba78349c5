package unnamed;

import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.qqappmarket.hd.module.SelfUpdateEngine;

/**
 * Ends a running self update once the server reports no newer version: the update service and its notification go away.
 */
public class ResponseResetRunnable implements Runnable {
    final SelfUpdateEngine engine;

    public ResponseResetRunnable(SelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        StatusBarManager.getInstance().updateSelfUpdateNotification(false, false, 0);
    }
}
