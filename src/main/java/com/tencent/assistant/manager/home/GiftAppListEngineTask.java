/*
 * An init task that sends one gift app list request through its own GiftAppListEngine. The
 * callback is attached in the constructor, so it is in place before the request goes out.
 */
package com.tencent.assistant.manager.home;

import com.tencent.assistant.module.init.AbstractInitTask;
import com.tencent.assistant.utils.XLog;
import com.tencent.assitant.giftpkg.GiftAppListCallback;
import com.tencent.assitant.giftpkg.GiftAppListEngine;

public class GiftAppListEngineTask extends AbstractInitTask {

    private GiftAppListEngine engine = new GiftAppListEngine();

    /**
     * Each task creates a fresh engine, so this callback is registered only on this task's engine.
     */
    public GiftAppListEngineTask(GiftAppListCallback giftAppCallback) {
        this.engine.addCallback(giftAppCallback);
    }

    /**
     * Exceptions are rethrown as they are; true only tells that sendRequest returned.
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
        return 100;
    }

    @Override
    public int getDelay() {
        return super.getDelay();
    }
}
