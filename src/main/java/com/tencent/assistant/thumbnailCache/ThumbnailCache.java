package com.tencent.assistant.thumbnailCache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qq.st.MD5;
import com.tencent.assistant.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One kind of thumbnail: decoded bitmaps in memory (the memorySize most recent held strongly, older
 * ones softly, so the system may reclaim them), and the image bytes on disk in the app's thumbnail
 * folder, limited to diskSize files by ThumbnailCountLimitedDiskCacheLRU. A size of 0 turns that
 * level off.
 */
public class ThumbnailCache {

	/**
	 * Bytes of the bitmaps held strongly by all caches.
	 */
	private static final AtomicLong totalMemoryBytes = new AtomicLong();

	private final String name;

	private final String dirName;

	private final int memorySize;

	private final int diskSize;

	/**
	 * True: bitmaps are only held softly.
	 */
	private final boolean softOnly;

	private final LinkedHashMap<String, Bitmap> strongCache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true);

	private final HashMap<String, ThumbnailBitmapSoftRef> softCache = new HashMap<String, ThumbnailBitmapSoftRef>();

	private final ReferenceQueue<Bitmap> softQueue = new ReferenceQueue<Bitmap>();

	private ThumbnailCountLimitedDiskCacheLRU diskLru;

	public ThumbnailCache(String name, String dirName, int memorySize, int diskSize, boolean softOnly) {
		this.name = name;
		this.dirName = dirName;
		this.memorySize = memorySize;
		this.diskSize = diskSize;
		this.softOnly = softOnly;
	}

	public static long getCacheSize() {
		return totalMemoryBytes.get();
	}

	// ---------------- memory ----------------

	public synchronized Bitmap getBitmap(String url) {
		if (url == null) {
			return null;
		}
		Bitmap bitmap = strongCache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		ThumbnailBitmapSoftRef ref = softCache.get(url);
		if (ref != null) {
			bitmap = ref.get();
			if (bitmap != null) {
				return bitmap;
			}
			softCache.remove(url);
		}
		byte[] bytes = getBytes(url);
		if (bytes != null) {
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (bitmap != null) {
				putBitmap(url, bitmap);
			}
		}
		return bitmap;
	}

	public synchronized void putBitmap(String url, Bitmap bitmap) {
		if (url == null || bitmap == null || memorySize <= 0) {
			return;
		}
		purgeCleared();
		if (softOnly) {
			softCache.put(url, new ThumbnailBitmapSoftRef(url, bitmap, softQueue));
			return;
		}
		Bitmap old = strongCache.put(url, bitmap);
		if (old != null) {
			totalMemoryBytes.addAndGet(-bytesOf(old));
		}
		totalMemoryBytes.addAndGet(bytesOf(bitmap));
		// The least recently used bitmaps beyond memorySize are kept softly only.
		Iterator<Map.Entry<String, Bitmap>> it = strongCache.entrySet().iterator();
		while (strongCache.size() > memorySize && it.hasNext()) {
			Map.Entry<String, Bitmap> eldest = it.next();
			it.remove();
			totalMemoryBytes.addAndGet(-bytesOf(eldest.getValue()));
			softCache.put(eldest.getKey(), new ThumbnailBitmapSoftRef(eldest.getKey(), eldest.getValue(), softQueue));
		}
	}

	/**
	 * Drops every bitmap held in memory; the disk level stays.
	 */
	public synchronized void trimMemory() {
		for (Bitmap bitmap : strongCache.values()) {
			totalMemoryBytes.addAndGet(-bytesOf(bitmap));
		}
		strongCache.clear();
		softCache.clear();
	}

	private void purgeCleared() {
		Reference<? extends Bitmap> ref;
		while ((ref = softQueue.poll()) != null) {
			String key = ((ThumbnailBitmapSoftRef) ref).key;
			if (softCache.get(key) == ref) {
				softCache.remove(key);
			}
		}
	}

	private static long bytesOf(Bitmap bitmap) {
		return (long) bitmap.getRowBytes() * bitmap.getHeight();
	}

	// ---------------- disk ----------------

	/**
	 * Cache init (ThumbnailDownloader.scheduleCacheInit): loads the disk index of a cache that
	 * keeps files.
	 */
	public void start() {
		if (diskSize > 0) {
			getDiskLru();
		}
	}

	/**
	 * Cache flush (ThumbnailDownloader.scheduleCacheFlush): writes the disk index's usage order.
	 */
	public void stop() {
		if (diskSize > 0) {
			getDiskLru().saveLastUsage();
		}
	}

	public byte[] getBytes(String url) {
		return readFromFile(url);
	}

	/**
	 * The stored bytes for the URL, or null when there are none.
	 */
	public byte[] readFromFile(String url) {
		File file = fileFor(url);
		if (file == null || !file.isFile()) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!FileUtil.readFromFile(file.getAbsolutePath(), out)) {
			return null;
		}
		getDiskLru().recordUsage(file.getAbsolutePath());
		return out.toByteArray();
	}

	public void putBytes(String url, byte[] bytes) {
		File file = fileFor(url);
		if (file == null || bytes == null) {
			return;
		}
		if (FileUtil.writeToFile(bytes, file.getAbsolutePath())) {
			getDiskLru().recordUsage(file.getAbsolutePath());
		}
	}

	/**
	 * Length of the stored bytes, 0 when there are none.
	 */
	public long getFileSize(String url) {
		File file = fileFor(url);
		return file != null && file.isFile() ? file.length() : 0;
	}

	public void removeEntry(String url) {
		synchronized (this) {
			Bitmap bitmap = strongCache.remove(url);
			if (bitmap != null) {
				totalMemoryBytes.addAndGet(-bytesOf(bitmap));
			}
			softCache.remove(url);
		}
		File file = fileFor(url);
		if (file != null) {
			FileUtil.deleteFile(file.getAbsolutePath());
		}
	}

	private File fileFor(String url) {
		if (url == null || diskSize <= 0) {
			return null;
		}
		return new File(getDir(), MD5.toMD5(url));
	}

	private File getDir() {
		return new File(FileUtil.getDirPath("thumbnail" + File.separator + dirName));
	}

	private synchronized ThumbnailCountLimitedDiskCacheLRU getDiskLru() {
		if (diskLru == null) {
			diskLru = new ThumbnailCountLimitedDiskCacheLRU(getDir(), diskSize);
		}
		return diskLru;
	}
}
