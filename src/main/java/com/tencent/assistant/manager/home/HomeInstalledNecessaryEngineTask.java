/*
 * An init task that drives the shared InstalledNecessaryManager singleton instead of an engine of
 * its own: the constructor sets its callback, and doInit asks it to refresh.
 */
package com.tencent.assistant.manager.home;

import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.module.InstalledNecessaryManager;

public class HomeInstalledNecessaryEngineTask extends AbstractInitTask {

    /**
     * The callback is set on the shared manager at construction, even if doInit never runs.
     */
    public HomeInstalledNecessaryEngineTask(HomeDataEngineCallback homeDataEngineCallback) {
        InstalledNecessaryManager.getInstance().setEngineCallback(homeDataEngineCallback);
    }

    @Override
    public boolean doInit() {
        XLog.debug("HomeInstalledNecessaryEngineTask doInit");
        try {
            InstalledNecessaryManager.getInstance().refresh();
            return true;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public int getPriority() {
        // Priority 3; among the home tasks only the self-update task's 2 is lower.
        return 3;
    }

    @Override
    public int getDelay() {
        return super.getDelay();
    }
}
