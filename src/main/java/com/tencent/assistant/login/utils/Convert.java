/*
 * Turns byte arrays from the login SDK into an int or a String, with null giving 0 or "".
 */
package com.tencent.assistant.login.utils;

import java.io.UnsupportedEncodingException;

/**
 * 登录SDK返回的字节数据的转换
 */
public class Convert {

	/**
	 * 大端序的整数，最多取前4字节；null或空为0
	 */
	public static int bytesToInt(byte[] data) {
		int value = 0;
		if (data == null) {
			return value;
		}
		int len = Math.min(data.length, 4);
		for (int i = 0; i < len; i++) {
			// Each step shifts the value left by one byte, so {0x01, 0x02} gives 0x0102 = 258.
			// When four bytes are read and the first is 0x80 or more, the result is negative.
			value = (value << 8) | (data[i] & 0xFF);
		}
		return value;
	}

	/**
	 * UTF-8文本；null为空串
	 */
	public static String bytesToString(byte[] data) {
		if (data == null) {
			return "";
		}
		try {
			return new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(data);
		}
	}
}
