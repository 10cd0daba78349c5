/*
 * Loads one page of comments for an app and cancels the previous request on each call, so only the
 * latest answer is expected. It then posts a list, empty or error caller.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.GetCommentListReq;
import com.tencent.qqappmarket.hd.jce.GetCommentListRsp;

import unnamed.CommentEmptyCaller;
import unnamed.CommentListCaller;
import unnamed.CommentPageCaller;

public class CommentEngine extends BaseEngine {
	public int requestId = -1;

	public void loadComments(String appId, int category, byte[] context) {
		// requestId starts at -1, so the first call cancels nothing.
		if (requestId >= 0) {
			cancelRequest(requestId);
		}
		GetCommentListReq req = new GetCommentListReq();
		req.appId = appId;
		req.category = category;
		// The context is passed as given. Null or empty means the first page, which every handler
		// marks by setting isLoadMore to true.
		req.contextData = context;
		requestId = sendRequest(req);
	}

	@Override
	protected void onRequestSuccess(int seqId, JceStruct jceReq,
			JceStruct jceResp) {
		boolean isLoadMore = false;
		GetCommentListRsp rsp = (GetCommentListRsp) jceResp;
		GetCommentListReq req = (GetCommentListReq) jceReq;
		if (rsp != null) {
			if (req.contextData == null || req.contextData.length == 0) {
				isLoadMore = true;
			}
			postCallback(new CommentListCaller(this, seqId, isLoadMore, rsp));
		} else {
			if (req.contextData == null || req.contextData.length == 0) {
				isLoadMore = true;
			}
			postCallback(new CommentEmptyCaller(this, seqId, isLoadMore));
		}
	}

	@Override
	protected void onRequestError(int seqId, int errorCode, JceStruct jceReq,
			JceStruct jceResp) {
		GetCommentListReq req = (GetCommentListReq) jceReq;
		boolean isLoadMore = req.contextData == null || req.contextData.length == 0;
		postCallback(new CommentPageCaller(this, seqId, errorCode, isLoadMore));
	}

}
