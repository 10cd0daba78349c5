package com.tencent.assistant.protocol;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.RspHead;

/**
 * Caller-side callback: ProtocolManager passes the response head first, only on success, then the
 * result through onResponse.
 */
public interface IProtocolListener {
    void onHeaderReceived(RspHead rspHead);

    void onResponse(int requestId, int errorCode, JceStruct request, JceStruct response);
}
