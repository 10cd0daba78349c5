/*
 * Carries the logged-in account's profile through a parcel: account name, uin, age, face id,
 * nickname and image URL. Only account and uin have getters; the other fields are set and
 * parcelled but not read back here.
 */
package com.tencent.assistant.login.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AccountInfoCreator;

/**
 * 登录帐号的基本资料
 */
public class AccountInfo implements Parcelable {

	public static final Parcelable.Creator CREATOR = new AccountInfoCreator();

	private String account;
	private long uin;
	private byte age;
	private int faceId;
	private String nickName;
	private String imageUrl;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public long getUin() {
		return uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public void setAge(byte age) {
		this.age = age;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// readFromParcel must follow this order and these types exactly, with age as one byte and
		// uin as a long. Changing one side alone shifts every later field.
		dest.writeString(account);
		dest.writeLong(uin);
		dest.writeByte(age);
		dest.writeInt(faceId);
		dest.writeString(nickName);
		dest.writeString(imageUrl);
	}

	public void readFromParcel(Parcel source) {
		account = source.readString();
		uin = source.readLong();
		age = source.readByte();
		faceId = source.readInt();
		nickName = source.readString();
		imageUrl = source.readString();
	}
}
