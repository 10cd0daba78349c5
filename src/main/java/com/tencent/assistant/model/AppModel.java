/*
 * Wraps one app built from either a commented server detail or a plain AppDetail, optionally
 * joined with local apk info.
 */
package com.tencent.assistant.model;

import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.protocol.jce.AppDetailWithComment;
import com.tencent.qqappmarket.hd.jce.AppDetail;

public class AppModel {
	public AppDetail appDetail = null;
	public AppDetailWithComment appDetailWithComment;
	public LocalApkInfo localApkInfo;
	
	public AppModel(AppDetailWithComment appWithComment){
		appDetailWithComment = appWithComment;
	}
	
	public AppModel(AppDetail appDetail){
		this.appDetail = appDetail;
	}
	
	public void setLocalApkInfo(LocalApkInfo apkInfo){
		this.localApkInfo = apkInfo;
	}
	public String getAppName(){
		// Prefers the commented detail's app name, then the local package name, else null;
		// appDetail is not read here, so a model built from it alone returns null.
		if(appDetailWithComment != null){
			return this.appDetailWithComment.appDetail.appInfo.appName;
		}else if(localApkInfo != null){
			return this.localApkInfo.packageName;
		}
		return null;
	}
}
