// Stand-in for the outside phone-security SDK (com.tencent.tmsecurelite): the system optimize
// service: app caches, rubbish scan and clean, root.
package com.tencent.tmsecurelite.optimize;

import android.os.RemoteException;

import com.tencent.tmsecurelite.commom.TmsCallbackStub;

import java.util.ArrayList;

public interface ISystemOptimize {

    /** DataEntity records with PackageName, AppName and CacheSize (bytes). */
    ArrayList findAppsWithCache() throws RemoteException;

    boolean clearAppsCache() throws RemoteException;

    /** Answers through callback.onResultGot once the service's settings are current. */
    void updateTmsConfigAsync(TmsCallbackStub callback) throws RemoteException;

    /** 0 when the scan starts, negative when it does not. */
    int startScanRubbish(RubbishScanListenerStub listener) throws RemoteException;

    /** 0 when a running scan is told to stop, negative when none runs. */
    int cancelScanRubbish() throws RemoteException;

    /** Deletes the given paths; answers through callback.onResultGot when done. */
    void cleanRubbishAsync(TmsCallbackStub callback, ArrayList paths) throws RemoteException;

    boolean askForRoot() throws RemoteException;
}
