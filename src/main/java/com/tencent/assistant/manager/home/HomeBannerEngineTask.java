/*
 * An init task that loads the main banners through its own HomeBannerEngine and reports them to
 * the callback attached at construction.
 */
package com.tencent.assistant.manager.home;

import com.tencent.assistant.module.callback.HomeBannerEngineCallback;
import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.module.HomeBannerEngine;

public class HomeBannerEngineTask extends AbstractInitTask {

    private HomeBannerEngine engine = new HomeBannerEngine();

    public HomeBannerEngineTask(HomeBannerEngineCallback homeBannerEngineCallback) {
        this.engine.addCallback(homeBannerEngineCallback);
    }

    @Override
    public boolean doInit() {
        XLog.debug("HomeBannerEngineTask doInit");
        try {
            this.engine.loadMainBanners();
            return true;
        } catch (Exception e) {
            // Rethrown unchanged, so a failing loadMainBanners ends doInit with the exception
            // instead of a false result.
            throw e;
        }
    }

    @Override
    public int getPriority() {
        // Priority 100, the same as the friends, gift list and home gift tasks.
        return 100;
    }

    @Override
    public int getDelay() {
        return super.getDelay();
    }
}
