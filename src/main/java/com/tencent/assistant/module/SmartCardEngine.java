/*
 * Delivers smart-card request outcomes to callers and owns an LBSEngine, built on the application
 * context, that notifies a SmartCardLocationListener. A success registers a
 * SmartCardResponseCaller with the cast response; a failure registers a SmartCardStatusCaller with
 * the error code. Static accessors expose the LBS engine and let other classes store the last
 * location.
 */
package com.tencent.assistant.module;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.lbs.LBSEngine;
import com.tencent.assistant.lbs.LBSNotification;
import com.tencent.assistant.protocol.jce.GetSmartCardsResponse;
import com.tencent.assistant.protocol.jce.LbsData;

import unnamed.SmartCardLocationListener;
import unnamed.SmartCardResponseCaller;
import unnamed.SmartCardStatusCaller;

public class SmartCardEngine extends BaseEngine {
    private LBSEngine lbsEngine;
    private LBSNotification lbsNotification;
    private LbsData lastLocation;

    public static LBSEngine getLbsEngine(SmartCardEngine engine) {
        return engine.lbsEngine;
    }

    /**
     * Stores the location and returns it unchanged, so the call can sit inside an expression.
     */
    public static LbsData setLastLocation(SmartCardEngine engine, LbsData location) {
        engine.lastLocation = location;
        return location;
    }

    public SmartCardEngine() {
        this.lbsEngine = null;
        this.lbsNotification = new SmartCardLocationListener(this);
        this.lbsEngine = new LBSEngine(AstApp.getInstanceBlocking().getApplicationContext(), this.lbsNotification);
    }

    @Override
    protected void onRequestSucceeded(int seqNo, JceStruct request, JceStruct response) {
        GetSmartCardsResponse cardsResponse = (GetSmartCardsResponse)response;
        registerCaller(new SmartCardResponseCaller(this, seqNo, cardsResponse));
    }

    @Override
    protected void onRequestFailed(int seqNo, int errCode, JceStruct request, JceStruct response) {
        registerCaller(new SmartCardStatusCaller(this, seqNo, errCode));
    }
}
