package unnamed;

import com.qq.AppService.AstApp;

/**
 * Runs the app's deferred initialisation before a forced self update starts, when it has not run
 * yet.
 */
public class AppServiceStartTask implements Runnable {

    @Override
    public void run() {
        AstApp.getExitTask().run();
    }
}
