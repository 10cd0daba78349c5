/*
 * Callable that loads one thumbnail request on a downloader thread and reports the outcome through
 * ThumbnailDownloader.finishRequest, with status 0 for success and 2 for failure. It tries the
 * type's memory cache, then the type's byte cache decoded by BitmapUtil. It then either decodes
 * types 3 to 8 through the downloader or fetches http URLs over the network, and writes bytes and
 * the bitmap back into the cache. progress receives the queue delay and retryCount the load delay.
 * The failed flag stops the finally block from repeating a finish already done in a catch.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.assistant.Global;
import com.tencent.assistant.module.nac.NACManager;
import com.tencent.assistant.thumbnailCache.ThumbnailDownloader;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;
import com.tencent.assistant.utils.BitmapUtil;

import java.util.concurrent.Callable;

public class ThumbnailLoadTask implements Callable<Object> {
	
	final ThumbnailDownloader downloader;
	final ThumbnailRequest.Request request;
	
	public ThumbnailLoadTask(final ThumbnailDownloader thumbnailDownloader, final ThumbnailRequest.Request request)
	{
		this.downloader = thumbnailDownloader;
		this.request = request;		
	}
	
	@Override
    public Object call() {
        return loadThumbnail();
    }

	public ThumbnailRequest.Request loadThumbnail() {
		// Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, which ranks loading below foreground
		// work.
		android.os.Process.setThreadPriority(10);
		// Time from request creation to the start of loading: created at 1000 ms and started at
		// 1250 ms gives progress 250. Later log lines and retryCount subtract it.
		this.request.progress = (int)(System.currentTimeMillis() - this.request.createTime);		
		Bitmap bitmap = null;
		boolean failed = false;
		try
		{
			// first we try to fetch at memory			
			bitmap = ThumbnailDownloader.getCaches(downloader)[request.getType()].getBitmap(request.getUrl());
			// A recycled cached bitmap counts as a miss and is loaded again.
			if (bitmap == null || bitmap.isRecycled())
			{
				if (Global.isDev)
				{
					Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + 
							" type is " + request.getType() + " memory missing.");			
				}
				// second we try to fetch at local disk
				bitmap = BitmapUtil.decodeSampledBitmap(ThumbnailDownloader.getCaches(downloader)[request.getType()].getBytes(request.getUrl()));
				if (bitmap == null)
				{
					if (Global.isDev)
					{
						Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + 
								" type is " + request.getType() + " persistance missing.");			
					}
															
					switch(request.getType())
					{
						
						//from local resources
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
							// A decoded local bitmap is turned into bytes and stored, so the next
							// memory miss can be served from the byte cache.
							bitmap = ThumbnailDownloader.decodeRequest(downloader, request);
							if (bitmap != null)
								ThumbnailDownloader.getCaches(downloader)[request.getType()].putBytes(request.getUrl(), downloader.bitmapToBytes(bitmap));
							if (Global.isDev)
							{
								Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + 
										" type is " + request.getType() + " from local resouces " + (bitmap!=null?"successful.":"failure."));			
							}
							break;
							
						default:
							// A URL without an http prefix falls through with no bitmap and ends
							// as a failure in the finally block.
							if (request.getUrl().startsWith("http") || request.getUrl().startsWith("https"))
							{
								// Send http request;
								NACManager caManager = NACManager.getInstance();
								// The address fetched comes from NACManager's result for the URL,
								// while the original URL stays the cache key.
								byte[] buffer = ThumbnailDownloader.fetchResuming(downloader, request.getUrl(), caManager.getResult(request.getUrl()).toUrl(), request.getType());
								if (Global.isDev)
								{
									Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + 
											" type is " + request.getType() + " server return buff length is " + buffer.length + " LoadingDelay is " + (System.currentTimeMillis() - request.createTime - request.progress) + " ms");			
								}
								// Any length other than 1 is treated as image data.
								// lastRequestTime receives the byte count, for example 20480 for a
								// 20 KB reply, and the bytes are cached only if they decode.
								if (1 != buffer.length)
								{
									request.lastRequestTime = buffer.length;		
									bitmap = BitmapUtil.decodeSampledBitmap(buffer);		
									if (bitmap != null)
									{							
										ThumbnailDownloader.getCaches(downloader)[request.getType()].putBytes(request.getUrl(), buffer);
									}
									else
									{
										if (Global.isDev)
										{
											Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + 
													" type is " + request.getType() + " server return buff convert to Bitmap failure.");			
										}									
									}
								}
								else
								{			
									// a one-byte buffer carries the server's error code
									if (Global.isDev)
									{
										Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + 
												" type is " + request.getType() + " server return error code is " + buffer[0]);			
									}
								}
							}
							break;
					}					
				}
				
				// Each bitmap found after the memory miss, whether from disk, a local decode or
				// the network, goes into the memory cache.
				if (bitmap != null)
				{
					ThumbnailDownloader.getCaches(downloader)[request.getType()].putBitmap(request.getUrl(), bitmap);
				}			
			}
		}
		catch (Exception e)
		{
			// The finally block still runs after this return but does not finish the request
			// a second time.
			ThumbnailDownloader.finishRequest(downloader, request, 2);
			failed = true;
			e.printStackTrace();
			return request;
		}
		catch (OutOfMemoryError e)
		{
			// Out of memory is reported as a failure like other errors and also calls
			// onMemoryWarning on the downloader.
			ThumbnailDownloader.finishRequest(downloader, request, 2);
			failed = true;
			downloader.onMemoryWarning();
			e.printStackTrace();
			return request;
		}
		finally 
		{
			// Success needs a bitmap and no caught failure. On a memory hit, the bitmap is
			// finished without being written back to the cache.
			if (bitmap != null && !failed)
			{
				request.lastUsedTime = System.currentTimeMillis();
				// Load delay leaves out queue delay: created at 1000, progress 250 and finished at
				// 1600 gives retryCount 350.
				request.retryCount = (int)(request.lastUsedTime - request.createTime) - request.progress;
				request.bitmap = bitmap;
				if (Global.isDev)
				{
					Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + " type is " + request.getType() + 
							" successful. LoadingDelay is " + request.retryCount + " ms");					
				}
				ThumbnailDownloader.finishRequest(downloader, request, 0);				
			}
			else
			{
				if (Global.isDev)
				{
					Log.d("GodFather", "ThumbnailDownloader newRequestCall do load resources " + request.getUrl() + " type is " + request.getType() + " failure.");					
				}
				// On failure, the URL's entry is removed from the type's cache before the failure
				// is reported.
				ThumbnailDownloader.getCaches(downloader)[request.getType()].removeEntry(request.getUrl());
				// Caught errors have already reported status 2, so only the no-bitmap path reports
				// it here.
				if (!failed)
					ThumbnailDownloader.finishRequest(downloader, request, 2);	
			}
		}
		
		return (request);
	}
}
