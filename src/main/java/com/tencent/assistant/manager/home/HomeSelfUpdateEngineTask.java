/*
 * An init task that runs an update check on the shared TafSelfUpdateEngine singleton, with the
 * callback from the constructor added to it.
 */
package com.tencent.assistant.manager.home;

import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

public class HomeSelfUpdateEngineTask extends AbstractInitTask {

    /**
     * The engine is shared, so each task constructed adds another callback to the same engine.
     */
    public HomeSelfUpdateEngineTask(SelfUpdateCallback homeSelfUpdateListener) {
        TafSelfUpdateEngine.getInstance().addCallback(homeSelfUpdateListener);
    }

    @Override
    public boolean doInit() {
        XLog.debug("HomeSelfUpdateEngine doInit");
        try {
            TafSelfUpdateEngine.getInstance().checkUpdate(true, true);
            return true;
        } catch (Exception e) {
            // Rethrown unchanged, so a failing checkUpdate reaches the caller of doInit.
            throw e;
        }
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public int getDelay() {
        return super.getDelay();
    }
}
