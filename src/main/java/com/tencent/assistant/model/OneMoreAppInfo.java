/*
 * Plain record of one app's id, name, package, icon and download url, with empty defaults.
 */
package com.tencent.assistant.model;

public class OneMoreAppInfo {
	public long appId = 0;
	public String appName = "";
	public String packageName = "";
	public String iconUrl = "";
	public String downloadUrl = "";
}
