/*
 * Builds page results that mix apps with soft-tab smart cards. Data enters through onDataReceived,
 * which ignores it until callback classes have set both initialized and running through the static
 * accessors. It then merges the page's apps with cached cards from a start position and passes the
 * models, together with the original result, to notifyListeners. Unlike CompetitivePageManager,
 * each instance owns its engines and cache and there is no shared instance.
 */
package com.tencent.assistant.manager;

import com.tencent.assistant.localres.BaseManager;
import com.tencent.assistant.manager.smartcard.SmartCardShowController;
import com.tencent.assistant.model.CompetiviteAppCardModel;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.RankHotAppListEngine;
import com.tencent.assistant.module.SmartCardEngine;
import com.tencent.assistant.smartcardcache.SoftTabRecommendSmartCardCache;

import java.util.ArrayList;
import java.util.List;

import unnamed.RankTabHotLoadResultCaller;
import unnamed.RankTabHotResult;
import unnamed.RankTabHotEngineCallback;

public class RankTabHotDataManager extends BaseManager {

	/**
	 * 控制标志
	 */
	// 已载入卡片数量
	private int loadedCount;

	/**
	 * 
	 * 智能卡Cache
	 */
	private SoftTabRecommendSmartCardCache softTabSmartCardCache;

	/**
	 * 网络引擎
	 */
	private SmartCardEngine smartCardEngine;
	
	private RankHotAppListEngine rankHotAppListEngine;

	/**
	 * Both flags start false, so onDataReceived discards any result that arrives before a callback
	 * sets them.
	 */
	private volatile boolean initialized = false;
	private volatile boolean running = false;

	/**
	 * 解析引擎post过来的包
	 */
	private RankTabHotResult pendingData;
	
	private RankTabHotEngineCallback listener = new RankTabHotEngineCallback(this, null);

	// 供回调类访问的方法
	public static SoftTabRecommendSmartCardCache getSoftTabSmartCardCache(RankTabHotDataManager manager) {
		return manager.softTabSmartCardCache;
	}

	public static RankTabHotResult setPendingData(RankTabHotDataManager manager, RankTabHotResult pendingData) {
		manager.pendingData = pendingData;
		return pendingData;
	}

	public static boolean setInitialized(RankTabHotDataManager manager, boolean initialized) {
		manager.initialized = initialized;
		return initialized;
	}

	public static boolean isRunning(RankTabHotDataManager manager) {
		return manager.running;
	}

	public static boolean setRunning(RankTabHotDataManager manager, boolean running) {
		manager.running = running;
		return running;
	}

	public static RankTabHotResult getPendingData(RankTabHotDataManager manager) {
		return manager.pendingData;
	}

	public static boolean isInitialized(RankTabHotDataManager manager) {
		return manager.initialized;
	}

	public RankTabHotDataManager() {
		smartCardEngine = new SmartCardEngine();
		rankHotAppListEngine = new RankHotAppListEngine();
		loadedCount = 0;
		softTabSmartCardCache = new SoftTabRecommendSmartCardCache();
	}

	public void onDataReceived(RankTabHotResult toBeSent) {
		if (!initialized || !running) {
			// 未就绪时不处理
			return;
		}
		if (toBeSent == null) {
			return;
		}
		// A later page continues from the number of models already built, while a first page
		// restarts at 0 and clears the count. Example: a first page of 10 apps with one card
		// cached at position 3 yields 11 models and sets loadedCount to 11, so the next page looks
		// up cards from position 11.
		int startPos = loadedCount;			// 计算末尾索引
		if (toBeSent.isFirstPage) {
			startPos = 0;
			loadedCount = 0;
		}
		List ret = buildCardModels(toBeSent.appList, startPos);
		notifyListeners(new RankTabHotLoadResultCaller(this, toBeSent, ret));
	}

	/**
	 * 
	 * 组装卡片数据
	 */
	public synchronized List buildCardModels(List objList, int startPos) {
		List ret = null;
		List appSplitList;

		if (objList != null && objList.size() > 0) {

			// Iterating a copy keeps the loop bound fixed even if the caller's list changes
			// meanwhile. The loop follows the same rules as
			// CompetitivePageManager.buildCardModels, but takes its cards from
			// softTabSmartCardCache.
			List tmpList = new ArrayList(objList);
			if (tmpList != null && tmpList.size() > 0) {

				// 待发送数据
				appSplitList = new ArrayList();

				for (int i = 0; i < tmpList.size();) {

					CompetiviteAppCardModel model = new CompetiviteAppCardModel();

					List smartcard = softTabSmartCardCache.getCards(startPos);

					// 如果该位置有对应的智能卡片
					if ((smartcard != null) && (smartcard.size() > 0)) {

						model.smartCardModel = SmartCardShowController.getInstance().pickModelToShow(smartcard);
						// 准备展示信息
						SmartCardShowController.getInstance().prepareModel(model.smartCardModel);
						// 组装与卡片相关的数据
						model.cardType = CompetitivePageManager.TYPE_SMARTCARD;

					}

					// 组装应用
					if (model.smartCardModel == null) {
						model.appModel = (SimpleAppModel) tmpList.get(i);
						model.cardType = CompetitivePageManager.TYPE_APP;
						i++;
					}

					startPos++;
					appSplitList.add(model);
				}

				ret = appSplitList;
			}
		}
		// The count grows by every model, card or app, so it gives the next page's starting
		// position. Null or empty input returns null and leaves the count unchanged.
		if (ret != null) {
			loadedCount += ret.size();
		}
		return ret;
	}

}
