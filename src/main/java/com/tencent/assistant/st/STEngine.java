/*
 * Sends a batch of statistics reports wrapped in a StatReportRequest through
 * BaseEngine.sendRequest and returns that call's result. Success and failure callbacks register
 * STReportCodeCaller or STReportPairCaller objects built with the request's seq, and the error
 * code on failure. postToCaller wraps each caller in STEngineCallbackTask and hands it to post2.
 * The static dispatchCallback lets other classes register a caller on an engine.
 */
package com.tencent.assistant.st;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.module.BaseEngine;
import com.tencent.assistant.module.callback.CallbackHelper;
import com.tencent.assistant.protocol.jce.StatReportRequest;

import java.util.ArrayList;

import unnamed.STEngineCallbackTask;
import unnamed.STReportCodeCaller;
import unnamed.STReportPairCaller;

public class STEngine extends BaseEngine {
    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        registerCaller(new STReportCodeCaller(this, seq));
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        registerCaller(new STReportPairCaller(this, seq, errorCode));
    }

    @Override
    public void postToCaller(CallbackHelper.Caller caller) {
        post2(new STEngineCallbackTask(this, caller));
    }

    public int reportStat(ArrayList reports) {
        StatReportRequest statReportRequest = new StatReportRequest();
        statReportRequest.reports = reports;
        return sendRequest(statReportRequest);
    }

    public static void dispatchCallback(STEngine engine, CallbackHelper.Caller caller) {
        engine.registerCaller(caller);
    }
}
