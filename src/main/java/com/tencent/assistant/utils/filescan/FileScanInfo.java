package com.tencent.assistant.utils.filescan;

/**
 * One file found by FileScanThread: its name, path, size, last-modified time and whether it can be
 * written. A file gone before it was read gives an empty info.
 */
public class FileScanInfo {

	public String fileName;

	public String filePath;

	public long fileSize;

	public long lastModified;

	public boolean canWrite;

	public FileScanInfo() {
	}

	public FileScanInfo(String fileName, String filePath, long fileSize, long lastModified, boolean canWrite) {
		this.fileName = fileName;
		this.filePath = filePath;
		this.fileSize = fileSize;
		this.lastModified = lastModified;
		this.canWrite = canWrite;
	}
}
