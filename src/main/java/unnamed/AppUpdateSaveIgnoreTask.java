package unnamed;

import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.module.update.AppUpdateIgnoreInfo;

/**
 * Stores an ignored update in the ignore table, off the main thread.
 */
public class AppUpdateSaveIgnoreTask implements Runnable {
    final AppUpdateEngine engine;
    final AppUpdateIgnoreInfo info;

    public AppUpdateSaveIgnoreTask(AppUpdateEngine engine, AppUpdateIgnoreInfo info) {
        this.engine = engine;
        this.info = info;
    }

    @Override
    public void run() {
        AppUpdateEngine.getIgnoreTable(this.engine).addIgnore(this.info);
    }
}
