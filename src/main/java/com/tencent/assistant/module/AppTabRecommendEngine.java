/*
 * Singleton that keeps the recommend tab's paged card list, filled from the JceCacheManager cache
 * or from server pages of 30. Pages are appended in order, with a new version or an empty request
 * context starting the list over, and each result is posted to callbacks on the main thread.
 * Replies whose seq equals refresher.getCacheVersion() go to TabRecommendCache instead of the
 * visible list, and after each page that has more, the refresher gets the new context. A union
 * update with a different version triggers refresh, and every non-null response is saved to the
 * cache keyed by its request context.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.model.AppListSTExtraData;
import com.tencent.assistant.protocol.jce.GetRecommendTabPageRequest;
import com.tencent.assistant.protocol.jce.GetRecommendTabPageResponse;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabRecommendCache;
import unnamed.TabRecommendCaller;
import unnamed.TabRecommendDataCaller;
import unnamed.TabRecommendFailCaller;
import unnamed.TabRecommendRefreshTask;

public class AppTabRecommendEngine extends BaseEngine implements GetUnionUpdateInfoEngine.OnGetUnionUpdateListener {
    private static AppTabRecommendEngine instance = null;
    /**
     * Context of the latest accepted page; the duplicate check in onRequestSucceeded compares it
     * by reference, not by content.
     */
    private byte[] cacheKey;
    private List cardItems;
    private List cardList;
    private byte[] contextData;
    /**
     * hasMore is set only from cache or first pages; hasMorePages follows every accepted page.
     */
    private boolean hasMore = true;
    private boolean hasMorePages;
    private AppListSTExtraData extraData;
    /**
     * Stays -1 until a page or cached response is accepted.
     */
    private long lastVersion = -1;
    private int lastErrorCode = 0;
    /**
     * Seq of the request started by refresh; -1 when none has been sent.
     */
    private int requestSeq = -1;
    private ArrayList recommendItems;
    private TabRecommendCache refresher;
    private int retrySeq = -1;

    /**
     * Static bridges into private methods and fields; getters return the live objects.
     */
    public static int requestWithContext(AppTabRecommendEngine appTabRecommendEngine, int seq, byte[] contextData) {
        return appTabRecommendEngine.sendRecommendRequest(seq, contextData);
    }

    public static boolean loadCache(AppTabRecommendEngine appTabRecommendEngine) {
        return appTabRecommendEngine.loadCachedRecommend();
    }

    public static boolean isHasMore(AppTabRecommendEngine appTabRecommendEngine) {
        return appTabRecommendEngine.hasMore;
    }

    public static byte[] getContextData(AppTabRecommendEngine appTabRecommendEngine) {
        return appTabRecommendEngine.contextData;
    }

    public static List getCardList(AppTabRecommendEngine appTabRecommendEngine) {
        return appTabRecommendEngine.cardList;
    }

    public static boolean isHasMorePages(AppTabRecommendEngine appTabRecommendEngine) {
        return appTabRecommendEngine.hasMorePages;
    }

    public static byte[] getCacheKey(AppTabRecommendEngine appTabRecommendEngine) {
        return appTabRecommendEngine.cacheKey;
    }

    public static ArrayList getRecommendItems(AppTabRecommendEngine appTabRecommendEngine) {
        return appTabRecommendEngine.recommendItems;
    }

    public static long getLastVersion(AppTabRecommendEngine appTabRecommendEngine) {
        return appTabRecommendEngine.lastVersion;
    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls create only one.
     */
    public static synchronized AppTabRecommendEngine getInstance() {
        if (instance == null) {
            instance = new AppTabRecommendEngine();
        }
        return instance;
    }

    private AppTabRecommendEngine() {
        this.cardItems = new ArrayList();
        this.recommendItems = new ArrayList();
        this.hasMorePages = true;
        this.extraData = new AppListSTExtraData();
        GetUnionUpdateInfoEngine.getInstance().addListener(this);
        this.refresher = new TabRecommendCache(this);
    }

    public GetRecommendTabPageResponse getCachedResponse() {
        // Looks the cache up with a null key.
        return JceCacheManager.getInstance().getRecommendTabPage((byte[]) null);
    }

    private boolean loadCachedRecommend() {
        boolean hasMore = false;
        GetRecommendTabPageResponse cachedResponse = getCachedResponse();
        if (cachedResponse != null) {
            long unionData = Settings.getInstance().getUnionData((byte) 5);
            // In effect the cache is used only when its version equals the union version stored
            // under key 5; the second clause adds nothing once the first holds.
            if (cachedResponse.version == unionData && (unionData == -1 || cachedResponse.version == unionData)) {
                ArrayList items = cachedResponse.getRecommendItems();
                this.cardList = AppRelatedDataProcesser.convertCardItems(cachedResponse.cards);
                // Needs both converted cards and recommend items; otherwise the cache is ignored
                // and false is returned.
                if (!(this.cardList == null || this.cardList.size() == 0 || items == null || items.size() == 0)) {
                    if (1 == cachedResponse.hasNext) {
                        hasMore = true;
                    }
                    this.hasMore = hasMore;
                    this.contextData = cachedResponse.contextData;
                    // The cached context becomes cacheKey so later pages continue from it.
                    this.cacheKey = this.contextData;
                    if (this.recommendItems == null) {
                        this.recommendItems = new ArrayList();
                    }
                    this.recommendItems.clear();
                    this.recommendItems.addAll(items);
                    if (this.cardItems == null) {
                        this.cardItems = new ArrayList();
                    }
                    this.cardItems.clear();
                    this.cardItems.addAll(this.cardList);
                    this.lastVersion = cachedResponse.getVersion();
                    this.extraData.setSourceId(this.lastVersion);
                    postToCaller(new TabRecommendCaller(this, items));
                    if (this.hasMorePages) {
                        // While more pages exist, the refresher gets the context to continue from.
                        this.refresher.setCacheData(this.cacheKey);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onUpdated() {
        // Refreshes only when the stored union version differs from the one last loaded.
        if (this.lastVersion != Settings.getInstance().getUnionData((byte) 5)) {
            refresh();
        }
    }

    @Override
    public void onListReceived(ArrayList arrayList) {
    }

    public int refresh() {
        // Cancels the previous refresh still in flight so only the newest one is tracked.
        if (this.requestSeq > 0) {
            cancelRequest(this.requestSeq);
        }
        // An empty context asks for the first page.
        this.requestSeq = requestRecommend(new byte[0]);
        return this.requestSeq;
    }

    private int requestRecommend(byte[] contextData) {
        return sendRecommendRequest(-1, contextData);
    }

    private int sendRecommendRequest(int seq, byte[] contextData) {
        this.lastErrorCode = 0;
        GetRecommendTabPageRequest getRecommendTabPageRequest = new GetRecommendTabPageRequest();
        getRecommendTabPageRequest.pageSize = 30;
        // A null context is sent as an empty array, which the reply handlers treat as a first-page
        // request.
        getRecommendTabPageRequest.contextData = contextData != null ? contextData : new byte[0];
        return sendRequest(seq, getRecommendTabPageRequest);
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        boolean hasNext = true;
        if (response != null) {
            GetRecommendTabPageResponse getRecommendTabPageResponse = (GetRecommendTabPageResponse) response;
            GetRecommendTabPageRequest getRecommendTabPageRequest = (GetRecommendTabPageRequest) request;
            ArrayList pageCards = AppRelatedDataProcesser.convertCardItems(getRecommendTabPageResponse.getCards());
            // Replies to the refresher's own request update only TabRecommendCache.
            if (seq == this.refresher.getCacheVersion()) {
                TabRecommendCache tabRecommendCache = this.refresher;
                if (1 != getRecommendTabPageResponse.hasNext) {
                    hasNext = false;
                }
                tabRecommendCache.setResult(getRecommendTabPageResponse.version, pageCards, hasNext, getRecommendTabPageResponse.getContextData());
            } else if (this.cacheKey != getRecommendTabPageResponse.getContextData()) {
                // A new version or a request without context data starts the list over
                boolean isFirstPage = getRecommendTabPageResponse.version != this.lastVersion || getRecommendTabPageRequest.contextData == null || getRecommendTabPageRequest.contextData.length == 0;
                boolean pageHasNext = 1 == getRecommendTabPageResponse.hasNext;
                byte[] responseContext = getRecommendTabPageResponse.getContextData();
                this.lastVersion = getRecommendTabPageResponse.version;
                this.extraData.setSourceId(this.lastVersion);
                // A first page replaces the recommend items, the card list, the context and
                // hasMore, and empties the accumulated cards before this page is added.
                if (isFirstPage) {
                    if (this.recommendItems == null) {
                        this.recommendItems = new ArrayList();
                    }
                    this.recommendItems.clear();
                    this.recommendItems.addAll(getRecommendTabPageResponse.getRecommendItems());
                    this.cardList = pageCards;
                    this.contextData = responseContext;
                    this.hasMore = pageHasNext;
                    this.cardItems.clear();
                }
                if (!(pageCards == null || pageCards.size() == 0)) {
                    this.cardItems.addAll(pageCards);
                }
                // Updated for every accepted page, unlike hasMore.
                this.hasMorePages = pageHasNext;
                this.cacheKey = responseContext;
                postToCaller(new TabRecommendDataCaller(this, seq, pageHasNext, responseContext, isFirstPage, pageCards));
                if (this.hasMorePages) {
                    this.refresher.setCacheData(this.cacheKey);
                }
            }
            // Saved for every non-null response, including the refresher's, keyed by the request's
            // context.
            JceCacheManager.getInstance().saveRecommendTabPage(getRecommendTabPageRequest.contextData, getRecommendTabPageResponse);
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        // Failures of the refresher's request only mark it loaded.
        if (seq != this.refresher.getCacheVersion()) {
            boolean isFirstPage;
            GetRecommendTabPageRequest getRecommendTabPageRequest = (GetRecommendTabPageRequest) request;
            if (getRecommendTabPageRequest.contextData == null || getRecommendTabPageRequest.contextData.length == 0) {
                isFirstPage = true;
            } else {
                isFirstPage = false;
            }
            // First-page failures record the error code and run TabRecommendRefreshTask through
            // TemporaryThreadManager; later-page failures are posted straight to callbacks.
            if (isFirstPage) {
                this.lastErrorCode = errorCode;
                TemporaryThreadManager.getInstance().execute(new TabRecommendRefreshTask(this, seq, errorCode));
                return;
            }
            postToCaller(new TabRecommendFailCaller(this, seq, errorCode));
            return;
        }
        this.refresher.markLoaded();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName().toString();
    }
}
