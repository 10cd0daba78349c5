/*
 * Requests the desktop shortcut settings from the server when onUpdated is called, and registers a
 * caller with the outcome: the response on success or the error code on failure. On success it
 * also stores in Settings whether the response's shortcut switch equals 1.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.protocol.jce.GetDesktopShortcutRequest;
import com.tencent.assistant.protocol.jce.GetDesktopShortcutResponse;

import unnamed.ShortCutResponseCaller;
import unnamed.ShortCutStatusCaller;

public class ShortCutEngine extends BaseEngine {

	public void onUpdated() {
		GetDesktopShortcutRequest realRequest = new GetDesktopShortcutRequest();
		sendRequest(realRequest);
	}
	
	@Override
    protected void onRequestSucceeded(int seqNo, JceStruct request, JceStruct response) {
		GetDesktopShortcutResponse realRet = (GetDesktopShortcutResponse)response;
		
		ShortCutResponseCaller caller = new ShortCutResponseCaller(this, seqNo, realRet);
		registerCaller(caller);
		
		// Any switch value other than 1 turns the setting off.
		Settings.getInstance().setRubbishShortCutSwitch(realRet.getShortcutSwitch() == 1);
	}

	@Override
    protected void onRequestFailed(int seqNo, int reqErrCode, JceStruct request, JceStruct response) {
		
		ShortCutStatusCaller caller = new ShortCutStatusCaller(this, seqNo, reqErrCode);
		registerCaller(caller);
	}
}
