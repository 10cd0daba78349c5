// Stand-in for the outside app-market SDK's package helper (com.tencent.tmassistantsdk.protocol):
// encodes structs for the SDK channel and encrypts packages with the SDK's Cryptor.
package com.tencent.tmassistantsdk.protocol;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tmassistantsdk.util.Cryptor;

public class ProtocolPackage {

    /** The struct's fields with strings in UTF-8; null for null. */
    public static byte[] jceStructToUTF8Byte(JceStruct struct) {
        if (struct == null) {
            return null;
        }
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("utf-8");
        struct.writeTo(os);
        return os.toByteArray();
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        return new Cryptor().encrypt(data, key);
    }

    /** Undoes encrypt; null when data was not encrypted with this key. */
    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        return new Cryptor().decrypt(data, key);
    }
}
