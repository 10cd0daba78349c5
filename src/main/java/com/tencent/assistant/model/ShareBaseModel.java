package com.tencent.assistant.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ShareBaseModelCreator;

/**
 * What is shared: the link, its id, description, content and who built it.
 */
public class ShareBaseModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ShareBaseModelCreator();

    public String shareUrl;
    public String shareId;
    public String shareDesc;
    public String shareContent;
    public String builder;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order ShareBaseModelCreator reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareUrl);
        dest.writeString(shareId);
        dest.writeString(shareDesc);
        dest.writeString(shareContent);
        dest.writeString(builder);
    }
}
