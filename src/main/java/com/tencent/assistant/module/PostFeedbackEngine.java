/*
 * Reports feedback submission results to callers. When the server answers with level 1, it saves
 * the DEV status into DevSettings.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.DevSettings;
import com.tencent.assistant.protocol.jce.PostFeedbackResponse;
import com.tencent.assistant.utils.XLog;

import unnamed.PostFeedbackResultCaller;
import unnamed.PostFeedbackCodeCaller;

public class PostFeedbackEngine extends BaseEngine {

	private Object lock = new Object();

	private int lastRequestId = -1;

	@Override
	protected void onRequestSucceeded(int seqId, JceStruct request,
			JceStruct response) {
		PostFeedbackResponse postFeedbackResponse = (PostFeedbackResponse) response;
		
		// The caller is queued before the level is checked, so the DevSettings change happens
		// after the result is posted.
		postToCaller(new PostFeedbackResultCaller(this, postFeedbackResponse));

		XLog.debug("Config",
				"******* post feedback level ="
						+ postFeedbackResponse.level);
		
		if( postFeedbackResponse.level == 1 ){
			
			DevSettings.getInstance().saveStatus("DEV");
		}
		
	}

	@Override
	protected void onRequestFailed(int seqId, int errorCode, JceStruct request,
			JceStruct response) {
		postToCaller( new PostFeedbackCodeCaller(this, errorCode)); //发送错误码通知
	}
}
