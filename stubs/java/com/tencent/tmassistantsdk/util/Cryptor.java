// Stand-in for the outside app-market SDK's Cryptor (com.tencent.tmassistantsdk.util): the same
// block cipher the app's own com.tencent.assistant.utils.Cryptor implements, with the
// whole-array decrypt the SDK's callers use.
package com.tencent.tmassistantsdk.util;

public class Cryptor extends com.tencent.assistant.utils.Cryptor {

    /** Undoes encrypt(data, key); null when data was not encrypted with this key. */
    public byte[] decrypt(byte[] data, byte[] key) {
        return decrypt(data, 0, data.length, key);
    }
}
