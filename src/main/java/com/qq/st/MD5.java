/*
 * Hex-encodes bytes and computes MD5 digests of byte arrays, strings and files. Output is
 * uppercase hex with two characters per byte, so a digest is 32 characters. md5Digest, toMD5 and
 * getFileMd5 print failures and turn them into null.
 */
package com.qq.st;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5 {

	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' }; 

	/**
	 * Hex-encodes the string's bytes in the platform default charset without hashing them, so "AB"
	 * becomes "4142".
	 */
	public static String md5HexOfString(String data) {
		return toHexString(data.getBytes());
	}

	public static String toHexString(byte[] data) {
        StringBuilder s = new StringBuilder(data.length * 3);  
        for (int i = 0; i < data.length; i++) {  
        	// Masking with 0xFF undoes sign extension: byte -1 becomes 255, which maps to "FF",
        	// and byte 10 maps to "0A".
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

	/**
	 * MD5 of the string's UTF-8 bytes, as hex; null for null.
	 */
	public static String toMD5(String data) {
		if (data == null) {
			return null;
		}
		try {
			return md5Hex(data.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * MD5 of the file's content, as hex; null when the file cannot be read.
	 */
	public static String getFileMd5(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		InputStream is = null;
		try {
			MessageDigest md5Instance = MessageDigest.getInstance("MD5");
			is = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			// Reading in 8 KB chunks keeps memory constant for any file size, and passing len
			// hashes only the bytes actually read in the final partial chunk.
			while ((len = is.read(buffer)) != -1) {
				md5Instance.update(buffer, 0, len);
			}
			return toHexString(md5Instance.digest());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
