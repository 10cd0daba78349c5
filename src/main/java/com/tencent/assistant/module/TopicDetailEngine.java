/*
 * Loads the apps of one union by id and groups them by category. requestTopic cancels any earlier
 * request and sends a GetUnionAppsReq. parseGroups turns each UnionApp into a TopicDetailGroupInfo
 * key, mapped to its converted app models in response order. When a cache key is set, each
 * non-null response is saved under it, and loadCachedGroups rebuilds the same grouping from that
 * cache without a request. Callers get TopicDetailResponseCaller when at least one group exists
 * and TopicDetailFailCaller otherwise; errors post TopicDetailStatusCaller.
 */
package com.tencent.assistant.module;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.activity.fragment.model.TopicDetailGroupInfo;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.GetUnionAppsReq;
import com.tencent.qqappmarket.hd.jce.GetUnionAppsRsp;
import com.tencent.qqappmarket.hd.jce.Union;
import com.tencent.qqappmarket.hd.jce.UnionApp;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.TopicDetailFailCaller;
import unnamed.TopicDetailResponseCaller;
import unnamed.TopicDetailStatusCaller;

public class TopicDetailEngine extends com.tencent.qqappmarket.hd.module.BaseEngine {
    /**
     * Stays -1 until the first request; a positive id is cancelled before the next one is sent.
     */
    private int pendingRequestId = -1;
    private long topicId = ((long)0);
    private List topicGroups = new ArrayList();
    /**
     * Replaced on each success and set to null when the response is null, so getGroupedApps can
     * return null.
     */
    private LinkedHashMap groupedApps = new LinkedHashMap();
    /**
     * A null or empty key turns off both saving and loadCachedGroups.
     */
    private String cacheKey;

    public static LinkedHashMap getGroupedApps(TopicDetailEngine engine) {
        return engine.groupedApps;
    }

    public TopicDetailEngine(long topicId) {
        this.topicId = topicId;
    }

    public TopicDetailEngine(long topicId, String cacheKey) {
        this(topicId);
        this.cacheKey = cacheKey;
    }

    public void loadTopic() {
        requestTopic();
    }

    public int requestTopic() {
        if (this.pendingRequestId > 0) {
            cancelRequest(this.pendingRequestId);
        }
        this.pendingRequestId = requestTopicById(this.topicId);
        return this.pendingRequestId;
    }

    private int requestTopicById(long unionId) {
        return sendTopicRequest(-1, unionId);
    }

    private int sendTopicRequest(int requestId, long unionId) {
        GetUnionAppsReq req = new GetUnionAppsReq();
        req.unionId = unionId;
        return sendRequestWithId(requestId, req);
    }

    @Override
    protected void onRequestSuccess(int requestId, JceStruct jcerequest, JceStruct jceresponse) {
        int hasGroups = 0;
        Union union;
        if (jceresponse != null) {
            GetUnionAppsRsp rsp = (GetUnionAppsRsp)jceresponse;
            if (rsp != null) {
                union = rsp.union;
                this.groupedApps = this.parseGroups(rsp);
                // A response whose unionApps is null or empty yields an empty map and the fail
                // callback, even when union is set.
                if (this.groupedApps.size() > 0) {
                    hasGroups = 1;
                }
                // Saving happens for any non-null response, including one with no groups.
                if (!TextUtils.isEmpty(this.cacheKey)) {
                    JceCacheManager.getInstance().saveUnionApps(rsp, this.cacheKey);
                }
            } else {
                hasGroups = 0;
                union = null;
            }
        }
        else {
            this.groupedApps = null;
            hasGroups = 0;
            union = null;
        }
        if(hasGroups != 0)
            postCallback(new TopicDetailResponseCaller(this, requestId, union));
        else
            postCallback(new TopicDetailFailCaller(this));
    }

    @Override
    protected void onRequestError(int requestId, int errorCode, JceStruct request, JceStruct response) {
        postCallback(new TopicDetailStatusCaller(this, requestId, errorCode));
    }

    private LinkedHashMap parseGroups(GetUnionAppsRsp rsp) {
        LinkedHashMap groups = new LinkedHashMap();
        if(((rsp != null) && (rsp.unionApps != null)) && (rsp.unionApps.size() > 0)) {
            ArrayList unionApps = rsp.unionApps;
            if(unionApps != null) {
                int size = unionApps.size();
                for(int index = 0; index < size; ++index) {
                    UnionApp unionApp = (UnionApp) unionApps.get(index);
                    ArrayList details = unionApp.appDetails;
                    TopicDetailGroupInfo groupInfo = new TopicDetailGroupInfo();
                    // topicId holds the group's index in the response, not the engine's topicId;
                    // for example, the third UnionApp gets 2.
                    groupInfo.topicId = index;
                    groupInfo.title = unionApp.getCategoryName();
                    ArrayList models = new ArrayList();
                    models.clear();
                    // Each AppDetail becomes one simple model, in order.
                    for (AppDetail detail : (ArrayList<AppDetail>) details) {
                        models.add(AppRelateedInfoProcesser.convertToSimpleModel(detail));
                    }
                    // LinkedHashMap keeps the server's category order when iterated.
                    groups.put(groupInfo, models);
                }
            }
        }
        return groups;
    }

    public LinkedHashMap loadCachedGroups() {
        // Returns null without a cache key; if the cache returns null, parseGroups gives an empty
        // map.
        return !TextUtils.isEmpty(this.cacheKey) ? this.parseGroups(JceCacheManager.getInstance().getUnionApps(this.cacheKey)) : null;
    }
}
