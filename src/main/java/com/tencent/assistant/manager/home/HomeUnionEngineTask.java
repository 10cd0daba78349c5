/*
 * An init task that loads unions through its own HomeUnionGetEngine and reports to the callback
 * added in the constructor.
 */
package com.tencent.assistant.manager.home;

import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.callback.HomeUnionGetCallback;
import com.tencent.qqappmarket.hd.module.HomeUnionGetEngine;

public class HomeUnionEngineTask extends AbstractInitTask {
    
    private HomeUnionGetEngine engine = new HomeUnionGetEngine();

    public HomeUnionEngineTask(HomeUnionGetCallback callback) {
        this.engine.addCallback(callback);
    }

    @Override
    public boolean doInit() {
        XLog.debug("HomeUnionEngineTask doInit");
        try {
            this.engine.loadUnions();
            return true;
        } catch (Exception e) {
            // Rethrown unchanged, so a failure in loadUnions reaches doInit's caller instead of a
            // false return.
            throw e;
        }
    }

    @Override
    public int getPriority() {
        // Priority 60, between the HD task's 70 and the category task's 50.
        return 60;
    }

    @Override
    public int getDelay() {
        return super.getDelay();
    }
}
