/*
 * Plain per-package traffic record; totalBytes and count start at zero explicitly.
 */
package com.tencent.assistant.localres.model;

public class AppTrafficData {
	public String packageName;
	public int uid;
	public int versionCode;
	public long txBytes;
	public long rxBytes;
	public long txPackets;
	public long rxPackets;
	public int type;
	
	public long totalBytes = 0;
	public int count = 0;
}
