// Stand-in for the outside app-market SDK's Base64 (com.tencent.tmassistantsdk.util), handing on
// to Android's android.util.Base64 (same flags).
package com.tencent.tmassistantsdk.util;

public class Base64 {

    /** The bytes of Base64 text; flags as android.util.Base64 (0 = default alphabet, padding). */
    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }
}
