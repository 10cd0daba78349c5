/*
 * Runs the application's one-time start-up steps under a lock on the application instance. It uses
 * the root-checked flag as a guard, checked once outside the lock and again inside, so a
 * concurrent or later call does nothing.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.module.CategoryEngine;
import com.tencent.assistant.module.init.task.ApkLoadTask;
import com.tencent.assistant.module.init.task.DownloadProxyTask;
import com.tencent.assistant.module.init.task.ScheduleJobTask;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.utils.ApkStorageSelectorUtil;

public final class AppInitTask implements Runnable {

    @Override
    public void run() {
        if (!AstApp.isRootChecked()) {
            synchronized (AstApp.getInstance()) {
                if (!AstApp.isRootChecked()) {
                    // The flag is set before any step runs, so a step that throws leaves it set
                    // and the block is not entered again.
                    AstApp.setRootChecked(true);
                    ApkStorageSelectorUtil.getStoragePath();
                    new ApkLoadTask().run();
                    AppUpdateEngine.getInstance();
                    DownloadProxyTask downloadProxyTask = new DownloadProxyTask();
                    ScheduleJobTask scheduleJobTask = new ScheduleJobTask();
                    // The download proxy task runs to completion before the schedule job task
                    // starts, and both finish before the receivers are set up.
                    downloadProxyTask.run();
                    scheduleJobTask.run();
                    AstApp.setupReceivers();
                    CategoryEngine.getInstance();
                }
            }
        }
    }
}
