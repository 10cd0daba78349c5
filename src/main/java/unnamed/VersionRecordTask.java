/*
 * Records the previous and current version codes and their quality strings in settings when the
 * app starts after a version change. It then finishes deferred initialisation and starts
 * statistics.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;

public class VersionRecordTask implements Runnable {

    final AstApp app;

    final int previousVersionCode;

    final int currentVersionCode;

    public VersionRecordTask(AstApp app, int previousVersionCode, int currentVersionCode) {
        this.app = app;
        this.previousVersionCode = previousVersionCode;
        this.currentVersionCode = currentVersionCode;
    }

    @Override
    public void run() {
        Settings settings = Settings.getInstance();
        // A missing history reads as −1, so the first recorded version always passes. For example,
        // with history 5 and a previous version of 7, the history becomes 7, while a previous
        // version of 4 leaves it unchanged.
        if (this.previousVersionCode > settings.getInt("bao_history_version_code", -1)) {
            // The current quality string must be read here, before it is overwritten further down,
            // so that it can be kept as the history value.
            String previousQua = Settings.getInstance().getString("key_current_qua", "");
            settings.putValue("bao_history_version_code", Integer.valueOf(this.previousVersionCode));
            settings.putValue("key_history_qua", previousQua);
        }
        try {
            AstApp.runDeferredInit(this.app);
            Settings.getInstance().putValue("bao_current_version_code", Integer.valueOf(this.currentVersionCode));
            // Global is initialised before its quality string is read, so the stored value comes
            // from the current state.
            if (!Global.isInitialized()) {
                Global.init();
            }
            settings.putValue("key_current_qua", Global.getQua());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Statistics start even if a step above threw, because the catch block lets execution
        // continue to this call.
        AstApp.startStatistics(this.app);
    }
}
