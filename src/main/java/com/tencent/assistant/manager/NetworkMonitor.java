/*
 * Registers a NetworkMonitorReceiver for connectivity broadcasts and passes connect, disconnect
 * and change events to listeners held by weak reference. register must run with a context before
 * any broadcast is received, and the notify methods call each listener that is still alive.
 * Listeners are stored once each by identity, and references cleared by the garbage collector are
 * purged when addListener next runs.
 */
package com.tencent.assistant.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tencent.assistant.net.APN;
import com.tencent.assistant.receiver.NetworkMonitorReceiver;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * manager about network listener
 * 
 * This class is not singleton
 * 
 */
public class NetworkMonitor {

    /**
     * Application context saved by register; the receiver is registered against it.
     */
    private Context context;

    protected ReferenceQueue<NetworkMonitor.ConnectivityChangeListener> refQueue = new ReferenceQueue<NetworkMonitor.ConnectivityChangeListener>();
    protected ConcurrentLinkedQueue<WeakReference<NetworkMonitor.ConnectivityChangeListener>> listeners = new ConcurrentLinkedQueue<WeakReference<NetworkMonitor.ConnectivityChangeListener>>();
    /**
     * One receiver instance per monitor, created with the monitor and handed to registerReceiver.
     */
    private NetworkMonitorReceiver receiver = new NetworkMonitorReceiver();

    protected NetworkMonitor() {

    }

    protected void addListener( NetworkMonitor.ConnectivityChangeListener listener ) {
        if ( listener != null ) {
            WeakReference<NetworkMonitor.ConnectivityChangeListener> ref;
            // Drops references the collector has cleared before the duplicate check below.
            while ( ( ref = (WeakReference<NetworkMonitor.ConnectivityChangeListener>) refQueue.poll() ) != null ) {
                listeners.remove( ref );// clean listener which has been
                // removed when Gc
            }
            for ( WeakReference<NetworkMonitor.ConnectivityChangeListener> temp : listeners ) {
                if ( temp.get() == listener ) { // no need to add again
                    return;
                }
            }
            ref = new WeakReference<NetworkMonitor.ConnectivityChangeListener>( listener, refQueue );
            listeners.add( ref );
        }
    }

    /**
     * Removes only the first reference whose listener is this same object; references already
     * cleared are left for addListener to purge.
     */
    protected void removeListener( NetworkMonitor.ConnectivityChangeListener listener ) {
        if ( listener != null ) {
            for ( WeakReference<NetworkMonitor.ConnectivityChangeListener> temp : listeners ) {
                if ( temp.get() == listener ) {
                    listeners.remove( temp );
                    return;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected void register( Context con ) {
        // Using the application context means the registration does not hold on to an activity.
        context = con.getApplicationContext();
        // Only CONNECTIVITY_ACTION broadcasts reach the receiver.
        IntentFilter intentFilter = new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION );
        // start listener
        context.registerReceiver( receiver, intentFilter );
    }

    @SuppressWarnings("unchecked")
    protected void notifyConnected( APN apn ) {
        // Unlike MemoryWarningManager there is no exception handling here: a listener that throws
        // ends the loop, and the listeners after it are not told.
        for ( WeakReference<NetworkMonitor.ConnectivityChangeListener> ref : listeners ) {
            NetworkMonitor.ConnectivityChangeListener listener = ref.get();
            if ( listener != null )
                listener.onConnected( apn );
        }
    }

    @SuppressWarnings("unchecked")
    protected void notifyDisconnected( APN apn ) {
        for ( WeakReference<NetworkMonitor.ConnectivityChangeListener> ref : listeners ) {
            NetworkMonitor.ConnectivityChangeListener listener = ref.get();
            if ( listener != null )
                listener.onDisconnected( apn );
        }
    }

    @SuppressWarnings("unchecked")
    protected void notifyConnectivityChanged( APN fromApn, APN toApn ) {
        for ( WeakReference<NetworkMonitor.ConnectivityChangeListener> ref : listeners ) {
            NetworkMonitor.ConnectivityChangeListener listener = ref.get();
            if ( listener != null )
                listener.onConnectivityChanged( fromApn, toApn );
        }
    }

    /**
     * Told when the network comes up, goes down, or changes from one access point type to another.
     */
    public interface ConnectivityChangeListener {
        void onConnected( APN apn );

        void onDisconnected( APN apn );

        void onConnectivityChanged( APN fromApn, APN toApn );
    }

}
