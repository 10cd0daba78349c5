/*
 * Subscribes itself to four UI event ids on the app's EventController and logs each message it
 * receives. unregisterListeners removes the same four ids, so calls should be paired for the
 * controller to drop this listener fully.
 */
package com.tencent.assistant.sdk;

import android.os.Message;

import com.qq.AppService.AstApp;
import com.tencent.assistant.event.EventController;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.utils.XLog;

/**
 * 登录回调IPC管理类
 */
public class LoginIPCCallBackManager implements UIEventListener {

	public void registerListeners() {
		EventController eventController = AstApp.getInstanceBlocking().getEventController();
		eventController.addUIListener(1092, this);
		eventController.addUIListener(1093, this);
		eventController.addUIListener(1097, this);
		eventController.addUIListener(1098, this);
	}

	@Override
	public void handleUIEvent(Message msg) {
		// Only logs the message; nothing is forwarded or answered.
		XLog.info("LoginPluginTools", "handleUIEvent msg = " + msg);
	}

	public void unregisterListeners() {
		EventController eventController = AstApp.getInstanceBlocking().getEventController();
		eventController.removeUIListener(1092, this);
		eventController.removeUIListener(1093, this);
		eventController.removeUIListener(1097, this);
		eventController.removeUIListener(1098, this);
	}

}
