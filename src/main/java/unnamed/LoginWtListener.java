/*
 * Login SDK listener that turns WtloginListener results into WtLoginProcess actions. Password and
 * picture-check results can lead to a request for a verification picture, to success, or to an
 * error report with a code for each path. Results without a password can fetch a token for another
 * app id, refresh the A2 ticket, or fail. Verification pictures are sent as a Bundle of code,
 * prompt and uin in message 1084 on PluginLoginIn's event dispatcher.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.tencent.assistant.login.PluginLoginIn;
import com.tencent.assistant.login.WtLoginProcess;
import com.tencent.assistant.utils.XLog;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.tools.ErrMsg;

public class LoginWtListener extends WtloginListener {
    final WtLoginProcess process;

    public LoginWtListener(WtLoginProcess wtLoginProcess) {
        this.process = wtLoginProcess;
    }

    /**
     * The password login result. errType 2 leads to the picture request, 0 to success, and any
     * other value to an error sent with code 1086.
     */
    @Override
    public void OnGetStWithPasswd(String userAccount, long AppId, int dwSdkAppId, long dwMainSigMap, String userKey, WUserSigInfo userSig, int errType, ErrMsg errMsg) {
        if (errType == 2) {
            // This path gets the helper through the WtLoginProcess singleton, while the other
            // callbacks use the process this listener was built with. If no picture data exists,
            // the callback ends with no success and no error.
            byte[] pictureData = WtLoginProcess.getInstance().getLoginHelper().GetPictureData(userAccount);
            if (pictureData != null) {
                // The helper's raw prompt goes through getImagePrompt before it is sent.
                String prompt = WtLoginProcess.getInstance().getImagePrompt(userAccount, WtLoginProcess.getInstance().getLoginHelper().GetPicturePrompt(userAccount));
                Bundle data = new Bundle();
                data.putByteArray("code", pictureData);
                data.putString("prompt", prompt);
                data.putString("uin", userAccount);
                // The Bundle is put in msg.obj, not in the message's data bundle, so the receiver
                // must read obj.
                Message msg = PluginLoginIn.getEventDispatcher().obtainMessage(1084);
                msg.obj = data;
                PluginLoginIn.getEventDispatcher().sendMessage(msg);
                return;
            }
            return;
        }
        if (errType == 0) {
            XLog.info("Jie", ">>getStwithPwd success>>");
            this.process.notifySuccess(userAccount);
        } else {
            XLog.info("WtLoginProcess", "errmsg=" + errMsg.getMessage() + " ret=" + errType);
            this.process.sendErrMsg(errMsg, errType, 1086);
        }
    }

    /**
     * The result without a password. It compares the requesting AppId with the target dstAppId to
     * decide between completing the login and fetching another ticket.
     */
    @Override
    public void OnGetStWithoutPasswd(String userAccount, long AppId, long dstAppId, int dwSdkAppId, long dwMainSigMap, WUserSigInfo userSig, int errType, ErrMsg errMsg) {
        if (errType == 0) {
            // Success for a different target id calls getTokenTicket for that id instead of
            // notifySuccess; only a matching id completes the login.
            if (AppId != dstAppId) {
                this.process.getTokenTicket(userSig, dstAppId);
            } else {
                this.process.notifySuccess(userAccount);
            }
        } else if (errType == 15) {
            // For errType 15 with matching ids, hasRefreshdTicket false calls refreshA2Ticket and
            // true calls notifyFail. For a different target id nothing is reported.
            XLog.info("WtLoginProcess", "errmsg=" + errMsg.getMessage() + " ret=" + errType);
            if (AppId == dstAppId) {
                if (!this.process.hasRefreshdTicket) {
                    this.process.refreshA2Ticket(userAccount, AppId);
                } else {
                    this.process.notifyFail(userAccount, errMsg, errType);
                }
            }
        } else if (AppId == dstAppId) {
            // Other errors are reported only when the ids match; errors for a different target id
            // end with no notification.
            this.process.notifyFail(userAccount, errMsg, errType);
        }
    }

    @Override
    public void OnCheckPictureAndGetSt(String userAccount, byte[] jpegData, WUserSigInfo userSig, int errType, ErrMsg errMsg) {
        // Same picture branch as the password path, but the Bundle also carries a verify_pic entry
        // and the helper comes from this.process.
        if (errType == 2) {
            byte[] pictureData = this.process.getLoginHelper().GetPictureData(userAccount);
            if (pictureData != null) {
                String prompt = this.process.getImagePrompt(userAccount, this.process.getLoginHelper().GetPicturePrompt(userAccount));
                Bundle data = new Bundle();
                data.putByteArray("code", pictureData);
                data.putString("prompt", prompt);
                data.putString("uin", userAccount);
                data.putString("verify_pic", "");
                Message msg = PluginLoginIn.getEventDispatcher().obtainMessage(1084);
                msg.obj = data;
                PluginLoginIn.getEventDispatcher().sendMessage(msg);
                return;
            }
            return;
        }
        // Logged for every result that skips the picture branch; errors go out with code 1089 and
        // success ends in notifySuccess.
        XLog.info("WtLoginProcess", "UI_EVENT_WTLOGIN_VERIFY_CODE_OK=" + errMsg.getMessage() + " ret=" + errType);
        if (errType != 0) {
            this.process.sendErrMsg(errMsg, errType, 1089);
        } else {
            this.process.notifySuccess(userAccount);
        }
    }

    @Override
    public void OnRefreshPictureData(String userAccount, WUserSigInfo userSig, byte[] jpegData, int errType, ErrMsg errMsg) {
        // Only a successful refresh sends the new picture; failures and missing picture data
        // produce no message.
        if (errType == 0) {
            byte[] pictureData = this.process.getLoginHelper().GetPictureData(userAccount);
            if (pictureData != null) {
                String prompt = this.process.getImagePrompt(userAccount, this.process.getLoginHelper().GetPicturePrompt(userAccount));
                Bundle data = new Bundle();
                data.putByteArray("code", pictureData);
                data.putString("prompt", prompt);
                data.putString("uin", userAccount);
                Message msg = PluginLoginIn.getEventDispatcher().obtainMessage(1084);
                msg.obj = data;
                PluginLoginIn.getEventDispatcher().sendMessage(msg);
            }
        }
    }
}
