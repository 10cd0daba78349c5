/*
 * Posts converted suggestion items to callbacks only for a reply whose seq equals suggestSeq,
 * while any failure, whatever its seq, posts an empty-result caller carrying the error code.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.SuggestResponse;

import unnamed.SuggestEmptyCaller;
import unnamed.SuggestResultCaller;

public class AppSearchSuggestEngine extends BaseEngine {
    /**
     * Starts at -1; replies are matched against it.
     */
    private int suggestSeq = -1;

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        if (response != null && seq == this.suggestSeq) {
            SuggestResponse suggestResponse = (SuggestResponse) response;
            postToCaller(new SuggestResultCaller(this, AppRelatedDataProcesser.convertCardItems(suggestResponse.cardItems), suggestResponse));
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        postToCaller(new SuggestEmptyCaller(this, errorCode));
    }
}
