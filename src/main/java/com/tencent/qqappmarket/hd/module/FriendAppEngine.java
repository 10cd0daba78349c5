/*
 * Requests a page of four apps for one app id, always with an empty context, and replaces any
 * request still outstanding. A non-null answer posts its response, a null one posts an id-only
 * caller, and an error posts its code.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;

import unnamed.FriendAppCaller;
import unnamed.FriendAppIdCaller;
import unnamed.FriendAppRspCaller;

public class FriendAppEngine extends BaseEngine {
	public int requestId =  -1;

	public void loadFriendApps(String appId, int offset) {
		// The check is >= 0, so any id other than the starting -1 is cancelled first.
		if (requestId >= 0) {
			cancelRequest(requestId);
		}
		GetAppListReq req = new GetAppListReq();
		req.appId = appId;
		req.type = 6;
		req.pageSize = 4;
		req.contextData = new byte[0];
		requestId = sendRequest(req);
	}

	@Override
	protected void onRequestSuccess(int seqId, JceStruct jceReq,
			JceStruct jceResp) {
		GetAppListRsp rsp = (GetAppListRsp) jceResp;
		if (rsp != null) {
			postCallback(new FriendAppRspCaller(this, seqId, rsp));
		} else {
			postCallback(new FriendAppIdCaller(this, seqId));
		}
	}

	@Override
	protected void onRequestError(int seqId, int errorCode, JceStruct jceReq,
			JceStruct jceResp) {
		postCallback(new FriendAppCaller(this, seqId, errorCode));
	}

}
