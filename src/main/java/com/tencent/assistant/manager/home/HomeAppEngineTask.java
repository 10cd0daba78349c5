/*
 * An init task that makes its own HomeDataEngine load the app list and passes the results to the
 * callback attached in the constructor.
 */
package com.tencent.assistant.manager.home;

import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.module.HomeDataEngine;

public class HomeAppEngineTask extends AbstractInitTask {
    
    private HomeDataEngine engine = new HomeDataEngine();
    
    /**
     * The callback is registered at construction, before doInit starts the load.
     */
    public HomeAppEngineTask(HomeDataEngineCallback callback) {
        this.engine.addCallback(callback);
    }
    
    /**
     * A thrown exception reaches the caller unchanged; true only means loadApps returned.
     */
    @Override
    public boolean doInit() {
        XLog.debug("HomeAppEngineTask doInit");
        try {
            this.engine.loadApps();
            return true;
        } catch (Exception ex) {
            throw ex;
        }
    }
    
    @Override
    public int getPriority() {
        // Priority 80, between the game task's 90 and the HD task's 70.
        return 80;
    }

    @Override
    public int getDelay() {
        return super.getDelay();
    }

}
