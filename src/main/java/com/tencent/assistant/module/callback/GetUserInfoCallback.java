package com.tencent.assistant.module.callback;

import com.tencent.assistant.protocol.jce.GetUserInfoRequest;
import com.tencent.assistant.protocol.jce.GetUserInfoResponse;

/**
 * Receives the user info answer of GetUserInfoEngine with the request that asked for it.
 */
public interface GetUserInfoCallback extends ActionCallback {
    void onGetUserInfoSuccess(int seq, GetUserInfoRequest request, GetUserInfoResponse response);

    void onGetUserInfoFail(int seq, int errorCode, GetUserInfoRequest request, GetUserInfoResponse response);
}
