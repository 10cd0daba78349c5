/*
 * Converts ints to and from four-byte big-endian arrays and turns text into bytes, with
 * DEFAULT_BYTES for null or empty text.
 */
package com.qq.util;

public class Command
{
    public static final byte[] ONE_BYTES = { 0, 0, 0, 1 };
    public static final byte[] DEFAULT_BYTES = { 0, 0, 0, 32 };
    public static final byte[] ZERO_BYTES = { 0, 0, 0, 0 };
    public static final byte[] UTF16_LE_BOM = { -1, -2 };

    /**
     * Reads the first four bytes high to low; the 0xFF mask stops sign extension, so {0,0,1,-1}
     * gives 511.
     */
    public static int  bytesToInt(byte[] value) {
        int r = 0;
        for (int ix = 0; ix < 4; ix++) {
          r <<= 8;
          r |= value[ix] & 0xFF;
        }
        return r;
    }

    /**
     * Inverse of bytesToInt: 258 gives {0,0,1,2}.
     */
    public static byte[] intToBytes( int value )
    {
        byte[] src = new byte[4];
        for (int i=0;i<4;i++) {
            src[i] = (byte) (value>>>(24 - i * 8));
        }
        return src;
    }

    public static byte[] stringToBytes(String text)
    {
        byte[] res = DEFAULT_BYTES;
        if ( text != null && text.length() > 0 ) 
        {
            try{
                // Uses the platform default charset.
                res = text.getBytes();
            }catch (Exception e)
            {
                res = DEFAULT_BYTES;
            }
        }
        return res;
    }
}
