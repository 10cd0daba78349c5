/*
 * Checks two contracts of the login identities. For the none, WX and MoblieQ identities, encrypt
 * changes a body and decrypt gives it back. A WX identity's ticket carries the WX ordinal as its
 * type, and its data reads back as an equal identity, while malformed data reads back as null.
 */
package com.tencent.assistant.login.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.protocol.jce.Ticket;

import java.util.Arrays;

import org.junit.Test;

/** What the request packing relies on: each identity's ticket and body encryption. */
public class IdentityInfoTest {

    @Test
    public void bodyEncryptedWithAnIdentityDecryptsBack() {
        byte[] body = "request body".getBytes();
        IdentityInfo[] identities = {
                NoneIdentityInfo.getInstance(),
                new WXIdentityInfo("open", "token1234567890ab", "refresh"),
                new MoblieQIdentityInfo("10001", "a1key1234567890x".getBytes(), "st".getBytes(), "wt".getBytes(), "skey", 10001L)
        };
        for (IdentityInfo identity : identities) {
            byte[] sealed = identity.encrypt(body);
            // A body returned unchanged would also pass the round trip, so this check makes sure
            // each identity, NoneIdentityInfo included, really transforms the bytes.
            assertFalse(Arrays.equals(body, sealed));
            assertArrayEquals(body, identity.decrypt(sealed));
        }
    }

    @Test
    public void wxTicketReadsBackAsTheSameIdentity() {
        WXIdentityInfo wx = new WXIdentityInfo("open", "token", "refresh");
        Ticket ticket = wx.getTicket();
        assertEquals(AppConst.IdentityType.WX.ordinal(), ticket.type);
        assertEquals(wx, WXIdentityInfo.fromTicketBytes(ticket.data));
        // A single byte cannot be read as ticket data, and fromTicketBytes must answer it with
        // null rather than throw.
        assertNull(WXIdentityInfo.fromTicketBytes(new byte[] {1}));
    }
}
