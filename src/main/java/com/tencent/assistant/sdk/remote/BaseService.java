/*
 * Declares a Binder interface for an SDK channel: callers register an SDKActionCallback, with or
 * without a cookie and crypto string, push bytes with no result, or send bytes and get bytes back.
 * The nested Stub turns each incoming transaction code into a call on one of these abstract
 * methods. It reads the arguments from the parcel in a fixed order and writes the outcome to the
 * reply.
 */
package com.tencent.assistant.sdk.remote;

import android.os.IInterface;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface BaseService extends IInterface {
    int registerCallback(SDKActionCallback callback);

    int registerCallbackFor(String cookie, String crypto, SDKActionCallback callback);

    void pushData(String cookie, byte[] data) throws RemoteException;

    byte[] sendData(String cookie, byte[] data);

    public abstract static class Stub extends Binder implements BaseService {
        public Stub() {
            // Registering this object under the descriptor lets a caller in the same process get
            // it back directly through queryLocalInterface.
            attachInterface(this, "com.tencent.assistant.sdk.remote.BaseService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Each numbered case checks the interface token first, so a parcel written for
                    // another descriptor fails before any argument is read.
                    data.enforceInterface("com.tencent.assistant.sdk.remote.BaseService");
                    // Arguments are read in the order the caller wrote them: cookie, crypto
                    // string, then the callback binder, which is wrapped by
                    // SDKActionCallback.Stub.asInterface.
                    int registerCallbackFor = registerCallbackFor(data.readString(), data.readString(), SDKActionCallback.Stub.asInterface(data.readStrongBinder()));
                    // The no-exception header must come before the result, because the reading
                    // side expects it in that position.
                    reply.writeNoException();
                    reply.writeInt(registerCallbackFor);
                    return true;
                case 2:
                    data.enforceInterface("com.tencent.assistant.sdk.remote.BaseService");
                    int registerCallback = registerCallback(SDKActionCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(registerCallback);
                    return true;
                case 3:
                    data.enforceInterface("com.tencent.assistant.sdk.remote.BaseService");
                    byte[] sendData = sendData(data.readString(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(sendData);
                    return true;
                case 4:
                    data.enforceInterface("com.tencent.assistant.sdk.remote.BaseService");
                    pushData(data.readString(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                // This code only replies with the descriptor string, without enforceInterface,
                // since the caller is asking which interface this object is.
                case 1598968902:
                    reply.writeString("com.tencent.assistant.sdk.remote.BaseService");
                    return true;
                default:
                    // Codes not handled here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
