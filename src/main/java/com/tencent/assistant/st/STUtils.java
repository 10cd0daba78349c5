/*
 * Byte helpers for statistics: serializeList packs a list of byte arrays into one buffer, and
 * getServerTime gives the local clock adjusted by the offset held in Settings.
 */
package com.tencent.assistant.st;

import com.tencent.assistant.Settings;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public class STUtils {
    /**
     * Lengths are written big-endian by DataOutputStream.writeInt; arrays of 3 and 2 bytes give
     * 4+3+4+2 = 13 bytes. Any exception, including a null list or null entry, is printed and null
     * is returned.
     */
    public static final byte[] serializeList(List list) {
        DataOutputStream dataOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            // each entry is written as its length followed by its bytes
            for (byte[] bytes : (List<byte[]>) list) {
                dataOutputStream.writeInt(bytes.length);
                dataOutputStream.write(bytes);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing a ByteArrayOutputStream has no effect; the result was already copied by
            // toByteArray.
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds the server time offset from Settings to System.currentTimeMillis.
     */
    public static final long getServerTime() {
        return System.currentTimeMillis() + Settings.getInstance().getServerTimeOffset();
    }
}
