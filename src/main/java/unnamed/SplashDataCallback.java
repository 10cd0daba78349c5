/*
 * Listens to HomePageManager for the splash screen. Data updates are ignored. When the first page
 * finishes loading, it logs and posts SplashLoadFinishRunnable to the main handler, where the
 * splash flags are checked before the main page starts.
 */
package unnamed;

import com.tencent.assistant.activity.SplashActivity;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.XLog;

import java.util.Map;

public class SplashDataCallback implements HomePageManager.HomePageManagerDataCallback {
    final SplashActivity activity;

    public SplashDataCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onDataUpdated(int requestId, int errorCode, Map map) {
    }

    @Override
    public void onFirstPageLoaded() {
        XLog.debug("SplashActivity firstPageLoadFinish !!!");
        HandlerUtils.getMainHandler().post(new SplashLoadFinishRunnable(this));
    }
}
