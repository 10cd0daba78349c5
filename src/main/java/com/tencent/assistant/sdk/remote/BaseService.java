package com.tencent.assistant.sdk.remote;

import android.os.IInterface;

/**
 * The stub dispatches transaction codes 1 to 4 onto these four methods.
 */
public interface BaseService extends IInterface {
    int registerCallback(SDKActionCallback sDKActionCallback);

    int registerCallbackFor(String str, String str2, SDKActionCallback sDKActionCallback);

    void pushData(String str, byte[] bArr);

    byte[] sendData(String str, byte[] bArr);
}
