/*
 * Handles the reply to an app detail request. The returned detail becomes an AppModel, linked to a
 * local APK with the same package name if one exists. Any update info goes to the update engine
 * before the model and the first-download flag are posted to the caller. A failure posts only the
 * error code.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.model.AppModel;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.protocol.jce.AppDetailWithComment;
import com.tencent.assistant.protocol.jce.GetAppDetailRequest;
import com.tencent.assistant.protocol.jce.GetAppDetailResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppDetailModelCaller;
import unnamed.AppDetailResultCaller;

/**
 * 用来管理单个APP详细信息请求
 * 
 */
public class AppDetailsEngine extends BaseEngine {
	
	/**
	 * Returns null when models or request is null, or when the request lists no apps. Otherwise
	 * each entry builds a fresh model and the last one wins, so two entries yield the model of the
	 * second. A local APK is looked up only when the package name is non-null.
	 */
	protected synchronized AppModel buildAppModel(GetAppDetailRequest request, ArrayList models) {
		AppModel model = null;
		if (models == null || request == null || request.getAppReqList().size() == 0) {
		} else {
			Iterator itr = models.iterator();
			while (itr.hasNext()) {
				AppDetailWithComment item = (AppDetailWithComment)itr.next();
				
				model = new AppModel(item);
				if (item.appDetail.appInfo.packageName != null) {
					LocalApkInfo apkInfo = ApkResourceManager.getInstance().getApkInfoByPackage(item.appDetail.appInfo.packageName);
					// 如果该应用有本地文件存在
					if (apkInfo != null) {
						model.setLocalApkInfo(apkInfo);
					}
				}
			}
		}
		return model;
	}

	@Override
	protected void onRequestSucceeded(int id, JceStruct request,
			JceStruct response) {
		GetAppDetailResponse res = (GetAppDetailResponse)response;
		AppModel model = buildAppModel((GetAppDetailRequest)request, res.appDetailList);
		if (model != null && model.appDetailWithComment != null 
				&& model.appDetailWithComment.updateInfo != null && model.appDetailWithComment.updateInfo != null) {
			// The update info is wrapped in a one-element list because addUpdates takes a list.
			List apps = new ArrayList();
			apps.add(model.appDetailWithComment.updateInfo);
			AppUpdateEngine.getInstance().addUpdates(apps);
		}
		
		// The first-download flag is posted even when no model was built, paired with a null
		// model.
		int isFirstDownload = res.isFirstDownload;
		postToCaller(new AppDetailModelCaller(this, id, model, isFirstDownload));
	}

	@Override
	protected void onRequestFailed(int id, int errorCode, JceStruct request,
			JceStruct response) {
		postToCaller(new AppDetailResultCaller(this, id, errorCode));
	}

}
