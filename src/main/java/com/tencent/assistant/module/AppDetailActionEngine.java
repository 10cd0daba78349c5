/*
 * Turns results of action-task requests into registered callers. A success passes on the
 * response's task list and version, and a failure passes on the error code.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.GetActionTaskResponse;

import java.util.ArrayList;

import unnamed.AppDetailActionCaller;
import unnamed.AppDetailActionListCaller;

public class AppDetailActionEngine extends BaseEngine {
	
	@Override
	protected void onRequestSucceeded(int id, JceStruct request,
			JceStruct response) {
		GetActionTaskResponse res = (GetActionTaskResponse)response;
		// A null response registers no caller for this request id.
		if (res != null) {
			ArrayList list = res.getTaskList();
			long version = res.version;
			registerCaller(new AppDetailActionListCaller(this, id, list, version));
		}
	}

	@Override
	protected void onRequestFailed(int id, int errorCode, JceStruct request,
			JceStruct response) {
		registerCaller(new AppDetailActionCaller(this, id, errorCode));
	}

}
