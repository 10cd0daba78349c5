/*
 * Drives three separate requests for a category index page: banners, an app list and per-tab
 * category apps, each started on a background thread by a loader object. Each kind has its own
 * request-id field, which static accessors let outside code read and set, and its own retry
 * counter. The success and error handlers match the answering sequence id against the three
 * fields, so an id matching none is ignored. Public entry methods zero the relevant counter before
 * sending, while retries resend without zeroing it.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.banner.BannerHelper;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;
import com.tencent.qqappmarket.hd.jce.GetBannerRsp;
import com.tencent.qqappmarket.hd.jce.GetCateAppListRsp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import unnamed.CategoryAppListCaller;
import unnamed.CategoryAppListLoader;
import unnamed.CategoryAppListTask;
import unnamed.CategoryIndexBannerLoader;
import unnamed.CategoryIndexEmptyCaller;
import unnamed.CategoryIndexFailCaller;
import unnamed.CategoryIndexIdCaller;
import unnamed.CategoryIndexIdErrorCaller;
import unnamed.CategoryIndexListCaller;
import unnamed.CategoryIndexMapCaller;
import unnamed.CategoryIndexNullCaller;
import unnamed.CategoryIndexPageLoader;
import unnamed.CategoryIndexRangeCaller;
import unnamed.CategoryIndexTotalCaller;
import unnamed.DelayedCategoryAppListLoader;
import unnamed.DelayedCategoryAppListTask;
import unnamed.DelayedCategoryIndexBannerLoader;

public class CategoryIndexEngine extends BaseEngine {
	/**
	 * Public, non-final markers for category selection; selectedTab starts at defaultCategoryId.
	 */
	public static int defaultCategoryId = 0;
	public static int noCategory = -1;
	public static int invalidCategory = -2;
	private int bannerRequestId;
	private int appListRequestId;
	private int cateAppRequestId;
	private int bannerRetryCount;
	private int appListRetryCount;
	private int cateRetryCount;
	final int pageSize = 24;
	public int selectedTab;
	private long categoryId;

	/**
	 * The static accessors expose the private request ids and the category id to code outside the
	 * class, and each setter returns the value it stored.
	 */
	public static int getBannerRequestId(CategoryIndexEngine engine) {
		return engine.bannerRequestId;
	}

	public static int setBannerRequestId(CategoryIndexEngine engine,
			int requestId) {
		engine.bannerRequestId = requestId;
		return requestId;
	}

	public static int setAppListRequestId(CategoryIndexEngine engine,
			int requestId) {
		engine.appListRequestId = requestId;
		return requestId;
	}

	public static long getCategoryId(CategoryIndexEngine engine) {
		return engine.categoryId;
	}

	public static int getAppListRequestId(CategoryIndexEngine engine) {
		return engine.appListRequestId;
	}

	public static int setCateAppRequestId(CategoryIndexEngine engine,
			int requestId) {
		engine.cateAppRequestId = requestId;
		return requestId;
	}

	public static int getCateAppRequestId(CategoryIndexEngine engine) {
		return engine.cateAppRequestId;
	}

	public CategoryIndexEngine(long categoryId) {
		bannerRequestId = -1;
		appListRequestId = -1;
		cateAppRequestId = -1;
		bannerRetryCount = 0;
		appListRetryCount = 0;
		cateRetryCount = 0;
		this.categoryId = 0L;
		selectedTab = defaultCategoryId;
		this.categoryId = categoryId;
	}

	/**
	 * Resetting the counter first gives each user-started load a full set of retries.
	 */
	public void refreshBanner() {
		bannerRetryCount = 0;
		requestBanner();
	}

	private void requestBanner() {
		TemporaryThreadManager.getInstance().execute(
				new CategoryIndexBannerLoader(this));
	}

	public void loadTopApps() {
		bannerRetryCount = 0;
		TemporaryThreadManager.getInstance().execute(
				new DelayedCategoryIndexBannerLoader(this));
	}

	public void refreshAppList() {
		appListRetryCount = 0;
		requestAppList();
	}

	private void requestAppList() {
		TemporaryThreadManager.getInstance().execute(
				new CategoryAppListLoader(this));
	}

	public void loadMoreApps() {
		appListRetryCount = 0;
		TemporaryThreadManager.getInstance().execute(
				new DelayedCategoryAppListLoader(this));
	}

	/**
	 * Unlike the other entry points, this one resets no retry counter.
	 */
	public void loadCategories() {
		TemporaryThreadManager.getInstance().execute(
				new CategoryIndexPageLoader(this));
	}

	public void selectTab(int tabId) {
		cateRetryCount = 0;
		requestCateApps(tabId);
	}

	/**
	 * selectedTab is recorded before the task runs because the success handler reports the
	 * category from this field, not from the request.
	 */
	private void requestCateApps(int tabId) {
		selectedTab = tabId;
		TemporaryThreadManager.getInstance().execute(
				new CategoryAppListTask(this, tabId));
	}

	public void reloadCategories() {
		cateRetryCount = 0;
		TemporaryThreadManager.getInstance().execute(
				new DelayedCategoryAppListTask(this));
	}

	private void onBannerResponse(int seqId, GetBannerRsp rsp) {
		if (rsp == null || rsp.bannerList == null
				|| rsp.bannerList.size() <= 0) {
			postCallback(new CategoryIndexFailCaller(this));
		} else {
			// A null map from BannerHelper gets its own callback, separate from the one for an
			// empty banner list.
			Map bannerMap = BannerHelper.groupBannersByType(rsp.bannerList);
			if (bannerMap == null) {
				postCallback(new CategoryIndexNullCaller(this));
			} else {
				postCallback(new CategoryIndexMapCaller(this, seqId, bannerMap));
			}
		}
	}

	private void onAppListResponse(int seqId, int category, GetAppListRsp rsp) {
		ArrayList apps = new ArrayList();
		if (rsp == null || rsp.appList == null || rsp.appList.size() <= 0) {
			postCallback(new CategoryIndexEmptyCaller(this));
		} else {
			AppDetail appDetail;
			for (Iterator iterator = rsp.appList.iterator(); iterator.hasNext(); apps
					.add(AppRelateedInfoProcesser.convertToSimpleModel(appDetail)))
				appDetail = (AppDetail) iterator.next();

			postCallback(new CategoryIndexListCaller(this, seqId, category,
					apps));
		}
	}

	private void onCateAppListResponse(int seqId, int category,
			GetCateAppListRsp rsp) {
		ArrayList cateApps = new ArrayList();
		if (rsp == null || rsp.cateAppList == null
				|| rsp.cateAppList.size() <= 0) {
			postCallback(new CategoryIndexIdErrorCaller(this, category));
		} else {
			postCallback(new CategoryAppListCaller(this, seqId, category, rsp));
		}
	}

	@Override
	protected void onRequestSuccess(int seqId, JceStruct jceReq,
			JceStruct jceResp) {
		// The banner and category-apps branches also check the response type, so a matching id
		// with another type falls through to the later checks. The app-list answer is always
		// reported with the fixed category value 3.
		if (seqId == bannerRequestId
				&& (jceResp instanceof GetBannerRsp)) {
			onBannerResponse(seqId, (GetBannerRsp) jceResp);
		} else if (seqId == appListRequestId) {
			onAppListResponse(seqId, 3, (GetAppListRsp) jceResp);
		} else if (seqId == cateAppRequestId
				&& (jceResp instanceof GetCateAppListRsp)) {
			onCateAppListResponse(seqId, selectedTab,
					(GetCateAppListRsp) jceResp);
		}
	}

	@Override
	protected void onRequestError(int seqId, int errorCode, JceStruct jceReq,
			JceStruct jceResp) {
		boolean onUpdateError = false;
		int errorType = 0;
		if (seqId == bannerRequestId) {
			// With the counter at 0, 1 or 2 the request is resent. The fourth failure in a row
			// (counter 3) posts the error instead.
			if (bannerRetryCount < 3) {
				bannerRetryCount++;
				requestBanner();
			} else {
				postCallback(new CategoryIndexIdCaller(this, errorCode));
			}
		} else if (seqId == appListRequestId) {
			// The flag starts set with error type 3 and is cleared when a retry is sent, so the
			// range caller is posted only after the retries run out.
			onUpdateError = true;
			errorType = 3;
			if (seqId == appListRequestId) {
				if (appListRetryCount < 3) {
					appListRetryCount++;
					requestAppList();
					onUpdateError = false;
				}
			} else {
				onUpdateError = false;
				errorType = 0;
			}
			if (onUpdateError)
				postCallback(new CategoryIndexRangeCaller(this, errorCode,
						errorType));
		} else if (seqId == cateAppRequestId) {
			if (cateRetryCount < 3) {
				cateRetryCount++;
				// The retry reuses selectedTab, so a tab selected in between redirects the retry
				// to the new tab.
				requestCateApps(selectedTab);
			} else {
				postCallback(new CategoryIndexTotalCaller(this, errorCode));
			}
		}
	}
}
