/*
 * Keeps MemoryListener objects through weak references and calls each one still alive when
 * notifyListeners runs. Registration does not keep a listener alive: references cleared by the
 * garbage collector are enqueued on refQueue and purged the next time addListener runs.
 */
package com.tencent.assistant.manager;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This class is not singleton
 * 
 */
public class MemoryWarningManager {

    /**
     * Each WeakReference made in addListener is registered with this queue, which receives it once
     * its listener has been collected.
     */
    protected ReferenceQueue<MemoryWarningManager.MemoryListener> refQueue = new ReferenceQueue<MemoryWarningManager.MemoryListener>();
    protected ConcurrentLinkedQueue<WeakReference<MemoryWarningManager.MemoryListener>> listeners = new ConcurrentLinkedQueue<WeakReference<MemoryWarningManager.MemoryListener>>();

    protected MemoryWarningManager() {

    }

    protected void addListener( MemoryWarningManager.MemoryListener listener ) {
        if ( listener != null ) {
            WeakReference<MemoryWarningManager.MemoryListener> ref;
            while ( ( ref = (WeakReference<MemoryWarningManager.MemoryListener>) refQueue.poll() ) != null ) {
                listeners.remove( ref );// clean listener which has been
                // removed when Gc
            }
            for ( WeakReference<MemoryWarningManager.MemoryListener> temp : listeners ) {
                // Compares by identity, so the same object is stored only once.
                if ( temp.get() == listener ) { // no need to add again
                    return;
                }
            }
            ref = new WeakReference<MemoryWarningManager.MemoryListener>( listener, refQueue );
            listeners.add( ref );
        }
    }

    @SuppressWarnings("unchecked")
    protected void notifyListeners() {
        for ( WeakReference<MemoryWarningManager.MemoryListener> ref : listeners ) {
            MemoryWarningManager.MemoryListener listener = ref.get();
            if ( listener != null ) {
                // Exceptions and OutOfMemoryError from one listener are printed and the loop goes
                // on, so later listeners are still called; cleared references are skipped but left
                // in the queue.
                try {
                    listener.onMemoryWarning();
                } catch ( Exception e ) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) { 
                    e.printStackTrace();
                }
            }
        }
    }


    public interface MemoryListener {
        void onMemoryWarning();
    }
}
