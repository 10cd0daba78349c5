/*
 * Holds one app group's type, titles, description, style, count and action link, and flattens them
 * into an Android Parcel. CREATOR, an AppGroupInfoCreator, rebuilds the group, and since a Parcel
 * is read back in write order, writeToParcel fixes the layout that creator must follow. The
 * setters only assign fields.
 */
package com.tencent.assistant.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.assistant.protocol.jce.ActionUrl;

import unnamed.AppGroupInfoCreator;

public class AppGroupInfo implements Parcelable {

	public int type = 0;

	public String title = "";

	public String subTitle = "";

	public String desc = "";

	public byte style = 0;

	public int count = 0;

	public ActionUrl actionUrl = null;

	public static final Parcelable.Creator CREATOR = new AppGroupInfoCreator();

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setStyle(byte style) {
		this.style = style;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setActionUrl(ActionUrl actionUrl) {
		this.actionUrl = actionUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in a fixed order; a missing actionUrl is written as an empty url and type
	 * 0, so the parcel keeps the same layout whether or not a link is set.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.type);
		dest.writeString(this.title);
		dest.writeString(this.subTitle);
		dest.writeString(this.desc);
		dest.writeByte(this.style);
		dest.writeInt(this.count);

		if (this.actionUrl != null) {
			dest.writeString(this.actionUrl.url);
			dest.writeInt(this.actionUrl.type);
		} else {
			dest.writeString("");
			dest.writeInt(0);
		}
	}

}
