/*
 * Shared stateless decoder that hands raw bytes to ProtocolPackage: whole responses through
 * parseResponse, and body structs through parseStructWithLoader with no class loader, so the
 * response class named after the request is resolved by Class.forName.
 */
package com.tencent.assistant.protocol;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.Response;

public class CommonProtocolDecoder implements ProtocolDecoder {
    private static final CommonProtocolDecoder instance = new CommonProtocolDecoder();

    private CommonProtocolDecoder() {
    }

    @Override
    public Response decodeResponse(byte[] data) {
        return ProtocolPackage.parseResponse(data);
    }

    @Override
    public JceStruct decodeStruct(JceStruct request, byte[] data) {
        return ProtocolPackage.parseStructWithLoader(request, data, null);
    }

    public static CommonProtocolDecoder getInstance() {
        return instance;
    }
}
