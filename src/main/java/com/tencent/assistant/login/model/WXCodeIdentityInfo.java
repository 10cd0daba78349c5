/*
 * Identity sent while only a WeChat authorization code is held. Its ticket is the code's bytes in
 * the platform default charset, or an empty array when the code is null.
 */
package com.tencent.assistant.login.model;

import com.tencent.assistant.AppConst;

/**
 * 微信授权码阶段的身份：票据为授权码，尚无会话密钥，用默认密钥；enabled表示该授权码是否可用
 */
public class WXCodeIdentityInfo extends IdentityInfo {

	private String code;

	public boolean enabled = true;

	public WXCodeIdentityInfo(String code) {
		this.code = code;
	}

	@Override
	public AppConst.IdentityType getIdentityType() {
		return AppConst.IdentityType.WXCODE;
	}

	@Override
	protected byte[] getTicketData() {
		return code == null ? new byte[0] : code.getBytes();
	}

	@Override
	protected byte[] getKey() {
		return NoneIdentityInfo.getDefaultKey();
	}
}
