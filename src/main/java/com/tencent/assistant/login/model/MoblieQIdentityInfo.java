/*
 * Mobile QQ identity built from account, a1, sid, wt, site name and uin: wt is the request ticket
 * and a1 encrypts bodies. nickName and remarkName are filled in later through setters and returned
 * by the session getters. sid and siteName are stored but no method here reads them.
 */
package com.tencent.assistant.login.model;

import com.tencent.assistant.AppConst;

import java.util.Arrays;

/**
 * 手Q登录的身份：票据为wt票据，以a1(st key)为密钥
 */
public class MoblieQIdentityInfo extends IdentityInfo {

	private String account;

	private byte[] a1;

	private byte[] sid;

	private byte[] wt;

	private String siteName;

	private long uin;

	private String nickName;

	private String remarkName;

	public MoblieQIdentityInfo(String account, byte[] a1, byte[] sid, byte[] wt, String siteName, long uin) {
		this.account = account;
		this.a1 = a1;
		this.sid = sid;
		this.wt = wt;
		this.siteName = siteName;
		this.uin = uin;
	}

	@Override
	public AppConst.IdentityType getIdentityType() {
		return AppConst.IdentityType.MOBILEQ;
	}

	@Override
	protected byte[] getTicketData() {
		return wt;
	}

	@Override
	protected byte[] getKey() {
		return a1;
	}

	public String getAccount() {
		return account;
	}

	public long getUin() {
		return uin;
	}

	/**
	 * The sid, carried in the nickname field.
	 */
	public String getSessionKey() {
		return nickName;
	}

	/**
	 * The vkey, carried in the remark field.
	 */
	public String getSessionTag() {
		return remarkName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}

	/**
	 * 帐号、uin和票据都相同才算同一身份
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MoblieQIdentityInfo)) {
			return false;
		}
		MoblieQIdentityInfo other = (MoblieQIdentityInfo) o;
		// Arrays.equals compares a1 and wt by content rather than by reference, and two nulls
		// count as equal.
		return uin == other.uin && (account == null ? other.account == null : account.equals(other.account))
				&& Arrays.equals(a1, other.a1) && Arrays.equals(wt, other.wt);
	}

	@Override
	public int hashCode() {
		// Hashes only account and uin, which equals also compares, so equal identities always get
		// equal hashes. Identities that differ only in a1 or wt share a hash but are not equal.
		return (account == null ? 0 : account.hashCode()) * 31 + (int) (uin ^ (uin >>> 32));
	}
}
