/*
 * When run, removes the captured ignore info from the engine's ignore table, so the removal
 * happens on whatever thread or executor runs this task.
 */
package unnamed;

import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.module.update.AppUpdateIgnoreInfo;

public class AppUpdateIgnoreRunnable implements Runnable {
    final AppUpdateEngine engine;
    final AppUpdateIgnoreInfo info;

    public AppUpdateIgnoreRunnable(AppUpdateEngine appUpdateEngine, AppUpdateIgnoreInfo appUpdateIgnoreInfo) {
        this.engine = appUpdateEngine;
        this.info = appUpdateIgnoreInfo;
    }

    @Override
    public void run() {
        AppUpdateEngine.getIgnoreTable(this.engine).removeIgnore(this.info);
    }
}
