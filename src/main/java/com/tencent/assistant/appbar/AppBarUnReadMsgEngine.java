/*
 * Turns unread-message responses into callbacks delivered through postToCaller. Success posts the
 * total unread count and flags, and failure posts the error code; each is tagged with the request
 * seq.
 */
package com.tencent.assistant.appbar;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.module.BaseEngine;
import com.tencent.assistant.protocol.jce.GetUnreadMsgNumResponse;
import com.tencent.assistant.utils.XLog;

import unnamed.AppBarUnReadMsgCaller;
import unnamed.AppBarUnReadNotifyCaller;

public class AppBarUnReadMsgEngine extends BaseEngine {
	
	@Override
	protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
		// A response of another type posts nothing, so callers get no callback for that request.
		if (response instanceof GetUnreadMsgNumResponse) {
			GetUnreadMsgNumResponse unreadMsgNumResponse = (GetUnreadMsgNumResponse) response;
			int totalUnreadCount = unreadMsgNumResponse.unreadCount;
			int flagsCombo = unreadMsgNumResponse.flags;
			postToCaller(new AppBarUnReadMsgCaller(this,flagsCombo,seq,totalUnreadCount));
		}
	}

	@Override
	protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
		postToCaller(new AppBarUnReadNotifyCaller(this, seq, errorCode));
		XLog.info("Mira", "UnReadMsg fail:" +  errorCode);
	}

}
