/*
 * Base of the login identities. Each subclass supplies its type, ticket bytes and key, and this
 * class builds the request Ticket and encrypts or decrypts bodies with that key.
 */
package com.tencent.assistant.login.model;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.protocol.jce.Ticket;
import com.tencent.assistant.utils.Cryptor;

/**
 * 登录身份：身份类型、随请求头上报的票据，以及加解密请求包体所用的密钥
 */
public abstract class IdentityInfo {

	public abstract AppConst.IdentityType getIdentityType();

	/**
	 * 票据内容
	 */
	protected abstract byte[] getTicketData();

	/**
	 * 加解密包体的密钥
	 */
	protected abstract byte[] getKey();

	/**
	 * 票据的type为身份类型的ordinal
	 */
	public Ticket getTicket() {
		Ticket ticket = new Ticket();
		// Because this byte comes from the enum position, reordering the IdentityType constants
		// changes the value sent.
		ticket.type = (byte) getIdentityType().ordinal();
		ticket.data = getTicketData();
		return ticket;
	}

	public byte[] encrypt(byte[] data) {
		return new Cryptor().encrypt(data, getKey());
	}

	public byte[] decrypt(byte[] data) {
		// The whole array is decrypted, and data must not be null because its length is read.
		return new Cryptor().decrypt(data, 0, data.length, getKey());
	}
}
