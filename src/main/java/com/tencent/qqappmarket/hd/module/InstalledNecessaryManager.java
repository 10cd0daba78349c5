/*
 * Decides whether the install-necessary section should be offered and drives its reload. A single
 * lazily created instance owns an InstalledNecessaryEngine and registers an apk-load callback with
 * ApkResourceManager. refresh checks the settings and local package counts and stores both package
 * lists. It then either reports no data to the current callback or starts a load whose results go
 * to that callback. canShowNecessary repeats the checks against the lists stored by the last
 * refresh and looks for a cached group of type 3 in HomePageManager.
 */
package com.tencent.qqappmarket.hd.module;

import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.fragment.model.HomeDataModel;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.InstalledApkLoadCallback;

/**
 * 装机必备管理器 单例的后台缓存 为装机必备界面服务
 */
public class InstalledNecessaryManager {

	private static InstalledNecessaryManager instance;
	
	private InstalledNecessaryEngine engine;
	
	/**
	 * Volatile so unsynchronized readers such as notifyCallbackEmpty see the latest value set
	 * under the lock.
	 */
	private volatile HomeDataEngineCallback engineCallback;

	// 本地已安装包
	private List<LocalApkInfo> localApkList = null;
	// 过滤所有系统包的所有本地包
	private List<LocalApkInfo> nonSystemApkList = null;

	private InstalledNecessaryManager() {
		engine = new InstalledNecessaryEngine();
		apkResCallback = new InstalledApkLoadCallback(this);
		ApkResourceManager.getInstance().addCallback(apkResCallback);
	}

	/**
	 * Synchronized on the class so only one instance is created, and with it only one engine and
	 * one callback registration.
	 */
	public synchronized static InstalledNecessaryManager getInstance() {
		if (null == instance) {
			instance = new InstalledNecessaryManager();
		}

		return instance;
	}

	// 本地应用加载回调
	ApkResCallback apkResCallback;

	public void setEngineCallback(HomeDataEngineCallback callback) {
		synchronized (this) {
			engineCallback = callback;
		}
	}

	/** 通知回调装机必备无数据 */
	private void notifyCallbackEmpty() {
		if (engineCallback != null) {
			// Reports section 4 with no data; does nothing if no callback has been set.
			engineCallback.onHomeDataLoaded(4, 0, 0, null);
		}
	}

	/**
	 * 重新获取装机必备数据
	 */
	public synchronized void refresh() {
		if (Settings.getInstance().isInstallClick()) {
			notifyCallbackEmpty();
			return;
		}

		// 本地已安装的应用、有多少？
		localApkList = ApkResourceManager.getInstance().getAllApkInfos();
		if (localApkList == null) {
			notifyCallbackEmpty();
			return;
		}

		// 本地已安装的应用：有多少个非系统的
		nonSystemApkList = new ArrayList<LocalApkInfo>();
		for (LocalApkInfo localApk : localApkList) {
			// Apps with bit 1 of typeFlags clear count as non-system. Example: 16 such apps exceed
			// the limit of 15 and report empty, while 15 go on.
			if ((localApk.typeFlags & 1) <= 0) {
				nonSystemApkList.add(localApk);
			}
		}

		// 若非系统简直超过15个
		if (nonSystemApkList.size() > 15) {
			notifyCallbackEmpty();
			return;
		}

		// 若用户点击了忽略本功能、则死都取消之
		if (Settings.getInstance().isIgnoredByUser()) {
			notifyCallbackEmpty();
			return;
		}

		// 重新加载装机必备、重新划分状态
		if (engine != null) {
			// The engine's callbacks are reset so only the current engineCallback receives this
			// load's result.
			engine.clearCallbacks();
			engine.addCallback(engineCallback);
			engine.loadInstalledNecessary();
		}
	}

	/** 此时是否强制展现之 */
	public boolean canShowNecessary() {
		if (Settings.getInstance().isInstallClick()) {
			return false;
		}

		if (Settings.getInstance().isIgnoredByUser()) {
			return false;
		}

		// A null localApkList also covers refresh never having run. When it is non-null, refresh
		// has also set nonSystemApkList, so the next check always finds that list present.
		if (localApkList == null) {
			return false;
		}

		// 本地已安装的应用：有多少个非系统的
		if (nonSystemApkList.size() > 15) {
			return false;
		}

		// 直接获取内存HOME数据的装机必备列表
		ArrayList<HomeDataModel> appModelList = getNecessaryList();
		if (appModelList.size() == 0) {
			return false;
		}

		return true;
	}

	/**
	 * 获取装机必备之相关内容
	 */
	public ArrayList<HomeDataModel> getNecessaryList() {
		ArrayList<HomeDataModel> appModelList = new ArrayList<HomeDataModel>();

		Map<HomeGroupInfo, ArrayList<HomeDataModel>> map = HomePageManager.getInstance()
				.getCachedData();
		appModelList.clear();

		// 寻找并获得类型为3的缓存内容
		for (Map.Entry<HomeGroupInfo, ArrayList<HomeDataModel>> entry : map.entrySet()) {
			// Only the first entry keyed with group type 3 is copied; with none, the list stays
			// empty and canShowNecessary returns false.
			if (entry.getKey().type == 3) {
				appModelList.addAll(entry.getValue());
				break;
			}
		}
		return appModelList;
	}
}
