/*
 * Updates the cookies for the bridge's current URL with "ALL", using the bridge's activity as
 * context. It then requests the user's login token from the bridge under the callback name
 * "loginCallback".
 */
package unnamed;

import android.content.Context;

import com.tencent.assistant.js.JsBridge;
import com.tencent.assistant.js.JsUtil;

/**
 * JavaScript登录任务
 */
public class JsLoginRunnable implements Runnable {
    
    private final JsBridge bridge;
    
    public JsLoginRunnable(JsBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        JsUtil.updateCookies((Context) bridge.mActivityRef.get(), bridge.currentUrl, "ALL");
        bridge.getUserLoginToken(null, 0, null, "loginCallback");
    }
}
