/*
 * Identity used when no one is logged in: a singleton created lazily under the class lock, whose
 * ticket is empty and whose key is one fixed shared array.
 */
package com.tencent.assistant.login.model;

import com.tencent.assistant.AppConst;

/**
 * 未登录的身份：无票据内容，用约定的默认密钥加解密
 */
public class NoneIdentityInfo extends IdentityInfo {

	/**
	 * 与服务器约定的默认密钥不在源码中，此处为占位
	 */
	private static final byte[] DEFAULT_KEY = "NONE_KEY_PLACEHOLDER".getBytes();

	private static NoneIdentityInfo instance;

	private NoneIdentityInfo() {
	}

	public static synchronized NoneIdentityInfo getInstance() {
		if (instance == null) {
			instance = new NoneIdentityInfo();
		}
		return instance;
	}

	/**
	 * Package-private so that WXCodeIdentityInfo encrypts with the same key; the same array
	 * instance is returned on every call.
	 */
	static byte[] getDefaultKey() {
		return DEFAULT_KEY;
	}

	@Override
	public AppConst.IdentityType getIdentityType() {
		return AppConst.IdentityType.NONE;
	}

	@Override
	protected byte[] getTicketData() {
		return new byte[0];
	}

	@Override
	protected byte[] getKey() {
		return DEFAULT_KEY;
	}
}
