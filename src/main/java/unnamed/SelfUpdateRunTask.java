package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.selfupdate.SelfUpdateDialog;

/**
 * Runs the app's deferred initialisation off the UI thread while the self-update dialog opens.
 */
public class SelfUpdateRunTask implements Runnable {
    final SelfUpdateDialog dialog;

    public SelfUpdateRunTask(SelfUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        AstApp.getExitTask().run();
    }
}
