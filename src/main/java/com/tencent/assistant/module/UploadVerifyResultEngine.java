/*
 * Sends a verification result to the server and registers a caller with the outcome: the
 * response's result code on success, or the error code on failure.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.SyncVerifyRstRequest;
import com.tencent.assistant.protocol.jce.SyncVerifyRstResponse;
import com.tencent.assistant.protocol.jce.VerifyInfo;

import unnamed.UploadVerifyResultCaller;
import unnamed.UploadVerifyStatusCaller;

public class UploadVerifyResultEngine extends BaseEngine {
	
	public int submitVerifyResult(VerifyInfo verifyInfo) {
		// A null VerifyInfo sends nothing and returns -1 in place of a request id.
		if (verifyInfo == null) return -1;
		
		SyncVerifyRstRequest request = new SyncVerifyRstRequest();
		request.verifyInfo = verifyInfo;
		return sendRequest(request);
	}
	

	@Override
    protected void onRequestSucceeded(int seqNo, JceStruct request, JceStruct response) {
		int result = ((SyncVerifyRstResponse)response).result;
		UploadVerifyResultCaller caller = new UploadVerifyResultCaller(this, seqNo, result);
		registerCaller(caller);
	}

	@Override
    protected void onRequestFailed(int seqNo, int errorCode, JceStruct request, JceStruct response) {
		UploadVerifyStatusCaller caller = new UploadVerifyStatusCaller(this, seqNo, errorCode);
		registerCaller(caller);
	}
}
