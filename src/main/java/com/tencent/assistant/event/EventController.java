/*
 * Routes Android Message objects to listeners by their what code, through one shared instance.
 * Each category keeps a ConcurrentHashMap from event code to a list of WeakReference, so being
 * registered does not keep a listener alive. onEvent picks the category from the code's range, and
 * the matching dispatch method calls each listener that is still reachable. addUIListener and
 * removeUIListener change the UI lists while holding the UI map's lock.
 */
package com.tencent.assistant.event;

import android.os.Message;

import com.tencent.assistant.event.listener.CacheEventListener;
import com.tencent.assistant.event.listener.ConnectionEventListener;
import com.tencent.assistant.event.listener.UIEventListener;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class EventController implements EventListener{

    
    private static EventController instance = null;
    /**
     * Maps an event code (boxed int) to its list of weak references. A list is created on the
     * first add and is dropped from the map when removeUIListener empties it.
     */
    private ConcurrentHashMap uiListeners = null;
    private ConcurrentHashMap cacheListeners = null;
    private ConcurrentHashMap connectionListeners = null;

    /**
     * Each weak reference is registered with its category's queue, so once its listener is
     * collected the reference can be polled here and pruned.
     */
    protected ReferenceQueue uiQueue;
    protected ReferenceQueue cacheQueue;
    protected ReferenceQueue connectionQueue;
    
    private EventController() {
    	this.uiListeners = new ConcurrentHashMap();
        this.cacheListeners = new ConcurrentHashMap();
        this.connectionListeners = new ConcurrentHashMap();
        this.uiQueue = new ReferenceQueue();
        this.cacheQueue = new ReferenceQueue();
        this.connectionQueue = new ReferenceQueue();
    }

    /**
     * Synchronized so two threads on the first call cannot build two controllers.
     */
    public static synchronized EventController getInstance() {
    	if (instance == null) {
 
    		instance = new EventController();
        } 
    	
    	return instance;
    }
    
    public void addUIListener(int eventMsg, UIEventListener listener) {
    	if (listener == null)
    		return;
    	
    	synchronized (this.uiListeners) {
    		List<WeakReference<UIEventListener>> listeners = (List) this.uiListeners.get(eventMsg);
    		// Before adding, drains uiQueue and removes each reference it yields from this code's
    		// list. This purge runs only when the list already exists.
    		if (listeners != null) {
    			/* 添加前检查下是否存在已经被gc的 */
    			while (true) {
                    Reference toRemove = this.uiQueue.poll();
                    if (toRemove == null) 
                    	break;
                    
                    listeners.remove(toRemove);
                }
    		}
    		
    		if (listeners == null) {
                listeners = new ArrayList();
                this.uiListeners.put(eventMsg, listeners);
            }
    		
    		// Compares by identity, not equals, so adding the same object twice for a code still
    		// gives one callback per event.
    		Iterator listenerIterator = listeners.iterator();
    		while (listenerIterator.hasNext()) {
    			WeakReference<UIEventListener> weakRef = (WeakReference) listenerIterator.next();
    			UIEventListener tempListener = weakRef.get();
    			if (tempListener == listener)
    				return;
    		}
    		
    		// Registering with uiQueue is what lets the purge above find this reference after its
    		// listener is collected.
    		listeners.add(new WeakReference<UIEventListener>(listener, this.uiQueue));
    	}
    }
    
    public void removeUIListener(int eventMsg, UIEventListener listener) {
    	if (listener == null) 
    		return;
    	
    	synchronized (this.uiListeners) {
    		List<WeakReference<UIEventListener>> listeners = (List) this.uiListeners.get(eventMsg);
    		if (listeners != null) {
        	Iterator listenerIterator = listeners.iterator();
        	while (listenerIterator.hasNext()) {
        		WeakReference<UIEventListener> weakRef = (WeakReference) listenerIterator.next();
        		UIEventListener tempListener = weakRef.get();
        		if (tempListener == listener) {
        			listeners.remove(weakRef);
        			// Keeps the map holding only codes that have listeners; a later add builds a
        			// fresh list.
        			if (listeners.isEmpty()) {
        				this.uiListeners.remove(eventMsg);
        			}
        			
        			// Stops right after the remove, because advancing the iterator after
        			// list.remove would throw ConcurrentModificationException. One removal is
        			// enough, since add keeps one entry per listener.
        			break;
        		}
        	}
    		}
    	}
    }

    private void dispatchUIEvent(final Message msg) {
    	List<WeakReference<UIEventListener>> listeners = (List) this.uiListeners.get(msg.what);
    	if (listeners != null) {
            // Walks a copy, so a listener that adds or removes listeners inside its callback does
            // not change the list being iterated.
            ArrayList<WeakReference<UIEventListener>> listenersCopy = new ArrayList<WeakReference<UIEventListener>>(listeners);
            if (listenersCopy != null) {
            	for (WeakReference<UIEventListener> weakRef : listenersCopy) {
            		UIEventListener tempListener = weakRef.get();
        			// A reference whose listener was collected returns null and is skipped.
        			if (tempListener != null) {
        				tempListener.handleUIEvent(msg);
        			}
        		}
            }
        }
    }

    private void dispatchCacheEvent(final Message msg) {
    	List<WeakReference<CacheEventListener>> listeners = (List) this.cacheListeners.get(msg.what);
    	if (listeners != null) {
            ArrayList<WeakReference<CacheEventListener>> listenersCopy = new ArrayList<WeakReference<CacheEventListener>>(listeners);
            if (listenersCopy != null) {
            	for (WeakReference<CacheEventListener> weakRef : listenersCopy) {
            		CacheEventListener tempListener = weakRef.get();
        			if (tempListener != null) {
        				tempListener.onCacheEvent(msg);
        			}
        		}
            }
        }
    }

    private void dispatchConnectionEvent(final Message msg) {
    	List<WeakReference<ConnectionEventListener>> listeners = (List) this.connectionListeners.get(msg.what);
    	if (listeners != null) {
            ArrayList<WeakReference<ConnectionEventListener>> listenersCopy = new ArrayList<WeakReference<ConnectionEventListener>>(listeners);
            if (listenersCopy != null) {
            	for (WeakReference<ConnectionEventListener> weakRef : listenersCopy) {
            		ConnectionEventListener tempListener = weakRef.get();
        			if (tempListener != null) {
        				tempListener.onConnectionEvent(msg);
        			}
        		}
            }
        }
    }

	@Override
	public void onEvent(Message msg) {
		// The bounds are exclusive: 1001–1999 go to UI, 3001–3999 to cache and 5001–5099 to
		// connection. For example, 1005 reaches UI listeners, while 1000, 2000 or 5100 reach no
		// one.
		if (msg.what > 1000 && msg.what < 2000) {
			this.dispatchUIEvent(msg);
		} else if (msg.what > 3000 && msg.what < 4000) {
			this.dispatchCacheEvent(msg);
		} else if (msg.what > 5000 && msg.what < 5100) {
			this.dispatchConnectionEvent(msg);
		}
	}
}
