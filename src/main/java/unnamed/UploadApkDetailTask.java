/*
 * Each run sends a report request for the next filtered app. The engine's pending counter indexes
 * the filtered list, and each run that passes the bound check advances the counter by one.
 */
package unnamed;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.module.UploadAPKDetailEngine;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;

public class UploadApkDetailTask implements Runnable {
    final UploadAPKDetailEngine engine;

    public UploadApkDetailTask(UploadAPKDetailEngine uploadAPKDetailEngine) {
        this.engine = uploadAPKDetailEngine;
    }

    @Override
    public void run() {
        // Example: with 3 filtered apps and the counter at 2, this run reports index 2 and moves
        // the counter to 3, so the next run does nothing.
        if (UploadAPKDetailEngine.getPendingCount(this.engine).get() < UploadAPKDetailEngine.getFilteredApps(this.engine).size()) {
            AppUpdateInfo appUpdateInfo = (AppUpdateInfo) UploadAPKDetailEngine.getFilteredApps(this.engine).get(UploadAPKDetailEngine.getPendingCount(this.engine).getAndIncrement());
            // Null entries, uninstalled packages and null requests still use up their index, so
            // the next run moves on to the following app.
            if (appUpdateInfo != null) {
                LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(appUpdateInfo.packageName);
                if (apkInfoByPackage != null) {
                    JceStruct buildReportRequestOf = UploadAPKDetailEngine.createReportRequest(this.engine, apkInfoByPackage, appUpdateInfo);
                    if (buildReportRequestOf != null) {
                        this.engine.sendRequest(buildReportRequestOf);
                    }
                }
            }
        }
    }
}
