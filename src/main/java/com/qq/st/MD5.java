package com.qq.st;

import java.security.MessageDigest;

public class MD5 {

	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' }; 

	public static String md5HexOfString(String data) {
		return toHexString(data.getBytes());
	}

	public static String toHexString(byte[] data) {
        StringBuilder s = new StringBuilder(data.length * 3);  
        for (int i = 0; i < data.length; i++) {  
        	int v = data[i] & 0xFF;
            s.append(HEX_DIGITS[v >> 4]);
            s.append(HEX_DIGITS[v & 0x0F]);
        }
        return s.toString().toUpperCase();  
	}
	
	public static String md5Hex(byte[] data) {
		return toHexString(md5Digest(data));
	}
	
	public static byte[] md5Digest(byte[] data) {
		byte[] digestResult = null;
        try {
        	MessageDigest md5Instance = MessageDigest.getInstance("MD5");
        	md5Instance.update(data);
        	digestResult = md5Instance.digest();//finish calculation return result byte array
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return digestResult;
	}

}
