package com.tencent.download2.utils;

import com.tencent.assistant.utils.FileUtil;

public class DownloadConfig {
	/**
	 * Get the base directory for downloads
	 * 
	 * @return a {@link String} object which represents the directory
	 */
	public static final String getBaseDir() {
		// The location is decided by FileUtil.getDownloadDir.
		return FileUtil.getDownloadDir();
	}

	/**
	 * Get the current time in milliseconds as a string
	 * 
	 * @return the current timestamp
	 */
	public static final String getTimestamp() {
		// Epoch milliseconds in decimal, so the string length is not fixed.
		return Long.toString(System.currentTimeMillis());
	}
}
