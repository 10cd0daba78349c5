package unnamed;

import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.assistant.module.SelfUpdateEngine;

/**
 * Ends a forced self-update download once the server reports no newer version: the update service and its notification go away.
 */
public class ClearUpdateNoticeTask implements Runnable {
    final SelfUpdateEngine engine;

    public ClearUpdateNoticeTask(SelfUpdateEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        StatusBarManager.getInstance().updateSelfUpdateNotification(false, false, 0);
    }
}
