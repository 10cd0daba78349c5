// Stand-in for the outside QQ sign-in SDK (oicq.wlogin_sdk): the sign-in service is not part of
// this build, so every sign-in call is accepted and answered through the listener with a failure
// (an ErrMsg), and no user is ever signed in.
package oicq.wlogin_sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

public class WtloginHelper {

    /** Returned by the calls whose result comes through the listener. */
    public static final int REQUEST_SUBMITTED = -1001;

    /** The errType of the listener callbacks: sign-in is not available. */
    public static final int ERR_NOT_AVAILABLE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WtloginListener listener;
    private int timeOut;
    private int imgType;

    public WtloginHelper(Context context) {
    }

    public void SetTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void SetImgType(int imgType) {
        this.imgType = imgType;
    }

    public void SetListener(WtloginListener listener) {
        this.listener = listener;
    }

    private static ErrMsg notAvailable() {
        return new ErrMsg(ERR_NOT_AVAILABLE, "QQ登录", "QQ登录不可用", "");
    }

    public int GetStWithPasswd(final String userAccount, final long appId, final long subAppId,
            final long sigMap, final String passwd, final WUserSigInfo userSig) {
        final WtloginListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                public void run() {
                    l.OnGetStWithPasswd(userAccount, appId, (int) subAppId, sigMap, passwd, userSig,
                            ERR_NOT_AVAILABLE, notAvailable());
                }
            });
        }
        return REQUEST_SUBMITTED;
    }

    public int GetStWithoutPasswd(final String userAccount, final long appId, final long dstAppId,
            final long subDstAppId, final long sigMap, final WUserSigInfo userSig) {
        final WtloginListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                public void run() {
                    l.OnGetStWithoutPasswd(userAccount, appId, dstAppId, (int) subDstAppId, sigMap,
                            userSig, ERR_NOT_AVAILABLE, notAvailable());
                }
            });
        }
        return REQUEST_SUBMITTED;
    }

    /** The open key of another app; its result comes through OnGetStWithoutPasswd. */
    public int GetOpenKeyWithoutPasswd(String userAccount, long appId, long dstAppId, long sigMap,
            WUserSigInfo userSig) {
        return GetStWithoutPasswd(userAccount, appId, dstAppId, 1L, sigMap, userSig);
    }

    public int CheckPictureAndGetSt(final String userAccount, final byte[] userInput,
            final WUserSigInfo userSig) {
        final WtloginListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                public void run() {
                    l.OnCheckPictureAndGetSt(userAccount, null, userSig, ERR_NOT_AVAILABLE,
                            notAvailable());
                }
            });
        }
        return REQUEST_SUBMITTED;
    }

    public int RefreshPictureData(final String userAccount, final WUserSigInfo userSig) {
        final WtloginListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                public void run() {
                    l.OnRefreshPictureData(userAccount, userSig, null, ERR_NOT_AVAILABLE,
                            notAvailable());
                }
            });
        }
        return REQUEST_SUBMITTED;
    }

    /** No picture check is ever pending. */
    public byte[] GetPictureData(String userAccount) {
        return null;
    }

    public byte[] GetPicturePrompt(String userAccount) {
        return null;
    }

    /** No user has signatures stored here. */
    public WUserSigInfo GetLocalSig(String userAccount, long appId) {
        return null;
    }

    public static Ticket GetUserSigInfoTicket(WUserSigInfo userSig, int type) {
        return null;
    }

    public boolean IsNeedLoginWithPasswd(String userAccount, long appId) {
        return true;
    }

    public boolean IsUserHaveA1(String userAccount, long appId) {
        return false;
    }

    public boolean GetBasicUserInfo(String userAccount, WloginSimpleInfo info) {
        return false;
    }

    /** Nothing is stored for any user, so there is nothing to clear. */
    public boolean ClearUserLoginData(String userAccount, long appId) {
        return true;
    }
}
