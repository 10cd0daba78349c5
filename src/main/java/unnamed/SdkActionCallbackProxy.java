package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.assistant.sdk.remote.SDKActionCallback;

/**
 * Client side of an SDKActionCallback living in another process: each result goes out as
 * transaction 1, one way, as the stub reads it.
 */
public class SdkActionCallbackProxy implements SDKActionCallback {

    private final IBinder remote;

    public SdkActionCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onActionResult(byte[] data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.tencent.assistant.sdk.remote.SDKActionCallback");
            parcel.writeByteArray(data);
            this.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
