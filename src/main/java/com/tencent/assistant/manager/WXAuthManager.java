/*
 * Turns authentication results and login UI events into dispatcher messages. The private
 * constructor subscribes to UI events 1096, 1097 and 1098. Results come back by request id through
 * pendingRequests and uploadVerifyEngine from AuthManagerBase. onAuthResultWithCode reports 1059
 * with the code, while onAuthResult resends the stored verify data until a retry limit, then
 * restores the login identity and reports 1060.
 */
package com.tencent.assistant.manager;

import android.os.Message;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.model.VerifyInfoModel;

import java.util.ArrayList;
import java.util.List;

public class WXAuthManager extends AuthManagerBase implements UIEventListener {

    /**
     * Filled with five model names by the static initializer when the class loads.
     */
    public static ArrayList<String> htcModelList = new ArrayList<String>();

    private WXAuthManager() {
        AstApp app = AstApp.getInstanceBlocking();
        app.getEventController().addUIListener(1096, this);
        app.getEventController().addUIListener(1097, this);
        app.getEventController().addUIListener(1098, this);
    }
    
    private final int MAX_COUNT = 350;
    
    private List<VerifyInfoModel> pendingModels = new ArrayList();
    private int pendingRequestId = -1;
    private Message pendingMessage;
    
    /**
     * The entry is removed first, so a repeated or unknown id sends nothing. In the message, arg1
     * carries the result code, arg2 the verify type and obj the model.
     */
    @Override
    public void onAuthResultWithCode(int requestId, int ret, int code) {
        VerifyInfoModel verifyInfo = (VerifyInfoModel) pendingRequests.remove(requestId);
        if (verifyInfo != null) {
            Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
            msg.what = 1059;
            msg.arg1 = code;
            msg.arg2 = verifyInfo.verifyType;
            msg.obj = verifyInfo;
            AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
        }
        return;
    }

    /**
     * Each resend stores the model under the new id returned by sendRequest, so the old id is
     * gone. Retries continue while verifyStatus is at most 3: status 3 resends and becomes 4, and
     * the next failure gives up. A null verifyInfo payload gives up at once.
     */
    @Override
    public void onAuthResult(int requestId, int ret) {
        VerifyInfoModel verifyInfo = (VerifyInfoModel) pendingRequests.remove(requestId);
        if (verifyInfo != null) {
            // Retry up to three more times before giving up
            if (verifyInfo.verifyStatus <= 3 && verifyInfo.verifyInfo != null) {
                int newRequestId = uploadVerifyEngine.sendRequest(verifyInfo.verifyInfo);
                verifyInfo.verifyStatus++;
                pendingRequests.put(newRequestId, verifyInfo);
            } else {
                LoginProxy.getInstance().restoreIdentity();
                Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
                msg.what = 1060;
                msg.obj = verifyInfo;
                msg.arg2 = verifyInfo.verifyType;
                AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
            }
        }
        return;
    }

    /**
     * Events 1096, 1097 and 1098 become 1056, 1057 and 1058 only when arg1 equals the ordinal of
     * ENGINE_WX and a request id is pending. The id goes in arg2 and is reset to -1 at once, so a
     * pending id is forwarded at most once.
     */
    @Override
    public void handleUIEvent(Message msg) {
        switch (msg.what) {
            case 1096:
                if (msg.arg1 == AppConst.LoginEgnineType.ENGINE_WX.ordinal() && this.pendingRequestId != -1) {
                    Message msg2 = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
                    msg2.what = 1056;
                    msg2.arg2 = this.pendingRequestId;
                    this.pendingRequestId = -1;
                    this.pendingMessage = msg2;
                    AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg2);
                }
                break;
            case 1097:
                if (msg.arg1 == AppConst.LoginEgnineType.ENGINE_WX.ordinal() && this.pendingRequestId != -1) {
                    Message msg4 = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
                    msg4.what = 1057;
                    msg4.arg2 = this.pendingRequestId;
                    this.pendingRequestId = -1;
                    this.pendingMessage = msg4;
                    AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg4);
                }
                break;
            case 1098:
                if (msg.arg1 == AppConst.LoginEgnineType.ENGINE_WX.ordinal() && this.pendingRequestId != -1) {
                    Message msg3 = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage();
                    msg3.what = 1058;
                    msg3.arg2 = this.pendingRequestId;
                    this.pendingRequestId = -1;
                    this.pendingMessage = msg3;
                    AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg3);
                }
                break;
        }
        return;
    }
    
    static {
        htcModelList.add("HTC One X");
        htcModelList.add("HTC One");
        htcModelList.add("HTC X720d");
        htcModelList.add("HTC 802t");
        htcModelList.add("HTC S720e");
    }
}
