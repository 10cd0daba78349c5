/*
 * Assembles the home page from many independently loaded sections. loadHomeData queues engine
 * tasks on InitManager, each wired to one of the callback fields; the callback classes reach this
 * manager's private state and group builders through the static accessors. putHomeData admits a
 * section through canInsert2 and merges it into homeDataMap, which is keyed by HomeGroupInfo in
 * insertion order. It fires onFirstPageLoaded once a type 1 and a type 4 group are both present,
 * and from then on posts HomePageRefreshTask runs on the main handler, throttled to about one per
 * 200 ms. getHomeData returns a copy once that first page is ready and otherwise starts loading
 * and returns null.
 */
package com.tencent.assistant.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.AppService.AstApp;
import com.qq.st.LocalCache;
import com.tencent.assistant.activity.fragment.model.HomeDataModel;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;
import com.tencent.assistant.manager.home.FriendsPlayAppListEngineTask;
import com.tencent.assistant.manager.home.GiftAppListEngineTask;
import com.tencent.assistant.manager.home.HomeAppEngineTask;
import com.tencent.assistant.manager.home.HomeBannerEngineTask;
import com.tencent.assistant.manager.home.HomeCategoryEngineTask;
import com.tencent.assistant.manager.home.HomeGameEngineTask;
import com.tencent.assistant.manager.home.HomeGiftEngineTask;
import com.tencent.assistant.manager.home.HomeHDEngineTask;
import com.tencent.assistant.manager.home.HomeInstalledNecessaryEngineTask;
import com.tencent.assistant.manager.home.HomeSelfUpdateEngineTask;
import com.tencent.assistant.manager.home.HomeUnionEngineTask;
import com.tencent.assistant.module.callback.HomeBannerEngineCallback;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;
import com.tencent.assistant.module.init.InitManager;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.assitant.giftpkg.GiftAppInfo;
import com.tencent.assitant.giftpkg.GiftAppListCallback;
import com.tencent.assitant.giftpkg.GiftCallback;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.callback.HomeUnionGetCallback;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;
import com.tencent.qqappmarket.hd.jce.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.HomeBannerCallback;
import unnamed.HomeCategoryCallback;
import unnamed.HomeManagerDataCallback;
import unnamed.HomeGiftCallback;
import unnamed.HomeGiftListCallback;
import unnamed.HomePageRefreshTask;
import unnamed.HomeSelfUpdateCallback;
import unnamed.HomeUnionCallback;

public class HomePageManager {
    public static volatile boolean dataReady = false;
    private static HomePageManager instance = null;
    /**
     * Receives onFirstPageLoaded from putHomeData; when it is null the signal is not delivered,
     * but firstPageLoaded is still set.
     */
    private HomePageManager.HomePageManagerDataCallback callback;
    /**
     * Maps section title info to its list of HomeDataModel rows, kept in insertion order.
     * Iterating its key set must hold the map's own lock, as hasGroupType, removeFakeData and
     * getHomeData do.
     */
    private Map homeDataMap = Collections.synchronizedMap(new LinkedHashMap());
    /**
     * Set by loadHomeData so a second call does nothing; only resetLoadState clears it.
     */
    private volatile boolean loadStarted = false;
    /**
     * -1 means no position is set; callbacks set these through setCurrentIndex and
     * setCurrentOffset, and clearHomeData puts both back to -1.
     */
    private int currentIndex = -1;
    private int currentOffset = -1;
    /**
     * Until true, putHomeData only stores sections; after it, each accepted section also schedules
     * a refresh. Cleared by resetLoadState.
     */
    private volatile boolean firstPageLoaded = false;
    /**
     * Handed out by reference through getCachedData and getCachedDataOf, so callers share and edit
     * the same map; this class never fills it itself.
     */
    private LinkedHashMap cachedData = new LinkedHashMap();
    /**
     * Shared with the callback classes via getFinishCount; putHomeData reads it, treats 8 or more
     * as the end of a burst, and sets it back to 0.
     */
    private AtomicInteger finishCount = new AtomicInteger(0);
    /**
     * Time of the last refresh posted at once; putHomeData posts at once at most one per 200 ms
     * and posts the others 200 ms late.
     */
    private volatile long lastInsertTime = 0;

    // 礼包应用列表
    private GiftAppListCallback giftAppListCallback = new HomeGiftListCallback(this);
    /**
     * Each callback is built with this manager and handed to its engine task in startEngineTasks;
     * homeDataCallback alone serves five tasks: game, app, HD, friends-play and
     * installed-necessary.
     */
    GiftCallback.Stub giftCallback = new HomeGiftCallback(this);
    // Banner callback
    HomeBannerEngineCallback.Stub bannerCallback = new HomeBannerCallback(this);
    // 分类推荐
    HomeBannerEngineCallback.Stub categoryCallback = new HomeCategoryCallback(this);
    // 联合推荐
    HomeUnionGetCallback.Stub unionCallback = new HomeUnionCallback(this);
    // 更新
    SelfUpdateCallback selfUpdateCallback = new HomeSelfUpdateCallback(this);
    // 首页信息
    HomeDataEngineCallback.Stub homeDataCallback = new HomeManagerDataCallback(this);

    // Accessors used by the callback classes
    public static int setCurrentIndex(HomePageManager manager, int index) {
        // Returns the value it stored so a callback can assign and use it in one expression.
        manager.currentIndex = index;
        return index;
    }

    /**
     * The callback loadHomeData registers on the shared TafSelfUpdateEngine.
     */
    public static SelfUpdateCallback getSelfUpdateCallback(HomePageManager manager) {
        return manager.selfUpdateCallback;
    }

    public static HomePageManager.HomePageManagerDataCallback getCallback(HomePageManager manager) {
        return manager.callback;
    }

    public static LinkedHashMap buildBannerGroups(HomePageManager manager, ArrayList list) {
        // Static bridges to the private group builders, so code outside this class can reach them
        // with a manager reference.
        return manager.buildBannerGroupsPrivate(list);
    }

    public static LinkedHashMap buildGiftGroups(HomePageManager manager, List list) {
        return manager.buildGiftGroupsPrivate(list);
    }

    public static int setCurrentOffset(HomePageManager manager, int offset) {
        manager.currentOffset = offset;
        return offset;
    }

    public static LinkedHashMap buildCategoryGroups(HomePageManager manager, ArrayList list) {
        return manager.buildCategoryGroupsPrivate(list);
    }

    public static Map getHomeDataMap(HomePageManager manager) {
        return manager.homeDataMap;
    }

    public static AtomicInteger getFinishCount(HomePageManager manager) {
        return manager.finishCount;
    }

    public static GiftAppListCallback getGiftAppListCallback(HomePageManager manager) {
        return manager.giftAppListCallback;
    }

    public static LinkedHashMap getCachedDataOf(HomePageManager manager) {
        return manager.cachedData;
    }

    private HomePageManager() {
    }

    private void startEngineTasks() {
        // Builds one task per home section, each with the callback that handles its result. The
        // gift app list task is queued only when the cached list is missing or empty, or the last
        // request is at least 24 hours old (86,400,000 ms). With no stored request time the
        // default is now, giving an age of 0, so only the cache test can then queue it.
        HomeBannerEngineTask bannerTask = new HomeBannerEngineTask(bannerCallback);
        HomeGameEngineTask gameTask = new HomeGameEngineTask(homeDataCallback);
        HomeAppEngineTask appTask = new HomeAppEngineTask(homeDataCallback);
        HomeHDEngineTask hdTask = new HomeHDEngineTask(homeDataCallback);
        HomeCategoryEngineTask categoryTask = new HomeCategoryEngineTask(categoryCallback);
        HomeUnionEngineTask unionTask = new HomeUnionEngineTask(unionCallback);
        HomeInstalledNecessaryEngineTask necessaryTask = new HomeInstalledNecessaryEngineTask(
                homeDataCallback);
        
        HomeSelfUpdateEngineTask selfUpdateTask = new HomeSelfUpdateEngineTask(selfUpdateCallback);
        HomeGiftEngineTask giftTask = new HomeGiftEngineTask(giftCallback);
        FriendsPlayAppListEngineTask friendsTask = new FriendsPlayAppListEngineTask(homeDataCallback);
        
        
        ArrayList cachedGiftApps = (ArrayList)(LocalCache.readObject(AstApp.getInstanceBlocking(), "gift_App_list"));
        SharedPreferences sharedPreferences = AstApp.getInstanceBlocking().getSharedPreferences("tencent_hd_gift_", Context.MODE_PRIVATE);
        long currentTime = System.currentTimeMillis();
        long lastRequestTime = sharedPreferences.getLong("gift_last_request", currentTime);
        if (cachedGiftApps == null || cachedGiftApps.size() == 0
                || (currentTime - lastRequestTime) >= (24 * 60 * 60 * 1000L)) {
            GiftAppListEngineTask giftListTask = new GiftAppListEngineTask(giftAppListCallback);
            InitManager.getInstance().addTask(giftListTask);
        }

        // Tasks are only queued here; loadHomeData starts InitManager's init thread after this
        // returns.
        InitManager.getInstance().addTask(bannerTask);
        InitManager.getInstance().addTask(gameTask);
        InitManager.getInstance().addTask(appTask);
        InitManager.getInstance().addTask(hdTask); // 高清
        InitManager.getInstance().addTask(friendsTask); // friend play
        InitManager.getInstance().addTask(unionTask);
        InitManager.getInstance().addTask(categoryTask);
        InitManager.getInstance().addTask(selfUpdateTask);
        InitManager.getInstance().addTask(necessaryTask);
        InitManager.getInstance().addTask(giftTask);
    }

    public static synchronized HomePageManager getInstance() {
        if (instance == null) {
            instance = new HomePageManager();
        }
        return instance;
    }

    public synchronized void putHomeData(LinkedHashMap maps) {
        // Null or empty input is ignored. The whole method holds the manager lock, so two
        // callbacks cannot interleave the admit check, the merge and the refresh scheduling.
        if (maps != null && maps.size() > 0) {
            XLog.debug("HomePageManager", "canInsert(maps)" + canInsert2(maps));
            if (canInsert2(maps)) {
                XLog.debug("putMapsToUIMaps can insert ...");

                homeDataMap.putAll(maps);
                // onFirstPageLoaded fires at most once per load cycle, on the first merge that
                // leaves both a type 1 and a type 4 group in the map; sections arriving earlier
                // are stored but trigger no refresh.
                if (!firstPageLoaded && isHomeDataReady()) {
                    firstPageLoaded = true;
                    if (callback != null) {
                        callback.onFirstPageLoaded();
                    }
                }
                XLog.debug("HomePageManager", "firstPageLoadFinish = " + firstPageLoaded
                        + " finishFlag = " + finishCount);
                if (firstPageLoaded) {
                    long curTime = System.currentTimeMillis();
                    // Inserts less than 200 ms after the last refresh post theirs 200 ms late,
                    // unless 8 or more sections have finished. Since lastInsertTime starts at 0,
                    // the first insert always posts at once. Inserts at t, t+150 and t+260 ms
                    // refresh at t, t+260 and t+350.
                    if (curTime - lastInsertTime > 200 || finishCount.get() >= 8) {
                        lastInsertTime = curTime;
                        HandlerUtils.getMainHandler().post(
                                new HomePageRefreshTask(this));
                    } else {
                        HandlerUtils.getMainHandler().postDelayed(
                                new HomePageRefreshTask(this), 200);
                    }

                    // Reset only after scheduling, so the insert that reaches 8 both posts at once
                    // and starts a fresh count for the next burst.
                    if(finishCount.get() >= 8) {
                        finishCount.set(0);
                    }

                }
            } else {
                XLog.debug("putMapsToUIMaps no insert...");
            }
        }
    }

    /**
     * 判断是否有相同分组
     */
    private boolean hasGroupType(int groupType) {
        // Holds the map's own lock because the synchronizedMap wrapper does not guard iteration
        // over its key set. Null keys are skipped.
        synchronized (homeDataMap) {
            Set<HomeGroupInfo> keys = homeDataMap.keySet();
            for (HomeGroupInfo groupInfo : keys) {
                if (groupInfo != null && groupInfo.type == groupType) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canInsert2(Map maps) {
        // Only the first key of the incoming map is examined, so a multi-group map, such as the
        // subject groups, is judged by its first group. Type 7 is always admitted. Types 2 and 3
        // exclude each other and themselves: with a type 3 group held, a new 2 or 3 is refused.
        // For other types the duplicate check runs only when neither 2 nor 3 is held, so with type
        // 3 present a second type 1 group is admitted.
        Set<HomeGroupInfo> keys = maps.keySet();
        HomeGroupInfo groupInfo = null;
        for (HomeGroupInfo key : keys) {
            groupInfo = key;
            break;
        }
        if (groupInfo != null) {
            if (groupInfo.type == 7) {
                return true;
            }
            if (hasGroupType(3)) {
                if (groupInfo.type == 2 || groupInfo.type == 3) {
                    return false;
                }
            } else if (hasGroupType(2)) {
                if (groupInfo.type == 3 || groupInfo.type == 2) {
                    return false;
                }
            } else if (hasGroupType(groupInfo.type)) {
                return false;
            }
        }
        return true;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 构造banner分组数据
     */
    private LinkedHashMap buildBannerGroupsPrivate(ArrayList bannerList) {
        // A null or empty list returns null. Banners of type 1 go to images and type 4 to links;
        // any other type is dropped, so a list holding only type 2 banners still yields a banner
        // group with two empty lists. The result is one type 1 group with a single model of type
        // 279 carrying both lists.
        if (bannerList != null && bannerList.size() > 0) {
            ArrayList images = new ArrayList();
            ArrayList links = new ArrayList();
            for (Banner banner: (ArrayList<Banner>) bannerList) {
                if (banner.getType() == 1) {
                    images.add(banner);
                } else if (banner.getType() == 4) {
                    links.add(banner);
                }
            }
            LinkedHashMap items = new LinkedHashMap();
            HomeGroupInfo groupInfo = new HomeGroupInfo();
            groupInfo.title = "banner";
            groupInfo.type = 1;
            ArrayList models = new ArrayList();
            HomeDataModel dataModel = new HomeDataModel();
            dataModel.type = 279;
            dataModel.banner = new HomeDataModel.BannerItem();
            dataModel.banner.banners = images;
            dataModel.banner.bannerLinks = links;
            models.add(dataModel);
            items.put(groupInfo, models);

            return items;
        }
        return null;
    }

    /**
     * 构造分类分组
     */
    private LinkedHashMap buildCategoryGroupsPrivate(ArrayList bannerList) {
        // At most 12 banners are used, each as its own type 280 model in one type 16 group: 20
        // banners give 12 models, 5 give 5. Null or empty input returns null.
        if (bannerList != null && bannerList.size() > 0) {
            LinkedHashMap items = new LinkedHashMap();
            HomeGroupInfo groupInfo = new HomeGroupInfo();
            groupInfo.title = "category";
            groupInfo.type = 16;
            ArrayList models = new ArrayList();
            int count = 0;
            if (bannerList.size() > 12) {
                count = 12;
            } else {
                count = bannerList.size();
            }
            for (int i = 0; i < count; i++) {
                HomeDataModel dataModel = new HomeDataModel();
                dataModel.type = 280;
                dataModel.category = new HomeDataModel.CategoryItem();
                dataModel.category.banner = (Banner)bannerList.get(i);
                models.add(dataModel);
            }
            items.put(groupInfo, models);

            return items;
        }
        return null;
    }

    /**
     * 构造更新分组
     */
    public LinkedHashMap buildSelfUpdateGroups(SelfUpdateInfo selfUpdateInfo) {
        // Needs a version code (count) above 144 and valid update info, otherwise null. The type 2
        // group it builds keeps type 3 out in canInsert2.
        if(selfUpdateInfo != null && selfUpdateInfo.count > 144 && !selfUpdateInfo.isInvalid()) {
            LinkedHashMap items = new LinkedHashMap();
            HomeGroupInfo groupInfo = new HomeGroupInfo();
            groupInfo.title = AstApp.getInstanceBlocking().getString(R.string.home_group_title_self_update);
            groupInfo.type = 2;
            ArrayList models = new ArrayList();
            HomeDataModel dataModel = new HomeDataModel();
            dataModel.selfUpdate = new HomeDataModel.SelfUpdateItem();
            dataModel.type = 273;
            dataModel.selfUpdate.info = selfUpdateInfo;
            models.add(dataModel);
            items.put(groupInfo, models);
            return items;
        }
        return null;
    }

    /**
     * 构造专题分组
     */
    public LinkedHashMap buildSubjectGroups(List subjectList) {
        // Up to six subjects are used, each becoming its own type 9 group titled from its union
        // info, with one type 274 model. Eight subjects yield six groups. subList is a view of the
        // caller's list, and every item must carry non-null union info, since it is dereferenced.
        if (subjectList != null && subjectList.size() > 0) {
            if ((subjectList.size()) > 6) {
                subjectList = subjectList.subList(0, 6);
            }
            LinkedHashMap items = new LinkedHashMap();
            int count = subjectList.size();
            for (int i = 0; i < count; i++) {
                HomeDataModel.SubjectItem subjectItem = (HomeDataModel.SubjectItem)subjectList.get(i);
                HomeGroupInfo groupInfo = new HomeGroupInfo();
                groupInfo.title = subjectItem.union.title;
                groupInfo.type = 9;
                ArrayList models = new ArrayList();
                HomeDataModel dataModel = new HomeDataModel();
                dataModel.type = 274;
                dataModel.subject = subjectItem;
                groupInfo.unionInfo = dataModel.subject.union;
                models.add(dataModel);
                items.put(groupInfo, models);
            }
            return items;
        }
        return null;
    }

    /**
     * 创建精彩礼包分组数据
     */
    private LinkedHashMap buildGiftGroupsPrivate(List list) {
        // Fewer than three gift apps return null rather than a short group; with three or more,
        // exactly the first three become type 276 models in one type 6 group.
        if (list != null && list.size() >= 3) {
            LinkedHashMap items = new LinkedHashMap();
            HomeGroupInfo groupInfo = new HomeGroupInfo();
            groupInfo.title = "精彩礼包";
            groupInfo.type = 6;
            ArrayList models = new ArrayList();

            int size = list.size();
            for (int i = 0; i < 3 && i < size; i++) {
                HomeDataModel model = new HomeDataModel();
                model.type = 276;
                model.giftApp = (GiftAppInfo) list.get(i);
                models.add(model);
            }
            items.put(groupInfo, models);
            return items;
        }
        return null;
    }

    // 首页数据是否准备好
    private boolean isHomeDataReady() {
        // Ready means a type 1 group and a type 4 group are both present; putHomeData uses this
        // for the first-page signal and getHomeData to decide between copying and loading.
        return (homeDataMap.size() >= 2 && hasGroupType(1)
                && hasGroupType(4));
    }

    public Map getHomeData() {
        // When ready, returns a fresh copy made under the map lock, so the caller can iterate it
        // without locking and later merges do not show up in it. Otherwise it starts loading,
        // which does nothing if a load has already started, and returns null.
        if (isHomeDataReady()) {
            XLog.debug("HomePageManager getHomeData hasData : " + homeDataMap.size());
            synchronized (homeDataMap) {
                return new LinkedHashMap(homeDataMap);
            }
        } else {
            loadHomeData();
        }
        return null;
    }

    public void clearHomeData() {
        // Does not touch loadStarted, firstPageLoaded or finishCount; resetLoadState handles
        // those.
        resetIndexes();
        homeDataMap.clear();
    }

    public void loadHomeData() {
        // Runs once until resetLoadState. It empties the map and indexes before queuing tasks, so
        // stale sections are not mixed with new ones, and then starts InitManager's init thread.
        if (!loadStarted) {
            loadStarted = true;
            clearHomeData();
            startEngineTasks();
            InitManager.getInstance().startInitThread();
        }
    }

    public void resetLoadState() {
        // Leaves homeDataMap as it is; the next loadHomeData call clears it.
        loadStarted = false;
        firstPageLoaded = false;
        finishCount.set(0);
    }

    private void resetIndexes() {
        currentIndex = -1;
        currentOffset = -1;
    }

    public LinkedHashMap getCachedData() {
        return cachedData;
    }

    public void setCallback(HomePageManager.HomePageManagerDataCallback callback) {
        this.callback = callback;
    }

    /**
     * subheader中填充假的数据显示好友在玩title
     */
    public synchronized LinkedHashMap createFakeFriendsData() {
        // Drops any type 7 groups already in homeDataMap, then returns a new map, not yet
        // inserted, holding one type 7 group titled for friends playing, with a single type 278
        // model whose friendsPlay is null. canInsert2 admits type 7 without checks, so such a map
        // always passes putHomeData's filter.
        XLog.debug("HomePageManager", "createHomeFPFakeData");
        removeFakeData();
        LinkedHashMap maps = new LinkedHashMap();

        HomeGroupInfo groupInfo = new HomeGroupInfo();
        groupInfo.title = "好友在玩";
        groupInfo.type = 7;
        ArrayList models = new ArrayList();
        HomeDataModel model = new HomeDataModel();
        model.type = 278;

        model.friendsPlay = null;
        models.add(model);

        maps.put(groupInfo, models);
        return maps;
    }

    public synchronized void removeFakeData() {
        // Removing through the key-set iterator under the map lock deletes the entries from the
        // map itself. Any exception is printed and swallowed.
        try {
            synchronized (homeDataMap) {
                Set<HomeGroupInfo> keys = homeDataMap.keySet();
                Iterator<HomeGroupInfo> it = keys.iterator();
                while (it.hasNext()) {
                    HomeGroupInfo key = it.next();
                    if (key.type == 7) {
                        it.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onFirstPageLoaded is called directly from putHomeData, on whichever thread delivered the
     * data, not through the main handler.
     */
    public interface HomePageManagerDataCallback {
        void onFirstPageLoaded();

        void onDataUpdated(int lastIndex, int currentOffset, Map newdata);
    }
}
