/*
 * Background loop that moves thumbnail requests from the manager's waiting collection to its
 * downloader while the manager reports ready. Each pass blocks on the waiting collection's monitor
 * until it is non-empty. It then blocks on the loading map's monitor until fewer requests are
 * loading than the downloader has threads. Finally it pulls requests with nextRequest and submits
 * them until none remain or the slots fill. The loading map is both a lock and the wait target
 * that ThumbnailRequestCallback notifies when a load ends; code that adds waiting requests must
 * notify that collection's monitor, or this thread stays blocked.
 */
package unnamed;

import android.util.Log;

import com.tencent.assistant.Global;
import com.tencent.assistant.thumbnailCache.ThumbnailManager;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;

public class ThumbnailDispatchThread extends Thread {

		final ThumbnailManager manager;
		
		
		private ThumbnailDispatchThread(final ThumbnailManager manager)
		{
			super();
			this.manager = manager;
		}

		public ThumbnailDispatchThread(final ThumbnailManager manager, final ThumbnailRequestCallback callback)
		{
			this(manager);
		}
		
		@Override
		public void run() {
			while (ThumbnailManager.isReady(manager)) {				
				
				// wait until there is a waiting request
				while (true) {
					// The size check and the wait hold the same monitor, so a notify cannot slip
					// in between them. The loop checks again after each wake-up or interrupt.
					synchronized(ThumbnailManager.getWaitingRequests(manager)) {	
						if(ThumbnailManager.getWaitingRequests(manager).size() == 0) {
							try {
									
									if(Global.isDev) {
										Log.d("GodFather", "ThumbnailManager asyncTaskDispatchThread call wait for mThumbnailWaitingRequests.size is " + ThumbnailManager.getWaitingRequests(manager).size());
									}
									
									ThumbnailManager.getWaitingRequests(manager).wait();
							}
							catch (InterruptedException e) {
									// An interrupt is printed and the check repeats, so
									// interrupting does not stop the thread. Only isReady turning
									// false ends the outer loop, and only between passes.
									e.printStackTrace();			 
							}
							
							continue;
						}
					}
					break;
				}
				
				// wait until a running slot is free
				boolean cantAddRunningQueue;
				while (true) {
					synchronized (ThumbnailManager.getLoadingRequestMap(manager))
					{
						// The downloader's thread count caps concurrent loads. With 3 threads and
						// 3 loading entries, this waits until a completion callback removes one
						// and calls notify.
						if(ThumbnailManager.getLoadingRequestMap(manager).size() >= ThumbnailManager.getDownloader(manager).getThreadCount())
						{
							try
							{
									if(Global.isDev)	{
										Log.d("GodFather", "ThumbnailManager asyncTaskDispatchThread call wait for mThumbnailRunningRequestMap.size is " + 
												ThumbnailManager.getLoadingRequestMap(manager).size() + " & mThumbnailDownloader.getThumbnailTaskExecutorNumber is " + 
												ThumbnailManager.getDownloader(manager).getThreadCount());
									}									
									
									ThumbnailManager.getLoadingRequestMap(manager).wait();
								
							}catch (InterruptedException e) {						
									e.printStackTrace();
							}
							
							continue;
						}
						// The flag starts false each pass; only the full-slot branch below sets it
						// to true.
						cantAddRunningQueue = false;
					}
					break;
				}

				// dispatch waiting requests until none is left or the running queue is full
				ThumbnailRequest.Request request;
				while (true) {
					// nextRequest runs outside any lock. Null means nothing is waiting and ends
					// dispatch for this pass.
					request = ThumbnailManager.nextRequest(manager);
					if (request == null)
					{
						if (Global.isDev)
						{
							Log.d("GodFather", "ThumbnailManager asyncTaskDispatchThread run fetch request is null, mThumbnailWaitingRequestsMap.size is " + 
									ThumbnailManager.getWaitingRequests(manager).size() + " mThumbnailRunningRequestMap.size is " + ThumbnailManager.getLoadingRequestMap(manager).size());						
						}
						
						break;
					}

					synchronized (ThumbnailManager.getLoadingRequestMap(manager))
					{
						// Slots are checked again under the lock because completions on other
						// threads change the map between the earlier wait and this submit.
						if (ThumbnailManager.getLoadingRequestMap(manager).size() < ThumbnailManager.getDownloader(manager).getThreadCount())
						{
							// A URL that is already loading is not submitted again. It goes to
							// forwardToRunningRepeatQueue and takes no slot.
							if(ThumbnailManager.getLoadingRequestMap(manager).get(request.getUrl()) == null)
							{								
								// Status 1 marks a new request as loading before it is submitted
								// and recorded under its URL, and that record fills a slot.
								request.setStatus(1);		
								ThumbnailManager.getDownloader(manager).submitRequest(request);
								ThumbnailManager.getLoadingRequestMap(manager).put(request.getUrl(), request);
							} 
							else 
							{
								if(Global.isDev) {
									Log.d("GodFather", "ThumbnailManager asyncTaskDispatchThread url is " + request.getUrl() + " type is " + request.getType() + " already on the way.");
								}							
								ThumbnailManager.forwardToRunningRepeatQueue(manager, request);
							}
							continue;
						}

						if (Global.isDev)
						{
							Log.d("GodFather", "ThumbnailManager asyncTaskDispatchThread go waiting for mThumbnailRunningRequestMap.size is " + ThumbnailManager.getLoadingRequestMap(manager).size() +
									" getThumbnailTaskExecutorNumber is " + ThumbnailManager.getDownloader(manager).getThreadCount());							
						}
						
						// The fetched request has already left the waiting side, so it is marked
						// to be put back once the lock is released.
						cantAddRunningQueue = true;
					}
					break;
				}

				// forwardToWaitingQueue keeps the request that found no slot. The next pass then
				// waits on the loading map until a slot frees.
				if(cantAddRunningQueue) {
					ThumbnailManager.forwardToWaitingQueue(manager, request);
				}
			}
		}

	}
