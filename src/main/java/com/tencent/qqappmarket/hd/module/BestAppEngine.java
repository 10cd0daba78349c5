/*
 * Fetches one list of apps on a background thread started by loadBestApps. On the answer it
 * converts each AppDetail to a simple model and posts a list caller, an empty caller when the list
 * is missing or empty, or a page caller carrying the error code.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BestAppEmptyCaller;
import unnamed.BestAppListCaller;
import unnamed.BestAppPageCaller;
import unnamed.BestAppRefreshRunnable;

public class BestAppEngine extends BaseEngine {
    public int requestId;

    public BestAppEngine() {

        requestId = -1;
    }

    public void loadBestApps() {
        requestBestApps();
    }

    private void requestBestApps() {
        TemporaryThreadManager.getInstance().execute(new BestAppRefreshRunnable(this));
    }

    @Override
    protected void onRequestSuccess(int seqId, JceStruct jceReq, JceStruct jceResp) {
        GetAppListRsp rsp = (GetAppListRsp) jceResp;
        // A null response, a null list and an empty list all lead to the same empty callback.
        if (rsp == null || rsp.appList == null || rsp.appList.size() <= 0) {
            postCallback(new BestAppEmptyCaller(this, seqId));
        } else {
            ArrayList jceList = rsp.appList;
            ArrayList apps = new ArrayList();
            // The loop body is empty: each element is converted and added in the update clause, so
            // the order matches the response.
            for (Iterator it = jceList.iterator(); it.hasNext(); apps
                    .add(AppRelateedInfoProcesser.convertToSimpleModel((AppDetail) it.next()))) {
            }
            postCallback(new BestAppListCaller(this, seqId, apps));
        }
    }

    @Override
    protected void onRequestError(int seqId, int errorCode, JceStruct jceReq, JceStruct jceResp) {
        postCallback(new BestAppPageCaller(this, seqId, errorCode));
    }
}
