/*
 * Posts the app list from a simple-detail response to callers on success, and posts the error code
 * on failure.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.GetAppSimpleDetailResponse;

import java.util.List;

import unnamed.BatchAppInfoFailCaller;
import unnamed.BatchAppInfoSuccessCaller;

public class GetBatchAppInfoEngine extends BaseEngine {
    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        postToCaller(new BatchAppInfoSuccessCaller(this, seq, extractAppList((GetAppSimpleDetailResponse) response)));
    }

    @Override
    protected void onRequestFailed(int seq, int errCode, JceStruct request, JceStruct response) {
        postToCaller(new BatchAppInfoFailCaller(this, seq, errCode));
    }

    /**
     * A null response yields a null list rather than an exception.
     */
    private List extractAppList(GetAppSimpleDetailResponse response) {
        return response != null ? response.appList : null;
    }
}
