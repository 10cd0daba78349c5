/*
 * Holds one app's listing data as a JCE struct of 22 tagged fields: app and apk ids, name strings,
 * version numbers, icon and apk links, a list of download links, counts and times, a nested
 * category and rating, and several flags. writeTo emits the fields in tag order 0 to 21, and
 * readFrom reads them back in that same order. display and displaySimple render them for logs.
 * Three static samples, shared by all instances and created on the first read, tell the reader how
 * to decode the list at tag 10 and the structs at tags 13 and 14.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.qqappmarket.hd.jce.CategoryDetail;
import com.tencent.qqappmarket.hd.jce.RatingInfo;
import java.util.ArrayList;

/**
 * Wire struct SimpleAppInfo: 22 fields at tags 0 to 21, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class SimpleAppInfo extends JceStruct implements Cloneable
{
	public long appId = 0L;
	public long apkId = 0L;
	/**
	 * Starts as an empty string. writeTo's null check means that a null here is skipped rather
	 * than written.
	 */
	public String appName = "";
	public String packageName = "";
	public int versionCode = 0;
	public String versionName = "";
	public int minSdkVersion = 0;
	public String iconUrl = "";
	public long fileSize = 0L;
	public String apkUrl = "";
	/**
	 * Null by default, so a fresh instance writes no tag 10 until a list is assigned.
	 */
	public ArrayList<ApkDownUrl> apkDownUrls = null;
	public long downloadCount = 0L;
	public long publishTime = 0L;
	/**
	 * Null by default like rating, so tags 13 and 14 are left off the wire until these are set.
	 */
	public CategoryDetail category = null;
	public RatingInfo rating = null;
	public long appFlag = 0L;
	public byte sourceType = 0;
	public int channelId = 0;
	public String description = "";
	public int subVersionCode = 0;
	public int releaseTime = 0;
	public int signatureHash = 0;

	public SimpleAppInfo()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SimpleAppInfo oo = (SimpleAppInfo) o;
		// All 22 fields must match. Primitives compare by value, while strings, the list and the
		// nested structs go through JceUtil.equals on the objects.
		return JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.apkId, oo.apkId) && JceUtil.equals(this.appName, oo.appName) && JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.versionName, oo.versionName) && JceUtil.equals(this.minSdkVersion, oo.minSdkVersion) && JceUtil.equals(this.iconUrl, oo.iconUrl) && JceUtil.equals(this.fileSize, oo.fileSize) && JceUtil.equals(this.apkUrl, oo.apkUrl) && JceUtil.equals(this.apkDownUrls, oo.apkDownUrls) && JceUtil.equals(this.downloadCount, oo.downloadCount) && JceUtil.equals(this.publishTime, oo.publishTime) && JceUtil.equals(this.category, oo.category) && JceUtil.equals(this.rating, oo.rating) && JceUtil.equals(this.appFlag, oo.appFlag) && JceUtil.equals(this.sourceType, oo.sourceType) && JceUtil.equals(this.channelId, oo.channelId) && JceUtil.equals(this.description, oo.description) && JceUtil.equals(this.subVersionCode, oo.subVersionCode) && JceUtil.equals(this.releaseTime, oo.releaseTime) && JceUtil.equals(this.signatureHash, oo.signatureHash);
	}

	/**
	 * Every instance hashes to 0, and each call prints a stack trace.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * A sample list holding one ApkDownUrl, created on the first readFrom and reused by every
	 * later read. Its element tells the reader how to decode each entry of tag 10.
	 */
	static volatile ArrayList<ApkDownUrl> cache_apkDownUrls;
	/**
	 * Used together with cache_rating only as type templates when tags 13 and 14 are read, and
	 * each is created on the first read.
	 */
	static CategoryDetail cache_category;
	static RatingInfo cache_rating;
	public Object clone()
	{
		Object o = null;
		try {
			// If super.clone throws, the catch leaves o null and that null is returned, since the
			// assert only acts when assertions are enabled.
			o = (SimpleAppInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * The tag numbers here must stay identical to those in readFrom, because a reader matches
	 * fields by tag and not by position.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(appId, 0);
		_os.write(apkId, 1);
		// Strings and objects are written only when they are non-null. Primitives are always
		// written, so a default 0 still puts its tag on the wire.
		if (appName != null)
			_os.write(appName, 2);
		if (packageName != null)
			_os.write(packageName, 3);
		_os.write(versionCode, 4);
		if (versionName != null)
			_os.write(versionName, 5);
		_os.write(minSdkVersion, 6);
		if (iconUrl != null)
			_os.write(iconUrl, 7);
		_os.write(fileSize, 8);
		if (apkUrl != null)
			_os.write(apkUrl, 9);
		if (apkDownUrls != null)
			_os.write(apkDownUrls, 10);
		_os.write(downloadCount, 11);
		_os.write(publishTime, 12);
		if (category != null)
			_os.write(category, 13);
		if (rating != null)
			_os.write(rating, 14);
		_os.write(appFlag, 15);
		_os.write(sourceType, 16);
		_os.write(channelId, 17);
		if (description != null)
			_os.write(description, 18);
		_os.write(subVersionCode, 19);
		_os.write(releaseTime, 20);
		_os.write(signatureHash, 21);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each primitive read passes the field's current value as the default, so an absent tag
		// keeps that value, which is 0 on a fresh object.
		this.appId = _is.read(appId, 0, false);
		this.apkId = _is.read(apkId, 1, false);
		// readString is given no current value, so the field is overwritten by whatever the reader
		// yields, even when tag 2 is absent.
		this.appName = _is.readString(2, false);
		this.packageName = _is.readString(3, false);
		this.versionCode = _is.read(versionCode, 4, false);
		this.versionName = _is.readString(5, false);
		this.minSdkVersion = _is.read(minSdkVersion, 6, false);
		this.iconUrl = _is.readString(7, false);
		this.fileSize = _is.read(fileSize, 8, false);
		this.apkUrl = _is.readString(9, false);
		// The sample is built once here and then shared by all later reads in every instance.
		if (cache_apkDownUrls == null)
		{
			ArrayList<ApkDownUrl> _sample = new ArrayList<ApkDownUrl>();
			ApkDownUrl _tempVar0 = new ApkDownUrl();
			_sample.add(_tempVar0);
			cache_apkDownUrls = _sample;
		}
		this.apkDownUrls = (ArrayList<ApkDownUrl>) _is.read(cache_apkDownUrls, 10, false);
		this.downloadCount = _is.read(downloadCount, 11, false);
		this.publishTime = _is.read(publishTime, 12, false);
		if (cache_category == null)
		{
			cache_category = new CategoryDetail();
		}
		// The cast is needed because read returns the sample's general type. The false flag makes
		// tag 13 optional.
		this.category = (CategoryDetail) _is.read(cache_category, 13, false);
		if (cache_rating == null)
		{
			cache_rating = new RatingInfo();
		}
		this.rating = (RatingInfo) _is.read(cache_rating, 14, false);
		this.appFlag = _is.read(appFlag, 15, false);
		this.sourceType = _is.read(sourceType, 16, false);
		this.channelId = _is.read(channelId, 17, false);
		this.description = _is.readString(18, false);
		this.subVersionCode = _is.read(subVersionCode, 19, false);
		this.releaseTime = _is.read(releaseTime, 20, false);
		this.signatureHash = _is.read(signatureHash, 21, false);
	}

	/**
	 * Prints each field with its name, in tag order.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appId");
		_ds.display(apkId, "apkId");
		_ds.display(appName, "appName");
		_ds.display(packageName, "packageName");
		_ds.display(versionCode, "versionCode");
		_ds.display(versionName, "versionName");
		_ds.display(minSdkVersion, "minSdkVersion");
		_ds.display(iconUrl, "iconUrl");
		_ds.display(fileSize, "fileSize");
		_ds.display(apkUrl, "apkUrl");
		_ds.display(apkDownUrls, "apkDownUrls");
		_ds.display(downloadCount, "downloadCount");
		_ds.display(publishTime, "publishTime");
		_ds.display(category, "category");
		_ds.display(rating, "rating");
		_ds.display(appFlag, "appFlag");
		_ds.display(sourceType, "sourceType");
		_ds.display(channelId, "channelId");
		_ds.display(description, "description");
		_ds.display(subVersionCode, "subVersionCode");
		_ds.display(releaseTime, "releaseTime");
		_ds.display(signatureHash, "signatureHash");
	}

	/**
	 * A true argument asks for a trailing separator after the value. Only signatureHash, the last
	 * field, passes false, which ends the line.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(apkId, true);
		_ds.displaySimple(appName, true);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(versionName, true);
		_ds.displaySimple(minSdkVersion, true);
		_ds.displaySimple(iconUrl, true);
		_ds.displaySimple(fileSize, true);
		_ds.displaySimple(apkUrl, true);
		_ds.displaySimple(apkDownUrls, true);
		_ds.displaySimple(downloadCount, true);
		_ds.displaySimple(publishTime, true);
		_ds.displaySimple(category, true);
		_ds.displaySimple(rating, true);
		_ds.displaySimple(appFlag, true);
		_ds.displaySimple(sourceType, true);
		_ds.displaySimple(channelId, true);
		_ds.displaySimple(description, true);
		_ds.displaySimple(subVersionCode, true);
		_ds.displaySimple(releaseTime, true);
		_ds.displaySimple(signatureHash, false);
	}

}
