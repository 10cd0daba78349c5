/*
 * Turns response bytes into a whole Response or into the body struct matching a request.
 */
package com.tencent.assistant.protocol;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.Response;

public interface ProtocolDecoder {
    Response decodeResponse(byte[] data);

    JceStruct decodeStruct(JceStruct request, byte[] data);
}
