/*
 * Fetches a list of words with one request at a time, cancelling any earlier one. It exposes the
 * latest result in the public essenceList and posts a response, empty or error caller.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.GetChickenEssenceReq;
import com.tencent.qqappmarket.hd.jce.GetChickenEssenceRsp;

import java.util.ArrayList;

import unnamed.ChickenEssenceEmptyCaller;
import unnamed.ChickenEssenceErrorCaller;
import unnamed.ChickenEssenceRspCaller;

public class GetChickenEssenceEngine extends BaseEngine {
	public int requestId;
	public ArrayList essenceList;

	public GetChickenEssenceEngine() {
		requestId = -1;
		essenceList = new ArrayList();
	}

	public void loadEssence() {
		if (requestId >= 0) {
			cancelRequest(requestId);
		}
		GetChickenEssenceReq req = new GetChickenEssenceReq();
		req.type = 0;
		requestId = sendRequest(req);
	}

	@Override
	protected void onRequestSuccess(int seqId, JceStruct jceReq,
			JceStruct jceResp) {
		GetChickenEssenceRsp rsp = (GetChickenEssenceRsp) jceResp;
		if (rsp == null || rsp.words == null || rsp.words.size() <= 0) {
			// essenceList starts as an empty list but becomes null after an empty answer or an
			// error, so readers need a null check.
			essenceList = null;
			postCallback(new ChickenEssenceEmptyCaller(this));
		} else {
			// The field refers to the response's own list.
			essenceList = rsp.words;
			postCallback(new ChickenEssenceRspCaller(this, rsp));
		}
	}

	@Override
	protected void onRequestError(int seqId, int errorCode, JceStruct jceReq,
			JceStruct jceResp) {
		essenceList = null;
		postCallback(new ChickenEssenceErrorCaller(this, errorCode));
	}
}
