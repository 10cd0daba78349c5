/*
 * An init task that asks its own HomeDataEngine to load the best pad apps and reports to the
 * callback attached in the constructor.
 */
package com.tencent.assistant.manager.home;

import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class HomeHDEngineTask extends AbstractInitTask {

    private HomeDataEngine engine = new HomeDataEngine();

    public HomeHDEngineTask(HomeDataEngineCallback callback) {
        this.engine.addCallback(callback);
    }

    @Override
    public boolean doInit() {
        XLog.debug("HomeHDEngineTask doInit");
        try {
            this.engine.loadBestPadApps();
            return true;
        } catch (Exception e) {
            // Rethrown unchanged, so a failure in loadBestPadApps propagates from doInit.
            throw e;
        }
    }

    @Override
    public int getPriority() {
        return 70;
    }

    @Override
    public int getDelay() {
        return super.getDelay();
    }
}
