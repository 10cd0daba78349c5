package com.tencent.assistant.module.callback;

import com.tencent.assistant.protocol.jce.AppSimpleDetail;

/**
 * Receives the simple detail of one app from GetSimpleAppInfoEngine.
 */
public interface GetSimpleAppInfoCallback extends ActionCallback {
    void onGetAppInfoSuccess(int seq, int errorCode, AppSimpleDetail detail);

    void onGetAppInfoFail(int seq, int errorCode);
}
