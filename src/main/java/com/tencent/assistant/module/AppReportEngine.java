package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.ReportAppRequest;
import com.tencent.assistant.protocol.jce.ReportAppResponse;

import unnamed.AppReportSuccessCaller;
import unnamed.AppReportFailureCaller;

public class AppReportEngine extends BaseEngine {
    /**
     * Posts the result to the main thread, with the request's appId and apkId. The casts require a
     * ReportAppRequest and a ReportAppResponse.
     */
    @Override // com.tencent.assistant.module.BaseEngine
    protected void onRequestSucceeded(int i, JceStruct jceStruct, JceStruct jceStruct2) {
        ReportAppRequest reportAppRequest = (ReportAppRequest) jceStruct;
        long j = reportAppRequest.appId;
        long j2 = reportAppRequest.apkId;
        ReportAppResponse reportAppResponse = (ReportAppResponse) jceStruct2;
        postToCaller(new AppReportSuccessCaller(this, i, reportAppResponse, j, j2));
    }

    /**
     * Failures are posted to the main thread as well.
     */
    @Override // com.tencent.assistant.module.BaseEngine
    protected void onRequestFailed(int i, int i2, JceStruct jceStruct, JceStruct jceStruct2) {
        postToCaller(new AppReportFailureCaller(this, i, i2));
    }
}
