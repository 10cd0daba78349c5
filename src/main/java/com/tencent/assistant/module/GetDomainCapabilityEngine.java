/*
 * Asks the server for a domain's capabilities and posts the typed response or the error code to
 * callers.
 */
package com.tencent.assistant.module;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.GetDomainCapabilityRequest;
import com.tencent.assistant.protocol.jce.GetDomainCapabilityResponse;

import unnamed.DomainCapabilityFailCaller;
import unnamed.DomainCapabilitySuccessCaller;

public class GetDomainCapabilityEngine extends BaseEngine {
    /**
     * A null or empty domain sends nothing and returns -1 in place of a request id.
     */
    public int requestDomainCapability(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return -1;
        }
        return sendRequest(new GetDomainCapabilityRequest(domain));
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        postToCaller(new DomainCapabilitySuccessCaller(this, (GetDomainCapabilityResponse) response, seq));
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        postToCaller(new DomainCapabilityFailCaller(this, seq, errorCode));
    }
}
