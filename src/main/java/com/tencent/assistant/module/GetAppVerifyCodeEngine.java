/*
 * Handles responses to app verify-code requests. Either outcome removes the app's entry from
 * pendingVerifyCodes, then posts the verify code on success or the error code on failure.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.GetAppVerifyCodeRequest;
import com.tencent.assistant.protocol.jce.GetAppVerifyCodeResponse;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppVerifyCodeCaller;
import unnamed.AppVerifyCodeResultCaller;

public class GetAppVerifyCodeEngine extends BaseEngine {
    /**
     * Keyed by app id as a Long, and the key is removed whenever a request for that app completes.
     */
    private ConcurrentHashMap pendingVerifyCodes = new ConcurrentHashMap();

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        // If either struct is null, nothing is posted and the app's entry stays in the map.
        if (request != null && response != null) {
            GetAppVerifyCodeRequest req = (GetAppVerifyCodeRequest) request;
            this.pendingVerifyCodes.remove(Long.valueOf(req.appId));
            postToCaller(new AppVerifyCodeCaller(this, seq, ((GetAppVerifyCodeResponse) response).getVerifyCode()));
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errCode, JceStruct request, JceStruct response) {
        if (request != null) {
            this.pendingVerifyCodes.remove(Long.valueOf(((GetAppVerifyCodeRequest) request).appId));
        }
        postToCaller(new AppVerifyCodeResultCaller(this, seq, errCode));
    }
}
