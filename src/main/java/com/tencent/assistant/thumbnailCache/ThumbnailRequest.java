/*
 * Tracks one thumbnail download request per URL, with the listeners waiting for it held as weak
 * references registered on a reference queue, so listeners that have been garbage-collected are
 * purged on the next add. Callers add, remove or merge listeners, then call doRequestDone once
 * with a status. That call stores the status, calls back each living listener with completion (0)
 * or failure (2), and then empties the list. Equality and hashing use only the URL, so two
 * requests for the same URL count as the same key in hash collections.
 */
package com.tencent.assistant.thumbnailCache;

import android.graphics.Bitmap;
import android.util.Log;
import com.tencent.assistant.Global;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Declares no fields or methods; the request type is ThumbnailRequest.Request.
 */
public class ThumbnailRequest {

    public static class Request {

    		private String url;

    		/**
    		 * Wall-clock time in milliseconds at construction.
    		 */
    		public long createTime;

    		public int progress;

    		private int type;

    		public int retryCount;

    		public Bitmap bitmap;

    		public long lastUsedTime;

    		public long lastRequestTime;

    		/**
    		 * Raw list of WeakReference<ThumbnailRequestListener>; each reference is created with
    		 * referenceQueue, so the queue later returns the very same reference objects for
    		 * removal.
    		 */
    		protected ArrayList listeners;

    		protected ReferenceQueue referenceQueue;

    		/**
    		 * Stays -1 until setStatus runs; setStatus keeps it within -1..3.
    		 */
    		private int status = -1;

    		public Request(String urlStr, int type) {
    			this.url = urlStr;
    			// Types 2..9 are kept, and any other value becomes 1; for example 0 or 12 is
    			// stored as 1.
    			this.type = normalizeType(type);
    			referenceQueue = new ReferenceQueue();
    			listeners = new ArrayList();
    			this.createTime = System.currentTimeMillis();
    			this.progress = 0;
    			retryCount = 0;
    			this.bitmap = null;
    		}

    		public void addRequestListener(ThumbnailRequestListener listener) {
    			if (listener != null) {
    				// 从引用队列中取出已被回收的listener并移除
    				Reference ref;
    				// WeakReference does not override equals, so remove(ref) matches the exact
    				// queued reference object and drops only that entry.
    				while ((ref = referenceQueue.poll()) != null) {
    					listeners.remove(ref);
    				}
    				@SuppressWarnings("unchecked")
    				Iterator<WeakReference<ThumbnailRequestListener>> it2 = listeners.iterator();
    				// Listeners are matched by identity, so a second add of the same object is
    				// only logged and the list holds at most one entry per listener.
    				boolean found = false;
    				while (it2.hasNext()) {
    					WeakReference<ThumbnailRequestListener> ref2 = it2.next();
    					ThumbnailRequestListener theListener = ref2
    							.get();
    					if (theListener == listener) {
    						found = true;
    						break;
    					}
    				}

    				if (!found) {
    					if (Global.isDev) {
    						Log.d("GodFather", "ThumbnailRequest addRequestListener for url " 
    								+ url
    								+ " listener is " +
    								listener.getClass().getName());
    					}
    					WeakReference<ThumbnailRequestListener> theListener = new WeakReference<ThumbnailRequestListener>(
    							listener, referenceQueue);
    					listeners.add(theListener);
    				} else {
    					if (Global.isDev) {
    						Log.d("GodFather", "ThumbnailRequest addRequestListener for url " 
    								+ url
    								+ " listener is " +
    								listener.getClass().getName() + " repeated.");
    					}
    				}
    			}
    		}

    		/**
    		 * Removes the first entry whose referent is this listener. The break right after
    		 * listeners.remove is required, because advancing the iterator after the list has
    		 * changed would throw ConcurrentModificationException.
    		 */
    		public void removeRequestListener(ThumbnailRequestListener listener) {
    			if (listener != null) {
    				@SuppressWarnings("unchecked")
    				Iterator<WeakReference<ThumbnailRequestListener>> l = listeners
    						.iterator();
    				while (l.hasNext()) {
    					WeakReference<ThumbnailRequestListener> ref = l.next();
    					Object eachListener = ref.get();
    					if (eachListener == listener) {
    						listeners.remove(ref);
    						break;
    					}
    				}
    			}
    		}

    		// 将指定Request的Listener都merge到当前的Request当中。
    		public boolean mergeRequestListener(Request fromRequest) {
    			boolean ret = false;
    			// Each live listener of fromRequest goes through addRequestListener, so duplicates
    			// are skipped and cleared references (null) are ignored. The method returns true
    			// for any non-null fromRequest, even when nothing was added.
    			if (fromRequest != null) {
    				@SuppressWarnings("unchecked")
    				ArrayList<WeakReference<ThumbnailRequestListener>> fromListeners = fromRequest
    						.getListeners();

    				for (WeakReference<ThumbnailRequestListener> ref : fromListeners) {
    					ThumbnailRequestListener listener = ref
    							.get();
    					addRequestListener(listener);

    					if (Global.isDev && listener != null) {
    						Log.d("GodFather", "ThumbnailRequest mergeRequestListener for url " 
    								+ url
    								+ " listener is" +
    								listener.getClass().getName());
    					}
    				}
    				ret = true;
    			}
    			return ret;
    		}

    		/**
    		 * The count includes entries whose listeners were already collected, until the next
    		 * addRequestListener purges them.
    		 */
    		public int getListenerCount() {
    			return listeners.size();
    		}

    		private void clearRequestListeners() {
    			if (Global.isDev) {
    				Log.d("GodFather", "ThumbnailRequest clearRequestListeners for url " + url);
    			}
    			listeners.clear();
    		}

    		/**
    		 * The loop iterates the live list, so a listener that adds or removes listeners on
    		 * this request from inside its callback would make the loop throw
    		 * ConcurrentModificationException. Entries whose referents are gone are skipped.
    		 */
    		private void doRequestCompletedForListeners() {
    			@SuppressWarnings("unchecked")
    			ArrayList<WeakReference<ThumbnailRequestListener>> tmpListeners = listeners;
    			for (WeakReference<ThumbnailRequestListener> ref : tmpListeners) {
    				ThumbnailRequestListener listener = ref
    						.get();
    				if (listener != null){
    					if (Global.isDev) {
    						Log.d("GodFather", "ThumbnailRequest doRequestCompletedForListeners for url " 
    								+ url
    								+ " listener is " +
    								listener.getClass().getName());
    					}
    					listener.thumbnailRequestCompleted(this);
    				}
    			}
    		}

    		private void doRequestFailedForListeners() {
    			@SuppressWarnings("unchecked")
    			ArrayList<WeakReference<ThumbnailRequestListener>> tmpListeners = listeners;
    			for (WeakReference<ThumbnailRequestListener> ref : tmpListeners) {
    				ThumbnailRequestListener listener = ref
    						.get();
    				if (listener != null) {
    					if (Global.isDev) {
    						Log.d("GodFather", "ThumbnailRequest doRequestFailedForListeners for url " 
    								+ url
    								+ " listener is " + listener.getClass().getName());
    					}
    					listener.thumbnailRequestFailed(this);
    				}
    			}
    		}

    		// status 0 表示完成，2 表示失败
    		public void doRequestDone(int status) {
    			// Only 0 and 2 notify listeners. Other values only set the status, and setStatus
    			// maps out-of-range values to 2 without any failure callback; for example 7 stores
    			// 2 and notifies no one.
    			if (Global.isDev) {
    				Log.d("GodFather", "ThumbnailRequest doRequestDoneForListeners for url "
    						+ url + " request stat is " + status);
    			}
    			setStatus(status);
    			if (status == 0) {
    				doRequestCompletedForListeners();
    			} else if (status == 2) {
    				doRequestFailedForListeners();
    			}
    			// Runs for every status, so each registration is notified at most once, and a
    			// later doRequestDone reaches only listeners added after this call.
    			clearRequestListeners();
    		}

    		public static int normalizeType(int type) {
    			switch (type) {
    			case 2:
    			case 3:
    			case 4:
    			case 5:
    			case 6:
    			case 7:
    			case 8:
    			case 9:
    				return type;
    			default:
    				return 1;
    			}
    		}

    		public ArrayList getListeners() {
    			return listeners;
    		}

    		/**
    		 * Accepts -1, 0, 1, 2 and 3; any other value is stored as 2.
    		 */
    		public void setStatus(int status) {
    			switch (status) {
    			case -1:
    			case 0:
    			case 1:
    			case 2:
    			case 3:
    				this.status = status;
    				break;
    			default:
    				this.status = 2;
    				break;
    			}
    		}

    		@Override
    		public boolean equals(Object obj) {
    			// Two requests are equal when their URLs match, whatever their type, status or
    			// listeners; this matches hashCode below.
    			if (obj == null)
    				return false;
    			else {
    				Request o = (Request) obj;
    				return this.url.equals(o.url);
    			}
    		}

    		@Override
    		public int hashCode() {
    			return this.url.hashCode();
    		}

    		public String getUrl() {
    			return this.url;
    		}

    		public int getType() {
    			return this.type;
    		}

    	}
}
