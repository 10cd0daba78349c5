/*
 * Requests ranking lists, keeps every non-empty page in rankList, and posts callbacks.
 * refreshRankList and loadMoreRank hand the work to RankUpdateRunnable and
 * RankDelayedUpdateRunnable on a temporary thread. Those runnables reach the private request id,
 * page number and send logic through the static accessors. A response with ranks posts a
 * RankListCaller, an empty or null one posts a RankEmptyCaller, and a failure posts a
 * RankRangeCaller with the error code.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.jce.GetOpcRankListReq;
import com.tencent.qqappmarket.hd.jce.GetOpcRankListRsp;

import java.util.ArrayList;
import java.util.List;

import unnamed.RankUpdateRunnable;
import unnamed.RankDelayedUpdateRunnable;
import unnamed.RankListCaller;
import unnamed.RankEmptyCaller;
import unnamed.RankRangeCaller;

public class RankEngine extends com.tencent.qqappmarket.hd.module.BaseEngine {
	private int requestId = -1;
	private int pageNo = 1;
	
	/**
	 * Grows with each non-empty page and is never cleared in this class.
	 */
	private List rankList = new ArrayList();
	
	public RankEngine()
	{
	}
	
	public static int getRequestId(RankEngine engine) {
		return engine.requestId;
	}
	
	public static boolean ensureRequestFor(RankEngine engine, int seqId) {
		return engine.ensureRequest(seqId);
	}
	
	public static int getPageNo(RankEngine engine) {
		return engine.pageNo;
	}
	
	public static int setRequestId(RankEngine engine, int requestId) {
		engine.requestId = requestId;
		return requestId;
	}
	
	public static int requestRankListFor(RankEngine engine, int opcType) {
		return engine.requestRankList(opcType);
	}
	
	public static boolean ensureRequestAgain(RankEngine engine, int seqId) {
		return engine.ensureRequest(seqId);
	}
	
	public void refreshRankList(){
		TemporaryThreadManager.getInstance().execute(new RankUpdateRunnable(this));
	}
	
	public void loadMoreRank(){
		TemporaryThreadManager.getInstance().execute(new RankDelayedUpdateRunnable(this));
	}
	
	//加载排行列表
	private int requestRankList(int opcType){
		return buildRankRequest(-1,opcType);
	}
	
	//构建请求
	private int buildRankRequest(int callerId,int opcType){
		int seqId;
		GetOpcRankListReq req = new GetOpcRankListReq();
		req.opcType = opcType;
		// requestRankList always passes -1 as the callerId.
		seqId = sendRequestWithId(callerId, req);
		
		return seqId;
	}
	
	// 没有进行中的请求时发起排行请求
	private boolean ensureRequest(int seqId){
		// Sends only when no request id is held. A send that returns -1 leaves requestId at -1 and
		// yields false, so the next call tries again.
		if(this.requestId == -1){
			this.requestId = requestRankList(seqId);
			if(this.requestId == -1){
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onRequestSuccess(int seqId, JceStruct req, JceStruct rsp) {
		boolean itemisNet = false;
		ArrayList ranks = new ArrayList();
		
		if(rsp != null){
			ranks = ((GetOpcRankListRsp)rsp).opcRankList;
			if((((GetOpcRankListRsp)rsp) != null
			 && (((GetOpcRankListRsp)rsp)).opcRankList != null)
			 && (((GetOpcRankListRsp)rsp)).opcRankList.size() > 0){
				itemisNet = true;
				if(this.rankList != null){
					this.rankList.addAll(ranks);
				}
			}
		}
		
		if(itemisNet){
			// The callback gets only this response's ranks, not the accumulated rankList.
			this.postCallback(new RankListCaller(this,seqId,ranks));
		}else{
			this.postCallback(new RankEmptyCaller(this));
		}
	}

	@Override
	protected void onRequestError(int seqId, int errorCode, JceStruct req,
			JceStruct rsp) {
		this.postCallback(new RankRangeCaller(this, seqId, errorCode));
	}
}
