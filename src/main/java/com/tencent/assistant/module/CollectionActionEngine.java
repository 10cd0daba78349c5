/*
 * Sends add-to-collection and remove-from-collection actions for an app id. The action type is 0
 * for add and 1 for remove. Each result is handed to registered callers as a success or failure
 * caller object that carries the request and the response.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.CollectionActionRequest;

import unnamed.CollectionOperationCaller;
import unnamed.CollectionResultCaller;

public class CollectionActionEngine extends BaseEngine {
    /**
     * Returns the id from sendRequest, which the later callbacks carry as seq.
     */
    public int addCollection(long appId) {
        CollectionActionRequest request = new CollectionActionRequest();
        request.setActionType((byte) 0);
        request.appId = appId;
        return sendRequest(request);
    }

    public int removeCollection(long appId) {
        CollectionActionRequest request = new CollectionActionRequest();
        request.setActionType((byte) 1);
        request.appId = appId;
        return sendRequest(request);
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        postToCaller(new CollectionOperationCaller(this, seq, request, response));
    }

    @Override
    protected void onRequestFailed(int seq, int errCode, JceStruct request, JceStruct response) {
        postToCaller(new CollectionResultCaller(this, seq, errCode, request, response));
    }
}
