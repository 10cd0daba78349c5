/*
 * Runs on the main thread after the first home page loads, and starts the main page only if the
 * splash is shown and the main page has not been started yet.
 */
package unnamed;

import com.tencent.assistant.activity.SplashActivity;

class SplashLoadFinishRunnable implements Runnable {
    final SplashDataCallback callback;

    SplashLoadFinishRunnable(SplashDataCallback splashDataCallback) {
        this.callback = splashDataCallback;
    }

    @Override
    public void run() {
        if (SplashActivity.isSplashShown(this.callback.activity) && !SplashActivity.isMainPageStarted(this.callback.activity)) {
            this.callback.activity.startMainPage();
        }
    }
}
