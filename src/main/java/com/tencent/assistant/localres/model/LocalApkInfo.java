/*
 * Parcelable record for one APK, installed or found as a file, holding package, version,
 * signature, size, path and display-state fields. Identity rests on getKey, so equals and hashCode
 * treat records with the same package name, version code and signature hash as equal whatever
 * their path. CREATOR comes from LocalApkInfoCreator.
 */
package com.tencent.assistant.localres.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.LocalApkInfoCreator;

public class LocalApkInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR;
    
    public String packageName;
    public String appLabel;
    public String versionName;
    public int versionCode;
    public long fileSize;
    public String filePath;
    public String extraPath;
    public String extraInfo;
    public long createTime;
    public long expireTime;
    public byte type;
    public int state;
    public int extraFlags;
    public String signatureMd5;
    public long cacheSize;
    public int iconRes;
    public long installTime ;
    public long updateTime ;
    public long lastModifiedTime ;
    public int typeFlags;
    public boolean valid;
    public boolean hasNewerVersion;
    public int status;
    public int signatureHash;

    public boolean internal;
	public boolean selected;
	public boolean checked;
	public boolean systemApp;
	public long appId;
	public String appNamePinyin;
	public String sortKey;
	public long appSize;
	public int grayVersionCode;
	public int uid;
	public int launchCount;
	public long lastLaunchTime;
	public long dataUsage;
	public long batteryUsage;
	public String signature;
	public String manifestMd5;
	
    static 
    {
    	CREATOR = new LocalApkInfoCreator();
    }

	/**
	 * Defaults: expireTime -1, type 1, status 1 and internal true; other fields keep Java's zero
	 * or null values.
	 */
	public LocalApkInfo() {
		fileSize = 0L;
		expireTime =-1L;
		installTime =0L;
		updateTime =0L;
		type = 1;
		lastModifiedTime =0L;
		hasNewerVersion =false;
		valid =false;
		status = 1;
		signatureHash = 0;
		
		internal = true;
		selected = false;
		checked = false;
		systemApp = false;
	}

	/**
	 * Writes a subset of fields in fixed order, so a reader must consume them in that order;
	 * signatureHash, hasNewerVersion and internal are not written.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(packageName);
		parcel.writeString(versionName);
		parcel.writeString(appLabel);
		parcel.writeString(extraInfo);
        parcel.writeInt(iconRes);
        parcel.writeInt(versionCode);
		parcel.writeInt(state);
		parcel.writeInt(typeFlags);
		parcel.writeLong(fileSize);
		parcel.writeLong(cacheSize);
		parcel.writeString(signatureMd5);
		parcel.writeString(extraPath);
		parcel.writeString(filePath);
		parcel.writeLong(expireTime);
		parcel.writeLong(installTime);
		parcel.writeLong(updateTime);
		parcel.writeByte(type);
		parcel.writeInt(extraFlags);
		parcel.writeByte(valid ? (byte) 1 : (byte) 0);
		parcel.writeByte((byte) (systemApp ? 1:0));
	}

	public int hashCode()
	{
		return getKey().hashCode();
	}

	public boolean equals(Object obj)
	{
		if(obj == null || !(obj instanceof LocalApkInfo))
			return false;
		else
			return ((LocalApkInfo)obj).getKey().equals(getKey());
	}

	/**
	 * Same format as the loader's cache key, e.g. com.example, 12, 345 gives com.example12345; an
	 * empty name is returned unchanged.
	 */
	public String getKey()
	{
		String key = packageName;
		if (! TextUtils.isEmpty(packageName))
            key = (new StringBuilder(packageName)).append(versionCode).append(signatureHash).toString();
        return key;
	}

	/**
	 * Bit 0x1 of typeFlags selects 2, else 1; typeFlags 3 gives 2, typeFlags 2 gives 1.
	 */
	public byte getType()
    {
		byte result;
		if((typeFlags & 0x1) != 0)
			result = 2;
		else
			result = 1;
		return result;
	}

	public int describeContents()
	{
		return 0;
	}

}
