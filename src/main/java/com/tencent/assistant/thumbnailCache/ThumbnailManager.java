/*
 * Serves as the front end for thumbnail loading: getThumbnail answers from the downloader's cache
 * or queues a request that carries both an internal callback and the caller's listener. A request
 * for a URL that is already waiting merges its listeners into the queued one instead of adding a
 * second entry. waitingRequests keeps FIFO order and waitingRequestMap indexes it by URL, both
 * under the waitingRequests monitor. The constructor starts a daemon dispatch thread, and static
 * accessors give outside code the queue, the loading and repeat maps, the downloader and the
 * throttle time. Connectivity and memory events from SystemEventManager are forwarded to the
 * downloader.
 */
package com.tencent.assistant.thumbnailCache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.assistant.Global;
import com.tencent.assistant.manager.MemoryWarningManager;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.net.APN;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ThumbnailDispatchThread;
import unnamed.ThumbnailRequestCallback;

/**
 * 管理缩略图请求的排队与合并，外部调用的接口
 */
public class ThumbnailManager implements MemoryWarningManager.MemoryListener, NetworkMonitor.ConnectivityChangeListener {

    /**
     * Created lazily by getInstance.
     */
    private static ThumbnailManager instance = null;

    private ThumbnailDownloader downloader;
    /**
     * Waiting requests in arrival order; its monitor guards it together with waitingRequestMap and
     * is notified on each new entry.
     */
    private ArrayList waitingRequests;
    /**
     * Maps a URL to its queued request so duplicates can be merged; an entry leaves together with
     * its list slot in dequeueRequest.
     */
    private Map waitingRequestMap;
    private Map loadingRequestMap;
    /**
     * Maps a URL to a request stored by putRequestToRunningRepeatQueue; later requests for the
     * same URL merge their listeners into it.
     */
    private Map runningRepeatMap;
    private long throttleTime;
    private boolean ready;
    /**
     * Internal callback attached to every request built by putRequestToLoading and taken off again
     * before a request enters the repeat map.
     */
    private ThumbnailRequestListener requestListener;

    /**
     * These static accessors take the manager explicitly and expose its private state and helpers
     * to code outside the class; this one adds delta and returns the new value.
     */
    public static long addThrottleTime(ThumbnailManager manager, long delta) {
        return manager.throttleTime += delta;
    }

    public static void forwardToRunningRepeatQueue(ThumbnailManager manager, ThumbnailRequest.Request request) {
        manager.putRequestToRunningRepeatQueue(request);
    }

    public static boolean isReady(ThumbnailManager manager) {
        return manager.ready;
    }

    public static ArrayList getWaitingRequests(ThumbnailManager manager) {
        return manager.waitingRequests;
    }

    public static void forwardToWaitingQueue(ThumbnailManager manager, ThumbnailRequest.Request request) {
        manager.putRequestToWaitingQueue(request);
    }

    public static Map getLoadingRequestMap(ThumbnailManager manager) {
        return manager.loadingRequestMap;
    }

    public static ThumbnailDownloader getDownloader(ThumbnailManager manager) {
        return manager.downloader;
    }

    public static ThumbnailRequest.Request nextRequest(ThumbnailManager manager) {
        return manager.dequeueRequest();
    }

    public static Map getRunningRepeatMap(ThumbnailManager manager) {
        return manager.runningRepeatMap;
    }

    public static long getThrottleTime(ThumbnailManager manager) {
        return manager.throttleTime;
    }

    /**
     * Has side effects beyond setting fields: it starts the dispatch thread as a daemon, so that
     * thread will not keep the JVM alive, and registers this manager for connectivity and memory
     * events.
     */
    private ThumbnailManager() {
        downloader = new ThumbnailDownloader();
        waitingRequests = new ArrayList();
        waitingRequestMap = new LinkedHashMap();
        loadingRequestMap = new LinkedHashMap();
        runningRepeatMap = new LinkedHashMap();
        ready = true;
        requestListener = new ThumbnailRequestCallback(this);

        ThumbnailDispatchThread workThread = new ThumbnailDispatchThread(this, null);
        workThread.setDaemon(true);
        workThread.start();

        SystemEventManager.getInstance().addConnectivityListener(this);
        SystemEventManager.getInstance().addMemoryListener(this);

        // Absolute time in epoch milliseconds, 60000 ms after construction.
        throttleTime = System.currentTimeMillis() + 60000L;

    }

    /**
     * The first call creates the manager, its thread and its listener registrations.
     */
    public static ThumbnailManager getInstance() {
        if (instance == null) {
            instance = new ThumbnailManager();
        }
        return instance;
    }

    /**
     * Each call builds a new request; duplicates are collapsed only when it reaches
     * putRequestToWaitingQueue.
     */
    private void putRequestToLoading(String url, int type, ThumbnailRequestListener listener) {
        ThumbnailRequest.Request request = new ThumbnailRequest.Request(url, type);
        // The internal callback is added before the caller's listener.
        request.addRequestListener(requestListener);
        if (Global.isDev) {
            Log.d("GodFather", "ThumbnailManager putRequestToLoading url is " + url + " add listener " + requestListener.getClass().getName());
        }

		request.addRequestListener(listener);
		if (Global.isDev) {
            Log.d("GodFather", "ThumbnailManager putRequestToLoading url is " + url + " add listener " + (listener != null ? listener.getClass().getName() : "null"));
        }

        putRequestToWaitingQueue(request);

    }

    private void putRequestToWaitingQueue(ThumbnailRequest.Request request) {
        if (request != null) {
            ThumbnailRequest.Request requestOld;
            synchronized (waitingRequests) {
            	// Merging keeps a single queue slot and its original position for a URL: the queue
            	// [x, y] plus a second request for y stays [x, y], and the new request's listeners
            	// are merged into the queued y.
            	if ( (requestOld = (ThumbnailRequest.Request)waitingRequestMap.get(request.getUrl())) != null){
                    requestOld.mergeRequestListener(request);
            		if (Global.isDev) {
                        Log.d("GodFather", "ThumbnailManager doPutRequestToWaitingQueue url is " + request.getUrl() + " type is " + request.getType() 
                        		+ " mergeRequestListener to mThumbnailWaitingRequestsMap.size is "+ waitingRequestMap.size());
                    }
                }else{
                    waitingRequests.add(request);
                    waitingRequestMap.put(request.getUrl(), request);
                    // Wakes one thread waiting on the list's monitor, if any; only new entries
                    // notify, merges do not.
                    waitingRequests.notify();
                    if (Global.isDev) {
                        Log.d("GodFather", "ThumbnailManager doPutRequestToWaitingQueue url is " + request.getUrl() + " type is " + request.getType() 
                        		+ " add to mThumbnailWaitingRequests.size is "+ waitingRequests.size());
                    }
                }
            }
        }
    }

    private void putRequestToRunningRepeatQueue(ThumbnailRequest.Request request) {
        if (request != null) {
            // The internal callback is removed before the request is stored or merged, so a repeat
            // request keeps only the other listeners.
            request.removeRequestListener(requestListener);
            ThumbnailRequest.Request requestOld;
            // The first request for a URL is stored; later ones pass their listeners to it.
            if ((requestOld = (ThumbnailRequest.Request)runningRepeatMap.get(request.getUrl())) != null){
                requestOld.mergeRequestListener(request);
                if (Global.isDev) {
                    Log.d("GodFather", "ThumbnailManager doPutRequestToRunningRepeateQueue url is " + request.getUrl() + " type is " + request.getType() 
                    		+ " do mergeRequestListener to mThumbnailRunningRequestRepeateMap.size is " + runningRepeatMap.size());
                }
            }else{
            	runningRepeatMap.put(request.getUrl(), request);
                if (Global.isDev) {
                    Log.d("GodFather", "ThumbnailManager doPutRequestToRunningRepeateQueue url is " + request.getUrl() + " type is " + request.getType() 
                    		+ " do add to mThumbnailRunningRequestRepeateMap.size is " + runningRepeatMap.size());
                }
            }
        }
    }

    //return the request that out of list
    private ThumbnailRequest.Request dequeueRequest() {
        ThumbnailRequest.Request request = null;
        synchronized (waitingRequests)
        {
        	// Takes from the front, so the order is first in, first out. A request with exactly
        	// one listener is discarded and the loop tries the next one. Null means the queue ran
        	// empty without a usable request; the call never waits.
        	while (waitingRequests.size() != 0){
	            request = (ThumbnailRequest.Request) waitingRequests.get(0);
                waitingRequests.remove(0);
	            // Clearing the map entry here means a later request for this URL starts a new
	            // queue slot instead of merging into one already handed out.
	            waitingRequestMap.remove(request.getUrl());
	            if (1 == request.getListenerCount()){
	                if (Global.isDev) {
	                    Log.d("GodFather", "ThumbnailManager getRequestToRunning url is " + request.getUrl() + " already canceled, mThumbnailWaitingRequests.size is "
	                            + waitingRequests.size());
	                }
	                continue;
	            }
	            if (Global.isDev) {
	                Log.d("GodFather", "ThumbnailManager getRequestToRunning url is " + request.getUrl() + " mThumbnailWaitingRequests.size is " + waitingRequests.size());
	            }
		        return request;
        	}
        }
        return null;
    }

    /**
     * Returns the cached bitmap or null. Null usually means the request was queued, but an empty
     * URL or a type that normalizes to 9 returns null with nothing queued.
     */
    public Bitmap getThumbnail(String url, int type, ThumbnailRequestListener listener) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(url)) {
            if (Global.isDev) {
                Log.d("GodFather", "ThumbnailManager getThumbnail url is null invalid");
            }
            return bitmap;
        }

        type = ThumbnailRequest.Request.normalizeType(type);
        switch (type)
        {
        case 9:
            break;
        default:
            bitmap = downloader.getCachedBitmap(url, type);

            if (bitmap == null) {
                if (Global.isDev) {
                    Log.d("GodFather", "ThumbnailManager getThumbnail url is " + (url == null ? "url is null" : url) + " do putRequestToLoading");
                }
                // The caller's listener travels on the queued request; this call still returns
                // null.
                putRequestToLoading(url, type, listener);
            } else {
                if (Global.isDev) {
                    Log.d("GodFather", "ThumbnailManager getThumbnail url is " + (url == null ? "url is null" : url) + " successful directly");
                }
            }
        }
        
        return bitmap;
    }

    /**
     * Delegates to the downloader's scheduleCacheFlush; nothing here clears state directly.
     */
    public void clearCache() {
        downloader.scheduleCacheFlush();
    }

    @Override
    public void onConnected(APN type) {
        if (Global.isDev) {
            Log.d("GodFather", "ThumbnailManager onConnected APN is " + type);
        }
        downloader.onNetworkChanged(type);
    }

    /**
     * Disconnection triggers nothing; only the connect and change callbacks reach the downloader.
     */
    @Override
    public void onDisconnected(APN type) {

    }

    @Override
    public void onConnectivityChanged(APN fromApn, APN toApn) {
        if (Global.isDev) {
            Log.d("GodFather", "ThumbnailManager onConnectivityChanged APN 1 is " + fromApn + " APN 2 is " + toApn);
        }
        // Only the destination APN is forwarded; fromApn is used only for logging.
        downloader.onNetworkChanged(toApn);
    }

    @Override
    public void onMemoryWarning()
    {
        if (Global.isDev) {
            Log.d("GodFather", "ThumbnailManager onLowMemory");
        }
        downloader.onMemoryWarning();
    }
    
}
