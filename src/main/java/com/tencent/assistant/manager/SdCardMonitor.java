/*
 * Keeps weakly held listeners for SD card state and fans out mounted and removed callbacks to
 * them. register hooks an SdCardEventReceiver onto the application context for media broadcasts,
 * while notifyMounted and notifyRemoved walk the listener queue and call each listener still
 * alive. Listeners whose referents were collected are purged through refQueue on the next
 * addListener.
 */
package com.tencent.assistant.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.assistant.receiver.SdCardEventReceiver;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SdCardMonitor {

    /**
     * Every WeakReference in listeners is created with this queue, so collected listeners appear
     * here for purging.
     */
    protected ReferenceQueue<SdCardMonitor.OnSdCardStateChangedListener> refQueue = new ReferenceQueue<SdCardMonitor.OnSdCardStateChangedListener>();
    protected ConcurrentLinkedQueue<WeakReference<SdCardMonitor.OnSdCardStateChangedListener>> listeners = new ConcurrentLinkedQueue<WeakReference<SdCardMonitor.OnSdCardStateChangedListener>>();

    private SdCardEventReceiver receiver = new SdCardEventReceiver();

    protected SdCardMonitor() {
    }

    /**
     * Null is ignored and a listener already present as the same instance is not added twice.
     * Collected entries are purged before the duplicate scan.
     */
    protected void addListener(SdCardMonitor.OnSdCardStateChangedListener listener) {
        if (listener == null) {
            return;
        }

        Reference<? extends SdCardMonitor.OnSdCardStateChangedListener> ref;
        while ((ref = refQueue.poll()) != null) {
            listeners.remove(ref);
        }
        Iterator<WeakReference<SdCardMonitor.OnSdCardStateChangedListener>> it = listeners.iterator();
        while (it.hasNext()) {
            SdCardMonitor.OnSdCardStateChangedListener li = it.next().get();
            if (li == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<SdCardMonitor.OnSdCardStateChangedListener>(listener, refQueue));
    }

    protected void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file: data URI; without this scheme the filter would not match
        // them.
        filter.addDataScheme("file");
        // Registering on the application context keeps the receiver from being tied to a
        // shorter-lived caller such as an Activity.
        context.getApplicationContext().registerReceiver(receiver, filter);
    }

    /**
     * Listeners already collected but not yet purged are skipped by the null check; notifyRemoved
     * does the same.
     */
    protected void notifyMounted() {
        Iterator<WeakReference<SdCardMonitor.OnSdCardStateChangedListener>> it = listeners.iterator();
        while (it.hasNext()) {
            SdCardMonitor.OnSdCardStateChangedListener li = it.next().get();
            if (li != null) {
                li.onSdCardMounted();
            }
        }
    }

    protected void notifyRemoved() {
        Iterator<WeakReference<SdCardMonitor.OnSdCardStateChangedListener>> it = listeners.iterator();
        while (it.hasNext()) {
            SdCardMonitor.OnSdCardStateChangedListener li = it.next().get();
            if (li != null) {
                li.onSdCardRemoved();
            }
        }
    }

    public abstract interface OnSdCardStateChangedListener
    {
      public abstract void onSdCardMounted();

      public abstract void onSdCardRemoved();
    }
}
