// Stand-in for the outside QQ sign-in SDK (oicq.wlogin_sdk): the results of sign-in calls, which
// a subclass takes by overriding the ones it needs.
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

public class WtloginListener {

    public void OnGetStWithPasswd(String userAccount, long AppId, int dwSdkAppId, long dwMainSigMap,
            String userKey, WUserSigInfo userSig, int errType, ErrMsg errMsg) {
    }

    public void OnGetStWithoutPasswd(String userAccount, long AppId, long dstAppId, int dwSdkAppId,
            long dwMainSigMap, WUserSigInfo userSig, int errType, ErrMsg errMsg) {
    }

    public void OnCheckPictureAndGetSt(String userAccount, byte[] jpegData, WUserSigInfo userSig,
            int errType, ErrMsg errMsg) {
    }

    public void OnRefreshPictureData(String userAccount, WUserSigInfo userSig, byte[] jpegData,
            int errType, ErrMsg errMsg) {
    }
}
