/*
 * An init task that uses a HomeBannerEngine of its own to load the secondary banners, reported
 * through the callback passed in.
 */
package com.tencent.assistant.manager.home;

import com.tencent.assistant.module.callback.HomeBannerEngineCallback;
import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.module.HomeBannerEngine;

public class HomeCategoryEngineTask extends AbstractInitTask {

    /**
     * This is a separate engine instance from the one in HomeBannerEngineTask, even though both
     * use the same class.
     */
    private HomeBannerEngine engine = new HomeBannerEngine();

    public HomeCategoryEngineTask(HomeBannerEngineCallback homeBannerEngineCallback) {
        this.engine.addCallback(homeBannerEngineCallback);
    }

    @Override
    public boolean doInit() {
        XLog.debug("HomeCategoryEngineTask doInit");
        try {
            this.engine.loadSecondaryBanners();
            return true;
        } catch (Exception e) {
            // Rethrown unchanged, so a failure in loadSecondaryBanners propagates out of doInit.
            throw e;
        }
    }

    @Override
    public int getPriority() {
        return 50;
    }

    @Override
    public int getDelay() {
        return super.getDelay();
    }
}
