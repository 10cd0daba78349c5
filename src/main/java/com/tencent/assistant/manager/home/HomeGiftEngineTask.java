/*
 * An init task that sends one request through its own GiftEngine and reports to the GiftCallback
 * attached in the constructor.
 */
package com.tencent.assistant.manager.home;

import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.assitant.giftpkg.GiftCallback;
import com.tencent.assitant.giftpkg.GiftEngine;

public class HomeGiftEngineTask extends AbstractInitTask {

    private GiftEngine engine = new GiftEngine();

    /**
     * The callback is added before doInit can issue the request.
     */
    public HomeGiftEngineTask(GiftCallback homeGiftListener) {
        this.engine.addCallback(homeGiftListener);
    }

    /**
     * Exceptions propagate unchanged; true only signals that sendRequest returned.
     */
    @Override
    public boolean doInit() {
        XLog.debug("HomeGiftEngineTask doInit");
        try {
            this.engine.sendRequest();
            return true;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public int getPriority() {
        // Priority 100, the same as the banner, friends and gift list tasks.
        return 100;
    }

    @Override
    public int getDelay() {
        return super.getDelay();
    }
}
