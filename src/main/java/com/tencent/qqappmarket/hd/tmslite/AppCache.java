package com.tencent.qqappmarket.hd.tmslite;

public final class AppCache {

	/**
	 * 应用包名
	 */
	public String packageName = null;
	
	/**
	 * 应用名称
	 */
	public String appName = null;
	
	/**
	 * Filled by getCachedApps from a long "CacheSize" value narrowed to int.
	 */
	public int cacheSize = 0;
	
	/**
	 * 缓存数据信息
	 * @param packageName 应用包名
	 * @param appName 应用名称
	 * @param cacheSize 大小
	 */
	public AppCache(String packageName, String appName, int cacheSize) {
		this.packageName = packageName;
		this.appName = appName;
		this.cacheSize = cacheSize;
	}
}
