// Stand-in for the outside QQ sign-in SDK (oicq.wlogin_sdk): the QQ sign-in service is not part of
// this build. Sign-in with a password checks the account and password against the "account" lines
// of the stand-ins' data (stubs/market-server/data/market.tsv: number, password, nickname, read
// from the working directory the host runs in). A right pair signs the user in: its signatures
// (tickets) and basic info (number, nickname) are kept for this process and answered to
// GetLocalSig, GetUserSigInfoTicket and GetBasicUserInfo; a wrong pair is refused with
// ERR_WRONG_PASSWORD and an ErrMsg. The session key (the ST key) is the MD5 of
// "number:password", which the market server's stand-in computes the same way to read and answer a
// signed-in user's requests. Results come through the listener on the main thread. Picture checks
// are never asked for, and their calls answer that they are not available.
package oicq.wlogin_sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

public class WtloginHelper {

    /** Returned by the calls whose result comes through the listener. */
    public static final int REQUEST_SUBMITTED = -1001;

    /** The errType of the listener callbacks: the call is not available. */
    public static final int ERR_NOT_AVAILABLE = -1;

    /** The errType of a refused sign-in: no account has this number and password. */
    public static final int ERR_WRONG_PASSWORD = 1;

    /** The stand-ins' data, relative to the working directory. */
    static final String ACCOUNTS_FILE = "stubs/market-server/data/market.tsv";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The signed-in users' signatures, by account. */
    private final Map<String, WUserSigInfo> signedIn = new HashMap<String, WUserSigInfo>();
    /** The signed-in users' nicknames, by account. */
    private final Map<String, String> nicknames = new HashMap<String, String>();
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

    /** Signs the account in when the data holds it with this password; else refuses it. */
    public int GetStWithPasswd(final String userAccount, final long appId, final long subAppId,
            final long sigMap, final String passwd, final WUserSigInfo userSig) {
        String[] account = findAccount(userAccount);
        final boolean right = account != null && account[2].equals(passwd);
        if (right) {
            fillTickets(userSig, account[1], account[2]);
            signedIn.put(userAccount, userSig);
            nicknames.put(userAccount, account[3]);
        }
        final WtloginListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                public void run() {
                    l.OnGetStWithPasswd(userAccount, appId, (int) subAppId, sigMap, passwd, userSig,
                            right ? 0 : ERR_WRONG_PASSWORD, right ? new ErrMsg(0, "", "", "")
                                    : new ErrMsg(ERR_WRONG_PASSWORD, "QQ登录", "帐号或密码不正确", ""));
                }
            });
        }
        return REQUEST_SUBMITTED;
    }

    /** A signed-in account gets its signatures again; any other is not available. */
    public int GetStWithoutPasswd(final String userAccount, final long appId, final long dstAppId,
            final long subDstAppId, final long sigMap, final WUserSigInfo userSig) {
        final WUserSigInfo local = signedIn.get(userAccount);
        if (local != null && userSig != null) {
            userSig.tickets.putAll(local.tickets);
        }
        final WtloginListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                public void run() {
                    l.OnGetStWithoutPasswd(userAccount, appId, dstAppId, (int) subDstAppId, sigMap,
                            userSig, local != null ? 0 : ERR_NOT_AVAILABLE,
                            local != null ? new ErrMsg(0, "", "", "") : notAvailable());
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

    public WUserSigInfo GetLocalSig(String userAccount, long appId) {
        return signedIn.get(userAccount);
    }

    public static Ticket GetUserSigInfoTicket(WUserSigInfo userSig, int type) {
        return userSig == null ? null : userSig.tickets.get(type);
    }

    public boolean IsNeedLoginWithPasswd(String userAccount, long appId) {
        return !signedIn.containsKey(userAccount);
    }

    public boolean IsUserHaveA1(String userAccount, long appId) {
        return signedIn.containsKey(userAccount);
    }

    public boolean GetBasicUserInfo(String userAccount, WloginSimpleInfo info) {
        if (!signedIn.containsKey(userAccount)) {
            return false;
        }
        info._uin = Long.parseLong(userAccount);
        info._nick = nicknames.get(userAccount).getBytes(StandardCharsets.UTF_8);
        return true;
    }

    /** Signs the account out: its signatures are dropped. */
    public boolean ClearUserLoginData(String userAccount, long appId) {
        signedIn.remove(userAccount);
        nicknames.remove(userAccount);
        return true;
    }

    /** The data's "account" line (kind, number, password, nickname) of this number, or null. */
    private static String[] findAccount(String number) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    new FileInputStream(ACCOUNTS_FILE), StandardCharsets.UTF_8));
            try {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] f = line.split("\t", -1);
                    if (f.length >= 4 && "account".equals(f[0]) && f[1].equals(number)) {
                        return f;
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // no data: no account
        }
        return null;
    }

    /**
     * The tickets of a signed-in account: ST (128, with the session key), A2 (64), skey (1<<12),
     * vkey (1<<17), sid (1<<19) and the open id's token (1<<15).
     */
    private static void fillTickets(WUserSigInfo sig, String number, String password) {
        int[] types = {128, 64, 1 << 12, 1 << 17, 1 << 19, 1 << 15};
        for (int type : types) {
            Ticket t = new Ticket();
            t._sig = ("sig" + type + ":" + number).getBytes();
            t._sig_key = ("key" + type + ":" + number).getBytes();
            sig.tickets.put(type, t);
        }
        sig.tickets.get(128)._sig_key = sessionKey(number, password);
    }

    /** The MD5 of "number:password" (16 bytes). */
    static byte[] sessionKey(String number, String password) {
        try {
            return MessageDigest.getInstance("MD5").digest((number + ":" + password).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
