/*
 * Singleton that loads the feedback list page by page. Each success stores the server cookie and
 * posts the list with a first-page flag. A failure passes the error code and the same flag to
 * registerCaller, not postToCaller. onNotify receives a number as a string from the union-update
 * notifier, stores it in currentPage and posts it.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.GetFeedbackListRequest;
import com.tencent.assistant.protocol.jce.GetFeedbackListResponse;

import java.util.ArrayList;

import unnamed.FeedbackListCountCaller;
import unnamed.FeedbackListEmptyCaller;
import unnamed.FeedbackListResultCaller;

public class GetFeedbackListEngine extends BaseEngine implements GetUnionUpdateInfoEngine.OnGetUnionUpdateNotifyListener {
    private static GetFeedbackListEngine instance = null;
    /**
     * Starts empty and is overwritten with the response's context data on every success, even when
     * that data is null.
     */
    private byte[] feedbackCookie = new byte[0];
    private int currentPage = 0;
    private static int pageSize = 5;
    private int pendingSeq = -1;

    private GetFeedbackListEngine() {
    }

    /**
     * Instance creation is guarded by the class lock, so concurrent first calls build a single
     * engine.
     */
    public static synchronized GetFeedbackListEngine getInstance() {
        GetFeedbackListEngine getFeedbackListEngine;
        synchronized (GetFeedbackListEngine.class) {
            if (instance == null) {
                instance = new GetFeedbackListEngine();
            }
            getFeedbackListEngine = instance;
        }
        return getFeedbackListEngine;
    }

    @Override
    public void onNotify(String result) {
        // Integer.parseInt throws NumberFormatException when result is null or not a number. For
        // example, "3" stores 3 and posts a count of 3.
        this.currentPage = Integer.parseInt(result);
        postToCaller(new FeedbackListCountCaller(this, this.currentPage));
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        boolean first = false;
        GetFeedbackListResponse rsp = (GetFeedbackListResponse) response;
        GetFeedbackListRequest req = (GetFeedbackListRequest) request;
        this.feedbackCookie = rsp.contextData;
        // A request without context data was a first-page load.
        if (req.contextData == null || req.contextData.length == 0) {
            first = true;
        }
        ArrayList feedbackList = rsp.feedbackList;
        postToCaller(new FeedbackListResultCaller(this, first, feedbackList));
    }

    @Override
    protected void onRequestFailed(int seq, int errCode, JceStruct request, JceStruct response) {
        boolean first = false;
        GetFeedbackListRequest req = (GetFeedbackListRequest) request;
        if (req.contextData == null || req.contextData.length == 0) {
            first = true;
        }
        // The stored cookie is left unchanged after a failure.
        registerCaller(new FeedbackListEmptyCaller(this, errCode, first));
    }
}
