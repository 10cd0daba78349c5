/*
 * Plain data holder for one locally known app: package and version, icon, update and download
 * records, installed, updatable and selected flags, size and timestamps.
 */
package com.tencent.assistant.appmgrlocal.model;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;

public class LocalAppModel{	
	
	public String packageName;
	public String versionName;
	public long versionCode;
	public String iconUrl;
	public AppUpdateInfo updateInfo;
	public DownloadInfo downloadInfo;	
	public Boolean isInstalled = false;	
	public Boolean isUpdatable = false;	
	public Boolean isSelected = false;	
	public long installTime;
	public long fileSize;
	public long lastUpdateTime = 0;
	public long lastLaunchTime = 0;
}
