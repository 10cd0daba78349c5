/*
 * Forwards a byte payload to the shared RequestHandler queue.
 */
package com.tencent.assistant.sdk.util;

import com.qq.AppService.AstApp;
import com.tencent.assistant.sdk.RequestHandler;

public class SDKSupportUtils {
    public static void sendPayload(byte[] bArr) {
        // The request uses byte code 1, the blocking app instance, an empty string and a fixed
        // numeric string.
        RequestHandler.getInstance().enqueueRequest((byte) 1, AstApp.getInstanceBlocking(), "", "1234567890", bArr);
    }
}
