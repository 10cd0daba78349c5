/*
 * Loads a category's app list page by page from the server, using the contextData returned with
 * each page as the cookie for the next. loadFirstPage and loadNextPage issue requests through
 * sendRequestWithId, while a TagAppCache tracks a further page under its own request sequence.
 * onRequestSuccess and onRequestError route each reply either to that cache or to the callbacks. A
 * first page is recognised by an empty request cookie and resets appList.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.TagAppCache;
import unnamed.TagAppEmptyCaller;
import unnamed.TagAppFlagCaller;
import unnamed.TagAppListCaller;
import unnamed.TagAppPageCaller;

public class TagAppEngine extends BaseEngine {
    /**
     * -1 until loadCategory sets it; every page request carries it.
     */
    private long categoryId = -1;
    private int requestId = -1;
    private int nextRequestId = -1;
    private List appList = new ArrayList();
    private boolean isEnd = true;
    private boolean hasMoreData = true;
    private byte[] cookie;
    private short pageSize;
    private TagAppCache cache = new TagAppCache(this);
    private byte[] pendingCookie;
    private List pendingApps;

    public static int accessLoadWithCookie(TagAppEngine engine, byte[] cookie) {
        return engine.loadWithCookie(cookie);
    }

    public void loadCategory(int category) {
        this.categoryId = category;
        this.loadFirstPage();
    }

    /**
     * Cancels an outstanding first-page request before starting a new one, so requestId only ever
     * tracks the latest first page.
     */
    public int loadFirstPage() {
        if(this.requestId > 0) {
            this.cancelRequest(this.requestId);
        }

        this.requestId = this.requestNextPage((byte[])null);
        return this.requestId;
    }

    public int loadNextPage() {
        int id;
        // Without a cookie from a previous page there is nothing to continue, so -1 is returned
        // instead of a request id.
        if(this.cookie != null && this.cookie.length != 0) {
            if(this.cache.hasData()) {
                id = this.cache.getCode();
                this.cache.reset();
                return id;
            } else if(this.cookie == this.cache.getData() && this.cache.getItems() != null) {
                TagAppCache cache = this.cache.copy();
                int cs = cache.getCode();
                ArrayList data = new ArrayList(cache.getItems());
                this.appList.addAll(data);
                this.hasMoreData = cache.isComplete();
                this.cookie = cache.getPayload();
                this.postCallback(new TagAppListCaller(this, cs, data));
                if(this.cache.isComplete()) {
                    this.cache.setData(this.cache.getPayload());
                }

                return this.cache.getCode();
            } else {
                // Otherwise the next page is requested with the current cookie.
                return this.loadWithCookie(this.cookie);
            }
        } else {
            id = -1;
            return id;
        }
    }

    private int loadWithCookie(byte[] cookie) {
        // As in loadFirstPage, a newer next-page request cancels the previous one.
        if(this.nextRequestId > 0) {
            this.cancelRequest(this.nextRequestId);
        }

        this.nextRequestId = this.requestNextPage(cookie);
        return this.nextRequestId;
    }

    private int requestNextPage(byte[] cookie) {
        return this.requestPage(-1, cookie);
    }

    private int requestPage(int id, byte[] cookie) {
        GetAppListReq req = new GetAppListReq();
        req.type = 18;
        req.categoryId = this.categoryId;
        // A non-positive pageSize, including the default 0, falls back to 30 apps per page.
        req.pageSize = this.pageSize > (short) 0?this.pageSize:30;
        // A null cookie is sent as an empty array; both reply handlers treat an empty contextData
        // as marking the first page.
        if(cookie == null) {
            req.contextData = new byte[0];
        } else {
            req.contextData = cookie;
        }

        return this.sendRequestWithId(id, req);
    }

    public boolean hasMore() {
        return this.hasMoreData;
    }

    @Override
    protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {
        boolean shouldNotify = true;
        boolean hasData = false;
        boolean isFirst = false;
        ArrayList appList = new ArrayList();
        if(response != null) {
            GetAppListReq req = (GetAppListReq)request;
            GetAppListRsp rsp = (GetAppListRsp)response;
            // A seq equal to the cache's code marks the reply to the cache's own request, whose
            // apps are stored in the cache instead of appList.
            if(seq == this.cache.getCode()) {
                // Response to the cache's own request: store it without notifying
                Iterator iterator = rsp.appList.iterator();

                while(iterator.hasNext()) {
                    AppDetail detail = (AppDetail)iterator.next();
                    appList.add(AppRelateedInfoProcesser.convertToSimpleModel(detail));
                }

                this.cache.setResult(appList, rsp.hasNext == 1, rsp.contextData);
                shouldNotify = false;
            } else if(this.cookie == rsp.contextData && rsp.contextData != null) {
                shouldNotify = false;
            } else {
                if(rsp != null && rsp.appList != null && rsp.appList.size() > 0) {
                    isFirst = req.contextData == null || req.contextData.length == 0;
                    this.hasMoreData = rsp.hasNext == 1;
                    Iterator iterator = rsp.appList.iterator();

                    while(iterator.hasNext()) {
                        AppDetail detail = (AppDetail)iterator.next();
                        appList.add(AppRelateedInfoProcesser.convertToSimpleModel(detail));
                    }

                    byte[] cookie = rsp.contextData;
                    // On a first page, appList is cleared before the new apps are added, so a
                    // reload or a category switch does not mix lists.
                    if(isFirst) {
                        this.pendingApps = appList;
                        this.pendingCookie = cookie;
                        this.isEnd = rsp.hasNext == 1;
                        this.appList.clear();
                    }

                    this.appList.addAll(appList);
                    this.cookie = rsp.contextData;
                    hasData = true;
                }

                // The new cookie goes to the cache only while the server reports more pages;
                // hasMoreData keeps its old value when the reply had no apps.
                if(this.hasMoreData) {
                    this.cache.setData(this.cookie);
                }
            }
        }

        // A null response or an empty page ends in TagAppEmptyCaller; a non-empty page ends in
        // TagAppFlagCaller with the seq and the first-page flag.
        if(shouldNotify) {
            if(hasData) {
                this.postCallback(new TagAppFlagCaller(this, seq, isFirst, appList));
            } else {
                this.postCallback(new TagAppEmptyCaller(this));
            }
        }

    }

    @Override
    protected void onRequestError(int seq, int initiator, JceStruct request, JceStruct response) {
        // An error on the cache's own request only marks the cache resolved; any other error is
        // reported with its initiator and whether the failed request was a first page.
        if(seq != this.cache.getCode()) {
            GetAppListReq req = (GetAppListReq)request;
            boolean isFirst = req.contextData == null || req.contextData.length == 0;
            this.postCallback(new TagAppPageCaller(this, seq, initiator, isFirst));
        } else {
            this.cache.markResolved();
        }

    }
}
