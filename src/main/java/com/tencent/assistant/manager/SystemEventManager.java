/*
 * A process-wide hub that owns one network, SD card, memory-warning and USB monitor, and forwards
 * listener registration and system events to them. getInstance creates it lazily. startMonitoring
 * registers the network, SD card and USB monitors with a Context, while the memory manager is
 * driven only through trimMemory.
 */
package com.tencent.assistant.manager;

import android.content.Context;
import android.net.NetworkInfo;

import com.tencent.assistant.net.APN;
import com.tencent.assistant.net.NetworkUtil;

public class SystemEventManager {

    private static SystemEventManager sInstance = null;

    private NetworkMonitor networkMonitor;

    private SdCardMonitor sdCardMonitor;

    private MemoryWarningManager memoryWarningManager;

    private USBEventMonitor usbEventMonitor;
    
    private SystemEventManager() {
        this.networkMonitor = new NetworkMonitor();
        this.sdCardMonitor = new SdCardMonitor();
        this.memoryWarningManager = new MemoryWarningManager();
        this.usbEventMonitor = new USBEventMonitor();
    }

    /**
     * The static synchronized modifier and the inner block both lock the class object, so
     * concurrent first calls still create exactly one instance.
     */
    public static synchronized SystemEventManager getInstance() {
        SystemEventManager instance;
        synchronized (SystemEventManager.class) {
            if (sInstance == null) {
                sInstance = new SystemEventManager();
            }
            instance = sInstance;
        }
        return instance;
    }

    public void addConnectivityListener(NetworkMonitor.ConnectivityChangeListener listener) {
        this.networkMonitor.addListener(listener);
    }

    public void removeConnectivityListener(NetworkMonitor.ConnectivityChangeListener listener) {
        this.networkMonitor.removeListener(listener);
    }

    public void addMemoryListener(MemoryWarningManager.MemoryListener listener) {
        this.memoryWarningManager.addListener(listener);
    }

    public void addSdCardListener(SdCardMonitor.OnSdCardStateChangedListener listener) {
        this.sdCardMonitor.addListener(listener);
    }

    /**
     * Listeners are told first, so they can drop references before the garbage collector is
     * requested.
     */
    public void trimMemory() {
        this.memoryWarningManager.notifyListeners();
        System.gc();
    }

    /**
     * A null NetworkInfo is ignored. The APN is read before and after refreshNetwork. A change
     * from NO_NETWORK to some APN N sends notifyConnected(N), a change from N to NO_NETWORK sends
     * notifyDisconnected(N), and a change between two live networks sends neither.
     * notifyConnectivityChanged follows in every case, even when the APN is unchanged.
     */
    public void onNetworkChanged(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            APN oldNetwork = NetworkUtil.getApn(); 
            NetworkUtil.refreshNetwork();
            APN newNetwork = NetworkUtil.getApn();
            if (oldNetwork != newNetwork) {
                if (oldNetwork == APN.NO_NETWORK) {
                    this.networkMonitor.notifyConnected(newNetwork);
                } else {
                    if (newNetwork == APN.NO_NETWORK) {
                        this.networkMonitor.notifyDisconnected(oldNetwork);
                    }
                }
            }
            this.networkMonitor.notifyConnectivityChanged(oldNetwork, newNetwork);
        }
    }

    public void setSdCardMonitoring(boolean available) {
        if (available) {
            this.sdCardMonitor.notifyRemoved();
        } else {
            this.sdCardMonitor.notifyMounted();
        }
    }

    public void startMonitoring(Context context) {
        this.networkMonitor.register(context);
        this.sdCardMonitor.register(context);
        this.usbEventMonitor.register(context);
    }
}
