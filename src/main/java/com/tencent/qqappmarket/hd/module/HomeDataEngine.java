/*
 * Turns app-list responses into grouped home-page data for one of several sections chosen by
 * loadDataType. The load methods hand a task built with this engine to TemporaryThreadManager.
 * When the request finishes, onRequestSuccess or onRequestError reads loadDataType at that moment,
 * so it must already name the section the response belongs to. A success converts each AppDetail
 * to a SimpleAppModel and shapes the list per section into a one-entry LinkedHashMap from
 * HomeGroupInfo to HomeDataModel items. It then queues a cache write of the raw response and posts
 * a HomeDataMapCaller, while most empty responses and all errors post their own callers instead.
 */
package com.tencent.qqappmarket.hd.module;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Global;
import com.tencent.assistant.activity.fragment.model.HomeDataModel;
import com.tencent.assistant.activity.fragment.model.HomeDataModel.BestHdItem;
import com.tencent.assistant.activity.fragment.model.HomeDataModel.FriendsPlayItem;
import com.tencent.assistant.activity.fragment.model.HomeDataModel.InstalledNecessaryItem;
import com.tencent.assistant.activity.fragment.model.HomeDataModel.NormalItem;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.manager.HomePageManager;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.ChannelAppInfo;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.HomeDataCacheTask;
import unnamed.HomeDataEmptyCaller;
import unnamed.HomeDataErrorCaller;
import unnamed.HomeDataFifthPageTask;
import unnamed.HomeDataFirstPageTask;
import unnamed.HomeDataMapCaller;
import unnamed.HomeDataSecondPageTask;
import unnamed.HomeDataSixthPageTask;
import unnamed.HomeDataThirdPageTask;

public class HomeDataEngine extends BaseEngine {
	/**
	 * Starts at -1 and is written only through setLastRequestType; nothing else in this class
	 * reads it.
	 */
	private int lastRequestType = -1;
	/**
	 * Selects the branch for every later response and for getCachedData. Values 1 to 4, and 5 or 6
	 * together, each get their own title, group type and item shape in onRequestSuccess; any other
	 * value yields a group with default fields and no items.
	 */
	private int loadDataType = 1;
	/**
	 * When true, sections 1 and 2 keep every app instead of capping the list at 12; other sections
	 * ignore it.
	 */
	public boolean showAll = false;

	public void loadGames() {
		// 热门游戏
		TemporaryThreadManager.getInstance().execute(new HomeDataSecondPageTask(this));
	}

	public void loadApps() {
		// 热门应用
		TemporaryThreadManager.getInstance().execute(new HomeDataFirstPageTask(this));
	}
	
	public void loadBestPadApps() {
		// 最佳平板应用
		TemporaryThreadManager.getInstance().execute(new HomeDataThirdPageTask(this));
	}

	/**
	 * Guests get fake friends data placed straight into HomePageManager and no task is queued.
	 * Logged-in users first drop that fake data, then queue the fetch task.
	 */
	public void loadHomeData() {
		if (!LoginProxy.getInstance().isLoggedIn()) {
			LinkedHashMap fakeData = HomePageManager.getInstance().createFakeFriendsData();
			HomePageManager.getInstance().putHomeData(fakeData);
		} else {
			HomePageManager.getInstance().removeFakeData();
			// Without a terminal field the calling thread sleeps once for one second; the field is
			// not checked again, so the task is queued either way.
			if (Global.getTerminalField() == null) {
				try {
					Thread.sleep(1000);
				} catch (Throwable ex) {
					ex.printStackTrace();
				}
			}
			TemporaryThreadManager.getInstance().execute(new HomeDataFifthPageTask(this));
		}
	}

	public void loadDefaultFriendsPlay() {
		XLog.warn("HomeDataEngine", "loadDefaultFriendsPlay");
		TemporaryThreadManager.getInstance().execute(new HomeDataSixthPageTask(this));
	}
	
	/**
	 * The static getters and setters take the engine as an argument so code outside the instance
	 * can reach the private fields; each setter returns the value it just assigned.
	 */
	public static int getLastRequestType(HomeDataEngine engine) {
		return engine.lastRequestType;
	}

	public static int setLoadDataType(HomeDataEngine engine, int type) {
		return engine.loadDataType = type;
	}

	public static int getLoadDataType(HomeDataEngine engine) {
		return engine.loadDataType;
	}

	public static int setLastRequestType(HomeDataEngine engine, int type) {
		return engine.lastRequestType = type;
	}

	/**
	 * 每次网络请求成功后,会回调此方法
	 * 在此方法中应该包括用网络请求的结果post一个异步任务
	 * 往UI设置数据
	 */
	@Override
	protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {

		if (loadDataType == 5 || loadDataType == 6) {
			XLog.warn("HomeDataEngine", "onRequestSuccessed seq: " + seq + " loadDataType: " +
					loadDataType + " response = " + response);
		}

		GetAppListRsp rsp = (GetAppListRsp) response;
		// For section 5, a missing list or fewer than three apps is not shown. The response,
		// possibly null, is saved and loadDefaultFriendsPlay queues another task, with no callback
		// posted from this call. Example: a reply with 2 apps is saved and the method returns
		// here.
		if (loadDataType == 5
				&& (rsp == null || rsp.appList == null || rsp.appList.size() < 3)) {
			JceCacheManager.getInstance().saveHotFpLessThanThree(rsp);
			loadDefaultFriendsPlay();
			return;
		}

		// For the remaining cases a null or empty list posts HomeDataEmptyCaller, and neither the
		// cache write nor the map callback follows.
		if (rsp == null || rsp.appList == null || rsp.appList.size() <= 0) {
			postCallback(new HomeDataEmptyCaller(this));
			return;
		}
		
		XLog.warn("HomeDataEngine", "onRequestSuccessed find data size:  " + rsp.appList.size());
		
		ArrayList<SimpleAppModel> appModelList = new ArrayList<SimpleAppModel>();
		ArrayList<AppDetail> apps = rsp.appList;
		
		// Each app is joined to the first ChannelAppInfo with the same non-empty package name,
		// copying its user list into tagList and its count into subscriptCount. Apps with no match
		// keep what convertToSimpleModel gave them, and a missing channel list is treated as
		// empty.
		if (loadDataType == 5) {
			// 转换数据
			ArrayList<ChannelAppInfo> channelInfoList = rsp.getChAppInfoList() != null ? rsp.getChAppInfoList() : new ArrayList<ChannelAppInfo>();
			for (AppDetail detail : apps) {
				SimpleAppModel appModel = AppRelateedInfoProcesser.convertToSimpleModel(detail);
				// 通用好友头像和个数设置
				for (ChannelAppInfo channelAppInfo : channelInfoList) {
					if (!TextUtils.isEmpty(appModel.packageName) && !TextUtils.isEmpty(channelAppInfo.pkgName)
							&& appModel.packageName.equals(channelAppInfo.pkgName)) {
						appModel.tagList = channelAppInfo.userInfoList;
						appModel.subscriptCount = channelAppInfo.count;
						break;
					}
				}
				appModelList.add(appModel);
			}
		} else if (loadDataType == 6) {
			// Section 6 puts the apps read from getHotFpLessThanThree first, with the same channel
			// join, then appends the current response's apps with no channel data. Example: 2
			// stored apps plus 5 new ones give a list of 7 in that order.
			GetAppListRsp cacheData = JceCacheManager.getInstance().getHotFpLessThanThree();

			ArrayList<AppDetail> cacheApps = cacheData.appList;
			ArrayList<ChannelAppInfo> cacheChannelInfoList = cacheData.getChAppInfoList() != null ? cacheData.getChAppInfoList() : new ArrayList<ChannelAppInfo>();
			for (AppDetail detail : cacheApps) {
				SimpleAppModel appModel = AppRelateedInfoProcesser.convertToSimpleModel(detail);
				// 通用好友头像和个数设置
				for (ChannelAppInfo channelAppInfo : cacheChannelInfoList) {
					if (!TextUtils.isEmpty(appModel.packageName) && !TextUtils.isEmpty(channelAppInfo.pkgName)
							&& appModel.packageName.equals(channelAppInfo.pkgName)) {
						appModel.tagList = channelAppInfo.userInfoList;
						appModel.subscriptCount = channelAppInfo.count;
						break;
					}
				}
				appModelList.add(appModel);
			}

			for (AppDetail detail : apps) {
				SimpleAppModel appModel = AppRelateedInfoProcesser.convertToSimpleModel(detail);
				appModelList.add(appModel);
			}
		} else {
			for (AppDetail detail : apps) {
				appModelList.add(AppRelateedInfoProcesser.convertToSimpleModel(detail));
			}
		}
		
		// 打包数据
		LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>> dataMap = new LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>>();

		HomeGroupInfo groupTitle = new HomeGroupInfo();
		if (loadDataType == 1) {
			groupTitle.title = "热门游戏";
			groupTitle.type = 4;
		} else if (loadDataType == 2) {
			groupTitle.title = "热门应用";
			groupTitle.type = 5;
		} else if (loadDataType == 3) {
			groupTitle.title = "最佳平板应用";
			groupTitle.type = 8;
		} else if (loadDataType == 4) {
			groupTitle.title = "装机必备";
			groupTitle.type = 3;
		} else if (loadDataType == 5 || loadDataType == 6) {
			groupTitle.title = "好友在玩";
			groupTitle.type = 7;
		}

		int count = 0;
		ArrayList<HomeDataModel> homeDataModelList = new ArrayList<HomeDataModel>();
		// Sections 1 and 2 give one HomeDataModel per app, after uninstalled apps are moved ahead
		// of installed ones, so the cap keeps uninstalled apps first. Example: 20 apps with
		// showAll false give count 12; 7 apps give 7.
		if (loadDataType == 1 || loadDataType == 2) {
			sortInstalledLast(appModelList);// 按照是否已安装进行排序,未安装在前,已安装在后
			if (showAll) {
				count = appModelList.size();
			} else {
				count = appModelList.size() > 12 ? 12 : appModelList.size();
			}
			for (int i = 0; i < count; i++) {
				HomeDataModel homeData = new HomeDataModel();
				if (loadDataType == 1) {
					homeData.type = 282;
				} else if (loadDataType == 2) {
					homeData.type = 275;
				}
				NormalItem normal = new NormalItem();
				normal.app = appModelList.get(i);
				homeData.normal = normal;
				homeDataModelList.add(homeData);
			}
		} else if (loadDataType == 3) {
			// 取前三个
			count = appModelList.size() > 3 ? 3 : appModelList.size();
			// Keeps at most the first three apps in server order, each wrapped as its own item; no
			// install sort is applied here.
			for (int i = 0; i < count; i++) {
				HomeDataModel homeData = new HomeDataModel();
				homeData.type = 277;
				BestHdItem bestHd = new BestHdItem();
				bestHd.app = appModelList.get(i);
				homeData.bestHd = bestHd;
				homeDataModelList.add(homeData);
			}
		} else if (loadDataType == 4) {
			// 取前12个
			count = appModelList.size() > 12 ? 12 : appModelList.size();
			// Packs up to 12 apps into a single InstalledNecessaryItem, so the group holds exactly
			// one HomeDataModel however many apps arrive.
			HomeDataModel homeData = new HomeDataModel();
			homeData.type = 272;
			InstalledNecessaryItem necessary = new InstalledNecessaryItem();
			for (int i = 0; i < count; i++) {
				necessary.addApp(appModelList.get(i));
			}
			homeData.installedNecessary = necessary;
			homeDataModelList.add(homeData);

		} else if (loadDataType == 5 || loadDataType == 6) {
			// Every app goes into one FriendsPlayItem, with no cap.
			count = appModelList.size();

			HomeDataModel homeData = new HomeDataModel();
			homeData.type = 278;
			FriendsPlayItem fp = new FriendsPlayItem();
			for (int i = 0; i < count; i++) {
				fp.addApp(appModelList.get(i));
			}
			homeData.friendsPlay = fp;
			homeDataModelList.add(homeData);
		}

		// Each path reaching here puts exactly one entry, so the callback always receives a single
		// group.
		dataMap.put(groupTitle, homeDataModelList);

		// 缓存数据
		cacheResponse(rsp);
		// Only the current raw response is handed to the cache task, not the built map, and the
		// write is merely queued when the callback is posted.
		postCallback(new HomeDataMapCaller(this, dataMap));
	}

	/**
	 * 按照是否已安装进行排序,未安装在前,已安装在后
	 */
	private void sortInstalledLast(ArrayList<SimpleAppModel> appModelList) {
		// A null or empty list is left as is.
		if (appModelList == null || appModelList.size() <= 0) {
			return;
		}

		// The list is split in one pass and then refilled, so the order within each half is kept.
		// Example: A installed, B, C installed, D gives B, D, A, C.
		List<SimpleAppModel> appModelListInstalled = new ArrayList<SimpleAppModel>();// 已安装
		List<SimpleAppModel> appModelListNotInstalled = new ArrayList<SimpleAppModel>();// 未安装

		// The local package list is fetched once and scanned for every app, costing apps times
		// packages comparisons.
		List<LocalApkInfo> localApks = ApkResourceManager.getInstance().getAllApkInfos();

		for (SimpleAppModel appModel : appModelList) {
			boolean isInstall = isInstalled(appModel, localApks);
			if (isInstall) {
				appModelListInstalled.add(appModel);
			} else {
				appModelListNotInstalled.add(appModel);
			}
		}

		// The same list object is refilled, so the caller sees the new order without a return
		// value.
		appModelList.clear();
		appModelList.addAll(appModelListNotInstalled);
		appModelList.addAll(appModelListInstalled);
	}

	/**
	 * Matching is by exact package name. A null or empty local list, or an empty name on either
	 * side, counts as not installed.
	 */
	private boolean isInstalled(SimpleAppModel appModel, List<LocalApkInfo> localApks) {
		boolean isInstall = false;
		if (localApks != null && localApks.size() > 0) {
			for (LocalApkInfo localApk : localApks) {
				if (!TextUtils.isEmpty(localApk.packageName) && !TextUtils.isEmpty(appModel.packageName)
						&& appModel.packageName.equals(localApk.packageName)) {
					isInstall = true;
					break;
				}
			}
		}
		return isInstall;
	}

	/**
	 * Queues a HomeDataCacheTask built with this engine and the response; the call returns before
	 * anything is stored.
	 */
	public void cacheResponse(GetAppListRsp rsp) {
		// 将数据缓存进文件或者放进内存中
		TemporaryThreadManager.getInstance().execute(new HomeDataCacheTask(this, rsp));
	}

	/**
	 * 返回缓存数据
	 */
	public LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>> getCachedData() {
		// Reads the JceCacheManager map for the current section. Sections 5 and 6 share one getter
		// that receives the type, while section 4 and any other value return null.
		if (loadDataType == 1) {
			return JceCacheManager.getInstance().getHotGameMap();
		} else if (loadDataType == 2) {
			return JceCacheManager.getInstance().getHotAppMap();
		} else if (loadDataType == 3) {
			return JceCacheManager.getInstance().getBestHdMap();
		} else if (loadDataType == 5 || loadDataType == 6) {
			return JceCacheManager.getInstance().getFriendsPlayMap(loadDataType);
		}
		return null;
	}

	/**
	 * 每次网络请求失败后,会回调此方法
	 */
	@Override
	protected void onRequestError(int seq, int errorCode, JceStruct request, JceStruct response) {
		// Failures are logged and forwarded as HomeDataErrorCaller with the error code; no cached
		// data is posted in their place.
		XLog.debug("dev", "onRequestFailed seq: " + seq + " errorCode: " + errorCode + " loadDataType: "
				+ loadDataType);
		postCallback(new HomeDataErrorCaller(this, errorCode));
	}
}
