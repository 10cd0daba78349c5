/*
 * Holds the open-platform openId and access token as byte arrays and parcels them, accessToken
 * first and then openId; readFromParcel reads them back in that same order.
 */
package com.tencent.assistant.login.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TokenTicketCreator;

/**
 * 开放平台票据：openId与accessToken
 */
public class TokenTicket implements Parcelable {

	public static final Parcelable.Creator CREATOR = new TokenTicketCreator();

	private byte[] accessToken;

	private byte[] openId;

	public byte[] getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(byte[] accessToken) {
		this.accessToken = accessToken;
	}

	public byte[] getOpenId() {
		return openId;
	}

	public void setOpenId(byte[] openId) {
		this.openId = openId;
	}

	/**
	 * Both arrays must be non-null and non-empty, so a ticket with either one missing or
	 * zero-length is not valid.
	 */
	public boolean isValid() {
		return accessToken != null && accessToken.length > 0 && openId != null && openId.length > 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(accessToken);
		dest.writeByteArray(openId);
	}

	public void readFromParcel(Parcel source) {
		accessToken = source.createByteArray();
		openId = source.createByteArray();
	}
}
