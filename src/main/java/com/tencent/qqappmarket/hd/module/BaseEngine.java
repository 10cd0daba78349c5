/*
 * Base for the request engines. Subclasses call postCallback with a caller, which is wrapped
 * together with this engine in an EngineCallbackRunnable and posted to the main handler. addCaller
 * hands a caller to the CallbackHelper, which holds the callbacks added or removed through this
 * class. Each engine instance keeps its own CallbackHelper.
 */
package com.tencent.qqappmarket.hd.module;

import com.tencent.assistant.module.callback.ActionCallback;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.utils.HandlerUtils;

import unnamed.EngineCallbackRunnable;

/**
 * 提供引擎回调注册、消息分发等接口的基类。
 *
 */
public abstract class BaseEngine extends BaseModuleEngine {
    private CallbackHelper callbackHelper = new CallbackHelper();

    /**
     * 添加引擎回调.
     *
     * @param callback 引擎回调接口.
     */
    public void addCallback(ActionCallback callback) {
        callbackHelper.register(callback);
    }

    /**
     * 移除引擎回调.
     *
     * @param callback 引擎回调接口.
     */
    public void removeCallback(ActionCallback callback) {
        callbackHelper.unregister(callback);
    }

    /**
     * 清除引擎中注册的所有回调.
     */
    public void clearCallbacks() {
        callbackHelper.clearCallbacks();
    }

    /**
     * 将回调分发投递到主线程执行.
     *
     * @param caller 回调caller.
     */
    protected void postCallback(CallbackHelper.Caller caller) {
        // Defers the result to the main thread, so results computed on a request thread reach
        // callbacks on the main thread.
        postToMainThread(new EngineCallbackRunnable(this, caller));
    }

    /**
     * 将caller分发给已注册的回调.
     *
     * @param caller 回调caller.
     */
    public void addCaller(CallbackHelper.Caller caller) {
        // Dispatches on the calling thread, unlike postCallback, which defers to the main thread.
        callbackHelper.dispatch(caller);
    }

    /**
     * 将runnable投递到主线程消息队列.
     *
     * @param r runnable.
     */
    protected void postToMainThread(Runnable r) {
        HandlerUtils.getMainHandler().post(r);
    }
}
