// Stand-in for the outside QQ sign-in SDK (oicq.wlogin_sdk): one signature of a signed-in user.
package oicq.wlogin_sdk.request;

public class Ticket {

    public byte[] _sig;
    public byte[] _sig_key;
}
