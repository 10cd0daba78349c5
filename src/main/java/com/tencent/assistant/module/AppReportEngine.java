/*
 * Handles replies to app report requests. On success it posts the response, the sequence number
 * and the app and apk ids taken from the sent request to callers. On failure it posts only the
 * sequence number and error code.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.ReportAppRequest;
import com.tencent.assistant.protocol.jce.ReportAppResponse;

import unnamed.AppReportSuccessCaller;
import unnamed.AppReportFailureCaller;

public class AppReportEngine extends BaseEngine {
    @Override // com.tencent.assistant.module.BaseEngine
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        // The ids come from the sent request. The cast means this engine must only receive
        // ReportAppRequest requests, or it throws ClassCastException.
        ReportAppRequest reportAppRequest = (ReportAppRequest) request;
        long appId = reportAppRequest.appId;
        long apkId = reportAppRequest.apkId;
        ReportAppResponse reportAppResponse = (ReportAppResponse) response;
        postToCaller(new AppReportSuccessCaller(this, seq, reportAppResponse, appId, apkId));
    }

    @Override // com.tencent.assistant.module.BaseEngine
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        postToCaller(new AppReportFailureCaller(this, seq, errorCode));
    }
}
