/*
 * Loads and caches thumbnails of several kinds: icons from installed packages and APK archives,
 * scaled image files, video frames, audio album art, and HTTP downloads that resume from a stored
 * partial file. Ten ThumbnailCache objects are indexed by thumbnail type; their sizes come from a
 * parameter table scaled by the device memory ratio. submitRequest wraps a request in a
 * ThumbnailLoadTask and runs it on a fixed thread pool. The static entry points let that task and
 * the start and stop tasks reach the private decode, finish and download methods and the cache
 * array. decodeByType picks the local source by type. downloadResuming keeps partial data in cache
 * 0 and returns a one-byte letter code on failure.
 */
package com.tencent.assistant.thumbnailCache;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.ImageUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;

import unnamed.ThumbnailLoadTask;
import unnamed.ThumbnailStartTask;
import unnamed.ThumbnailStopTask;

public class ThumbnailDownloader {
	// 缓存参数，第一个参数是参数名称和缓存文件名称，第二个参数是缓存内存大小，第三个参数是缓存磁盘大小，在构造方法中根据设备类型内存的大小进行缩放
	private static final ThumbnailCacheParameters cacheParameters[] = { 
		new ThumbnailCacheParameters("resuming", 0, 100), 
		new ThumbnailCacheParameters("icon", 80, 600),
		new ThumbnailCacheParameters("middle", 10, 200),
		new ThumbnailCacheParameters("iconlocal", 80, 0),
		new ThumbnailCacheParameters("middlelocal", 20, 0),
		new ThumbnailCacheParameters("iconbyapk", 80, 600),
		new ThumbnailCacheParameters("middlebyorig", 10, 200),
		new ThumbnailCacheParameters("middlebyvideo", 10, 200),
		new ThumbnailCacheParameters("smallbymp3", 40, 400),
		new ThumbnailCacheParameters("tjdata", 0, 100), };
	
	/**
	 * Returns the shared static array itself, so any change a caller makes to it is seen by every
	 * later constructor call.
	 */
	public static ThumbnailCacheParameters[] getCacheParameters(){
		return cacheParameters;
	}

	// Entry points for the tasks in the unnamed package
	public static Bitmap decodeRequest(ThumbnailDownloader downloader,
			ThumbnailRequest.Request request) {
		return downloader.decodeByType(request);
	}

	public static void finishRequest(ThumbnailDownloader downloader,
			ThumbnailRequest.Request request, int type) {
		downloader.applyRequestType(request, type);
	}

	public static byte[] fetchResuming(ThumbnailDownloader downloader,
			String url, String downloadUrl, int type) {
		return downloader.downloadResuming(url, downloadUrl, type);
	}

	public static ThumbnailCache[] getCaches(ThumbnailDownloader downloader) {
		// Hands out the internal array, so callers work on the same cache objects this downloader
		// reads and writes.
		return downloader.caches;
	}
	
	/**
	 * Base content URI for album art; an album ID is appended to it in getMp3Thumbnail and
	 * getArtworkFromFile.
	 */
	private static final Uri albumArtUri = Uri
			.parse("content://media/external/audio/albumart");
	
	/**
	 * Default pool size; the constructor only raises it, never lowers it.
	 */
	private int threadCount = 4;

	/**
	 * Ten slots, one per entry in cacheParameters; the constructor loop hard-codes the same count.
	 */
	private ThumbnailCache caches[] = new ThumbnailCache[10];
	private ExecutorService downloaderExecutor;
	private ThumbnailHttpClient httpClient = new ThumbnailHttpClient();

	public ThumbnailDownloader() {
		// Scales both sizes of every cache by this ratio and truncates the result, e.g. ratio 1.5
		// turns icon 80/600 into 120/900, and ratio 0.75 turns middle 10 into 7.
		float memoryRatio = DeviceUtils.getMemoryRatio();
		for (int i = 0; i < 10; i++) {
			caches[i] = new ThumbnailCache(cacheParameters[i].name,
					cacheParameters[i].name,
					(int) (cacheParameters[i].memorySize * memoryRatio),
					(int) (cacheParameters[i].diskSize * memoryRatio), false);
		}

		scheduleCacheInit();
		int poolSize = DeviceUtils.getPoolSize();
		// threadCount becomes max(4, processors × poolSize): 4 cores with poolSize 2 give 8
		// threads, while 2 cores with poolSize 1 stay at 4.
		if (4 < Runtime.getRuntime().availableProcessors() * poolSize) {
			threadCount = (poolSize * Runtime.getRuntime()
					.availableProcessors());
		}
		downloaderExecutor = Executors.newFixedThreadPool(threadCount);
	}

	/**
	 * Returns the cached image for the URL from the cache
	 * 
	 * @param url
	 *            content URL
	 * @param type
	 *            缓存中缩略图类别
	 * @return the cached bitmap or null
	 */
	public Bitmap getCachedBitmap(String url, int type) {
		// The type goes through normalizeType before it indexes the ten-element cache array.
		return caches[ThumbnailRequest.Request.normalizeType(type)]
				.getBitmap(url);
	}

	/**
	 * 初始化缓存
	 */
	public void scheduleCacheInit() {
		TemporaryThreadManager.getInstance().execute(new ThumbnailStartTask(this));
	}

	/**
	 * 刷新缩略图缓存
	 */
	public void scheduleCacheFlush() {
		TemporaryThreadManager.getInstance().execute(new ThumbnailStopTask(this));
	}

	public int getThreadCount() {
		return threadCount;
	}

	/**
	 * Returns the executor's Future, or null when createFetchTask yields no task, so callers must
	 * handle null.
	 */
	public Future submitRequest(ThumbnailRequest.Request request) {

		Callable callable = createFetchTask(request);
		if (callable != null) {
			if (Global.isDev) {
				Log.d("GodFather", "ThumbnailDownloader fetch request.url is "
						+ request.getUrl() + " request.type is "
						+ request.getType() + " do mDownloaderTaskExecutor.submit");
			}
			return downloaderExecutor.submit(callable);
		} else {
			return null;
		}
	}

	/**
     * 
     * @param request
     * @param type 获取图片的方式
     */
	private void applyRequestType(ThumbnailRequest.Request request,
			int type) {
		// Only types 0 and 2 complete the request by passing the type to doRequestDone; any other
		// value leaves the request untouched.
		switch (type) {
		case 0:
		case 2:
			request.doRequestDone(type);
			break;
		default:
			break;
		}
	}

	private Callable createFetchTask(ThumbnailRequest.Request request) {
		return new ThumbnailLoadTask(this,request);
	}

	/**
	 * 断点续传下载，出错时返回一个字节的错误码
	 * @param url
	 * @param downloadUrl
     * @param type
	 */
	private byte[] downloadResuming(String url, String downloadUrl,
			int type) {
		// The Range start is the size of the partial file held in caches[0] for this URL: 4096
		// stored bytes send "bytes=4096-". Failures become one-byte codes: 'i' protocol error, 'f'
		// connect timeout, 'g' read timeout, 'h' other I/O error, and 'j' any other exception. A
		// NumberFormatException raised while decodeResumingResponse parses headers also ends as
		// 'j'.
		byte[] bytes = null;
		HttpClient client = httpClient.getHttpClient();
		HttpGet get = new HttpGet(downloadUrl);
		get.addHeader("Accept-Language", "zh-cn");
		get.addHeader("User-Agent", "TMA/5.3.0");
		long resumeSize = caches[0].getFileSize(url);
		get.addHeader("Range", "bytes=" + resumeSize + "-");
		if(Global.isDev){
			Log.d("GodFather", "ThumbnailDownloader downloadResuming for url is " + url
					+ " type is " + type + " downloadResumingSize is " + resumeSize);
		}
		try {
			HttpResponse response = client.execute(get);
			bytes = decodeResumingResponse(url, type, response);
		} catch (ClientProtocolException e) {
			return new byte[] { 'i' };//客户端协议有问题
		} catch (IOException e) {
			// Both timeout types are I/O exceptions, so they must be tested before falling through
			// to the generic 'h'.
			if(e instanceof ConnectTimeoutException){
				return new byte[] { 'f' };//连接超时
			}
			if(e instanceof SocketTimeoutException){
				return new byte[] { 'g' };//响应超时
			}
			return new byte[] { 'h' };//连接异常
		}catch(Exception e){
			//容错
			return new byte[]{'j'};
		}
		return bytes;
	}

	/**
	 * 返回下载的数据，出错时返回一个字节的错误码:
	 * o--没有响应
	 * p--状态码或断点信息不匹配，需要重新下载
	 * q--其他异常
	 * 
	 * @param url
	 * @param type
	 * @param response
	 */
	private byte[] decodeResumingResponse(String url, int type,
			HttpResponse response) {
		// Returns the full resource bytes and stores them in caches[type]. Any status other than
		// 200 or 206, a Content-Range start that differs from the local partial size, or a resume
		// without Content-Range returns 'p'. A final size that disagrees with the headers also
		// returns 'p'. 'q' is returned when reading fails.
		if (response == null) {
			return new byte[] { 'o' };
		}
		int statusCode = response.getStatusLine().getStatusCode();
		long resumeSize = caches[0].getFileSize(url);
		if (Global.isDev) {
			Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse StatusCode is "
					+ statusCode + " downloadResumingSize is " + resumeSize);
		}
		// A rejected status drains the body so the connection is freed, but keeps the partial file
		// for a later attempt.
		if (HttpStatus.SC_OK != statusCode && HttpStatus.SC_PARTIAL_CONTENT != statusCode) {
			consumeEntity(response);
			return new byte[] { 'p' };
		}
		int resumeMarker = 0;//Content-Range 始端
		int serverContentLength = 0;
		boolean supportResuming = false;
		// Content-Range is parsed from after "bytes " up to the first '-': "bytes 4096-9999/10000"
		// gives 4096. That start must equal the local partial size, or the partial file is dropped
		// because the pieces would not line up.
		for (Header header : response.getAllHeaders()) {
			if ("Content-Range".equalsIgnoreCase(header.getName())) {
				if(Global.isDev){
					Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse downloadResumingSize is "
							+ resumeSize + " & server response Content-Range is " + header.getValue());
				}
				supportResuming = true;
				resumeMarker = Integer.valueOf(header.getValue().substring(
						header.getValue().indexOf("bytes ") + 6,
						header.getValue().indexOf("-")));
				if(Global.isDev){
					Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse downloadResumingSize is "
							+ resumeSize + " & server response Content-Range is " + resumeMarker);
				}
				if (resumeMarker != resumeSize) {
					if (Global.isDev) {
						Log.d("GodFather",
								"ThumbnailDownloader decodeDownloadResumingResponse downloadResumingSize is "
										+ resumeSize
										+ " & server response Content-Range is "
										+ resumeMarker + " not match");
					}
					caches[0].removeEntry(url);
					consumeEntity(response);
					return new byte[] { 'p' };
				}
			}
			if ("Content-Length".equalsIgnoreCase(header.getName())) {
				serverContentLength = Integer.valueOf(header.getValue());
				if(Global.isDev){
					Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse downloadResumingSize is "
							+ resumeSize + " & server response Content-Lengt is "
							+ serverContentLength);
				}
			}
		}
		byte[] bytes = null;
		HttpEntity entity = null;
		InputStream in = null;
		ByteArrayOutputStream baos = null;
		try {
			entity = response.getEntity();
			in = entity.getContent();
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			byte[] downloadResumingBuf= null;
			// Returning inside this try still runs the finally block, which closes the stream and
			// consumes the entity.
			if(0L != resumeSize){
				//若服务器不支持断点续传，则清空缓存重新load
				if(!supportResuming){
					if(Global.isDev){
						Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse server not support download resuming "
										+ url + " must reloading");
					}
					caches[0].removeEntry(url);
					return new byte[] { 'p' };
				}
				// 从断点缓存中读出
				downloadResumingBuf = caches[0].readFromFile(url);
				if(downloadResumingBuf == null){
					if(Global.isDev){
						Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse readFromCacheFile fail");
					}
					caches[0].removeEntry(url);
					return new byte[] { 'p' };
				}else{
					if(Global.isDev){
						Log.d("GodFather", "ThumbnailDownloader decodeDownloadResumingResponse readDataFromCache for "
								+ url + " downloadResumingBuf.length is "
								+ downloadResumingBuf.length);
					}
					// The stored prefix is written first so the body bytes append after it in
					// order.
					baos.write(downloadResumingBuf, 0, downloadResumingBuf.length);
				}
			}else{
				resumeSize = 0L;
			}
			int current = 0;
			while (-1 != (current = in.read(buffer, 0, buffer.length))) {
				resumeSize = resumeSize + (long)current;
				baos.write(buffer, 0, current);
			}
			baos.flush();
			// The expected total is the prefix plus the body length. With 4096 bytes cached,
			// Content-Range starting at 4096 and Content-Length 5904, the total must be 10000. A
			// plain 200 reply has resumeMarker 0, so the total is just Content-Length.
			if (baos.size() == serverContentLength + resumeMarker) {
				bytes = baos.toByteArray();
				// The finished file moves from the partial cache to the type's cache, so the next
				// request starts with no Range offset.
				caches[type].putBytes(url, bytes);// 资源文件
				caches[0].removeEntry(url);// 删除临时文件
			} else {
				if (Global.isDev) {
					Log.d("GodFather",
							"ThumbnailDownloader decodeDownloadResumingResponse serverContentLength "
									+ serverContentLength
									+ " not match baos.size " + baos.size());
				}
				// below caches[0].putBytes could save cache file breakpoint
				caches[0].putBytes(url, baos.toByteArray());
				return new byte[] { 'p' };
			}
		} catch (Exception e) {
			if (baos != null) {
				// Whatever was read before the failure, including the old prefix, becomes the new
				// partial file, so the next call resumes from that point.
				caches[0].putBytes(url, baos.toByteArray());// 保存断点信息
			}
			return new byte[] { 'q' };//程序出现其他的错误
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bytes;
	}

	/**
	 * Drains any remaining body so the HTTP client can release the connection after an early
	 * return.
	 */
	private static void consumeEntity(HttpResponse response) {
		HttpEntity entity = response.getEntity();
		if (entity != null) {
			try {
				entity.consumeContent();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据不同type选取不同加载函数
	 * @param request
	 * @return
	 */
	private Bitmap decodeByType(ThumbnailRequest.Request request) {
		// Only types 3 to 8 have a loader; types 0, 1, 2 and 9 return null. Of these loaders, only
		// the package-manager path also stores its result in a cache here.
		Bitmap bm = null;
		switch (request.getType()) {
		case 3:
			bm = getThumbnailFromPackageManager(request.getUrl(),
					request.getType());
			break;
		case 4:
			bm = decodeCachedFile(request.getUrl(), request.getType());
			break;
		case 5:
			bm = getApkIcon(request.getUrl(), request.getType());
			break;
		case 6:
			bm = getScaledBitmapFromFile(request.getUrl(), request.getType(), 120, 120);
			break;
		case 7:
			bm = getVideoThumbnail(request.getUrl(), request.getType(), 150, 150,
					1);
			break;
		case 8:
			bm = getMp3Thumbnail(request.getUrl(), request.getType());
			break;
		default:
			break;
		}
		return bm;
	}
	
	/**
	 * Here url is a package name, as getApplicationIcon(String) expects; an unknown package is
	 * logged and yields null.
	 */
	private Bitmap getThumbnailFromPackageManager(String url, int type) {
		Bitmap bitmap = null;
		try {
			PackageManager pm = AstApp.getInstanceBlocking()
					.getPackageManager();
			if (pm != null) {
				bitmap = ImageUtils.drawableToBitmap(pm.getApplicationIcon(url));
				if (bitmap != null) {
					if (Global.isDev) {
						Log.d("GodFather",
								"ThumbnailDownloader getThumbnailAtPKMG url is "
										+ url
										+ " from PackageManager successful");
					}
					caches[type].putBitmap(url, bitmap);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 
	 * @param url
     * @param type 就是pictype
	 * @return
	 */
	private Bitmap decodeCachedFile(String url, int type) {
		// Decodes bytes already stored in this type's cache; used for type 4.
		byte[] buffer = caches[type].getBytes(url);// middle
		return ImageUtils.bytesToBitmap(buffer);
	}

	/**
	 * Reads the icon directly from an APK file path. Setting sourceDir and publicSourceDir to that
	 * path makes loadIcon read resources from the archive instead of an installed package. Any
	 * exception while parsing the archive gives null.
	 */
	private Bitmap getApkIcon(String url, int type) {
		PackageInfo pInfo = null;
		try {
			pInfo = AstApp.getInstanceBlocking().getPackageManager()
					.getPackageArchiveInfo(url, PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
		}
		Drawable dr = null;
		if (pInfo != null) {
			ApplicationInfo appInfo = pInfo.applicationInfo;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				appInfo.sourceDir = url;
				appInfo.publicSourceDir = url;
			}
			dr = appInfo.loadIcon(AstApp.getInstanceBlocking()
					.getPackageManager()); // 获取图标;
			if (dr != null) {
				if (dr instanceof BitmapDrawable) {
					return ((BitmapDrawable) dr).getBitmap();
				} else if (dr instanceof StateListDrawable) {
					// For a StateListDrawable, the drawable for the current state is cast to
					// BitmapDrawable.
					return ((BitmapDrawable)((StateListDrawable) dr).getCurrent()).getBitmap();
				}
			}
		}
		return null;
	}

	/**
	 * A bounds-only pass reads the size, and the sample factor is the smaller of the width and
	 * height ratios so both sides stay at least the target. For 1000×600 and 120×120 the factor is
	 * min(8, 5) = 5; the decoder rounds it down to a power of two, 4, giving 250×150. That image
	 * is then center-cropped to 120×120. Option 2 is ThumbnailUtils.OPTIONS_RECYCLE_INPUT, which
	 * recycles the intermediate bitmap.
	 */
	private Bitmap getScaledBitmapFromFile(String url, int type,
			int maxWidth, int maxHeight) {
		Bitmap bm = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(url, opts);

		int h = opts.outHeight;
		int w = opts.outWidth;
		int scale_w = w / maxWidth;
		int scale_h = h / maxHeight;
		int factor = scale_w < scale_h ? scale_w : scale_h;

		opts.inSampleSize = factor > 0 ? factor : 1;
		opts.inJustDecodeBounds = false;
		bm = BitmapFactory.decodeFile(url, opts);
		bm = ThumbnailUtils.extractThumbnail(bm, maxWidth, maxHeight,
				2);
		return bm;
	}

	/**
	 * Takes a MINI_KIND frame from the video and center-crops it to sceW×sceH, recycling the
	 * intermediate frame.
	 */
	private Bitmap getVideoThumbnail(String url,
			int type, int sceW, int sceH, int options) {
		return ThumbnailUtils.extractThumbnail(
				ThumbnailUtils.createVideoThumbnail(url, MediaStore.Images.Thumbnails.MINI_KIND),
				sceW, sceH, 2);
	}

	/**
	 * url has the form "songID|albumID", e.g. "123|45". Without '|' the result is null, and
	 * non-numeric parts throw NumberFormatException out of this method. A negative album ID falls
	 * back to the per-song art path, and only when the song ID is non-negative.
	 */
	private Bitmap getMp3Thumbnail(String url, int type) {
		Bitmap bitmap = null;
		int i = url.indexOf("|");
		if (-1 != i) {
			long songID = Long.parseLong(url.substring(0, i));
			long albumID = Long.parseLong(url.substring(i + 1, url.length()));
			if(Global.isDev){
				Log.d("GodFather", "ThumbnailDownloader getThumbnailByMP3 url is " + url + " songID : " + songID
					+ " albumID : " + albumID);
			}
			if (albumID < 0) {
				if (songID >= 0) {
					bitmap = getArtworkFromFile(songID, -1);
				}
			} else {
				ContentResolver res = AstApp.getInstanceBlocking()
						.getContentResolver();
				Uri uri = ContentUris.withAppendedId(albumArtUri, albumID);
				if(Global.isDev){
					Log.d("GodFather", "ThumbnailDownloader getThumbnailByMP3 url is " + url + " Uri is "
						+ albumArtUri + "/" + albumID);
				}
				if (uri != null) {
					InputStream in = null;
					try {
						in = res.openInputStream(uri);
						BitmapFactory.Options options = new BitmapFactory.Options();
						// First decode with inJustDecodeBounds=true to check
						// dimensions
						options.inSampleSize = 1;
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeStream(in, null, options);
						// Calculate inSampleSize
						options.inSampleSize = computeSampleSize(options, 30);
						// Decode bitmap with inSampleSize set
						options.inJustDecodeBounds = false;
						options.inDither = false;
						options.inPreferredConfig = Bitmap.Config.ARGB_8888;
						if (in != null) {
							try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						in = res.openInputStream(uri);
						bitmap = BitmapFactory.decodeStream(in, null, options);
					} catch (FileNotFoundException e) {
						if(Global.isDev){
							Log.d("GodFather", "ThumbnailDownloader getThumbnailByMP3 url is " + url + " Uri is "
								+ albumArtUri + "/" + albumID + " FileNotFoundException.");
							e.printStackTrace();
						}
						bitmap = getArtworkFromFile(songID, albumID);
						if (bitmap != null) {
							// A decoded bitmap with an unknown config is copied to RGB_565 so
							// callers get a known pixel format.
							if (bitmap.getConfig() == null) {
								bitmap = bitmap.copy(Bitmap.Config.RGB_565,
										false);
							}
						}
					} finally {
						if (in != null) {
							try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		if(Global.isDev){
			Log.d("GodFather", "ThumbnailDownloader getThumbnailByMP3 url is " + url
				+ (bitmap != null ? " successful" : " failure"));
		}
		return bitmap;
	}

	/**
	 * With both IDs negative, it logs and returns null. A negative album ID reads the per-song
	 * albumart URI; otherwise it reads the album art URI. Both cases decode twice from the same
	 * file descriptor, once for bounds and once scaled toward 30 pixels.
	 */
	private static Bitmap getArtworkFromFile(long songid, long albumid) {
		Bitmap bm = null;
		if (albumid < 0 && songid < 0) {
			if(Global.isDev){
				Log.d("GodFather", "ThumbnailDownloader getArtworkFromFile Must specify an album or a song ID");
			}
		} else {
			ParcelFileDescriptor pfd = null;
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				FileDescriptor fd = null;
				if (albumid < 0) {
					Uri uri = Uri
							.parse("content://media/external/audio/media/"
									+ songid + "/albumart");
					if(Global.isDev){
						Log.d("GodFather", "ThumbnailDownloader getArtworkFromFile songID is " + songid
							+ " albumID is " + albumid
							+ " Uri is content://media/external/audio/media/"
							+ songid + "/albumart");
					}
					pfd = AstApp.getInstanceBlocking()
							.getContentResolver().openFileDescriptor(uri, "r");
					if (pfd != null) {
						fd = pfd.getFileDescriptor();
					}
				} else {
					Uri uri = ContentUris.withAppendedId(albumArtUri, albumid);
					if(Global.isDev){
						Log.d("GodFather", "ThumbnailDownloader getArtworkFromFile songID is " + songid
							+ " albumID is " + albumid + " Uri is "
							+ albumArtUri + "/" + albumid);
					}
					pfd = AstApp.getInstanceBlocking()
							.getContentResolver().openFileDescriptor(uri, "r");
					if (pfd != null) {
						fd = pfd.getFileDescriptor();
					}
				}
				// First decode with inJustDecodeBounds=true to check dimensions
				options.inSampleSize = 1;
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFileDescriptor(fd, null, options);

				// Calculate inSampleSize
				options.inSampleSize = computeSampleSize(options, 30);

				// Decode bitmap with inSampleSize set
				options.inJustDecodeBounds = false;
				options.inDither = false;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				bm = BitmapFactory.decodeFileDescriptor(fd, null, options);
			} catch (FileNotFoundException e) {
				if (Global.isDev) {
					Log.i("GodFather",
							"ThumbnailDownloader getArtworkFromFile songID is "
									+ songid + " albumID is " + albumid
									+ " FileNotFoundException.");
					e.printStackTrace();
				}
			} finally {
				if (pfd != null) {
					try {
						pfd.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		if(Global.isDev){
			Log.i("GodFather", "ThumbnailDownloader getArtworkFromFile songID is "
					+ songid + " albumID is " + albumid
					+ (bm != null ? " successful" : " failure"));
		}
		return bm;
	}

	/**
	 * Starts from the larger of width/30 and height/30, then steps down once per side if that
	 * divisor would shrink a side that exceeds the limit below it. For 300×200 the start is
	 * max(10, 6) = 10; width 300/10 = 30 keeps it, height 200/10 = 20 < 30 lowers it to 9. An
	 * image under 30 pixels on both sides returns 1.
	 */
	private static int computeSampleSize(BitmapFactory.Options options,
			int maxPixelsDimension) {
		int actualWidth = options.outWidth;
		int actualHeight = options.outHeight;

		int candidateW = actualWidth / maxPixelsDimension;
		int candidateH = actualHeight / maxPixelsDimension;
		int candidate = Math.max(candidateW, candidateH);
		if (candidate == 0) {
			return 1;
		}

		if (candidate > 1) {
			if ((actualWidth > maxPixelsDimension)
					&& ((actualWidth / candidate) < maxPixelsDimension)) {
				candidate -= 1;
			}
		}

		if (candidate > 1) {
			if ((actualHeight > maxPixelsDimension)
					&& ((actualHeight / candidate) < maxPixelsDimension)) {
				candidate -= 1;
			}
		}
		if(Global.isDev){
			Log.d("GodFather", "ThumbnailDownloader computeSampleSize candidate is " + candidate);
		}
		return candidate;
	}
	
	public void onNetworkChanged(APN apn) {
		// Resets the HTTP client on any network change, whatever the new APN is.
		httpClient.resetHttpClient();
	}
	
	public void onMemoryWarning() {
		// Trims only the larger-image caches (middle, middlelocal, middlebyorig, middlebyvideo);
		// icon and MP3 caches keep their memory.
		caches[2].trimMemory();
		caches[4].trimMemory();
		caches[6].trimMemory();
		caches[7].trimMemory();
		if(Global.isDev){
			Log.d("GodFather", "ThumbnailDownloader onMemoryWarning");
		}
	}
	
	public byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bytes = null;
		if (baos != null) {
			try {
				// PNG is lossless, so the quality value 100 is ignored. toByteArray still works
				// after close because closing a ByteArrayOutputStream has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				baos.flush();
				baos.close();
				bytes = baos.toByteArray();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(Global.isDev){
			Log.d("GodFather", "ThumbnailDownloader getBitmapToByte " + (bytes != null ? "successful" : "failure"));
		}
		return bytes;
	}
}
