package com.tencent.assistant.sdk.remote;

import android.os.IInterface;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The stub dispatches transaction codes 1 to 4 onto these four methods.
 */
public interface BaseService extends IInterface {
    int registerCallback(SDKActionCallback sDKActionCallback);

    int registerCallbackFor(String str, String str2, SDKActionCallback sDKActionCallback);

    void pushData(String str, byte[] bArr) throws RemoteException;

    byte[] sendData(String str, byte[] bArr);

    /**
     * Server side of BaseService. Incoming transactions are unpacked here and handed to the abstract
     * methods that a subclass implements.
     */
    public abstract static class Stub extends Binder implements BaseService {
        public Stub() {
            // With the descriptor registered, queryLocalInterface returns this object to callers in
            // the same process, so their calls skip parcel marshalling.
            attachInterface(this, "com.tencent.assistant.sdk.remote.BaseService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case 1:
                    parcel.enforceInterface("com.tencent.assistant.sdk.remote.BaseService");
                    int registerCallbackFor = registerCallbackFor(parcel.readString(), parcel.readString(), SDKActionCallback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    parcel2.writeInt(registerCallbackFor);
                    return true;
                case 2:
                    parcel.enforceInterface("com.tencent.assistant.sdk.remote.BaseService");
                    int registerCallback = registerCallback(SDKActionCallback.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    parcel2.writeInt(registerCallback);
                    return true;
                case 3:
                    parcel.enforceInterface("com.tencent.assistant.sdk.remote.BaseService");
                    byte[] sendData = sendData(parcel.readString(), parcel.createByteArray());
                    parcel2.writeNoException();
                    parcel2.writeByteArray(sendData);
                    return true;
                case 4:
                    parcel.enforceInterface("com.tencent.assistant.sdk.remote.BaseService");
                    // pushData returns nothing, so only the no-exception header goes into the reply.
                    pushData(parcel.readString(), parcel.createByteArray());
                    parcel2.writeNoException();
                    return true;
                // This is the value of IBinder.INTERFACE_TRANSACTION. It answers a descriptor query
                // without enforceInterface.
                case 1598968902:
                    parcel2.writeString("com.tencent.assistant.sdk.remote.BaseService");
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }
}
