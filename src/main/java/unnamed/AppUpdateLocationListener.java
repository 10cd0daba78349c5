/*
 * Reacts to a location result on behalf of the update engine.
 */
package unnamed;

import com.tencent.assistant.lbs.LBSNotification;
import com.tencent.assistant.module.update.AppUpdateEngine;

public class AppUpdateLocationListener implements LBSNotification {
    final AppUpdateEngine engine;

    public AppUpdateLocationListener(AppUpdateEngine appUpdateEngine) {
        this.engine = appUpdateEngine;
    }

    @Override
    public void onResult(int i) {
        // Result 0 retries tryLbsLocate, and the ignores are saved asynchronously only when that
        // call returns false.
        if (i == 0) {
            if (!AppUpdateEngine.tryLbsLocate(AppUpdateEngine.getInstance())) {
                AppUpdateEngine.saveIgnoresAsync(AppUpdateEngine.getInstance());
            }
        } else {
            AppUpdateEngine.setLbsData(this.engine, AppUpdateEngine.getLbsEngine(this.engine).buildData());
            AppUpdateEngine.setLbsRetryCount(this.engine, AppUpdateEngine.getRetryLimit());
            AppUpdateEngine.saveIgnoresAsync(AppUpdateEngine.getInstance());
        }
    }
}
