/*
 * Manages card data through one shared instance. startEngines registers homeListener with the
 * smart card and home page engines and unionListener with GetUnionUpdateInfoEngine, then on its
 * first run loads the smart card cache and sends a request. Callback classes reach the count,
 * pending flag, card list and cache through the static accessors. They report back through
 * dispatchLoadResult and dispatchCardList, which wrap the data in caller objects for
 * notifyListeners. buildCardModels merges a page of apps with cached smart cards by position and
 * advances loadedCount.
 */
package com.tencent.assistant.manager;

import com.tencent.assistant.localres.BaseManager;
import com.tencent.assistant.manager.smartcard.SmartCardShowController;
import com.tencent.assistant.model.CompetiviteAppCardModel;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.module.GetUnionUpdateInfoEngine;
import com.tencent.assistant.module.HomePageEngine;
import com.tencent.assistant.module.SmartCardEngine;
import com.tencent.assistant.smartcardcache.CompetitivePageSmartCardCache;
import com.tencent.assistant.utils.SmartCardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CompetitivePageLoadResultCaller;
import unnamed.CompetitivePageCardListCaller;
import unnamed.CompetitivePageEngineCallback;
import unnamed.CompetitivePageUnionUpdateCallback;

/**
 * 精品页卡片数据管理器
 */
public class CompetitivePageManager extends BaseManager {
	
	/**
	 * 数据类型
	 */
	public static final int TYPE_APP = 1; // 返回数据类型为应用
	/**
	 * These are the values stored in cardType, and RankTabHotDataManager uses the same two
	 * constants.
	 */
	public static final int TYPE_SMARTCARD = 2; // 返回数据类型为卡片
	
	
	private static CompetitivePageManager instance = null;
	
	//
	// 网络引擎
	//
	private SmartCardEngine smartCardEngine = new SmartCardEngine();
	
	private HomePageEngine homePageEngine = HomePageEngine.getInstance();
	
	//
	// 引擎的回调接口
	//
	private CompetitivePageEngineCallback homeListener = new CompetitivePageEngineCallback(this, null);
	
	//
	// union info的回调接口
	//
	CompetitivePageUnionUpdateCallback unionListener = new CompetitivePageUnionUpdateCallback(this, null);
		
	//
	// 控制标志
	//
	
	// 已载入卡片数量
	private int loadedCount = 0;
	
	/**
	 * Only callback classes read and write this, through isPending and setPending.
	 */
	private boolean pending = false;

	// 列表中载入的卡片model
	private List cardList = Collections.synchronizedList(new ArrayList());
	
	// 智能卡Cache
	private CompetitivePageSmartCardCache smartCardCache = new CompetitivePageSmartCardCache();


	
	private volatile boolean engineStarted = false;
	/**
	 * 
	 * 是否已经启动
	 */
	private volatile boolean cacheStarted = false;
	
	// 供回调类访问的方法
	public static int setLoadedCount(CompetitivePageManager manager, int loadedCount) {
		manager.loadedCount = loadedCount;
		return loadedCount;
	}
	
	public static CompetitivePageSmartCardCache getSmartCardCache(CompetitivePageManager manager) {
		return manager.smartCardCache;
	}
	
	public static void dispatchLoadResult(CompetitivePageManager manager, int reason, int type, boolean hasData,
			byte[] context, boolean isLast, ArrayList cardModeList, List objList) {
		manager.postLoadResult(reason, type, hasData, context, isLast, cardModeList, objList);
	}
	
	public static void dispatchCardList(CompetitivePageManager manager, ArrayList objList) {
		manager.postCardList(objList);
	}
	
	public static boolean setPending(CompetitivePageManager manager, boolean pending) {
		manager.pending = pending;
		return pending;
	}
	
	public static int getLoadedCount(CompetitivePageManager manager) {
		return manager.loadedCount;
	}
	
	public static boolean isPending(CompetitivePageManager manager) {
		return manager.pending;
	}
	
	public static List getCardList(CompetitivePageManager manager) {
		return manager.cardList;
	}
	
	public static synchronized CompetitivePageManager getInstance(){
		if(instance == null){
			instance = new CompetitivePageManager();
		}
		
		return instance;
	}
	
	/**
	 * 
	 * 启动引擎
	 */
	public void startEngines() {
		if (!engineStarted) {
			engineStarted = true;
			SmartCardShowController.getInstance();
			smartCardEngine.register(homeListener);
			this.homePageEngine.register(homeListener);
			GetUnionUpdateInfoEngine.getInstance().addListener(unionListener);
		}
		if (!this.cacheStarted) {
			cacheStarted = true;
			// Like registration, this block runs only once. It comes after registration in the
			// same first call, so the refresh and the request are sent with homeListener already
			// registered. The home page is refreshed only if the engine holds no items.
			if (HomePageEngine.getItems(homePageEngine).isEmpty()) {
				homePageEngine.refreshHomePage();
			}
			smartCardCache.loadCache();
			smartCardEngine.sendRequest(0);
		}
	}
	/**
	 * 
	 * 向前端发送消息
	 */
	private void postLoadResult(int reason, int type, boolean hasData, byte[] context, boolean isLast,
			ArrayList cardModeList, List objList) {
		notifyListeners(new CompetitivePageLoadResultCaller(this, reason, type, hasData, context, isLast, cardModeList, objList));
	}
	
	private void postCardList(ArrayList objList) {
		notifyListeners(new CompetitivePageCardListCaller(this, objList));
	}
	
	/**
	 * 
	 * 将应用和智能卡片组装成cardmodel供前端使用
	 */
	public synchronized List buildCardModels(List objList, int startPos) {
		List ret = null;

		if (objList!= null && objList.size() > 0) {

			// 待发送数据
			List appSplitList = new ArrayList();

			// 展示过滤后的数据
			List showList = SmartCardUtils.excludeShownApps(startPos, smartCardCache, objList);

			if ((showList != null) && (showList.size() > 0)) {

				// i advances only when an app is placed, so a smart card slot adds a model without
				// using up an app. The loop ends once every filtered app is placed, so a card
				// cached right after the last app is not emitted. Example: 3 apps, startPos 5, and
				// cards cached only at 6 give app, card, app, app for positions 5 to 8; the method
				// returns 4 models and adds 4 to loadedCount.
				for (int i = 0; i < showList.size();) {

					CompetiviteAppCardModel model = new CompetiviteAppCardModel();

					List smartcard = smartCardCache.getCards(startPos);

					// 如果该位置有对应的智能卡片
					if ((smartcard != null) && (smartcard.size() > 0)) {

						model.smartCardModel = SmartCardShowController.getInstance().pickModelToShow(smartcard);
						// 准备展示信息
						SmartCardShowController.getInstance().prepareModel(model.smartCardModel);
						// 组装与卡片相关的数据
						model.cardType = TYPE_SMARTCARD;

					}

					// 组装应用
					if (model.smartCardModel == null) {
						// If pickModelToShow returns null even though cards are cached, this
						// position falls back to the next app.
						model.appModel = (SimpleAppModel) showList.get(i);
						model.cardType = TYPE_APP;
						i++;
					}

					startPos++;
					appSplitList.add(model);
				}

				ret = appSplitList;
			}
		}
		// A null or empty input, or an empty filtered list, returns null and leaves loadedCount
		// unchanged.
		if (ret != null) {
			loadedCount += ret.size();
		}
		return ret;
	}
	
}
