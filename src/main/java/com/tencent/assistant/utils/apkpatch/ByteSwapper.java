package com.tencent.assistant.utils.apkpatch;

// Converts between the little-endian ZIP layout and Java's big-endian streams
public class ByteSwapper {
    /**
     * Reverses the two bytes, e.g. 0x1234 becomes 0x3412.
     */
    public static short swapShort(short src) {
        return (short) (((((short) (src >> 8)) & 255) << 0) | ((src & 255) << 8));
    }

    /**
     * Reverses all four bytes, e.g. 0x12345678 becomes 0x78563412.
     */
    public static int swapInt(int src) {
        return ((((((src >> 0) & 255) << 24) | (((src >> 8) & 255) << 16)) | (((src >> 16) & 255) << 8)) | (((src >> 24) & 255) << 0));
    }
}
