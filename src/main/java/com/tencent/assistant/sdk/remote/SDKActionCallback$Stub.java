package com.tencent.assistant.sdk.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.SdkActionCallbackProxy;

public abstract class SDKActionCallback$Stub extends Binder implements SDKActionCallback {
    public SDKActionCallback$Stub() {
        attachInterface(this, "com.tencent.assistant.sdk.remote.SDKActionCallback");
    }

    /**
     * A null binder gives null. A binder from this process gives its local object. Any other
     * binder is wrapped in a proxy.
     */
    public static SDKActionCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.tencent.assistant.sdk.remote.SDKActionCallback");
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
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (i) {
            case 1:
                parcel.enforceInterface("com.tencent.assistant.sdk.remote.SDKActionCallback");
                // Nothing is written to the reply parcel for this call, not even the no-exception
                // header.
                onActionResult(parcel.createByteArray());
                return true;
            case 1598968902:
                parcel2.writeString("com.tencent.assistant.sdk.remote.SDKActionCallback");
                return true;
            default:
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }
}
