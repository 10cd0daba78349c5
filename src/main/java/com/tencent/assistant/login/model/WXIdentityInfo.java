/*
 * WeChat login identity whose ticket packs openId, accessToken and refreshToken into one byte
 * array and whose key is the access token's bytes; fromTicketBytes reverses getTicketData.
 * Equality compares all three strings, and hashCode uses openId alone, which still agrees with
 * equals.
 */
package com.tencent.assistant.login.model;

import com.tencent.assistant.AppConst;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 微信登录的身份：票据为openId、accessToken、refreshToken，以accessToken为密钥
 */
public class WXIdentityInfo extends IdentityInfo {

	private String openId;

	private String accessToken;

	private String refreshToken;

	public WXIdentityInfo(String openId, String accessToken, String refreshToken) {
		this.openId = openId;
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
	}

	/**
	 * 从票据内容解析，格式不对时返回null
	 */
	public static WXIdentityInfo fromTicketBytes(byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			// Each readUTF takes a two-byte length and then modified UTF-8, matching writeUTF in
			// getTicketData. Data cut short throws EOFException and gives null, while extra
			// trailing bytes are ignored.
			String openId = in.readUTF();
			String accessToken = in.readUTF();
			String refreshToken = in.readUTF();
			return new WXIdentityInfo(openId, accessToken, refreshToken);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public AppConst.IdentityType getIdentityType() {
		return AppConst.IdentityType.WX;
	}

	@Override
	protected byte[] getTicketData() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		try {
			// Nulls are written as empty strings, so a round trip through fromTicketBytes gives ""
			// rather than null. For openId "ab" the bytes begin 00 02 61 62.
			out.writeUTF(openId == null ? "" : openId);
			out.writeUTF(accessToken == null ? "" : accessToken);
			out.writeUTF(refreshToken == null ? "" : refreshToken);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
	}

	@Override
	protected byte[] getKey() {
		// Uses the platform default charset, and a null token gives an empty key.
		return accessToken == null ? new byte[0] : accessToken.getBytes();
	}

	public String getOpenId() {
		return openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof WXIdentityInfo)) {
			return false;
		}
		WXIdentityInfo other = (WXIdentityInfo) o;
		return same(openId, other.openId) && same(accessToken, other.accessToken) && same(refreshToken, other.refreshToken);
	}

	@Override
	public int hashCode() {
		return openId == null ? 0 : openId.hashCode();
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
