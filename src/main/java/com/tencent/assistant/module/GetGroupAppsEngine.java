/*
 * Loads grouped app lists one page at a time and posts the result as an ordered map from group
 * info to app models. It first tries the cache, keyed by type, group id and the current cookie.
 * The cache is used only when the cached version equals the union version from settings; otherwise
 * a network request is sent. The cookie and lastVersion fields carry paging and freshness state
 * from the cache path and refreshData2 into the response callbacks. The constructor registers the
 * engine for union updates, and onUpdated starts a first-page refresh when the version has moved.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.model.AppGroupInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.protocol.jce.AppGroup;
import com.tencent.assistant.protocol.jce.AppSimpleDetail;
import com.tencent.assistant.protocol.jce.GetGroupAppsRequest;
import com.tencent.assistant.protocol.jce.GetGroupAppsResponse;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.GroupAppsEmptyMapCaller;
import unnamed.GroupAppsFailCaller;
import unnamed.GroupAppsPageCaller;
import unnamed.GroupAppsSuccessCaller;

/**
 * 获取分组应用列表
 */

public class GetGroupAppsEngine extends BaseEngine implements GetUnionUpdateInfoEngine.OnGetUnionUpdateListener{
	
	/**
	 * Static, so every instance asks for the same number of items per page.
	 */
	private static int pageSize = 5;
	
	/**
	 * Id of the outstanding network request; onRequestSucceeded ignores responses carrying any
	 * other id, and -1 means none has been sent.
	 */
	private int requestId = -1;
	/**
	 * Version of the data last served from cache or network; used for the cache check, for
	 * onUpdated and to detect a replaced first page.
	 */
	private long lastVersion = -1;
	
	/**
	 * 0 means no type has been set yet; sendRequest returns -1 without sending while it stays 0.
	 */
	private int type = 0; 
    private int groupId = 0;
	
	/**
	 * Paging cookie; an empty array marks the first page, and each served response replaces it so
	 * the next request continues from there.
	 */
	private byte[] cookie = new byte[0];
	
	/**
	 * The engine is held in the union engine's listener list from construction on.
	 */
	public GetGroupAppsEngine(){
		GetUnionUpdateInfoEngine.getInstance().addListener(this);
	}
	
	public void resetCookie(){
		cookie = new byte[0];
	}
	
	/**
	 * 刷新第一页数据，优先使用缓存；命中缓存时返回-1，否则返回请求id
	 */
	public int refreshData2(int type, int groupId) {
		XLog.debug("kestrel", "GetGroupAppsEngine refreshData(is first page)...");
		
        this.type = type;
        this.groupId = groupId;
		// 先从缓存中加载拉取
		if (!loadFromCache(true)) {
			// Cancel the previous request before starting a new first page.
			if (requestId != -1) {
				cancelRequest(requestId);
			}
			// Clearing the cookie makes the request fetch the first page instead of continuing
			// earlier paging.
			resetCookie();
			// This is -1 when type is 0, because sendRequest then sends nothing.
			requestId = sendRequest();
			
			return requestId;
		}
		return -1;
	}
	
	/**
	 * Returns true only when the cache holds at least one group and its version equals union data
	 * 3; on a hit it adopts the cached cookie and posts a success caller itself.
	 */
	private boolean loadFromCache(boolean isFirstPage){
		boolean bReturn = false;
		GetGroupAppsResponse response = JceCacheManager.getInstance().getGroupApps(cacheKey(), cookie);
		// Missing or empty groups count as a miss, so the caller falls back to the network.
		if (response != null && response.getAppGroups()!=null && response.getAppGroups().size()>0) {
			// lastVersion takes the cached version even when the version check below rejects the
			// entry.
			lastVersion = response.version;
			// 缓存的版本与联动版本一致时才使用缓存
			if (lastVersion  == Settings.getInstance().getUnionData((byte) 3)){
				bReturn = true;
                boolean hasNext = false;
                
                if (response.hasNext == 1){
                	hasNext = true;
                }
                // Taking the cached cookie lets a following request continue after the cached
                // page.
                cookie = response.cookie;
                ArrayList<AppSimpleDetail> fullList = response.getAppList();
                
                // A LinkedHashMap keeps the groups in response order.
                LinkedHashMap<AppGroupInfo, List<SimpleAppModel>> appList = new LinkedHashMap<AppGroupInfo, List<SimpleAppModel>>();
                for (AppGroup ag : response.getAppGroups()) {
                    AppGroupInfo appGroupInfo = new AppGroupInfo();
                    List<SimpleAppModel> modelList = new ArrayList<SimpleAppModel>();
                    appGroupInfo.setType(ag.type);
                    appGroupInfo.setSubTitle(ag.subTitle);
                    appGroupInfo.setDesc(ag.desc);
                    appGroupInfo.setStyle(ag.style);
                    appGroupInfo.setTitle(ag.title);
                    appGroupInfo.setCount(ag.count);

                    if (ag.actionUrl != null) {
	                    appGroupInfo.setActionUrl(ag.actionUrl);
                    }
                    modelList = AppRelatedDataProcesser.fromSimpleDetail(ag.appList);
                    appList.put(appGroupInfo, modelList);
                }
                
				postToCaller(new GroupAppsSuccessCaller(this, isFirstPage, appList, fullList, hasNext));
			}
		}
		return bReturn;
	}

	
	private int sendRequest(){
		if (type == 0) {
			return -1;
		}
		// 拉取数据
		GetGroupAppsRequest request = new GetGroupAppsRequest();
		request.type = type;
		request.pageSize = pageSize;
		request.cookie = cookie;
		request.groupId = groupId;
		XLog.debug("kestrel", "GetGroupAppsEngine sendRequest groupId=" + request.groupId);
		return sendRequest(request);
	}
	
	@Override
	protected void onRequestSucceeded(int reqId, JceStruct request, JceStruct response) {
		// Drops late responses from requests that were cancelled or superseded.
		if (requestId == reqId){
			GetGroupAppsResponse rsp = (GetGroupAppsResponse)response;
			GetGroupAppsRequest req = (GetGroupAppsRequest)request;
			cookie = rsp.cookie;
			boolean isFirstPage = false;
			// Example: lastVersion 5, response version 6 and a non-empty request cookie still
			// count as first page, because the server's data set changed.
			if (rsp.version != lastVersion || req.cookie == null || req.cookie.length == 0){
				isFirstPage = true;
			}
			lastVersion = rsp.version;
			
            boolean hasNext = false;
            
            if (rsp.hasNext == 1){
            	hasNext = true;
            }
            List<AppGroup> appGroups = rsp.getAppGroups();
            ArrayList<AppSimpleDetail> fullList = rsp.getAppList();

            // An empty result is posted but never cached.
            if (appGroups == null || appGroups.size() == 0) {
				postToCaller(new GroupAppsEmptyMapCaller(this, reqId, isFirstPage, fullList, hasNext));
            } else {
                LinkedHashMap<AppGroupInfo, List<SimpleAppModel>> appList = new LinkedHashMap<AppGroupInfo, List<SimpleAppModel>>();
                for (AppGroup ag : appGroups) {
                    AppGroupInfo appGroupInfo = new AppGroupInfo();
                    List<SimpleAppModel> modelList = new ArrayList<SimpleAppModel>();
                    appGroupInfo.setType(ag.type);
                    appGroupInfo.setSubTitle(ag.subTitle);
                    appGroupInfo.setDesc(ag.desc);
                    appGroupInfo.setStyle(ag.style);
                    appGroupInfo.setTitle(ag.title);
                    appGroupInfo.setCount(ag.count);

                    if (ag.actionUrl != null) {
	                    appGroupInfo.setActionUrl(ag.actionUrl);
                    }
                    modelList = AppRelatedDataProcesser.fromSimpleDetail(ag.appList);
                    appList.put(appGroupInfo, modelList);
                }
                postToCaller(new GroupAppsPageCaller(this, reqId, isFirstPage, appList, fullList, hasNext));
                // Stored under the cookie that fetched this page, which is the cookie
                // loadFromCache looks up before requesting the same page.
                JceCacheManager.getInstance().saveGroupApps(cacheKey(), req.cookie, rsp);
			}
		}
	}

	@Override
	protected void onRequestFailed(int requestId, int responseCode,
			JceStruct request, JceStruct response) {
		// There is no requestId check here, and first page is judged only by whether the request
		// cookie was empty.
		GetGroupAppsRequest req = (GetGroupAppsRequest)request;
		boolean isFirstPage = false;
		if (req.cookie == null || req.cookie.length == 0 ){
			isFirstPage = true;
		}
		postToCaller(new GroupAppsFailCaller(this, requestId, responseCode, isFirstPage));
	}

	@Override
	public void onUpdated() {
		long unionVersion = Settings.getInstance().getUnionData((byte) 3);
		// Refreshes only when the union version differs from the version last served; equal
		// versions do nothing.
		if (lastVersion != unionVersion){
			// 联动信息有更新，则需要立即拉取新数据，同时通知外部刷新
			refreshData2(type, groupId);
		}
	}

	@Override
	public void onListReceived(ArrayList updateAppIds) {
		
	}
    
    /**
     * Example: type 2 and groupId 7 give "2_7".
     */
    private String cacheKey(){
        return "" +
                type +
                "_" +
                groupId
        ;
    }
}
