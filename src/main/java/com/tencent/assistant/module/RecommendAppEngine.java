/*
 * Passes the outcome of recommended-app list requests to listeners: a non-null response is posted
 * in a RecommendAppListCaller, and a failure is posted in a RecommendAppErrorCaller with its error
 * code.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.GetRecommendAppListResponse;

import unnamed.RecommendAppErrorCaller;
import unnamed.RecommendAppListCaller;

public class RecommendAppEngine extends BaseEngine {

	@Override
    protected void onRequestSucceeded(int seqNo, JceStruct request, JceStruct response) {
		// A null response posts nothing, so listeners hear neither success nor failure.
		if (response != null) {
			GetRecommendAppListResponse realRet = (GetRecommendAppListResponse)response;
			
			RecommendAppListCaller caller = new RecommendAppListCaller(this, seqNo, realRet);
			postToCaller(caller);
		}
	}

	@Override
    protected void onRequestFailed(int seqNo, int reqErrCode, JceStruct request, JceStruct response) {
		
		RecommendAppErrorCaller caller = new RecommendAppErrorCaller(this, seqNo, reqErrCode);
		postToCaller(caller);
	}
}
