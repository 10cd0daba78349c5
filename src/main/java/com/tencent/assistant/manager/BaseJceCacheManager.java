/*
 * Reads and writes response structs in JceCache under string keys, with one loader and one saver
 * per response type. Paged responses take an optional context byte array. Without it the base key
 * is used; with it the bytes are appended through bytesToKey, so each page gets its own key. A
 * save without context calls JceCache.deleteFilesMatching on the same group argument before
 * writing, while a paged save only adds its own key. Update info is kept as three numbered lists,
 * slots 1 to 3.
 */
package com.tencent.assistant.manager;

import com.tencent.assistant.db.JceCache;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;
import com.tencent.assistant.protocol.jce.AutoDownloadInfo;
import com.tencent.assistant.protocol.jce.GetAppListResponse;
import com.tencent.assistant.protocol.jce.GetAutoDownloadResponse;
import com.tencent.assistant.protocol.jce.GetGroupAppsResponse;
import com.tencent.assistant.protocol.jce.GetHomepageResponse;
import com.tencent.assistant.protocol.jce.GetOpRegularInfoResponse;
import com.tencent.assistant.protocol.jce.GetRecommendTabPageResponse;
import com.tencent.assistant.protocol.jce.GetTheHottestAppListResponse;
import com.tencent.assistant.protocol.jce.IPData;
import com.tencent.assistant.protocol.jce.SearchAdvancedHotWordsResponse;
import com.tencent.assistant.protocol.jce.UserTaskCfg;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class BaseJceCacheManager {
    public GetHomepageResponse getHomePage(byte[] context) {
        // Example: context {1, 2} reads key "home_page_12", while a null or empty context reads
        // "home_page".
        return (GetHomepageResponse) JceCache.loadJceStruct((context == null || context.length <= 0) ? "home_page" : "home_page_" + bytesToKey(context), "home", GetHomepageResponse.class);
    }

    public void saveHomePage(byte[] context, GetHomepageResponse rsp) {
        String key;
        if (context == null || context.length == 0) {
            key = "home_page";
            // Only saves without context call deleteFilesMatching; a paged save writes its key
            // next to the existing ones.
            JceCache.deleteFilesMatching("home");
        } else {
            key = "home_page_" + bytesToKey(context);
        }
        JceCache.saveJceStruct(key, "home", rsp);
    }

    public void clearCollection() {
        JceCache.deleteFilesMatching("collection");
    }

    public GetAppListResponse getAppList(long appCategoryId, int isFirst, byte[] context) {
        // Example: category 5, isFirst 1 and context {3} give key "app_list_5_1_3" with group
        // argument "al5-1".
        String key = "app_list_" + appCategoryId + "_" + isFirst;
        return (GetAppListResponse) JceCache.loadJceStruct((context == null || context.length <= 0) ? key : key + "_" + bytesToKey(context), "al" + appCategoryId + "-" + isFirst, GetAppListResponse.class);
    }

    public void saveAppList(long appCategoryId, int isFirst, byte[] context, GetAppListResponse rsp) {
        String key = "app_list_" + appCategoryId + "_" + isFirst;
        if (context == null || context.length == 0) {
            JceCache.deleteFilesMatching("al" + appCategoryId + "-" + isFirst);
        } else {
            key = key + "_" + bytesToKey(context);
        }
        JceCache.saveJceStruct(key, "al" + appCategoryId + "-" + isFirst, rsp);
    }

    public GetRecommendTabPageResponse getRecommendTabPage(byte[] context) {
        // Uses the same "al" group argument as the hottest list, so a first-page save of either
        // one calls deleteFilesMatching("al") with the same input.
        return (GetRecommendTabPageResponse) JceCache.loadJceStruct((context == null || context.length <= 0) ? "app_recommend_tab_list" : "app_recommend_tab_list_" + bytesToKey(context), "al", GetRecommendTabPageResponse.class);
    }

    public void saveRecommendTabPage(byte[] context, GetRecommendTabPageResponse rsp) {
        String key;
        if (context == null || context.length == 0) {
            key = "app_recommend_tab_list";
            JceCache.deleteFilesMatching("al");
        } else {
            key = "app_recommend_tab_list_" + bytesToKey(context);
        }
        JceCache.saveJceStruct(key, "al", rsp);
    }

    public GetTheHottestAppListResponse getHottestAppList(byte[] context) {
        return (GetTheHottestAppListResponse) JceCache.loadJceStruct((context == null || context.length <= 0) ? "rank_hot_app_list" : "rank_hot_app_list_" + bytesToKey(context), "al", GetTheHottestAppListResponse.class);
    }

    public void saveHottestAppList(byte[] context, GetTheHottestAppListResponse rsp) {
        String key;
        if (context == null || context.length == 0) {
            key = "rank_hot_app_list";
            JceCache.deleteFilesMatching("al");
        } else {
            key = "rank_hot_app_list_" + bytesToKey(context);
        }
        JceCache.saveJceStruct(key, "al", rsp);
    }

    public GetGroupAppsResponse getGroupApps(String groupId, byte[] context) {
        String key = "group_app_list_" + groupId;
        return (GetGroupAppsResponse) JceCache.loadJceStruct((context == null || context.length <= 0) ? key : key + "_" + bytesToKey(context), "group_app_list", GetGroupAppsResponse.class);
    }

    public void saveGroupApps(String groupId, byte[] context, GetGroupAppsResponse rsp) {
        String key = "group_app_list_" + groupId;
        if (context == null || context.length == 0) {
            // Here deleteFilesMatching gets the id-specific prefix, while the save and the load
            // both pass the shared "group_app_list" argument.
            JceCache.deleteFilesMatching("group_app_list_" + groupId);
        } else {
            key = key + "_" + bytesToKey(context);
        }
        JceCache.saveJceStruct(key, "group_app_list", rsp);
    }

    public void saveOpRegularInfo(GetOpRegularInfoResponse rsp) {
        // Single-entry cache: each save deletes and then writes under the same name.
        JceCache.deleteFilesMatching("op_regular_push_response");
        JceCache.saveJceStruct("op_regular_push_response", "op_regular_push_response", rsp);
    }

    public GetOpRegularInfoResponse getOpRegularInfo() {
        return (GetOpRegularInfoResponse) JceCache.loadJceStruct("op_regular_push_response", "op_regular_push_response", GetOpRegularInfoResponse.class);
    }

    public void saveHotWords(SearchAdvancedHotWordsResponse rsp) {
        JceCache.saveJceStruct("hot_words_advance", "hotwords", rsp);
    }

    public List getIpDataList() {
        return JceCache.loadJceList("ip_data_list", IPData.class);
    }

    public Map getAppUpdateInfoMap() {
        // Only slots holding a non-null, non-empty list are put. Empty slots are left out of the
        // map instead of being mapped to empty lists, and Hashtable would reject a null value
        // anyway.
        Map map = new Hashtable();
        for (int i = 1; i <= 3; i++) {
            List list = JceCache.loadJceList("app_update_info_" + i, AppUpdateInfo.class);
            if (list != null && !list.isEmpty()) {
                map.put(Integer.valueOf(i), list);
            }
        }
        return map;
    }

    public boolean saveIpDataList(List ipDataList) {
        return JceCache.saveJceList("ip_data_list", ipDataList);
    }

    public boolean saveAppUpdateInfoMap(Map map) {
        boolean result = true;
        for (int i = 1; i <= 3; i++) {
            String key = "app_update_info_" + i;
            // For each slot 1 to 3, a missing, null or empty list deletes its cache file;
            // otherwise the list is saved. The call comes before "&& result", so every slot is
            // processed even after a failure, and the method returns false if any step failed.
            // Example: slots 1 and 3 save, but the delete for slot 2 fails, giving false.
            result = ((!map.containsKey(Integer.valueOf(i)) || map.get(Integer.valueOf(i)) == null || ((List) map.get(Integer.valueOf(i))).isEmpty()) ? JceCache.deleteCacheFile(key) : JceCache.saveJceList(key, (List) map.get(Integer.valueOf(i)))) && result;
        }
        return result;
    }

    /**
     * Joins each byte's signed decimal value with no separator, so {1, -2, 30} gives "1-230".
     * Different arrays can share a key: {1, 23} and {12, 3} both give "123". A null or empty array
     * gives "NA", though the callers here pass only non-empty arrays.
     */
    private static String bytesToKey(byte[] bytes) {
        StringBuffer key = new StringBuffer();
        if (bytes != null && bytes.length > 0) {
            for (byte value : bytes) {
                key.append(value);
            }
            return key.toString();
        }
        return "NA";
    }

    public AutoDownloadCfg getAutoDownloadCfg() {
        // Uses the loadJceStruct overload without a group argument, as do the other auto-download
        // and user-task entries below.
        return (AutoDownloadCfg) JceCache.loadJceStruct("auto_download_Cfg_Cache_Path", AutoDownloadCfg.class);
    }

    public void saveAutoDownloadCfg(AutoDownloadCfg cfg) {
        JceCache.saveJceStruct("auto_download_Cfg_Cache_Path", cfg);
    }

    public GetAutoDownloadResponse getAutoDownloadResponse() {
        return (GetAutoDownloadResponse) JceCache.loadJceStruct("auto_download_response_data_path", GetAutoDownloadResponse.class);
    }

    public void saveAutoDownloadResponse(GetAutoDownloadResponse rsp) {
        JceCache.saveJceStruct("auto_download_response_data_path", rsp);
    }

    /**
     * Only a loader and a clear exist for this list here.
     */
    public List getAutoDownloadIgnoreList() {
        return JceCache.loadJceList("auto_download_ignore_new_app_list_data_path", AutoDownloadInfo.class);
    }

    public void clearAutoDownloadIgnoreList() {
        JceCache.deleteCacheFile("auto_download_ignore_new_app_list_data_path");
    }

    public void saveUserTaskCfg(UserTaskCfg rsp) {
        JceCache.saveJceStruct("user_task_cfg_cache_path", rsp);
    }

    /**
     * The old copy has its own key, separate from the one saveUserTaskCfg writes, so saving one
     * never overwrites the other, and getOldUserTaskCfg reads only this one.
     */
    public void saveOldUserTaskCfg(UserTaskCfg rsp) {
        JceCache.saveJceStruct("user_task_cfg_old_cache_path", rsp);
    }

    public UserTaskCfg getOldUserTaskCfg() {
        return (UserTaskCfg) JceCache.loadJceStruct("user_task_cfg_old_cache_path", UserTaskCfg.class);
    }
}
