/*
 * Static pass-through to the ProtocolManager singleton, which is created on first use, for callers
 * that send or cancel requests.
 */
package com.tencent.assistant.protocol;

import com.qq.taf.jce.JceStruct;

public class ProtocolManagerProxy {
    public static int sendRequest(int cmdId, JceStruct request, IProtocolListener listener, ProtocolDecoder decoder) {
        return ProtocolManager.getInstance().sendRequest(cmdId, request, listener, decoder);
    }

    public static void cancelRequest(int requestId) {
        ProtocolManager.getInstance().cancelRequest(requestId);
    }
}
