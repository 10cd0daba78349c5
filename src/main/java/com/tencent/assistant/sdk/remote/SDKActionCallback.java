/*
 * Defines the Binder interface through which an SDK client receives action results as byte arrays.
 * Stub is the receiving side: asInterface gives callers the local object when it lives in the same
 * process and a proxy otherwise, and onTransact turns each incoming transaction 1 back into an
 * onActionResult call.
 */
package com.tencent.assistant.sdk.remote;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import unnamed.SdkActionCallbackProxy;

/**
 * Binder callback of an SDK client: the market hands it the bytes of each action result.
 */
public interface SDKActionCallback extends IInterface {
    void onActionResult(byte[] data) throws RemoteException;

    public abstract static class Stub extends Binder implements SDKActionCallback {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            attachInterface(this, "com.tencent.assistant.sdk.remote.SDKActionCallback");
        }

        public static SDKActionCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.tencent.assistant.sdk.remote.SDKActionCallback");
            // A null or differently typed local interface means the binder lives in another
            // process, so calls go through SdkActionCallbackProxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof SDKActionCallback)) {
                return new SdkActionCallbackProxy(iBinder);
            }
            return (SDKActionCallback) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Checks that the parcel starts with this interface's descriptor before the
                    // byte array is read; nothing is written to reply.
                    data.enforceInterface("com.tencent.assistant.sdk.remote.SDKActionCallback");
                    onActionResult(data.createByteArray());
                    return true;
                // IBinder.INTERFACE_TRANSACTION: answers with the interface descriptor.
                case 1598968902:
                    reply.writeString("com.tencent.assistant.sdk.remote.SDKActionCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
