/*
 * Saves protocol response objects to the JceCache under fixed key strings and reads them back,
 * turning several home-screen responses into view models. Each save method and its matching getter
 * must use the same key, and getters return null when the load yields null. The home-section
 * getters convert each AppDetail with AppRelateedInfoProcesser.convertToSimpleModel, wrap the
 * results in HomeDataModel entries, and put them into a LinkedHashMap under a single HomeGroupInfo
 * key. One instance is shared through the synchronized getInstance.
 */
package com.tencent.assistant.manager;

import android.text.TextUtils;

import com.tencent.assistant.activity.fragment.model.HomeDataModel;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;
import com.tencent.assistant.db.JceCache;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.protocol.jce.CheckSelfUpdateResponse;
import com.tencent.assistant.protocol.jce.GetSmartCardsResponse;
import com.tencent.assistant.protocol.jce.IPData;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.ChannelAppInfo;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;
import com.tencent.qqappmarket.hd.jce.GetBannerRsp;
import com.tencent.qqappmarket.hd.jce.GetIndexUnionsRsp;
import com.tencent.qqappmarket.hd.jce.GetUnionAppsRsp;
import com.tencent.qqappmarket.hd.jce.HDUTargetInfo;
import com.tencent.qqappmarket.hd.jce.Union;
import com.tencent.qqappmarket.hd.jce.UnionApp;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * This class is singleton 本类用于 以JCE文件形式保存的信息 cache 管理(包括刷新，读取更新)
 */
public class JceCacheManager extends BaseJceCacheManager {

    /**
     * Created lazily on the first getInstance call; the synchronized accessor keeps two threads
     * from each creating an instance.
     */
    private static JceCacheManager sInstance = null;

    public static synchronized JceCacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new JceCacheManager();
        }
        return sInstance;
    }

    private JceCacheManager() {
    }

    /**
     * save app category
     */
    public boolean saveHomeCategory(GetBannerRsp jce) {
        // The whole GetBannerRsp is stored; getHomeCategory reads the same key back.
        return JceCache.saveJceStruct("home_category_cache_path", jce);
    }

    /**
     * get category from cache
     */
    public ArrayList getHomeCategory() {
        // Only a non-empty banner list is returned, so a missing cache entry, a null list and an
        // empty list all give the caller null.
        GetBannerRsp rsp = (GetBannerRsp)JceCache.loadJceStruct("home_category_cache_path", GetBannerRsp.class);
        if(rsp == null){
            return null;
        } else if(rsp != null && rsp.bannerList != null && rsp.bannerList.size() > 0){
            return rsp.bannerList;
        }
        return null;
    }

    /**
     * save home banner
     */
    public boolean saveHomeBanner(GetBannerRsp jce) {
        // Kept under its own key, apart from the category banners, although both are GetBannerRsp.
        return JceCache.saveJceStruct("home_banner_cache_path", jce);
    }

    /**
     * get banner from cache
     */
    public ArrayList getHomeBanner() {
        // Same rule as getHomeCategory: null unless the cached bannerList has at least one
        // element.
        GetBannerRsp rsp = (GetBannerRsp)JceCache.loadJceStruct("home_banner_cache_path", GetBannerRsp.class);
        if(rsp == null){
            return null;
        } else if(rsp != null && rsp.bannerList != null && rsp.bannerList.size() > 0){
            return rsp.bannerList;
        }
        return null;
    }

    public boolean saveHotGame(GetAppListRsp jce) {
        // The raw response is stored; the 12-item limit is applied only when getHotGameMap reads
        // it back.
        return JceCache.saveJceStruct("home_hot_game_cache_path", jce);
    }

    /**
     * get hot game from cache
     */
    public LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>> getHotGameMap() {
        // Stays null when a response loads but its appList is null or empty, so that case also
        // returns null.
        LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>> map = null;

        GetAppListRsp rsp = (GetAppListRsp) JceCache.loadJceStruct("home_hot_game_cache_path", GetAppListRsp.class);
        if (rsp == null) {
            return null;
        } else if (rsp != null && rsp.appList != null && rsp.appList.size() > 0) {
            ArrayList<SimpleAppModel> models = new ArrayList<SimpleAppModel>();
            // Every AppDetail is converted, including those beyond the 12 kept below.
            for (AppDetail detail : (ArrayList<AppDetail>) rsp.appList) {
                models.add(AppRelateedInfoProcesser.convertToSimpleModel(detail));
            }

            map = new LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>>();
            HomeGroupInfo hotGroupInfo = new HomeGroupInfo();
            // The group key gets a fixed title and type 4; getHotAppMap builds the same layout
            // with type 5.
            hotGroupInfo.title = "热门游戏";
            hotGroupInfo.type = 4;
            ArrayList<HomeDataModel> datas = new ArrayList<HomeDataModel>();

            // Caps the section at 12 entries: 20 cached apps give 12 items, 5 give 5.
            int length = models.size() > 12 ? 12 : models.size();
            for (int i = 0; i < length; i++) {
                HomeDataModel model = new HomeDataModel();
                // Each app gets its own HomeDataModel of type 282 with a NormalItem holding the
                // app.
                model.type = 282;
                HomeDataModel.NormalItem item = new HomeDataModel.NormalItem();
                item.app = models.get(i);
                model.normal = item;
                datas.add(model);
            }
            // When the map is non-null it holds exactly this one group.
            map.put(hotGroupInfo, datas);
        }
        return map;
    }

    /**
     * save hot app
     */
    public boolean saveHotApp(GetAppListRsp jce) {
        // Read back by getHotAppMap under the same key.
        return JceCache.saveJceStruct("home_hot_app_cache_path", jce);
    }

    /**
     * get hot app from cache
     */
    public LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>> getHotAppMap() {
        // Built the same way as getHotGameMap, differing only in the title, group type 5 and item
        // type 275; null for a missing or empty cached list.
        LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>> map = null;

        GetAppListRsp rsp = (GetAppListRsp) JceCache.loadJceStruct("home_hot_app_cache_path", GetAppListRsp.class);
        if (rsp == null) {
            return null;
        } else if (rsp != null && rsp.appList != null && rsp.appList.size() > 0) {
            ArrayList<SimpleAppModel> models = new ArrayList<SimpleAppModel>();
            for (AppDetail detail : (ArrayList<AppDetail>) rsp.appList) {
                models.add(AppRelateedInfoProcesser.convertToSimpleModel(detail));
            }

            map = new LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>>();
            HomeGroupInfo hotGroupInfo = new HomeGroupInfo();
            hotGroupInfo.title = "热门应用";
            hotGroupInfo.type = 5;
            ArrayList<HomeDataModel> datas = new ArrayList<HomeDataModel>();

            // Same 12-entry cap: 30 cached apps become 12 items.
            int length = models.size() > 12 ? 12 : models.size();
            for (int i = 0; i < length; i++) {
                HomeDataModel model = new HomeDataModel();
                model.type = 275;
                HomeDataModel.NormalItem item = new HomeDataModel.NormalItem();
                item.app = models.get(i);
                model.normal = item;
                datas.add(model);
            }
            map.put(hotGroupInfo, datas);
        }
        return map;
    }

    public boolean saveHotHd(GetAppListRsp jce) {
        // Read by getBestHdMap, which keeps at most three apps.
        return JceCache.saveJceStruct("home_hot_hd_cache_path", jce);
    }

    public boolean saveHotFpLessThanThree(GetAppListRsp jce){
        // Holds the secondary list that getFriendsPlayMap places ahead of the main list when asked
        // for size 6.
        return JceCache.saveJceStruct("home_hot_fp_less_than_three_cache_path", jce);
    }

    public GetAppListRsp getHotFpLessThanThree(){
        // Returned as loaded, without conversion; null when the load yields null.
        GetAppListRsp rsp = (GetAppListRsp) JceCache.loadJceStruct("home_hot_fp_less_than_three_cache_path", GetAppListRsp.class);
        return rsp;
    }

    public boolean saveHotFp(GetAppListRsp jce) {
        // Main friends-play list read by getFriendsPlayMap; without it that method returns null.
        return JceCache.saveJceStruct("home_hot_fp_cache_path", jce);
    }

    /**
     * Builds one friends-play section from up to two cached lists, tagging each app with its
     * matching channel info, and returns all apps inside a single HomeDataModel rather than one
     * model per app.
     */
    public LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>> getFriendsPlayMap(int size) {
        LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>> map = null;
        ArrayList<SimpleAppModel> models = new ArrayList<SimpleAppModel>();

        // Only a size of exactly 6 pulls in the less-than-three list; any other value uses the
        // main list alone.
        GetAppListRsp hotSixRsp = size == 6 ? getInstance().getHotFpLessThanThree() : null;
        if(hotSixRsp != null){
            ArrayList<AppDetail> ay = hotSixRsp.appList;
            // A missing channel list is replaced by an empty one, so the apps are kept without
            // tags.
            ArrayList<ChannelAppInfo> chuAyy = hotSixRsp.getChAppInfoList() != null ? hotSixRsp.getChAppInfoList() : new ArrayList<ChannelAppInfo>();
            for (AppDetail detail : ay) {
                SimpleAppModel model = AppRelateedInfoProcesser.convertToSimpleModel(detail);
                // Scans for the first channel entry whose pkgName equals the app's packageName,
                // copies its userInfoList and count onto the model, and stops there, so later
                // entries with the same package are ignored.
                for (ChannelAppInfo one : chuAyy){
                    // Pairs with an empty package name on either side are skipped instead of
                    // compared.
                    if(TextUtils.isEmpty(model.packageName) || TextUtils.isEmpty(one.pkgName)){
                        continue;
                    }

                    if(model.packageName.equals(one.pkgName)){
                        model.tagList = one.userInfoList;
                        model.subscriptCount = one.count;
                        break;
                    }
                }
                models.add(model);
            }
        }

        // A missing main cache returns null even when the secondary list has already filled
        // models, so those models are dropped.
        GetAppListRsp rsp = (GetAppListRsp) JceCache.loadJceStruct("home_hot_fp_cache_path", GetAppListRsp.class);
        if (rsp == null) {
            return null;
        } else if (rsp != null && rsp.appList != null && rsp.appList.size() > 0) {
            ArrayList<AppDetail> ay = rsp.appList;
            ArrayList<ChannelAppInfo> chuAyy = rsp.getChAppInfoList() != null ? rsp.getChAppInfoList() : new ArrayList<ChannelAppInfo>();
            for ( AppDetail detail : ay){
                SimpleAppModel model = AppRelateedInfoProcesser.convertToSimpleModel(detail);
                for (ChannelAppInfo one : chuAyy){
                    if(model.packageName.equals(one.pkgName)){
                        model.tagList = one.userInfoList;
                        model.subscriptCount = one.count;
                        break;
                    }
                }
                models.add(model);
            }

            map = new LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>>();
            HomeGroupInfo hotGroupInfo = new HomeGroupInfo();
            hotGroupInfo.title = "好友在玩";
            hotGroupInfo.type = 7;
            ArrayList<HomeDataModel> datas = new ArrayList<HomeDataModel>();

            // No cap here, unlike the other sections: every collected app is added.
            int length = models.size();
            // All apps share one HomeDataModel of type 278; with 2 secondary apps and 5 main apps
            // the FriendsPlayItem holds 7 apps, the secondary ones first.
            HomeDataModel model = new HomeDataModel();
            model.type = 278;

            HomeDataModel.FriendsPlayItem item = new HomeDataModel.FriendsPlayItem();
            for (int i = 0; i < length; i++) {
                item.addApp(models.get(i));
            }
            model.friendsPlay = item;
            datas.add(model);

            map.put(hotGroupInfo, datas);
        }
        return map;
    }

    /**
     * Turns the cached best-HD list into a section of at most three BestHdItem entries under group
     * type 8; null for a missing or empty cached list.
     */
    public LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>> getBestHdMap() {
        LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>> map = null;
        GetAppListRsp rsp = (GetAppListRsp) JceCache.loadJceStruct("home_hot_hd_cache_path", GetAppListRsp.class);
        if (rsp == null) {
            return null;
        } else if (rsp != null && rsp.appList != null && rsp.appList.size() > 0) {
            ArrayList<SimpleAppModel> models = new ArrayList<SimpleAppModel>();
            for (AppDetail detail : (ArrayList<AppDetail>) rsp.appList) {
                models.add(AppRelateedInfoProcesser.convertToSimpleModel(detail));
            }

            map = new LinkedHashMap<HomeGroupInfo, ArrayList<HomeDataModel>>();
            HomeGroupInfo hotGroupInfo = new HomeGroupInfo();
            hotGroupInfo.title = "最佳平板应用";
            hotGroupInfo.type = 8;
            ArrayList<HomeDataModel> datas = new ArrayList<HomeDataModel>();

            // Caps at 3: 10 cached apps give 3 items, 2 give 2.
            int length = models.size() > 3 ? 3 : models.size();
            for (int i = 0; i < length; i++) {
                HomeDataModel model = new HomeDataModel();
                model.type = 277;
                HomeDataModel.BestHdItem item = new HomeDataModel.BestHdItem();
                item.app = models.get(i);
                model.bestHd = item;
                datas.add(model);
            }
            map.put(hotGroupInfo, datas);
        }
        return map;
    }

    /**
     * save subject
     */
    public boolean saveSubject(GetIndexUnionsRsp jce) {
        // Read back by getSubjectList, which turns each Union into a SubjectItem.
        return JceCache.saveJceStruct("home_subject_cache_path", jce);
    }

    /**
     * Builds one SubjectItem per cached Union, flattening the apps of all its UnionApps into that
     * item.
     */
    public ArrayList<HomeDataModel.SubjectItem> getSubjectList() {
        ArrayList<HomeDataModel.SubjectItem> list = null;
        GetIndexUnionsRsp rsp = (GetIndexUnionsRsp) JceCache.loadJceStruct("home_subject_cache_path", GetIndexUnionsRsp.class);
        if (rsp == null) {
            return null;
        } else if (rsp != null && rsp.ret == 0) {
            list = new ArrayList<HomeDataModel.SubjectItem>();
            ArrayList<Union> unions = rsp.unions;
            // With ret 0 but no unions, an empty list is returned rather than null.
            if (unions != null) {
                int length = unions.size();
                for (int i = 0; i < length; i++) {
                    Union union = unions.get(i);
                    // Each Union yields an item even when it has no apps, so the result keeps the
                    // union count and order.
                    HomeDataModel.SubjectItem item = new HomeDataModel.SubjectItem();
                    item.union = union;
                    ArrayList<UnionApp> unionApps = union.unionApps;
                    if (unionApps != null && unionApps.size() > 0) {
                        for (int j = 0; j < unionApps.size(); j++) {
                            // Apps are added in UnionApp order, then in detail order: two
                            // UnionApps with 3 and 2 details give an item with 5 apps.
                            for (AppDetail detail : (ArrayList<AppDetail>) unionApps.get(j).appDetails) {
                                item.addApp(AppRelateedInfoProcesser.convertToSimpleModel(detail));
                            }
                        }
                    }
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * save self update
     */
    public boolean saveSelfUpdateInfo(HDUTargetInfo jce) {
        // Kept under a different key from the response saved by saveSelfUpdateResponse.
        return JceCache.saveJceStruct("taf_selfupdate_cache_path", jce);
    }

    /**
     * get self update
     */
    public HDUTargetInfo getSelfUpdateInfo() {
        return (HDUTargetInfo) JceCache.loadJceStruct("taf_selfupdate_cache_path", HDUTargetInfo.class);
    }

    /**
     * clear cache
     */
    public void clearSelfUpdateInfo() {
        // Deletes the file under the key shared with saveSelfUpdateInfo and getSelfUpdateInfo; the
        // self-update response cache is left alone.
        JceCache.deleteCacheFile("taf_selfupdate_cache_path");
    }

    public boolean saveSelfUpdateResponse(CheckSelfUpdateResponse jce) {
        // Read back by getSelfUpdateResponse under this key.
        return JceCache.saveJceStruct("selfupdate_response_cache_path", jce);
    }

    /**
     * The last self-update reply saved, or null when none is cached.
     */
    public CheckSelfUpdateResponse getSelfUpdateResponse() {
        return (CheckSelfUpdateResponse) JceCache.loadJceStruct("selfupdate_response_cache_path", CheckSelfUpdateResponse.class);
    }

    public boolean saveSmartCardsResponse(GetSmartCardsResponse jce) {
        // The whole smart-cards response is kept, and getSmartCardsResponse returns it without
        // conversion.
        return JceCache.saveJceStruct("smartcards_response_cache_path", jce);
    }

    public GetSmartCardsResponse getSmartCardsResponse() {
        return (GetSmartCardsResponse) JceCache.loadJceStruct("smartcards_response_cache_path", GetSmartCardsResponse.class);
    }

    /**
     * The server address lists (IPData) that NACManager falls back on.
     */
    public boolean saveIpData(ArrayList ipDataList) {
        // Saved as a list rather than as one struct; getIpData reads each element back as IPData,
        // so the list should hold IPData objects.
        return JceCache.saveJceList("nac_ipdata_cache_path", ipDataList);
    }

    public List getIpData() {
        // Elements come back as IPData through a raw List.
        return JceCache.loadJceList("nac_ipdata_cache_path", IPData.class);
    }

    public boolean saveUnionApps(GetUnionAppsRsp jce, String tagCachePath){
        // The caller chooses the key, so separate union lists can be kept apart; getUnionApps must
        // be given the same path to read one back.
        return JceCache.saveJceStruct(tagCachePath, jce);
    }

    /**
     * get union apps from cache
     */
    public GetUnionAppsRsp getUnionApps(String tagCachePath) {
        return (GetUnionAppsRsp) JceCache.loadJceStruct(tagCachePath, GetUnionAppsRsp.class);
    }
}
