/*
 * Listener the downloader calls when a thumbnail load succeeds or fails; it keeps the manager's
 * loading map in step with finished work. Under that map's lock, both callbacks remove the URL,
 * complete any duplicate request parked in the running repeat map and notify
 * ThumbnailDispatchThread, which waits on the same map for a free slot. On success the duplicate
 * also receives the bitmap, and once the throttle time has passed, that time is pushed 60000 ms
 * later and the manager's cache is cleared.
 */
package unnamed;

import android.util.Log;

import com.tencent.assistant.Global;
import com.tencent.assistant.thumbnailCache.ThumbnailManager;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;
import com.tencent.assistant.thumbnailCache.ThumbnailRequestListener;

public class ThumbnailRequestCallback implements ThumbnailRequestListener {

		final ThumbnailManager manager;
		
		public ThumbnailRequestCallback(final ThumbnailManager manager)
		{
			this.manager = manager;
		}
		
		
		@Override
		public void thumbnailRequestCompleted(final ThumbnailRequest.Request request) {
			
			synchronized(ThumbnailManager.getLoadingRequestMap(manager)) {					
				
				
				// Removing the URL frees its slot. A URL absent from the map is only logged, and
				// no duplicate is served.
				ThumbnailRequest.Request loadingRequest = (ThumbnailRequest.Request)ThumbnailManager.getLoadingRequestMap(manager).remove(request.getUrl());				
				
				if ( null != loadingRequest ) {
					
					if(Global.isDev) {
						Log.d("GodFather", "ThumbnailManager thumbnailRequestCompleted url is " + request.getUrl());
					}					
					
					
					// Judge whether the request is repeated.
					ThumbnailRequest.Request reptPreRequest = (ThumbnailRequest.Request)ThumbnailManager.getRunningRepeatMap(manager).remove(request.getUrl());					
					// The duplicate receives the same bitmap object and completes with status 0,
					// the success code ThumbnailLoadTask reports.
					if (reptPreRequest != null)
					{
						
						if (Global.isDev) {
							Log.d("GodFather", "ThumbnailManager thumbnailRequestCompleted " +
									"url is " + request.getUrl() +
									" type is " + request.getType() +
									" do repeate request callback. mThumbnailRunningRequestRepeateMap.size is " + ThumbnailManager.getRunningRepeatMap(manager).size());
						}
						
						/*	do request forward job				*/
						reptPreRequest.bitmap = request.bitmap;
						reptPreRequest.doRequestDone(0);
					}
					
					
					// notify wakes one waiter and is legal only because this block holds the map's
					// monitor. After the remove above, the size is normally under the thread
					// count; for example, 3 loading of 3 threads becomes 2.
					if(ThumbnailManager.getLoadingRequestMap(manager).size() < ThumbnailManager.getDownloader(manager).getThreadCount()) {
							
						if(Global.isDev) {
							Log.d("GodFather", "ThumbnailManager thumbnailRequestCompleted " +
									"mThumbnailRunningRequestMap.size () is " + ThumbnailManager.getLoadingRequestMap(manager).size() + 
									" do mThumbnailRunningRequests.notify");
						}	
						
						ThumbnailManager.getLoadingRequestMap(manager).notify();
					}
					
					
					long currentTime = System.currentTimeMillis();

					// With a stored time of 5000 and a current time of 5001, the time becomes
					// 65000 and the cache is cleared. Completions before 65000 skip the clear, but
					// a stored time far behind now can let the next completion clear again.
					if(ThumbnailManager.getThrottleTime(manager) < currentTime) {
						
						if (Global.isDev) {
							Log.d("GodFather", "ThumbnailManager thumbnailRequestCompleted doThumbnailCacheLimitDataPersistance " +
									"for currentTime " + currentTime + " bigger than mThumbnailCacheLRUPersistanceTimer " +
									ThumbnailManager.getThrottleTime(manager) );
						}
						
						ThumbnailManager.addThrottleTime(manager, 60000L);							
						manager.clearCache();
					}
				}
				else
				{					
					if (Global.isDev)
					{
						Log.d("GodFather", "ThumbnailManager thumbnailRequestCompleted url is " + request.getUrl() + " not existed in mThumbnailRunningRequests.");
					}
				}
			}
		}

		@Override
		public void thumbnailRequestFailed(ThumbnailRequest.Request request) {
			
			synchronized(ThumbnailManager.getLoadingRequestMap(manager)) {					
				
				// Same bookkeeping as the success path, but the duplicate gets status 2, receives
				// no bitmap, and the cache is not cleared.
				ThumbnailRequest.Request realRequest = (ThumbnailRequest.Request)ThumbnailManager.getLoadingRequestMap(manager).remove(request.getUrl());
				if (realRequest != null)
				{		
					if (Global.isDev)
					{
						Log.d("GodFather", "ThumbnailManager thumbnailRequestFailed url is " + request.getUrl());					
					}
					ThumbnailRequest.Request reptPreRequest = (ThumbnailRequest.Request)ThumbnailManager.getRunningRepeatMap(manager).remove(request.getUrl());
					if (reptPreRequest != null)
					{									
						reptPreRequest.doRequestDone(2);						
						if (Global.isDev)
						{
							Log.d("GodFather", "ThumbnailManager thumbnailRequestFailed url is " + request.getUrl() + 
									" type is " + request.getType() + 
									"  mThumbnailRunningRequestRepeateMap.size is " + ThumbnailManager.getRunningRepeatMap(manager).size());
						}
					}	

					if (ThumbnailManager.getLoadingRequestMap(manager).size() < ThumbnailManager.getDownloader(manager).getThreadCount())
					{		
						if (Global.isDev)
						{
							Log.d("GodFather", "ThumbnailManager thumbnailRequestFailed " +
									"mThumbnailRunningRequests.size () is " + ThumbnailManager.getLoadingRequestMap(manager).size() + 
									" do mThumbnailRunningRequests.notify");
						}
						// The slot check and notify match the success path, so the dispatch thread
						// resumes after failures too.
						ThumbnailManager.getLoadingRequestMap(manager).notify();						
					}
				}
				else
				{
					if (Global.isDev)
					{
						Log.d("GodFather", "ThumbnailManager thumbnailRequestFailed url is " + request.getUrl() + " not existed in mThumbnailRunningRequests.");
					}
				}
			}
		}
		
}
