/*
 * Fetches a list of recommended apps and posts the first 12 not installed locally as a single
 * home-page group. loadInstalledNecessary queues a fetch task. onRequestSuccess converts the
 * response into cachedApps, and when the local package list is already loaded,
 * notifyUninstalledApps filters and packages it. Short or empty results and request errors end
 * without a data map.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.activity.fragment.model.HomeDataModel;
import com.tencent.assistant.activity.fragment.model.HomeDataModel.InstalledNecessaryItem;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.HomeDataCallbackCaller;
import unnamed.InstalledNecessaryErrorCaller;
import unnamed.InstalledNecessaryFetchTask;
import unnamed.InstalledNecessaryMapCaller;

public class InstalledNecessaryEngine extends BaseEngine {

	/**
	 * Starts at -1 and is only touched through the static accessors; the setter returns the value
	 * assigned.
	 */
	private int requestState = -1;

	// 若网络返回成功并且个数足够且有安装应用成功回调则需要保存之
	private ArrayList cachedApps;

	public void loadInstalledNecessary() {
		TemporaryThreadManager.getInstance().execute(new InstalledNecessaryFetchTask(this));
	}

	public static int getRequestState(InstalledNecessaryEngine engine) {
		return engine.requestState;
	}

	public static int setRequestState(InstalledNecessaryEngine engine, int state) {
		return engine.requestState = state;
	}

	@Override
	protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {
		GetAppListRsp rsp = (GetAppListRsp) response;
		// A null or empty list posts InstalledNecessaryErrorCaller rather than an empty result.
		if (rsp == null || rsp.appList == null || rsp.appList.size() <= 0) {
			postCallback(new InstalledNecessaryErrorCaller(this));
			return;
		}
		
		XLog.debug("InstalledNecessaryEngine", "onRequestSuccessed find data size:  " + rsp.appList.size());

		ArrayList<SimpleAppModel> appModelList = new ArrayList<SimpleAppModel>();
		ArrayList<AppDetail> apps = rsp.appList;
		for (AppDetail detail : apps) {
			appModelList.add(AppRelateedInfoProcesser.convertToSimpleModel(detail));
		}

		// Fewer than 12 apps ends silently: no callback is posted and any apps from an earlier
		// success stay in cachedApps.
		if (appModelList.size() < 12) {
			return;
		}

		cachedApps = appModelList;
		
		// Filtering runs only when the local package list is available; otherwise the apps are
		// kept in cachedApps and no callback is posted from this call.
		if(ApkResourceManager.getInstance().getAllApkInfos()!= null) {
			notifyUninstalledApps();
		}
	}

	/**
	 * 过滤掉本地已安装的应用,取前12个打包后通知UI
	 */
	private void notifyUninstalledApps() {
		if (cachedApps == null || cachedApps.size() < 12) {
			return;
		}

		List<SimpleAppModel> newCachedApps = new ArrayList<SimpleAppModel>();

		int size = cachedApps.size();
		SimpleAppModel model;
		// Keeps, in server order, only apps whose package has no local apk info.
		for (int i = 0; i < size; i++) {
			model = (SimpleAppModel) cachedApps.get(i);
			if (ApkResourceManager.getInstance().getApkInfoByPackage(model.packageName) == null) {
				newCachedApps.add(model);
			}
		}

		// At least 12 must remain after filtering. Example: 20 apps with 9 installed leave 11, so
		// nothing is posted.
		if (newCachedApps.size() < 12) {
			return;
		}

		// subList returns a view of the filtered list, and newSize here is always 12.
		List<SimpleAppModel> appModelList = newCachedApps.subList(0, 12);

		int newSize = appModelList.size();
		XLog.debug("InstalledNecessaryEngine", "appModelList len = " + newSize);

		// 打包数据
		LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>> dataMap = new LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>>();

		HomeGroupInfo groupTitle = new HomeGroupInfo();
		groupTitle.title = "装机必备";
		groupTitle.type = 3;

		ArrayList<HomeDataModel> homeDataModelList = new ArrayList<HomeDataModel>();

		HomeDataModel homeData = new HomeDataModel();
		homeData.type = 272;
		InstalledNecessaryItem necessary = new InstalledNecessaryItem();
		for (int i = 0; i < newSize; i++) {
			necessary.addApp(appModelList.get(i));
		}
		homeData.installedNecessary = necessary;
		homeDataModelList.add(homeData);

		dataMap.put(groupTitle, homeDataModelList);

		// 设置数据到UI、展现之
		postCallback(new InstalledNecessaryMapCaller(this, dataMap));
	}

	/**
	 * 每次网络请求失败后,会回调此方法
	 */
	@Override
	protected void onRequestError(int seq, int errorCode, JceStruct request, JceStruct response) {
		postCallback(new HomeDataCallbackCaller(this, errorCode));
	}
}
