/*
 * Loads pages of an app list for a category and sort order, or for a special id with sort 4. It
 * keeps the accumulated items, the paging context and the last server version. Replies whose id
 * matches the pager's result go back into that pager; all others are merged into the list and
 * posted to the caller. With auto refresh set, a changed union version reloads the first page and
 * each reply is saved to the cache manager.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.model.AppListSTExtraData;
import com.tencent.assistant.protocol.jce.GetAppListRequest;
import com.tencent.assistant.protocol.jce.GetAppListResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEngineResultCaller;
import unnamed.AppListCacheEntry;
import unnamed.AppListResponseCaller;

public class AppEngine extends BaseEngine implements GetUnionUpdateInfoEngine.OnGetUnionUpdateListener {
	private long specialId;
	private long categoryId;
	private int sortId;
	private short pageSize;
	private byte[] pageContext;
	private boolean autoRefresh;
	
	private List items;
	private boolean lastHasMore;
	private byte[] cachedContext;
	private List cachedItems;
	private boolean hasMore;
	private AppListCacheEntry pager;
	
	private int firstPageRequestId;
	private int nextPageRequestId;
	
	private AppListSTExtraData extraData;
	//接口版本号
	private long lastVersion = 0;
	
	public AppEngine() {
		items = new ArrayList();
		extraData = new AppListSTExtraData();
		pager = new AppListCacheEntry(this);
	}
	
	public static int accessSendListRequest(AppEngine e, int reqId, byte[] context) {
		return e.sendListRequest(reqId, context);
	}
	
	public static int accessLoadNextPage(AppEngine e, byte[] context) {
		return e.loadNextPage(context);
	}
	
	public static boolean isAutoRefresh(AppEngine e) {
		return e.autoRefresh;
	}
	
	public static long getCategoryId(AppEngine e) {
		return e.categoryId;
	}
	
	public static int getSortId(AppEngine e) {
		return e.sortId;
	}
	
	public static long getLastVersion(AppEngine e) {
		return e.lastVersion;
	}
	
	@Override
	public void onListReceived(ArrayList list) {
		
	}
	
	@Override
	public void onUpdated() {
		if (isAutoRefresh(this)) {
			long unionVersion = Settings.getInstance().getUnionData((byte) 5);
			if (getLastVersion(this) != unionVersion) {
				loadFirstPage();
			}
		}
	}

	/**
	 * Cancels a pending first-page request before sending a new one without context, so only the
	 * newest first-page id is tracked.
	 */
	public int loadFirstPage() {
		if (firstPageRequestId > 0) {
			cancelRequest(firstPageRequestId);
		}
		
		firstPageRequestId = requestPage(null);
		return firstPageRequestId;
	}
	
	private int loadNextPage(byte[] context) {
		if (nextPageRequestId > 0) {
			cancelRequest(nextPageRequestId);
		}
		
		nextPageRequestId = requestPage(context);
		return nextPageRequestId;
	}
	
	private int requestPage(byte[] context) {
		return sendListRequest(-1, context);
	}
	
	/**
	 * A zero or negative pageSize falls back to 30, and a null context becomes an empty array,
	 * which later marks the reply or failure as a first page.
	 */
	private int sendListRequest(int reqId, byte[] context) {
		GetAppListRequest req = new GetAppListRequest();
		if (0L != specialId) {
			req.categoryId = specialId;
			req.sortId = 4;
		} else {
			req.categoryId = categoryId;
			req.sortId = sortId;
		}
		
		req.pageSize = (pageSize > 0) ? pageSize : (short) 30;
		req.contextData = (context == null) ? new byte[0] : context;
		return sendRequest(reqId, req);
	}
	
	@Override
	protected void onRequestSucceeded(int seqId, JceStruct jceReq, JceStruct jceRes) {
		if (jceRes == null) {
			return;
		}
		
		GetAppListResponse res = (GetAppListResponse)jceRes;
		GetAppListRequest req = (GetAppListRequest)jceReq;
		if (seqId == pager.getResult()) {
			pager.setResponse(res.version, AppRelatedDataProcesser.convertCardItems(res.cardList), res.hasNext == 1, res.contextData);
		} else {
			// This compares array references, not contents, so only the very array stored from the
			// last reply is skipped.
			if (pageContext != res.contextData) {
				//应用列表是否需要刷新
				boolean needRefresh = false;
				// A reply refreshes the list unless it has the same version as before and was
				// requested with a non-empty context. For example, a next-page reply at version 3
				// after version 3 appends, while a first page or a move to version 4 clears the
				// items first.
				if (res.version == lastVersion && req.contextData != null && req.contextData.length > 0) {
					needRefresh = false;
				} else {
					needRefresh = true;
				}
				ArrayList modelItems = AppRelatedDataProcesser.convertCardItems(res.cardList);
				boolean more = (res.hasNext == 1);
				byte[] otherContext = res.contextData;
				lastVersion = res.version;
				extraData.setSourceId(lastVersion);
				if (needRefresh) {
					cachedItems = modelItems;
					cachedContext = otherContext;
					hasMore = more;
					items.clear();
				}
				
				items.addAll(modelItems);
				lastHasMore = more;
				pageContext = otherContext;
				postToCaller(new AppListResponseCaller(this, seqId, needRefresh, modelItems, res));
				// When more pages exist, the new context is handed to the pager for the next load.
				if (lastHasMore) {
					pager.setData(pageContext);
				}
			}
		}
		if (isAutoRefresh(this)) {
			JceCacheManager.getInstance().saveAppList(getCategoryId(this), getSortId(this), req.contextData, res);
		}
	}

	@Override
	protected void onRequestFailed(int seqId, int errorCode, JceStruct jceReq, JceStruct jceRes) {
		// A failure on the pager's request only marks it loaded. Other failures tell the caller
		// whether the failed page was the first, judged by an empty or null context.
		if (seqId != pager.getResult()) {
			GetAppListRequest req = (GetAppListRequest)jceReq;
			boolean first = (req.contextData == null || req.contextData.length == 0);
			postToCaller(new AppEngineResultCaller(this, seqId, errorCode, first));
		} else {
			pager.markLoaded();
		}
	}
	
	public String toString() {
		return "categoryId:" + categoryId + " sortId:" + sortId;
	}
	
}
