/*
 * Turns verification results and mobile QQ login events into messages on the app's event
 * dispatcher. Pending verification requests are looked up by sequence number in pendingRequests,
 * and a failed one is resent and stored under its new sequence until its retry count passes 3.
 * Login events 1096, 1097 and 1098 are forwarded as 1062, 1063 and 1064 only while pendingSeq
 * holds a sequence, which is cleared after one message.
 */
package com.tencent.assistant.manager;

import android.os.Bundle;
import android.os.Message;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.model.VerifyInfoModel;

public class QQAuthManager extends AuthManagerBase implements UIEventListener {

    public static String appId = "YOUR_QQ_APP_ID";
    public static String openIdKey = "openid";
    public static String accessTokenKey = "access_token";
    public static String seqKey = "seq";
    private QQAuthManager() {
    }

    /**
     * -1 means no request is waiting; each handled login event checks it and resets it to -1, so
     * one stored sequence yields at most one forwarded message.
     */
    private int pendingSeq = -1;

    @Override
    public void onAuthResultWithCode(int seq, int errorCode, int retCode) {
        // Removing the entry means a second result for the same sequence finds nothing and sends
        // no message.
        VerifyInfoModel model = (VerifyInfoModel) pendingRequests.remove(seq);
        if (model != null) {
            Message message = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
            // Carries retCode in arg1, the model's verifyType in arg2 and the model itself in obj.
            message.what = 1065;
            message.arg1 = retCode;
            message.arg2 = model.verifyType;
            message.obj = model;
            AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(message);
        }
    }

    @Override
    public void onAuthResult(int seq, int ret) {
        VerifyInfoModel model = (VerifyInfoModel) pendingRequests.remove(seq);
        if (model != null) {
            // Resends while verifyStatus is at most 3 and there is verifyInfo to send; a model
            // starting at 0 is resent four times, at statuses 0 to 3, and reaches 4 before message
            // 1066 is sent.
            if (model.verifyStatus <= 3 && model.verifyInfo != null) {
                // resend and track the request under its new sequence
                int resend = uploadVerifyEngine.sendRequest(model.verifyInfo);
                model.verifyStatus++;
                pendingRequests.put(resend, model);
            } else {
                // Retries used up or nothing to resend: the model is reported with its verifyType
                // in arg2 and nothing set in arg1.
                Message message = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
                message.what = 1066;
                message.obj = model;
                message.arg2 = model.verifyType;
                AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(message);
            }
        }
    }

    @Override
    public void handleUIEvent(Message msg) {
        switch (msg.what) {
            case 1096:
                // Acts only for events from the mobile QQ login engine, and only while a sequence
                // is pending.
                if (msg.arg1 == AppConst.LoginEgnineType.ENGINE_MOBILE_QQ.ordinal() && pendingSeq != -1) {
                    Message quIntentMsg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
                    quIntentMsg.what = 1062;
                    // Its return value is not used; it runs before the QQ number is read below.
                    LoginProxy.getInstance().getIdentityInfo();
                    Bundle intent = new Bundle();
                    // The value from getMobileQUin is turned into a string by concatenation and
                    // stored under qqNumber in a Bundle carried in obj.
                    intent.putString("qqNumber", "" + LoginProxy.getInstance().getMobileQUin());
                    quIntentMsg.obj = intent;
                    // The pending sequence travels in arg2.
                    quIntentMsg.arg2 = pendingSeq;
                    AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(quIntentMsg);
                    // Cleared so later login events are not forwarded for the same request.
                    pendingSeq = -1;
                }
                break;

            case 1097:
                if (msg.arg1 == AppConst.LoginEgnineType.ENGINE_MOBILE_QQ.ordinal() && pendingSeq != -1) {
                    Message quIntentMsg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
                    // Same pattern without a Bundle: only the pending sequence is sent, in arg2.
                    quIntentMsg.what = 1063;
                    quIntentMsg.arg2 = pendingSeq;
                    AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(quIntentMsg);
                    pendingSeq = -1;
                }
                break;
            case 1098:
                if (msg.arg1 == AppConst.LoginEgnineType.ENGINE_MOBILE_QQ.ordinal() && pendingSeq != -1) {
                    Message quIntentMsg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
                    quIntentMsg.what = 1064;
                    quIntentMsg.arg2 = pendingSeq;
                    AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(quIntentMsg);
                    pendingSeq = -1;
                }
                break;
            default:
                // do nothing
                break;
        }
    }

}
