/*
 * Holds a CallbackHelper of registered ActionCallbacks and dispatches Caller objects to them.
 * addCaller dispatches at once on the current thread, while postCaller posts a CallerDispatchTask
 * built with this manager and the caller to the main thread.
 */
package com.tencent.assistant.localres;

import com.tencent.assistant.module.callback.ActionCallback;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.module.callback.CallbackHelper.Caller;
import com.tencent.assistant.utils.HandlerUtils;

import unnamed.CallerDispatchTask;

/**
 * 回调工具类
 */
public abstract  class BaseManager {
	private CallbackHelper callbackHelper = new CallbackHelper();

	/**
	 * 注册回调方法
	 */
	public void addCallback(ActionCallback callback) {
		callbackHelper.register(callback);
	}

	/**
	 * 把回调工具类发送到主线程进行回调
	 * 
	 * @param caller
	 *            回调工具类
	 */
	protected void postCaller(final Caller caller) {
		HandlerUtils
			.getMainHandler()
			.post(new CallerDispatchTask(this,caller));
	}

	/**
	 * 对回调方法进行分发
	 * 
	 * @param caller
	 *            回调工具类
	 */
	public  void addCaller(Caller caller) {
		callbackHelper.dispatch(caller);
	}

}
