/*
 * Describes an available update for an app as a JCE struct of 32 fields at tags 0 to 31. The
 * fields cover full and diff sizes, version, digests, download URLs and patch data, icon and
 * rating objects, three byte arrays, ranking and local file details. writeTo emits every tag in
 * ascending order, skipping null objects, strings and arrays. readFrom reads them back in that
 * order, lazily creating static templates for the list, the two nested structs and the byte
 * arrays. AppDetailWithComment embeds one of these at its tag 1.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.qqappmarket.hd.jce.PicInfo;
import com.tencent.qqappmarket.hd.jce.RatingInfo;
import java.util.ArrayList;

/**
 * Wire struct AppUpdateInfo: 32 fields at tags 0 to 31, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AppUpdateInfo extends JceStruct implements Cloneable
{
	public long diffFileSize = 0L;
	public long fileSize = 0L;
	public int versionCode = 0;
	public String versionName = "";
	public String packageName = "";
	public long apkId = 0L;
	public String description = "";
	public String signatureMd5 = "";
	public String apkMd5 = "";
	public String apkUrl = "";
	/**
	 * This list stays null unless it is assigned or decoded, and writeTo omits tag 10 while it is
	 * null.
	 */
	public ArrayList<ApkDownUrl> apkDownUrls = null;
	public String patchUrl = "";
	public long patchSize = 0L;
	public String patchMd5 = "";
	public long appId = 0L;
	public String appName = "";
	/**
	 * icon and rating are nested structs from another package. They are null by default and are
	 * omitted from tags 16 and 19 while null.
	 */
	public PicInfo icon = null;
	public String updateDescription = "";
	public long publishTime = 0L;
	public RatingInfo rating = null;
	/**
	 * recommendId, statBuffer and notifyFlag are raw byte arrays at tags 20, 25 and 31. All three
	 * start null and are left off the wire until set.
	 */
	public byte[] recommendId = null;
	public int releaseTime = 0;
	/**
	 * updateType is one byte at tag 22, so its values are limited to -128 to 127.
	 */
	public byte updateType = 0;
	public int flags = 0;
	public String fileMd5 = "";
	public byte[] statBuffer = null;
	public long ranking = 0L;
	public String downloadUrl = "";
	public long localFileSize = 0L;
	public String localApkPath = "";
	public String recommendReason = "";
	public byte[] notifyFlag = null;

	public AppUpdateInfo()
	{
	}

	/**
	 * The four getters return fields as they stand, with no defaulting. After construction, each
	 * one returns an empty string.
	 */
	public String getPackageName()
	{
		return packageName;
	}

	public String getAppName()
	{
		return appName;
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * Despite its name, this returns versionName, the string at tag 3, not the numeric
	 * versionCode.
	 */
	public String getVersionText()
	{
		return versionName;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		// All 32 fields take part, compared in the order of their tags and ending at the first
		// mismatch. Byte arrays go through JceUtil.equals like the rest.
		AppUpdateInfo oo = (AppUpdateInfo) o;
		return JceUtil.equals(this.diffFileSize, oo.diffFileSize) && JceUtil.equals(this.fileSize, oo.fileSize) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.versionName, oo.versionName) && JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.apkId, oo.apkId) && JceUtil.equals(this.description, oo.description) && JceUtil.equals(this.signatureMd5, oo.signatureMd5) && JceUtil.equals(this.apkMd5, oo.apkMd5) && JceUtil.equals(this.apkUrl, oo.apkUrl) && JceUtil.equals(this.apkDownUrls, oo.apkDownUrls) && JceUtil.equals(this.patchUrl, oo.patchUrl) && JceUtil.equals(this.patchSize, oo.patchSize) && JceUtil.equals(this.patchMd5, oo.patchMd5) && JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.appName, oo.appName) && JceUtil.equals(this.icon, oo.icon) && JceUtil.equals(this.updateDescription, oo.updateDescription) && JceUtil.equals(this.publishTime, oo.publishTime) && JceUtil.equals(this.rating, oo.rating) && JceUtil.equals(this.recommendId, oo.recommendId) && JceUtil.equals(this.releaseTime, oo.releaseTime) && JceUtil.equals(this.updateType, oo.updateType) && JceUtil.equals(this.flags, oo.flags) && JceUtil.equals(this.fileMd5, oo.fileMd5) && JceUtil.equals(this.statBuffer, oo.statBuffer) && JceUtil.equals(this.ranking, oo.ranking) && JceUtil.equals(this.downloadUrl, oo.downloadUrl) && JceUtil.equals(this.localFileSize, oo.localFileSize) && JceUtil.equals(this.localApkPath, oo.localApkPath) && JceUtil.equals(this.recommendReason, oo.recommendReason) && JceUtil.equals(this.notifyFlag, oo.notifyFlag);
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
	 * These are the templates for tags 10, 16, 19, 20, 25 and 31. Each is created the first time
	 * readFrom needs it and is then shared by every instance of this class.
	 */
	static volatile ArrayList<ApkDownUrl> cache_apkDownUrls;
	static PicInfo cache_icon;
	static RatingInfo cache_rating;
	static byte[] cache_recommendId;
	static byte[] cache_statBuffer;
	static byte[] cache_notifyFlag;
	public Object clone()
	{
		Object o = null;
		try {
			// This is a shallow copy. The clone shares the apkDownUrls list, icon, rating and all
			// three byte arrays with the original, so a change to their contents through one
			// object shows in the other.
			o = (AppUpdateInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Twelve primitive fields are always written, even when zero. The remaining 20 fields are
		// skipped when null.
		_os.write(diffFileSize, 0);
		_os.write(fileSize, 1);
		_os.write(versionCode, 2);
		if (versionName != null)
			_os.write(versionName, 3);
		if (packageName != null)
			_os.write(packageName, 4);
		_os.write(apkId, 5);
		if (description != null)
			_os.write(description, 6);
		if (signatureMd5 != null)
			_os.write(signatureMd5, 7);
		if (apkMd5 != null)
			_os.write(apkMd5, 8);
		if (apkUrl != null)
			_os.write(apkUrl, 9);
		if (apkDownUrls != null)
			_os.write(apkDownUrls, 10);
		if (patchUrl != null)
			_os.write(patchUrl, 11);
		_os.write(patchSize, 12);
		if (patchMd5 != null)
			_os.write(patchMd5, 13);
		_os.write(appId, 14);
		if (appName != null)
			_os.write(appName, 15);
		if (icon != null)
			_os.write(icon, 16);
		if (updateDescription != null)
			_os.write(updateDescription, 17);
		_os.write(publishTime, 18);
		if (rating != null)
			_os.write(rating, 19);
		// Byte arrays are written only when non-null, and an empty array is still written.
		if (recommendId != null)
			_os.write(recommendId, 20);
		_os.write(releaseTime, 21);
		_os.write(updateType, 22);
		_os.write(flags, 23);
		if (fileMd5 != null)
			_os.write(fileMd5, 24);
		if (statBuffer != null)
			_os.write(statBuffer, 25);
		_os.write(ranking, 26);
		if (downloadUrl != null)
			_os.write(downloadUrl, 27);
		_os.write(localFileSize, 28);
		if (localApkPath != null)
			_os.write(localApkPath, 29);
		if (recommendReason != null)
			_os.write(recommendReason, 30);
		if (notifyFlag != null)
			_os.write(notifyFlag, 31);
	}

	public void readFrom(JceInputStream _is)
	{
		// Primitive reads pass the current value as the fallback, so a tag missing from the stream
		// leaves that field at whatever it held before the call.
		this.diffFileSize = _is.read(diffFileSize, 0, false);
		this.fileSize = _is.read(fileSize, 1, false);
		this.versionCode = _is.read(versionCode, 2, false);
		this.versionName = _is.readString(3, false);
		this.packageName = _is.readString(4, false);
		this.apkId = _is.read(apkId, 5, false);
		this.description = _is.readString(6, false);
		this.signatureMd5 = _is.readString(7, false);
		this.apkMd5 = _is.readString(8, false);
		this.apkUrl = _is.readString(9, false);
		// This list template holds one empty ApkDownUrl, which tells read the element type for tag
		// 10.
		if (cache_apkDownUrls == null)
		{
			ArrayList<ApkDownUrl> _sample = new ArrayList<ApkDownUrl>();
			ApkDownUrl _tempVar0 = new ApkDownUrl();
			_sample.add(_tempVar0);
			cache_apkDownUrls = _sample;
		}
		this.apkDownUrls = (ArrayList<ApkDownUrl>) _is.read(cache_apkDownUrls, 10, false);
		this.patchUrl = _is.readString(11, false);
		this.patchSize = _is.read(patchSize, 12, false);
		this.patchMd5 = _is.readString(13, false);
		this.appId = _is.read(appId, 14, false);
		this.appName = _is.readString(15, false);
		// The struct templates for icon and rating are single empty instances, created once and
		// reused by all later reads.
		if (cache_icon == null)
		{
			cache_icon = new PicInfo();
		}
		this.icon = (PicInfo) _is.read(cache_icon, 16, false);
		this.updateDescription = _is.readString(17, false);
		this.publishTime = _is.read(publishTime, 18, false);
		if (cache_rating == null)
		{
			cache_rating = new RatingInfo();
		}
		this.rating = (RatingInfo) _is.read(cache_rating, 19, false);
		// A one-element array serves as the template that marks tag 20 as a byte array. The same
		// pattern repeats for tags 25 and 31.
		if (cache_recommendId == null)
		{
			cache_recommendId = new byte[1];
			cache_recommendId[0] = 0;
		}
		this.recommendId = _is.read(cache_recommendId, 20, false);
		this.releaseTime = _is.read(releaseTime, 21, false);
		this.updateType = _is.read(updateType, 22, false);
		this.flags = _is.read(flags, 23, false);
		this.fileMd5 = _is.readString(24, false);
		if (cache_statBuffer == null)
		{
			cache_statBuffer = new byte[1];
			cache_statBuffer[0] = 0;
		}
		this.statBuffer = _is.read(cache_statBuffer, 25, false);
		this.ranking = _is.read(ranking, 26, false);
		this.downloadUrl = _is.readString(27, false);
		this.localFileSize = _is.read(localFileSize, 28, false);
		this.localApkPath = _is.readString(29, false);
		this.recommendReason = _is.readString(30, false);
		if (cache_notifyFlag == null)
		{
			cache_notifyFlag = new byte[1];
			cache_notifyFlag[0] = 0;
		}
		// notifyFlag at tag 31 is the last field read, so a new field would follow at tag 32 in
		// both readFrom and writeTo.
		this.notifyFlag = _is.read(cache_notifyFlag, 31, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Each field is printed with its name in tag order, and JceDisplayer renders the nested
		// structs, the list and the byte arrays.
		_ds.display(diffFileSize, "diffFileSize");
		_ds.display(fileSize, "fileSize");
		_ds.display(versionCode, "versionCode");
		_ds.display(versionName, "versionName");
		_ds.display(packageName, "packageName");
		_ds.display(apkId, "apkId");
		_ds.display(description, "description");
		_ds.display(signatureMd5, "signatureMd5");
		_ds.display(apkMd5, "apkMd5");
		_ds.display(apkUrl, "apkUrl");
		_ds.display(apkDownUrls, "apkDownUrls");
		_ds.display(patchUrl, "patchUrl");
		_ds.display(patchSize, "patchSize");
		_ds.display(patchMd5, "patchMd5");
		_ds.display(appId, "appId");
		_ds.display(appName, "appName");
		_ds.display(icon, "icon");
		_ds.display(updateDescription, "updateDescription");
		_ds.display(publishTime, "publishTime");
		_ds.display(rating, "rating");
		_ds.display(recommendId, "recommendId");
		_ds.display(releaseTime, "releaseTime");
		_ds.display(updateType, "updateType");
		_ds.display(flags, "flags");
		_ds.display(fileMd5, "fileMd5");
		_ds.display(statBuffer, "statBuffer");
		_ds.display(ranking, "ranking");
		_ds.display(downloadUrl, "downloadUrl");
		_ds.display(localFileSize, "localFileSize");
		_ds.display(localApkPath, "localApkPath");
		_ds.display(recommendReason, "recommendReason");
		_ds.display(notifyFlag, "notifyFlag");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(diffFileSize, true);
		_ds.displaySimple(fileSize, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(versionName, true);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(apkId, true);
		_ds.displaySimple(description, true);
		_ds.displaySimple(signatureMd5, true);
		_ds.displaySimple(apkMd5, true);
		_ds.displaySimple(apkUrl, true);
		_ds.displaySimple(apkDownUrls, true);
		_ds.displaySimple(patchUrl, true);
		_ds.displaySimple(patchSize, true);
		_ds.displaySimple(patchMd5, true);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(appName, true);
		_ds.displaySimple(icon, true);
		_ds.displaySimple(updateDescription, true);
		_ds.displaySimple(publishTime, true);
		_ds.displaySimple(rating, true);
		_ds.displaySimple(recommendId, true);
		_ds.displaySimple(releaseTime, true);
		_ds.displaySimple(updateType, true);
		_ds.displaySimple(flags, true);
		_ds.displaySimple(fileMd5, true);
		_ds.displaySimple(statBuffer, true);
		_ds.displaySimple(ranking, true);
		_ds.displaySimple(downloadUrl, true);
		_ds.displaySimple(localFileSize, true);
		_ds.displaySimple(localApkPath, true);
		_ds.displaySimple(recommendReason, true);
		// notifyFlag is the only field that passes false. Any field appended after it must take
		// false, and notifyFlag must then pass true.
		_ds.displaySimple(notifyFlag, false);
	}

}
