/*
 * Posted 2000 ms after the splash image appears; starts the main page only if the splash is still
 * shown and the main page has not been started yet.
 */
package unnamed;

import com.tencent.assistant.activity.SplashActivity;

public class SplashSkipRunnable implements Runnable {
    final SplashActivity activity;

    public SplashSkipRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        if (SplashActivity.isSplashShown(this.activity) && !SplashActivity.isMainPageStarted(this.activity)) {
            this.activity.startMainPage();
        }
    }
}
