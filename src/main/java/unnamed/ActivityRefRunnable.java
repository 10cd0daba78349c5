/*
 * When run, fetches the bridge's mActivityRef referent and casts it to Activity.
 */
package unnamed;

import android.app.Activity;

import com.tencent.assistant.js.JsBridge;

/**
 * Activity引用任务类
 */
public class ActivityRefRunnable implements Runnable {
    
    private final JsBridge bridge;
    
    public ActivityRefRunnable(JsBridge bridge) {
        this.bridge = bridge;
    }
    
    @Override
    public void run() {
        // A null referent passes the cast without error.
        Activity activity = (Activity) bridge.mActivityRef.get();
    }
}
