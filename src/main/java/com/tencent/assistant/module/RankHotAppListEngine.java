/*
 * Fetches a paged list of the hottest apps from the server, 20 apps per request, and keeps it in
 * memory with a paging cursor (the attach data), a has-more flag and a list version. tryLoadCache
 * can fill the list first from the JCE cache, but only when the cached version equals the union
 * version stored in Settings. Network pages arrive in onRequestSucceeded, which either restarts
 * the list or appends to it and posts the page to callers. While the server reports more pages, a
 * RankHotAppListCache helper is started with the latest attach data, and responses whose sequence
 * number equals the helper's request id go to the helper instead of the list. The engine registers
 * with GetUnionUpdateInfoEngine when built and refreshes whenever the stored union version differs
 * from its own.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.model.AppListSTExtraData;
import com.tencent.assistant.protocol.jce.GetTheHottestAppListRequest;
import com.tencent.assistant.protocol.jce.GetTheHottestAppListResponse;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.RankHotAppListCache;
import unnamed.RankHotAppListCaller;
import unnamed.RankHotAppListFlaggedCaller;
import unnamed.RankHotAppListRangeCaller;
import unnamed.RankHotAppListRetryRunnable;

public class RankHotAppListEngine extends BaseEngine implements GetUnionUpdateInfoEngine.OnGetUnionUpdateListener {

    /**
     * Stays -1 until a cached or network response sets it; onUpdated compares it with the stored
     * union version to decide whether to refresh.
     */
    private long listVersion;
    private ArrayList appDataList;
    private List appList;
    private List appInfos;
    /**
     * The cursor of the list as last restarted. lastAttachData holds the cursor from the latest
     * accepted response, and that one is passed to cacheHelper.startLoad.
     */
    private byte[] attachData;
    private byte[] lastAttachData;
    /**
     * Starts true, then takes each accepted network page's hasNext; when it is true after a page,
     * the helper is started.
     */
    private boolean useCache;
    private boolean hasMore;
    /**
     * Id of the last refreshList request, or -1 for none; a positive id is cancelled before the
     * next refresh is sent.
     */
    private int pendingRequestId;
    private int lastStatus;
    /**
     * Reset to 0 by every new request; set to the error code when a first-page request fails.
     */
    private int retryOffset;
    private AppListSTExtraData extraData;
    private RankHotAppListCache cacheHelper;

    /**
     * Sends a page request for the given cursor under the given request id; null attach data goes
     * out as an empty array.
     */
    public static int requestPage(RankHotAppListEngine engine, int requestId, byte[] attach) {
        return engine.sendHottestRequest(requestId, attach);
    }

    public static boolean loadCache(RankHotAppListEngine engine) {
        return engine.tryLoadCache();
    }

    public static boolean hasMore(RankHotAppListEngine engine) {
        return engine.hasMore;
    }

    public static byte[] getAttachData(RankHotAppListEngine engine) {
        return engine.attachData;
    }

    public static List getAppList(RankHotAppListEngine engine) {
        return engine.appList;
    }

    public static boolean isUseCache(RankHotAppListEngine engine) {
        return engine.useCache;
    }

    public static byte[] getLastAttachData(RankHotAppListEngine engine) {
        return engine.lastAttachData;
    }

    public static ArrayList getAppDataList(RankHotAppListEngine engine) {
        return engine.appDataList;
    }

    public static long getListVersion(RankHotAppListEngine engine) {
        return engine.listVersion;
    }

    public RankHotAppListEngine() {
        this.listVersion = -1L;
        this.hasMore = true;
        this.pendingRequestId = -1;
        this.lastStatus = -1;
        this.retryOffset = 0;
        this.appInfos = new ArrayList();
        this.appDataList = new ArrayList();
        this.useCache = true;
        this.extraData = new AppListSTExtraData();
        // Registering here makes union updates reach onUpdated from construction on.
        GetUnionUpdateInfoEngine.getInstance().addListener(this);
        this.cacheHelper = new RankHotAppListCache(this);
    }

    public GetTheHottestAppListResponse getCachedResponse() {
        // tryLoadCache treats a null result from this read as no cache.
        return JceCacheManager.getInstance().getHottestAppList(null);
    }

    private boolean tryLoadCache() {
        boolean loaded = false;
        GetTheHottestAppListResponse cached = this.getCachedResponse();
        if (cached != null) {
            long unionVersion = Settings.getInstance().getUnionData((byte)5);
            // The cache is used only when its version equals the stored union version. For
            // example, cached 7 with stored 7 is loaded, while stored 8 returns false without
            // publishing anything.
            if (cached.version == unionVersion && (unionVersion == -1L || cached.version == unionVersion)) {
                ArrayList apps = cached.getApps();
                this.appList = AppRelatedDataProcesser.convertCardItems(cached.apps);
                // Both the raw apps and their converted cards must be non-empty; otherwise false
                // is returned, though appList keeps the converted value from the line above.
                if (this.appList != null && this.appList.size() != 0 && apps != null && apps.size() != 0) {
                    if (1 == cached.hasNext) {
                        this.hasMore = true;
                    }
                    else {
                        this.hasMore = false;
                    }
                    this.attachData = cached.attachData;
                    // Both cursors take the cached cursor, so the helper continues from the cached
                    // page.
                    this.lastAttachData = this.attachData;
                    if (this.appDataList == null) {
                        this.appDataList = new ArrayList();
                    }
                    this.appDataList.clear();
                    this.appDataList.addAll(apps);
                    if (this.appInfos == null) {
                        this.appInfos = new ArrayList();
                    }
                    this.appInfos.clear();
                    this.appInfos.addAll(this.appList);
                    this.listVersion = cached.getVersion();
                    this.extraData.setSourceId(this.listVersion);
                    // Listeners receive the cached apps before the helper is started.
                    this.postToCaller(new RankHotAppListCaller(this, apps));
                    if (this.useCache) {
                        this.cacheHelper.startLoad(this.lastAttachData);
                    }

                    loaded = true;
                }
            }
        }

        return loaded;
    }

    @Override
    public void onUpdated() {
        long unionVersion = Settings.getInstance().getUnionData((byte)5);
        // Any difference triggers a refresh, including the initial -1 against a stored version.
        if (this.listVersion != unionVersion) {
            this.refreshList();
        }
    }

    @Override
    public void onListReceived(ArrayList list) {
    }

    public int refreshList() {
        // Keeps one refresh in flight by cancelling a positive previous id first.
        if (this.pendingRequestId > 0) {
            this.cancelRequest(this.pendingRequestId);
        }

        // Empty attach data asks for the first page.
        this.pendingRequestId = this.requestWithAttachData(new byte[0]);
        return this.pendingRequestId;
    }

    private int requestWithAttachData(byte[] data) {
        return this.sendHottestRequest(-1, data);
    }

    private int sendHottestRequest(int requestId, byte[] attach) {
        this.retryOffset = 0;
        GetTheHottestAppListRequest request = new GetTheHottestAppListRequest();
        request.count = 20;
        if (attach == null) {
            attach = new byte[0];
        }

        request.attachData = attach;
        return this.sendRequest(requestId, ((JceStruct)request));
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        if (response != null) {
            GetTheHottestAppListResponse hottestResponse = (GetTheHottestAppListResponse)response;
            GetTheHottestAppListRequest hottestRequest = (GetTheHottestAppListRequest)request;
            ArrayList cardItems = AppRelatedDataProcesser.convertCardItems(hottestResponse.getAppList());
            // The helper's pages are handed only to the helper and not merged into the list here;
            // they are still saved to the cache below.
            if (seq == this.cacheHelper.getRequestId()) {
                this.cacheHelper.setResponse(hottestResponse.version, cardItems, 1 == hottestResponse.hasNext, hottestResponse.getAttachData());
            }
            else if (this.lastAttachData != hottestResponse.getAttachData()) {
                // a first page or a changed list version starts the list over
                boolean restart = !(hottestResponse.version == this.listVersion && hottestRequest.attachData != null && hottestRequest.attachData.length != 0);
                boolean nextAvailable = 1 == hottestResponse.hasNext;
                byte[] nextAttach = hottestResponse.getAttachData();
                this.listVersion = hottestResponse.version;
                this.extraData.setSourceId(this.listVersion);
                // A restart replaces appDataList, appList, the cursor and hasMore, and empties
                // appInfos before this page's cards are added. For a later page of the same
                // version, those fields stay as they were and only appInfos grows.
                if (restart) {
                    if (this.appDataList == null) {
                        this.appDataList = new ArrayList();
                    }

                    this.appDataList.clear();
                    this.appDataList.addAll(hottestResponse.getApps());
                    this.appList = cardItems;
                    this.attachData = nextAttach;
                    this.hasMore = nextAvailable;
                    this.appInfos.clear();
                }

                // A null or empty card list adds nothing.
                if (!(cardItems == null) && cardItems.size() != 0) {
                    this.appInfos.addAll(cardItems);
                }

                // useCache follows hasNext, so the helper is started only while the server reports
                // more pages.
                this.useCache = nextAvailable;
                this.lastAttachData = nextAttach;
                // The caller carries the sequence number, hasNext, the new cursor, whether the
                // list restarted, and this page's cards.
                this.postToCaller(new RankHotAppListFlaggedCaller(this, seq, nextAvailable, nextAttach, restart, cardItems));
                if (this.useCache) {
                    this.cacheHelper.startLoad(this.lastAttachData);
                }
            }

            // Every non-null response, the helper's included, is saved together with the attach
            // data it was requested with.
            JceCacheManager.getInstance().saveHottestAppList(hottestRequest.attachData, hottestResponse);
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        // A failure of the helper's own request only marks the helper loaded.
        if (seq != this.cacheHelper.getRequestId()) {
            GetTheHottestAppListRequest hottestRequest = (GetTheHottestAppListRequest)request;
            // When a first-page request (no attach data) fails, the error code goes into
            // retryOffset and RankHotAppListRetryRunnable runs on a TemporaryThreadManager thread.
            // A failed later page is posted to callers instead.
            if (hottestRequest.attachData == null || hottestRequest.attachData.length == 0) {
                this.retryOffset = errorCode;
                TemporaryThreadManager.getInstance().execute(new RankHotAppListRetryRunnable(this, seq, errorCode));
            }
            else {
                this.postToCaller(new RankHotAppListRangeCaller(this, seq, errorCode));
            }
        }
        else {
            this.cacheHelper.markLoaded();
        }
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName().toString();
    }
}
