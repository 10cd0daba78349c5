/*
 * Requests the simple details of one app built from a SimpleAppModel. Success posts only the first
 * detail returned, which may be null, and failure posts the error code; both carry the request's
 * sequence id.
 */
package com.tencent.assistant.module;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.protocol.jce.AppDetailParam;
import com.tencent.assistant.protocol.jce.AppSimpleDetail;
import com.tencent.assistant.protocol.jce.GetAppSimpleDetailRequest;
import com.tencent.assistant.protocol.jce.GetAppSimpleDetailResponse;

import java.util.ArrayList;

import unnamed.SimpleAppInfoFailCaller;
import unnamed.SimpleAppInfoSuccessCaller;

public class GetSimpleAppInfoEngine extends BaseEngine {

	public int requestSimpleAppInfo(SimpleAppModel model) {
		// A null model sends nothing and returns -1.
		if (model == null) {
			return -1;
		}
		GetAppSimpleDetailRequest request = new GetAppSimpleDetailRequest();
		AppDetailParam param = new AppDetailParam();
		param.appId = model.appId;
		param.packageName = model.packageName;
		// An empty downloadUrl or statTag is not set, so the request keeps its own default for
		// that field.
		if(!TextUtils.isEmpty(model.downloadUrl)){
		    param.downloadUrl = model.downloadUrl;
		}
		param.versionCode = model.versionCode;
		param.ranking = model.ranking;
		param.flowTag = model.flowTag;
		param.channelId = model.channelId;
		param.hideFlag = model.hideFlag;
		param.localVersionCode = model.localVersionCode;
		if(!TextUtils.isEmpty(model.statTag)){
		    param.statTag = model.statTag;
		}
		ArrayList<AppDetailParam> list = new ArrayList<AppDetailParam>();
		list.add(param);
		request.paramList = list;
		return sendRequest(request);
	}

	@Override
	protected void onRequestSucceeded(int seqId, JceStruct request, JceStruct response) {
        GetAppSimpleDetailResponse appSimpleDetailResponse = (GetAppSimpleDetailResponse) response;
        AppSimpleDetail firstDetail = getFirstDetail(appSimpleDetailResponse);
        SimpleAppInfoSuccessCaller caller = new SimpleAppInfoSuccessCaller(GetSimpleAppInfoEngine.this, seqId, firstDetail);
        postToCaller(caller);
	}

	@Override
	protected void onRequestFailed(int seqId, int errorCode, JceStruct request, JceStruct response) {

        SimpleAppInfoFailCaller caller = new SimpleAppInfoFailCaller(GetSimpleAppInfoEngine.this, seqId, errorCode);
        postToCaller(caller);
	}

    /**
     * Returns null when the response or its list is missing or empty, so the success caller can
     * receive null.
     */
    private AppSimpleDetail getFirstDetail(GetAppSimpleDetailResponse response) {
        if (response != null && response.detailList != null && response.detailList.size() > 0) {
            return response.detailList.get(0);
        }

        return null;
    }
}
