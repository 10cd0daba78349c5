package com.tencent.assistant.sdk.remote;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback of an SDK client: the market hands it the bytes of each action result.
 */
public interface SDKActionCallback extends IInterface {
    void onActionResult(byte[] data) throws RemoteException;
}
