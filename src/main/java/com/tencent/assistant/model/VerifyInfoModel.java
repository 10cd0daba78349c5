/*
 * Groups a verification type and status with the VerifyInfo they describe.
 */
package com.tencent.assistant.model;

import com.tencent.assistant.protocol.jce.VerifyInfo;

public class VerifyInfoModel {
	/**
	 * 认证类型
	 */
	public int verifyType;
	/**
	 * 验证状态
	 */
	public int verifyStatus;
	/**
	 * 验证信息
	 */
	public VerifyInfo verifyInfo;
}
