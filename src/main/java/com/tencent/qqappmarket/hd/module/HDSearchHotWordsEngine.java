/*
 * Fetches the search hot-word list from the server and retries on failure. loadHotWords resets the
 * failure counter and hands a refresh task to a temporary thread, and requestHotWords sends the
 * request after cancelling any earlier one. Both response handlers increment the same failCount,
 * so empty replies and transport errors count toward one shared limit.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.jce.GetSearchHotWordsReq;
import com.tencent.qqappmarket.hd.jce.GetSearchHotWordsRsp;

import unnamed.HotWordsEmptyCaller;
import unnamed.HotWordsErrorCaller;
import unnamed.HotWordsRefreshTask;
import unnamed.HotWordsRspCaller;

/** 从服务器段获取热词的功能 */
public class HDSearchHotWordsEngine extends BaseEngine{
	private int requestId = -1;
	private volatile int failCount = 0;
	
    public void loadHotWords() {
    	failCount = 0;
    	TemporaryThreadManager.getInstance().execute(new HotWordsRefreshTask(this));
    }
    
    public void requestHotWords(){
    	if(requestId >= 0){
    		cancelRequest(requestId);
    	}
    	GetSearchHotWordsReq request = new GetSearchHotWordsReq();
    	request.extra = "";
    	requestId = sendRequest(request);
    }
    
    public void cancelRequest(){
    	if(requestId >= 0){
    		cancelRequest(requestId);
    	}
    }
    
	@Override
	protected void onRequestSuccess(int seq, JceStruct request, JceStruct response) {
		GetSearchHotWordsRsp rp = (GetSearchHotWordsRsp)response;
		// Success needs ret 0 and at least one word; a null or zero-size list counts as a failure.
		if(rp.ret == 0 && rp.hotWords != null && rp.hotWords.size() > 0){
			// success
			postCallback(new HotWordsRspCaller(this, rp));
		}else{
			// failed
			failCount ++;
			// After loadHotWords resets the counter to 0, each of the first three failures
			// resends, and the fourth posts the empty callback.
			if(failCount > 3){
				postCallback(new HotWordsEmptyCaller(this));
			}else{
				requestHotWords();
			}
		}
	}
	
	@Override
	protected void onRequestError(int seq, int errorCode, JceStruct request, JceStruct response) {
		failCount ++;
		if(failCount > 3){
			postCallback(new HotWordsErrorCaller(this, errorCode));
		}else{
			requestHotWords();
		}
	}
}
