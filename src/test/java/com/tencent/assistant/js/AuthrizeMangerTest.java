/*
 * Grants one domain a single method on the AuthrizeManger instance, then checks URLs against that
 * grant. A subdomain, and a URL with a path and query string, still match. A method outside the
 * list is refused, and so is a different domain whose name only ends with the same letters.
 */
package com.tencent.assistant.js;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Web pages reach the app only as far as the server granted their domain. */
@RunWith(RobolectricTestRunner.class)
public class AuthrizeMangerTest {

    @Test
    public void grantCoversSubdomainsAndListedMethodsOnly() {
        ArrayList<String> methods = new ArrayList<String>();
        methods.add("startDownload");
        AuthrizeManger.getInstance().addAuthrizationInfo(new AuthrizeManger.AuthrizationInfo(1, "gift.example", methods));

        assertTrue(AuthrizeManger.getInstance().isDomainAuthorized("http://m.gift.example/list.html"));
        assertTrue(AuthrizeManger.getInstance().isMethodAuthorized("http://gift.example/detail.html?taskid=3", "startDownload"));
        // The domain is granted here, so this refusal shows that the method check looks at the
        // method list and not only at the domain.
        assertFalse(AuthrizeManger.getInstance().isMethodAuthorized("http://gift.example/detail.html", "getMobileInfo"));
        // The host notgift.example ends with the granted name's letters but is not a subdomain of
        // it, so the match must respect the dot before the domain.
        assertFalse(AuthrizeManger.getInstance().isDomainAuthorized("http://notgift.example/"));
    }
}
