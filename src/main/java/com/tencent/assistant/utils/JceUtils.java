/*
 * Converts between Jce structures and byte arrays and wraps Cryptor for encryption and decryption.
 * Each stream is set to utf-8 string encoding before use, and lists are written and read at tag 0.
 * The decode methods build the target object reflectively through clazzType's no-argument
 * constructor. Decoders and encodeList return null on null input or on any failure rather than
 * throwing.
 */
package com.tencent.assistant.utils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 组包工具类
 */
public class JceUtils {
	/**
	 * 将jce list对象转换成字节。
	 * 
	 * @param list
	 *            对象列表
	 * @return 返回字节，错误返回null
	 */
	public static byte[] encodeList(List list) {
		byte[] sOut = null;
		if (list != null) {
			try {
				JceOutputStream s = new JceOutputStream();
				s.setServerEncoding("utf-8");
				// This tag 0 must match the tag that decodeList reads at.
				s.write(list, 0);
				sOut = s.toByteArray();
			} catch (Exception e) {
			}
		}

		return sOut;
	}

	/**
	 * 将字节解析成jce list对象。
	 * 
	 * @param source
	 *            字节数据
	 * @param clazzType
	 *            列表元素的类型
	 * @return 对象列表，错误返回null
	 */
	public static List decodeList(byte[] source, Class clazzType) {
		if (source == null) {
			return null;
		}
		List list = null;
		try {
			JceInputStream is = new JceInputStream(source);
			is.setServerEncoding("utf-8");
			List listClazz = new ArrayList();
			// The list holds one prototype element that tells the reader what element type to
			// build; if clazzType cannot be instantiated, newInstance throws and null is returned.
			listClazz.add(clazzType.newInstance());
			list = (List) is.read(listClazz, 0, false);
		} catch (Exception e) {
		}

		return list;
	}

	/**
	 * 解析jce对象
	 * 
	 * @return 错误返回null
	 */
	public static JceStruct decodeStruct(byte sIn[], Class clazzType) {
		if (sIn == null) {
			return null;
		}
		JceInputStream jceInputStream;
		JceStruct jceStruct = null;
		try {
			jceInputStream = new JceInputStream(sIn);
			jceInputStream.setServerEncoding("utf-8");
			jceStruct = (JceStruct) clazzType.newInstance();
			jceStruct.readFrom(jceInputStream);
		} catch (Throwable e) {
			jceStruct = null;
		}
		return jceStruct;
	}

	/**
	 * 从指定位置开始解析jce对象
	 * 
	 * @return 错误返回null
	 */
	public static JceStruct decodeStructAt(byte[] bao, int pos, Class clazzType) {
		if (bao == null)
			return null;
		JceInputStream jceInputStream;
		JceStruct jceStruct = null;
		try {
			// Reading starts at byte offset pos instead of 0.
			jceInputStream = new JceInputStream(bao, pos);
			jceInputStream.setServerEncoding("utf-8");
			jceStruct = (JceStruct) clazzType.newInstance();
			jceStruct.readFrom(jceInputStream);
		} catch (Throwable e) {
			jceStruct = null;
		}
		return jceStruct;
	}

	/**
	 * 将jcestruct对象转换成字节数组。
	 * 
	 * @return 返回字节数组
	 */
	public static byte[] encodeStruct(JceStruct request) {
		if (request == null) {
			return null;
		}
		JceOutputStream jceOutputStream = new JceOutputStream();
		jceOutputStream.setServerEncoding("utf-8");
		// Unlike the decoders, exceptions from writeTo are not caught and reach the caller.
		request.writeTo(jceOutputStream);
		byte[] b = jceOutputStream.toByteArray();
		return b;
	}

	/**
	 * 默认加密
	 */
	public static byte[] encrypt(byte sIn[], byte[] key) {
		// A new Cryptor is created on every call.
		return new Cryptor().encrypt(sIn, key);
	}

	/**
	 * 默认解密
	 */
	public static byte[] decrypt(byte sIn[], byte[] key) {
		// Passes the fixed flag 10 to decryptWithFlag.
		return new Cryptor().decryptWithFlag(sIn, key, 10);
	}
}
