package com.tencent.assistant.thumbnailCache;

/**
 * Sizes of one thumbnail cache: how many bitmaps it keeps in memory and how many files on disk.
 */
public class ThumbnailCacheParameters {

	public final String name;

	public final int memorySize;

	public final int diskSize;

	/**
	 * Worker threads of this cache; none, the downloader's pool serves every cache.
	 */
	public int workerCount = 0;

	public ThumbnailCacheParameters(String name, int memorySize, int diskSize) {
		this.name = name;
		this.memorySize = memorySize;
		this.diskSize = diskSize;
	}
}
