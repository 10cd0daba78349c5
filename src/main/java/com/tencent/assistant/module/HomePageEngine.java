/*
 * Loads the home page in pages of 20, keeps the merged item and app lists, and posts results to
 * callers. refreshHomePage sends an empty cookie, which counts as a full replacement, while a page
 * sent with a cookie is appended. When a response says more follows, its cookie goes to the
 * HomePageDataCache scheduler. The scheduler's responses are recognized by request id and handed
 * back to it instead of updating these lists. Successful responses are saved through
 * JceCacheManager and replayed by loadCache. UI event 1034 triggers a refresh once the cache
 * interval has passed, and so does a reconnect while the list is empty.
 */
package com.tencent.assistant.module;

import android.os.Message;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.manager.NetworkMonitor;
import com.tencent.assistant.manager.SystemEventManager;
import com.tencent.assistant.model.AppListSTExtraData;
import com.tencent.assistant.net.APN;
import com.tencent.assistant.protocol.jce.GetHomepageRequest;
import com.tencent.assistant.protocol.jce.GetHomepageResponse;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;

import unnamed.HomePageListCaller;
import unnamed.HomePageFlaggedCaller;
import unnamed.HomePageRetryRunnable;
import unnamed.HomePageRangeCaller;
import unnamed.HomePageDataCache;

public class HomePageEngine extends BaseEngine implements UIEventListener,
        NetworkMonitor.ConnectivityChangeListener {

    ///////////////////////////////////////////////////////////////////////////////////////// 单例
    private static HomePageEngine instance = null;

    ///////////////////////////////////////////////////////////////////////////////////////// 数据
    private long cacheTime = -1;

    /**
     * Apps converted from the card lists of all pages received so far. It is cleared on a full
     * replacement and appended to for later pages.
     */
    private ArrayList appList = new ArrayList();
    private boolean hasMore = false;
    /**
     * Cookie from the latest page, sent back to fetch the next one.
     */
    private byte[] cookie = null;
    private ArrayList items = new ArrayList();
    private AppListSTExtraData extraData = new AppListSTExtraData();
    private HomePageDataCache scheduler = null;
    private int pendingRequestId = -1;
    private int lastErrorCode = 0;
    private long lastSuccessTime = 0L;
    /**
     * True until the first full-replacement response or first-page failure.
     */
    private boolean firstLoad = true;

    /**
     * These static accessors let helper classes reach private state, and they return the live
     * fields themselves.
     */
    public static int requestWithCookie(HomePageEngine engine, byte[] cookie) {
        return engine.sendRequest(cookie);
    }

    public static boolean isHasMore(HomePageEngine engine) {
        return engine.hasMore;
    }

    public static boolean loadCacheFor(HomePageEngine engine, int seqId) {
        return engine.loadCache(seqId);
    }

    public static byte[] getCookie(HomePageEngine engine) {
        return engine.cookie;
    }

    public static ArrayList getItems(HomePageEngine engine) {
        return engine.items;
    }

    ///////////////////////////////////////////////////////////////////////////////////////// 操作

    /**
     * 构造函数
     */
    public static synchronized HomePageEngine getInstance() {
        if (instance == null) {
            instance = new HomePageEngine();
        }
        return instance;
    }

    private HomePageEngine() {
        //注册全局事件监听
        AstApp.getInstanceBlocking().getEventController().addUIListener(1034, this);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1033, this);

        // 注册网络连接变化监听
        SystemEventManager.getInstance().addConnectivityListener(this);
        scheduler = new HomePageDataCache(this, null);
    }

    /**
     * 获取首页数据
     *
     * @return 返回给调用方的requestid
     */
    public int refreshHomePage() {
        // Repeat calls while a request is pending return its id instead of sending again, so
        // callers waiting on that id still get the answer.
        if (pendingRequestId > 0) {
            return pendingRequestId;
        }

        lastErrorCode = 0;
        // An empty cookie marks the first page, which the response handlers treat as a full
        // replacement.
        pendingRequestId = sendRequest(new byte[0]);
        return pendingRequestId;
    }

    /**
     * 发送首页请求
     *
     * @param cookie 请求数据cookie信息
     */
    private int sendRequest(byte[] cookie) {
        final GetHomepageRequest request = new GetHomepageRequest();
        request.pageSize = 20;
        request.cookie = cookie;
        return sendRequest(request);
    }

    /**
     * 返回缓存的数据
     *
     * @return 是否有缓存
     */
    private boolean loadCache(int seqId) {
        boolean hasCache = false;
        // Reads the cached home page. A cache that has no items or yields no apps counts as no
        // cache and leaves the current lists untouched.
        GetHomepageResponse response = JceCacheManager.getInstance().getHomePage((byte[]) null);
        if (null == response) {
            return false;
        }

        ArrayList newItems = response.getItemList();
        ArrayList newAppList = AppRelatedDataProcesser.convertCardItems(response.cardList);
        if (null == newAppList || newAppList.size() == 0 || null == newItems
                || newItems.size() == 0) {
            return false;
        }
        // A hasNext of 1 means more pages follow, and the cached cookie then seeds the scheduler
        // just as after a network response.
        hasMore = 1 == response.hasNext;
        cookie = response.cookie;

        if (null == items) {
            items = new ArrayList();
        }
        items.clear();
        items.addAll(newItems);

        if (null == appList) {
            appList = new ArrayList();
        }
        appList.clear();
        appList.addAll(newAppList);

        //日志记录
        cacheTime = response.getCacheTime();
        extraData.setSourceId(cacheTime);
        //回调通知
        postToCaller(new HomePageListCaller(this, seqId, newAppList));
        // 加载后面的数据
        if (hasMore) {
            scheduler.startLoad(cookie);
        }

        hasCache = true;
        return hasCache;
    }

    ///////////////////////////////////////////////////////////////////////////////////////// 事件
    @Override
    public void handleUIEvent(Message msg) {
        switch (msg.what) {
            case 1034:
                // Refreshes only after at least one successful full load and once the interval has
                // passed. With the default 3600 s, an event 61 minutes after the last success
                // refreshes, but one at 59 minutes doesn't.
                if (lastSuccessTime > 0
                        && System.currentTimeMillis() - lastSuccessTime > getCacheInterval()) {
                    this.refreshHomePage();
                }
                break;
        }
    }

    @Override
    public void onConnected(APN apn) {
        // A reconnect refreshes only when no apps are loaded, and refreshHomePage itself ignores
        // the call while a request is pending.
        if (null == appList || appList.size() == 0) {
            this.refreshHomePage();
        }
    }

    @Override
    public void onDisconnected(APN apn) {

    }

    @Override
    public void onConnectivityChanged(APN oldNetworkType, APN newNetworkType) {

    }

    ///////////////////////////////////////////////////////////////////////////////////////// 回调
    @Override
    protected void onRequestSucceeded(int seqId, JceStruct request, JceStruct response) {
        pendingRequestId = -1;
        GetHomepageRequest getAppListRequest = (GetHomepageRequest) request;
        GetHomepageResponse getAppListResponse = (GetHomepageResponse) response;

        ArrayList newAppList = AppRelatedDataProcesser.convertCardItems(getAppListResponse.getCardList());
        byte[] inCookie = getAppListResponse.cookie;
        long sourceTime = getAppListResponse.sourceTime;

        // 如果本次加载还有后续的数据需要加载的话
        boolean hasMore = (1 == getAppListResponse.hasNext) ? true : false;

        // Responses to the scheduler's request belong to the scheduler. Its page is passed on with
        // its cookie and cached, without touching items, appList or this engine's hasMore.
        if (seqId == scheduler.getRequestId()) {
            //后面的数据应该提供给Worker处理
            scheduler.setResponse(sourceTime, newAppList, hasMore, inCookie);
            JceCacheManager.getInstance().saveHomePage(getAppListRequest.cookie, getAppListResponse);
        } else {
            // An empty request cookie means a first-page response that replaces everything;
            // otherwise the page is appended.
            boolean fullReplacement = (0 == getAppListRequest.cookie.length);

            this.hasMore = hasMore;
            cacheTime = sourceTime;
            extraData.setSourceId(cacheTime);
            if (null == appList) {
                appList = new ArrayList();
            }

            if (fullReplacement) {
                if (null == items) {
                    items = new ArrayList();
                }
                items.clear();
                items.addAll(getAppListResponse.getItemList());

                appList.clear();
                // Only full replacements set lastSuccessTime, so appended pages don't postpone the
                // interval-based refresh.
                lastSuccessTime = System.currentTimeMillis();

                //记录最后一次刷新列表的时间
                Settings.getInstance().setLastRefreshTime(lastSuccessTime);
            }

            if (null != newAppList && newAppList.size() != 0) {
                appList.addAll(newAppList);
            }

            cookie = inCookie;

            //回调通知
            postToCaller(new HomePageFlaggedCaller(this, seqId, fullReplacement, newAppList));

            // 加载后面的数据
            if (this.hasMore) {
                scheduler.startLoad(cookie);
            }
            // Cached under the cookie that the page was requested with.
            JceCacheManager.getInstance().saveHomePage(getAppListRequest.cookie, getAppListResponse);

            if (fullReplacement) {
                firstLoad = false;
            }
        }

    }

    @Override
    protected void onRequestFailed(int seqId, int errorCode, JceStruct request, JceStruct response) {
        pendingRequestId = -1;

        // A failed scheduler page stops further background loading, and callers are not told.
        if (seqId == scheduler.getRequestId()) {
            //如果失败，后面的数据不继续加载了
            scheduler.markLoaded();
        } else {
            //判断是全量替换还是本地替换
            boolean fullReplacement = (0 == ((GetHomepageRequest) request).cookie.length);

            // A failed first page records the error and hands retry handling to
            // HomePageRetryRunnable on a worker thread. A failed later page is reported to callers
            // with its error code.
            if (fullReplacement) {

                this.lastErrorCode = errorCode;
                TemporaryThreadManager.getInstance().execute(
                        new HomePageRetryRunnable(this, errorCode, seqId));

                if (!firstLoad) {
                }
                firstLoad = false;

            } else {
                postToCaller(new HomePageRangeCaller(this, seqId, errorCode));
            }

        }

    }


    private long getCacheInterval() {
        int interval = Settings.getInstance().getInt("home_page_interval", 3600);
        // The setting is in seconds. Multiplying by 1000L does the math in long, so 3600 gives
        // 3,600,000 ms and large settings can't overflow int.
        return (interval * 1000L);
    }


}
