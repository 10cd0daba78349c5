/*
 * Loads home banners of two kinds, main and secondary, retrying on failure and caching successful
 * replies. loadMainBanners and loadSecondaryBanners set bannerType, reset the failure counter and
 * start a background task, and the static send methods call the private request builders. The
 * response handlers clear requestId, then either cache and post the reply or resend the kind
 * chosen by bannerType until too many failures. bannerType also picks which cache getCachedBanners
 * reads.
 */
package com.tencent.qqappmarket.hd.module;

import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.jce.GetBannerReq;
import com.tencent.qqappmarket.hd.jce.GetBannerRsp;

import java.util.ArrayList;

import unnamed.HomeBannerCacheTask;
import unnamed.HomeBannerEmptyCaller;
import unnamed.HomeBannerErrorCaller;
import unnamed.HomeBannerRspCaller;
import unnamed.HomeBannerStartTask;
import unnamed.HomeBannerStopTask;

/** 首页的头图引擎 */
public class HomeBannerEngine extends BaseEngine {
	private int requestId = -1;
	private volatile int failCount = 0;
	private int bannerType;

	/** 供后台任务调用 */
	public static void sendMainBannerRequest(HomeBannerEngine engine) {
		engine.requestMainBanners();
	}

	public static void sendSecondaryBannerRequest(HomeBannerEngine engine) {
		engine.requestSecondaryBanners();
	}

	public static int getBannerType(HomeBannerEngine engine) {
		return engine.bannerType;
	}

	public void loadMainBanners() {
		// A load is ignored while a request is outstanding; requestId returns to -1 only when the
		// matching reply or error arrives.
		if(requestId < 0){
			bannerType = 0;
			failCount = 0;
			TemporaryThreadManager.getInstance().execute(new HomeBannerStartTask(this));
		}
	}

	public void loadSecondaryBanners(){
		if(requestId < 0){
			bannerType = 1;
			failCount = 0;
			TemporaryThreadManager.getInstance().execute(new HomeBannerStopTask(this));
		}
	}
	
	private void requestMainBanners(){
		if(requestId >= 0){
			cancelRequest(requestId);
		}
		GetBannerReq request = new GetBannerReq();
		ArrayList<Integer> types = new ArrayList<Integer>();
		types.add(Integer.valueOf(1));
		types.add(Integer.valueOf(4));
		request.types = types;
		requestId = sendRequest(request);
	}
	
	private void requestSecondaryBanners(){
		if(requestId >= 0){
			cancelRequest(requestId);
		}
		GetBannerReq request = new GetBannerReq();
		ArrayList<Integer> types = new ArrayList<Integer>();
		types.add(Integer.valueOf(7));
		request.types = types;
		requestId = sendRequest(request);
	}
	
	
	@Override
	protected void onRequestSuccess(int seq, JceStruct request,	JceStruct response) {
		Log.d("HomeBannerEngine", "onRequestSuccessed !!!");
		GetBannerRsp rsp = (GetBannerRsp)response;
		if(seq == requestId){
			// Cleared first so that a retry does not cancel the finished request and later load
			// calls are accepted again.
			requestId = -1;
			if(rsp == null || rsp.bannerList == null || rsp.bannerList.size() <= 0){
				// failed
				failCount ++;
				// failCount is shared with onRequestError. After a load resets it, each of the
				// first five failures resends, and the sixth posts the empty callback.
				if(failCount > 5){
					postCallback(new HomeBannerEmptyCaller(this));
				}else{
					if(bannerType == 0){
						requestMainBanners();
					}else if(bannerType == 1){
						requestSecondaryBanners();
					}
				}
			}else{
				// success
				cacheBanners(rsp);
				postCallback(new HomeBannerRspCaller(this, rsp));
			}
		}
	}
	
	public void cacheBanners(GetBannerRsp rsp) {
		TemporaryThreadManager.getInstance().execute(new HomeBannerCacheTask(this, rsp));
	}

	/**
	 * Returns null when bannerType is neither 0 nor 1.
	 */
	public ArrayList getCachedBanners(){
		ArrayList list = null;
		if(bannerType == 0){
			list =  JceCacheManager.getInstance().getHomeBanner();
		}else if(bannerType == 1){
			list = JceCacheManager.getInstance().getHomeCategory();
		}
		return list;
	}
	
	@Override
	protected void onRequestError(int seq, int errorCode, JceStruct request,	JceStruct response) {
    	Log.d("HomeBannerEngine", "onRequestFailed !!! error: " + errorCode);
		// Errors for other ids are ignored, so they neither retry nor count toward the limit.
		if(seq == requestId){
			requestId = -1;
			failCount ++;
			if(failCount > 5){
				postCallback(new HomeBannerErrorCaller(this, errorCode));
			}else{
				if(bannerType == 0){
					requestMainBanners();
				}else if(bannerType == 1){
					requestSecondaryBanners();
				}
			}
		}
	}
}
