/*
 * Runs the engine's immediate cache save, wrapped as a Runnable so the save can be posted to
 * another thread.
 */
package unnamed;

import com.tencent.assistant.module.update.AppUpdateEngine;

public class AppUpdateRefreshTask implements Runnable {
    final AppUpdateEngine engine;

    public AppUpdateRefreshTask(AppUpdateEngine appUpdateEngine) {
        this.engine = appUpdateEngine;
    }

    @Override
    public void run() {
        AppUpdateEngine.saveCacheNow(this.engine);
    }
}
