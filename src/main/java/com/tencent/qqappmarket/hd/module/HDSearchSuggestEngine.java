/*
 * Requests search suggestions for a keyword and posts either a suggestion model, an empty callback
 * or an error callback. requestSuggest records the id of the latest request, and onRequestSuccess
 * answers a reply from any earlier request with the empty callback.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.activity.fragment.model.HDSearchSuggestModel;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.GetSearchSuggestReq;
import com.tencent.qqappmarket.hd.jce.GetSearchSuggestRsp;

import java.util.ArrayList;

import unnamed.SearchSuggestEmptyCaller;
import unnamed.SearchSuggestErrorCaller;
import unnamed.SearchSuggestModelCaller;

/** 搜索联想, 以及获取到的热词列表 */
public class HDSearchSuggestEngine extends BaseEngine{

	private int requestId = -1;
	
	public void cancelRequest(){
		cancelRequest(requestId);
		// Resetting to -1 makes a reply that still arrives for the cancelled id fail the seq
		// check.
		requestId = -1;
	}
	
	public void cancelById(int id){
		super.cancelRequest(id);
		requestId = -1;
	}
	
	/** 返回发出的这次请求的id */
	public int requestSuggest(String keyword){
		GetSearchSuggestReq request = new GetSearchSuggestReq();
		request.keyword = keyword;
		requestId = sendRequest(request);
		return requestId;
	}
	
	@Override
	protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {
		GetSearchSuggestRsp rp = (GetSearchSuggestRsp)response;
		
		// A null reply, a nonzero ret or a stale seq all produce the same empty callback, so
		// callers cannot tell them apart.
		if(rp == null || rp.ret != 0 || seq != requestId) {
			postCallback(new SearchSuggestEmptyCaller(this));
			return;
		};
		
		HDSearchSuggestModel resultModel = new HDSearchSuggestModel();
		resultModel.suggestions = rp.suggestions;
		// Apps in the reply are converted and stored as hotWords; when there are none, hotWords
		// keeps the model's default.
		if(rp.apps != null && rp.apps.size() > 0){
			ArrayList models = new ArrayList();
			for(AppDetail detail : rp.apps){
				models.add(AppRelateedInfoProcesser.convertToSimpleModel(detail));
			}
			resultModel.hotWords = models;
		}
		postCallback(new SearchSuggestModelCaller(this, resultModel));
	}
	
	@Override
	protected void onRequestError(int seq, int errorCode, JceStruct request, JceStruct response) {
		postCallback(new SearchSuggestErrorCaller(this, errorCode));
	}
}
