/*
 * Kills the very process it runs in by passing the platform's own pid to killProcess.
 */
package unnamed;

import com.qq.AppService.AstApp;

public class ProcessKillTask implements Runnable {

    final AstApp app;

    public ProcessKillTask(AstApp astApp) {
        this.app = astApp;
    }

    @Override
    public void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
