/*
 * An init task that asks its own HomeDataEngine to load the home data, with the callback from the
 * constructor attached before any load starts.
 */
package com.tencent.assistant.manager.home;

import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class FriendsPlayAppListEngineTask extends AbstractInitTask {

    private HomeDataEngine engine = new HomeDataEngine();

    public FriendsPlayAppListEngineTask(HomeDataEngineCallback callback) {
        this.engine.addCallback(callback);
    }

    @Override
    public boolean doInit() {
        XLog.debug("xfl", "FriendsAppListEngineTask doInit");
        try {
            this.engine.loadHomeData();
            return true;
        } catch (Exception e) {
            // Rethrown unchanged, so a failure in loadHomeData reaches the caller of doInit
            // instead of producing false.
            throw e;
        }
    }

    @Override
    public int getPriority() {
        // Priority 100, the same value as the banner and gift tasks.
        return 100;
    }

    @Override
    public int getDelay() {
        return super.getDelay();
    }
}
