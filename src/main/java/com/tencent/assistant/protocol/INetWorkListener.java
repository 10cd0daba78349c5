/*
 * Called by a network task once per finished request, with error code, response head, body and
 * time taken.
 */
package com.tencent.assistant.protocol;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.RspHead;

public interface INetWorkListener {
    void onNetworkResponse(int requestId, int errorCode, JceStruct request, RspHead rspHead, JceStruct response, long timeCost);
}
