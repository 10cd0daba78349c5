/*
 * Base for the engines above: it keeps a CallbackHelper of registered ActionCallbacks.
 * postToCaller wraps a Caller in EngineCallbackTask and posts it to the main handler, while
 * registerCaller dispatches a Caller to the callbacks at once on the calling thread.
 */
package com.tencent.assistant.module;

import com.tencent.assistant.module.callback.ActionCallback;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.utils.HandlerUtils;

import unnamed.EngineCallbackTask;

public abstract class BaseEngine extends BaseModuleEngine {
    private CallbackHelper callbackHelper;

    public BaseEngine() {
        this.callbackHelper = new CallbackHelper();
    }

    public void addCallback(ActionCallback actionCallback) {
        this.callbackHelper.register(actionCallback);
    }

    public void removeCallback(ActionCallback actionCallback) {
        this.callbackHelper.unregister(actionCallback);
    }

    public void postToCaller(CallbackHelper.Caller caller) {
        post2(new EngineCallbackTask(this, caller));
    }

    public void registerCaller(CallbackHelper.Caller caller) {
        this.callbackHelper.dispatch(caller);
    }

    /**
     * Runs the task later on the main thread's handler, not on the calling thread.
     */
    protected void post2(Runnable runnable) {
        HandlerUtils.getMainHandler().post(runnable);
    }
}
