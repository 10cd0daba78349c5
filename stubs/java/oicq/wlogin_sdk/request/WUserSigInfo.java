// Stand-in for the outside QQ sign-in SDK (oicq.wlogin_sdk): the signatures a sign-in call fills.
package oicq.wlogin_sdk.request;

public class WUserSigInfo {

    /** The decrypted quick-login data handed to a sign-in call. */
    public byte[] _fastLoginBuf;
}
