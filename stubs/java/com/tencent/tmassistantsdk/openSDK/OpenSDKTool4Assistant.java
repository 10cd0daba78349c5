// Stand-in for the outside app-market SDK's link tool (com.tencent.tmassistantsdk.openSDK): an app
// using the SDK passes a market link as URL-safe Base64 of the link encrypted with the SDK's
// Cryptor under KEY; this undoes that.
package com.tencent.tmassistantsdk.openSDK;

import com.tencent.tmassistantsdk.util.Base64;
import com.tencent.tmassistantsdk.util.Cryptor;

public class OpenSDKTool4Assistant {

    /** The key links are encrypted with (the SDK's side and this one share it). */
    static final byte[] KEY = "OpenSDKTool4Assi".getBytes();

    /** The link; null when the text is missing or does not decrypt. */
    public static String decryptUri(String encryptData) {
        if (encryptData == null || encryptData.length() == 0) {
            return null;
        }
        try {
            byte[] plain = new Cryptor().decrypt(
                    Base64.decode(encryptData, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP), KEY);
            return plain == null ? null : new String(plain, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
