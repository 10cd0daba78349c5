/*
 * An init task that loads games through its own HomeDataEngine, with the given callback attached
 * before loading.
 */
package com.tencent.assistant.manager.home;

import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class HomeGameEngineTask extends AbstractInitTask {

    private HomeDataEngine engine = new HomeDataEngine();

    public HomeGameEngineTask(HomeDataEngineCallback homeDataEngineCallback) {
        // The callback is registered only on this task's engine; the other HomeDataEngine tasks
        // each hold their own engine.
        this.engine.addCallback(homeDataEngineCallback);
    }

    /**
     * Rethrows any exception unchanged and returns true once loadGames returns.
     */
    @Override
    public boolean doInit() {
        XLog.debug("HomeGameEngineTask doInit");
        try {
            this.engine.loadGames();
            return true;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public int getPriority() {
        // Priority 90, just above the app list task's 80.
        return 90;
    }

    @Override
    public int getDelay() {
        return super.getDelay();
    }
}
