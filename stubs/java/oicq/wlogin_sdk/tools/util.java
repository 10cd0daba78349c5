// Stand-in for the outside QQ sign-in SDK (oicq.wlogin_sdk): byte buffer helpers.
package oicq.wlogin_sdk.tools;

public class util {

    /** The big-endian 4-byte value at offset. */
    public static int buf_to_int32(byte[] buf, int offset) {
        return ((buf[offset] & 0xFF) << 24) | ((buf[offset + 1] & 0xFF) << 16)
                | ((buf[offset + 2] & 0xFF) << 8) | (buf[offset + 3] & 0xFF);
    }

    /** The unsigned byte at offset. */
    public static int buf_to_int8(byte[] buf, int offset) {
        return buf[offset] & 0xFF;
    }

    /** The bytes of a hex string (two digits a byte); null for null or malformed text. */
    public static byte[] string_to_buf(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
