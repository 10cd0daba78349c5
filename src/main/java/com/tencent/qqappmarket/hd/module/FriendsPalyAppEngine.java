/*
 * Pages through a list of apps that needs a logged-in user. appList holds the pages so far,
 * pagingContext holds the opaque context for the next one, and a CachedResponse pager can hold a
 * page fetched ahead. Each app in an answer is converted, and if the response's channel info has
 * an entry with the same package name, the app takes that entry's user list and count. Answers to
 * the pager's sequence id fill the pager; other answers append to appList or post an empty
 * callback.
 */
package com.tencent.qqappmarket.hd.module;

import android.widget.Toast;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.ChannelAppInfo;
import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CachedResponse;
import unnamed.FriendsPlayCaller;
import unnamed.FriendsPlayEmptyCaller;
import unnamed.FriendsPlayListCaller;
import unnamed.FriendsPlayRefreshCaller;

public class FriendsPalyAppEngine extends BaseEngine {
	private CachedResponse pager;
	private int requestId;
	private int pendingRequestId;
	private boolean hasMore;
	private boolean initialHasMore;
	private List appList;
	private short pageSize;
	private byte[] pagingContext;
	private List lastResultApps;
	private byte[] lastContext;

	/**
	 * Static route into the private requestNextPage for code outside the class.
	 */
	public static int requestWithContext(FriendsPalyAppEngine engine,
			byte[] context) {
		return engine.requestNextPage(context);
	}

	public FriendsPalyAppEngine() {
		requestId = -1;
		pendingRequestId = -1;
		hasMore = true;
		initialHasMore = true;
		appList = new ArrayList();
		pager = new CachedResponse(this);
	}

	public void refresh() {
		requestFirstPage();
	}

	/**
	 * The pager is reset only when a next-page request was pending and got cancelled.
	 */
	public int requestFirstPage() {
		if (requestId > 0) {
			cancelRequest(requestId);
		}
		if (pendingRequestId > 0) {
			cancelRequest(pendingRequestId);
			pager.reset();
		}
		requestId = requestAppList(((byte[]) null));
		return requestId;
	}

	public int loadMore() {
		// No stored context means no further page, and -1 signals that nothing was sent.
		if (pagingContext == null || pagingContext.length == 0) {
			return -1;
		}
		// If the pager reports loaded, its sequence id is returned and the pager is cleared
		// without posting anything.
		if (pager.isLoaded()) {
			int seqId = pager.getResultCode();
			pager.reset();
			return seqId;
		}
		// Array identity decides whether the pager holds the page after pagingContext. If it does,
		// that page is appended and posted at once, with no network request.
		if (pagingContext == pager.getData() && pager.getList() != null) {
			CachedResponse p = pager.copy();
			int seqId = p.getResultCode();
			ArrayList apps = new ArrayList(p.getList());
			appList.addAll(apps);
			hasMore = p.isValid();
			pagingContext = p.getExtraData();
			postCallback(new FriendsPlayListCaller(this, seqId, apps));
			if (pager.isValid()) {
				pager.setData(pager.getExtraData());
			}
			return pager.getResultCode();
		} else {
			return requestNextPage(pagingContext);
		}
	}

	private int requestNextPage(byte pageContext[]) {
		if (pendingRequestId > 0) {
			cancelRequest(pendingRequestId);
		}
		pendingRequestId = requestAppList(pageContext);
		return pendingRequestId;
	}

	private int requestAppList(byte[] context) {
		return sendAppListRequest(-1, context);
	}

	private int sendAppListRequest(int requestId, byte[] context) {
		// When the user is not logged in, a toast is shown and -1 is returned without sending.
		// Callers then store -1, which the positive checks treat as no request.
		if (!(LoginProxy.getInstance().isLoggedIn())) {
			Toast.makeText(AstApp.getInstanceBlocking(), AstApp
							.getInstanceBlocking().getResources().getString(
									R.string.friends_play_need_login),
					Toast.LENGTH_LONG).show();
			return -1;
		}
		GetAppListReq req = new GetAppListReq();
		req.type = 20;
		// pageSize is never assigned in this class, so it stays 0 and every request asks for 30.
		req.pageSize = pageSize <= 0 ? 30 : pageSize;
		if (context == null) {
			req.contextData = new byte[0];
		} else {
			req.contextData = context;
		}
		return super.sendRequestWithId(requestId, req);
	}

	public boolean hasMore() {
		return hasMore;
	}

	@Override
	protected void onRequestSuccess(int seqId, JceStruct jceReq,
			JceStruct jceResp) {
		boolean hasResult = false;
		boolean isLoadMore = false;

		ArrayList appList = new ArrayList();
		if (jceResp == null) {
			postCallback(new FriendsPlayEmptyCaller(this));
			return;
		}

		GetAppListReq req = (GetAppListReq) jceReq;
		GetAppListRsp rsp = (GetAppListRsp) jceResp;
		ArrayList iap = rsp.getChAppInfoList();

		// response to the prefetch request: keep it in the pager
		if (seqId == pager.getResultCode()) {
			if (rsp.appList != null)
			for (Iterator iterator = rsp.appList.iterator(); iterator.hasNext();) {
				AppDetail appDetail = (AppDetail) iterator.next();
				SimpleAppModel simpleModel = AppRelateedInfoProcesser
						.convertToSimpleModel(appDetail);

				// Searches the channel info linearly for each app. Only the first entry with the
				// same package name is applied, and an app with no match keeps its converted
				// values.
				Iterator iterator3 = iap.iterator();
				while (iterator3.hasNext()) {
					ChannelAppInfo iapp = (ChannelAppInfo) iterator3.next();
					if (simpleModel.packageName.equals(iapp.pkgName)) {
						simpleModel.tagList = iapp.userInfoList;
						simpleModel.subscriptCount = iapp.count;
						break;
					}
				}
				appList.add(simpleModel);
			}
			boolean hasNext = rsp.hasNext == 1;
			byte nextContext[] = rsp.contextData;
			pager.setResponse(appList, hasNext, nextContext);
			return;
		}
		// This is a reference comparison: a response that brings back the array already held as
		// pagingContext is ignored without a callback.
		if (pagingContext == rsp.contextData && rsp.contextData != null) {
			return;
		}

		if (rsp != null && rsp.appList != null && rsp.appList.size() > 0) {

			hasResult = true;
			// An empty request context marks the first page, whose answer replaces the earlier
			// list instead of extending it.
			if (req.contextData == null || req.contextData.length == 0) {
				isLoadMore = true;
			}
			boolean hasNext = rsp.hasNext == 1;
			Iterator iterator = rsp.appList.iterator();

			// add apps to list
			while (iterator.hasNext()) {
				AppDetail appDetail = (AppDetail) iterator.next();
				SimpleAppModel simpleModel = AppRelateedInfoProcesser
						.convertToSimpleModel(appDetail);

				Iterator iterator3 = iap.iterator();
				while (iterator3.hasNext()) {
					ChannelAppInfo iapp = (ChannelAppInfo) iterator3.next();
					if (simpleModel.packageName.equals(iapp.pkgName)) {
						simpleModel.tagList = iapp.userInfoList;
						simpleModel.subscriptCount = iapp.count;
						break;
					}
				}
				appList.add(simpleModel);
			}
			byte nextContext[] = rsp.contextData;
			if (isLoadMore) {
				lastResultApps = appList;
				lastContext = nextContext;
				initialHasMore = hasNext;
				this.appList.clear();
			}
			this.appList.addAll(appList);
			pagingContext = rsp.contextData;
			hasMore = hasNext;
			pagingContext = nextContext;
		}
		// Reads the field, so after an answer with no apps the previous hasMore still decides
		// whether the pager gets the context.
		if (hasMore) {
			pager.setData(pagingContext);
		}
	
		if (hasResult) {
			postCallback(new FriendsPlayRefreshCaller(this, seqId,
					isLoadMore, appList));
		} else {
			postCallback(new FriendsPlayEmptyCaller(this));
		}
	}

	@Override
	protected void onRequestError(int seqId, int errorCode, JceStruct jceReq,
			JceStruct jceResp) {
		// Only errors for requests other than the pager's are posted; the pager's own failure is
		// recorded with markComplete.
		if (seqId != pager.getResultCode()) {
			GetAppListReq req = (GetAppListReq) jceReq;
			boolean isLoadMore = req.contextData == null || req.contextData.length == 0;
			postCallback(new FriendsPlayCaller(this, seqId, errorCode,
					isLoadMore));
		} else {
			pager.markComplete();
		}
	}

}
