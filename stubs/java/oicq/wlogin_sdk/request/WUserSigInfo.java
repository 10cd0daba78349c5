// Stand-in for the outside QQ sign-in SDK (oicq.wlogin_sdk): the signatures a sign-in call fills.
package oicq.wlogin_sdk.request;

import java.util.HashMap;
import java.util.Map;

public class WUserSigInfo {

    /** The decrypted quick-login data handed to a sign-in call. */
    public byte[] _fastLoginBuf;

    /** The tickets of a signed-in user, by ticket type (WtloginHelper.GetUserSigInfoTicket). */
    final Map<Integer, Ticket> tickets = new HashMap<Integer, Ticket>();
}
