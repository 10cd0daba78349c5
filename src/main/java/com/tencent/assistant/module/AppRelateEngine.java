/*
 * Handles related-app list replies. A reply with a card list is wrapped and stored in an LRU map,
 * keyed by the requested app id and context bytes. Every reply with a non-null request and
 * response is posted to the caller, and failures post the error code.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.model.RelatedAppsAndContext;
import com.tencent.assistant.protocol.jce.GetRelatedAppListRequest;
import com.tencent.assistant.protocol.jce.GetRelatedAppListResponse;

import unnamed.RelatedAppsCaller;
import unnamed.RelateStatusCaller;

public class AppRelateEngine extends BaseEngine {
	//============================= 缓存Cache =============================
	private final int cacheSize = 8;
	private LRULinkedHashMap relatedCache = new LRULinkedHashMap(5, 10); //相关推荐加载
	
	@Override
	protected void onRequestSucceeded(int seqId, JceStruct jceReq, JceStruct jceRes) {
		// If either side is null, nothing is cached or posted, so the caller hears nothing for
		// this id.
		if (jceRes==null||jceReq==null){
			return;
		}
		// 获取数据
		long appId 			= ((GetRelatedAppListRequest)jceReq).getAppId();
		byte[] contextData 	= ((GetRelatedAppListRequest)jceReq).getContextData();
		GetRelatedAppListResponse  	response 	= (GetRelatedAppListResponse)jceRes;
		// 匹配缓存和回调
		if( ((GetRelatedAppListResponse)jceRes).getCardList()!=null ){
			// buildCacheKey reads the context's length, so the request's context must be non-null
			// whenever a card list comes back.
			cacheResponse(buildCacheKey(appId,contextData), (GetRelatedAppListResponse)jceRes);	
		}
		postToCaller(new RelatedAppsCaller( this, seqId, response ) );
	}
	
	/**
	 * contextData must not be null. Signed byte values are written in decimal, each followed by ',',
	 * after the app id and ':', e.g. appId 7 with bytes {1,-2} gives "7:1,-2,".
	 */
	private String buildCacheKey( long appId, byte[] contextData ){
		StringBuilder contextStr = new StringBuilder("");
		for (int i = 0; i < contextData.length; i++) {
			contextStr.append((int)contextData[i]).append(',');
		}
		return appId + ":" + contextStr.toString();
	}

	@Override
	protected void onRequestFailed(int seqId, int errorCode, JceStruct jceReq, JceStruct jceRes) {
		postToCaller(new RelateStatusCaller( this, seqId, errorCode ) );
	}
	
	/**
	 * A null response is ignored; otherwise the reply is wrapped as RelatedAppsAndContext before
	 * being stored.
	 */
	private void cacheResponse(String key,GetRelatedAppListResponse response ) {
		if(response!=null){
			RelatedAppsAndContext value = new RelatedAppsAndContext(response);
			relatedCache.put(key, value);
		}
	}

}
