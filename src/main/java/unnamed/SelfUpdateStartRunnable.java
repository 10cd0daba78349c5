/*
 * Shows the self-update dialog over the SplashActivity held by the SelfUpdateCheckRunnable that
 * posted it; it runs on the main handler.
 */
package unnamed;

import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

class SelfUpdateStartRunnable implements Runnable {
    final SelfUpdateCheckRunnable checkRunnable;

    SelfUpdateStartRunnable(SelfUpdateCheckRunnable selfUpdateCheckRunnable) {
        this.checkRunnable = selfUpdateCheckRunnable;
    }

    @Override
    public void run() {
        TafSelfUpdateEngine.getInstance().showUpdateDialog(this.checkRunnable.activity);
    }
}
