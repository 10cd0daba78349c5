// Stand-in for the outside QQ sign-in SDK (oicq.wlogin_sdk): a signed-in user's basic profile.
package oicq.wlogin_sdk.sharemem;

public class WloginSimpleInfo {

    public long _uin;
    public byte[] _age = new byte[1];
    public byte[] _face = new byte[0];
    public byte[] _nick = new byte[0];
    public byte[] _img_url = new byte[0];
}
