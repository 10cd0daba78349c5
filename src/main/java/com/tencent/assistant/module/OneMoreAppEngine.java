/*
 * Turns one-more-app responses into a filtered list of app items for callers. It acts only on
 * responses whose id matches pendingRequestId, and for a matching failure it posts an error
 * caller.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.GetOneMoreAppResponse;

import java.util.ArrayList;

import unnamed.OneMoreAppDownloadFilter;
import unnamed.OneMoreAppListCaller;
import unnamed.OneMoreAppErrorCaller;

/**
 * 类：OneMoreAppEngine
 */
public class OneMoreAppEngine extends BaseEngine {

    private int pendingRequestId;

    public static int getPendingRequestId(OneMoreAppEngine engine) {
        return engine.pendingRequestId;
    }

    @Override
    protected void onRequestSucceeded(int seqId, JceStruct request, JceStruct response) {

        // Responses to any other request are dropped without a callback.
        if (seqId != pendingRequestId) {
            return;
        }

        GetOneMoreAppResponse oneMoreAppResponse = (GetOneMoreAppResponse) response;
        // A null response or a null card list also ends here, so callers get neither a list nor an
        // error.
        if (null == oneMoreAppResponse) {
            return;
        }

        ArrayList cardList = oneMoreAppResponse.cardList;
        if (null == cardList) {
            return;
        }

        int desiredCount = oneMoreAppResponse.getPageSize();
        // The cards are converted together with a OneMoreAppDownloadFilter built from this engine
        // and the response's page size.
        ArrayList newItems = AppRelatedDataProcesser.convertCardItemsFiltered(cardList, new OneMoreAppDownloadFilter(this), desiredCount);
        postToCaller(new OneMoreAppListCaller(this, newItems));
    }

    @Override
    protected void onRequestFailed(int seqId, int errorCode, JceStruct request,
                                   JceStruct response) {
        if (seqId != pendingRequestId) {
            return;
        }

        postToCaller(new OneMoreAppErrorCaller(this, errorCode));
    }


}
