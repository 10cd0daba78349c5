/*
 * Checks after splash start whether to show a self-update dialog. It stores in AstApp whether a
 * newer cached update exists and whether the force flag is set, and drops the forced update when
 * none is newer. When AstApp is ready, it posts the dialog to the main thread.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.SplashActivity;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

public class SelfUpdateCheckRunnable implements Runnable {
    final SplashActivity activity;

    public SelfUpdateCheckRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        AstApp.mainReady = TafSelfUpdateEngine.getInstance().hasNewerCachedUpdate();
        // The flag file the engine wrote when the server asked for a forced update.
        AstApp.debugEnabled = TafSelfUpdateEngine.getInstance().isForceUpdateFlagSet();
        if (!AstApp.mainReady) {
            TafSelfUpdateEngine.getInstance().clearForceUpdate();
        }
        if (AstApp.isReady()) {
            HandlerUtils.getMainHandler().post(new SelfUpdateStartRunnable(this));
        }
    }
}
