/*
 * Moves one app download's metadata (package, version, hashes, sizes, download URLs, icon, labels)
 * to and from the JCE wire format. writeTo emits each field under its fixed tag, and readFrom
 * reads the same tags back in the same ascending order. display and displaySimple render the
 * values as text for logs. The tag numbers are the contract with the other side of the connection,
 * so renumbering one breaks messages that either side already expects. readFrom depends on static
 * sample objects that every instance shares and that are built the first time any instance reads.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.qqappmarket.hd.jce.PicInfo;
import java.util.ArrayList;

/**
 * Wire struct AutoDownloadInfo: 16 fields at tags 0 to 15, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AutoDownloadInfo extends JceStruct implements Cloneable
{
	public String packageName = "";
	public int versionCode = 0;
	public String signatureMd5 = "";
	public long appId = 0L;
	public long apkId = 0L;
	public String appName = "";
	public String versionName = "";
	/**
	 * Starts null, and writeTo leaves tag 7 off the wire until a value is set or read.
	 */
	public byte[] recommendId = null;
	public long fileSize = 0L;
	public String apkMd5 = "";
	/**
	 * Starts null, and writeTo leaves tag 10 off the wire until a list is set or read.
	 */
	public ArrayList<ApkDownUrl> apkDownUrls = null;
	public long patchSize = 0L;
	public String patchMd5 = "";
	public PicInfo icon = null;
	public String versionLabel = "";
	public String extraInfo = "";

	public AutoDownloadInfo()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AutoDownloadInfo oo = (AutoDownloadInfo) o;
		// Compares the fields one after another and stops at the first pair that differs.
		return JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.signatureMd5, oo.signatureMd5) && JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.apkId, oo.apkId) && JceUtil.equals(this.appName, oo.appName) && JceUtil.equals(this.versionName, oo.versionName) && JceUtil.equals(this.recommendId, oo.recommendId) && JceUtil.equals(this.fileSize, oo.fileSize) && JceUtil.equals(this.apkMd5, oo.apkMd5) && JceUtil.equals(this.apkDownUrls, oo.apkDownUrls) && JceUtil.equals(this.patchSize, oo.patchSize) && JceUtil.equals(this.patchMd5, oo.patchMd5) && JceUtil.equals(this.icon, oo.icon) && JceUtil.equals(this.versionLabel, oo.versionLabel) && JceUtil.equals(this.extraInfo, oo.extraInfo);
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
	 * The three cache fields are type samples handed to JceInputStream.read so it knows what to
	 * decode at tags 7, 10 and 13. They are static, built lazily on the first readFrom, and then
	 * reused by every instance and every later read.
	 */
	static byte[] cache_recommendId;
	static volatile ArrayList<ApkDownUrl> cache_apkDownUrls;
	static PicInfo cache_icon;
	public Object clone()
	{
		Object o = null;
		try {
			o = (AutoDownloadInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			// Cloneable is declared, so super.clone() is not expected to throw. If it did, o would
			// stay null and null would be returned, and the assert fires only when assertions are
			// enabled.
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Primitive fields are written on every call, even when 0. Each object field is written only
	 * when it is non-null, so a null one leaves its tag absent instead of writing an empty value.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (packageName != null)
			_os.write(packageName, 0);
		_os.write(versionCode, 1);
		if (signatureMd5 != null)
			_os.write(signatureMd5, 2);
		_os.write(appId, 3);
		_os.write(apkId, 4);
		if (appName != null)
			_os.write(appName, 5);
		if (versionName != null)
			_os.write(versionName, 6);
		if (recommendId != null)
			_os.write(recommendId, 7);
		_os.write(fileSize, 8);
		if (apkMd5 != null)
			_os.write(apkMd5, 9);
		if (apkDownUrls != null)
			_os.write(apkDownUrls, 10);
		_os.write(patchSize, 11);
		if (patchMd5 != null)
			_os.write(patchMd5, 12);
		if (icon != null)
			_os.write(icon, 13);
		if (versionLabel != null)
			_os.write(versionLabel, 14);
		if (extraInfo != null)
			_os.write(extraInfo, 15);
	}

	/**
	 * Every read passes false for "required", so a missing tag raises no error. Primitive reads
	 * pass the field's current value as the default, so an absent tag leaves it unchanged: for
	 * example, versionCode stays 0 on a new object when tag 1 is missing.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.packageName = _is.readString(0, false);
		this.versionCode = _is.read(versionCode, 1, false);
		this.signatureMd5 = _is.readString(2, false);
		this.appId = _is.read(appId, 3, false);
		this.apkId = _is.read(apkId, 4, false);
		this.appName = _is.readString(5, false);
		this.versionName = _is.readString(6, false);
		// The one-byte sample only marks tag 7 as a byte array for the stream. Its single zero
		// byte is never meant to be the decoded value.
		if (cache_recommendId == null)
		{
			cache_recommendId = new byte[1];
			cache_recommendId[0] = 0;
		}
		this.recommendId = _is.read(cache_recommendId, 7, false);
		this.fileSize = _is.read(fileSize, 8, false);
		this.apkMd5 = _is.readString(9, false);
		// The sample list holds a single ApkDownUrl so the stream knows which struct type to
		// decode for each element at tag 10.
		if (cache_apkDownUrls == null)
		{
			ArrayList<ApkDownUrl> _sample = new ArrayList<ApkDownUrl>();
			ApkDownUrl _tempVar0 = new ApkDownUrl();
			_sample.add(_tempVar0);
			cache_apkDownUrls = _sample;
		}
		this.apkDownUrls = (ArrayList<ApkDownUrl>) _is.read(cache_apkDownUrls, 10, false);
		this.patchSize = _is.read(patchSize, 11, false);
		this.patchMd5 = _is.readString(12, false);
		// The empty PicInfo sample tells the stream to decode tag 13 as that struct type.
		if (cache_icon == null)
		{
			cache_icon = new PicInfo();
		}
		this.icon = (PicInfo) _is.read(cache_icon, 13, false);
		this.versionLabel = _is.readString(14, false);
		this.extraInfo = _is.readString(15, false);
	}

	/**
	 * Appends each field together with its name, indented by _level, in the same order as the
	 * tags.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(packageName, "packageName");
		_ds.display(versionCode, "versionCode");
		_ds.display(signatureMd5, "signatureMd5");
		_ds.display(appId, "appId");
		_ds.display(apkId, "apkId");
		_ds.display(appName, "appName");
		_ds.display(versionName, "versionName");
		_ds.display(recommendId, "recommendId");
		_ds.display(fileSize, "fileSize");
		_ds.display(apkMd5, "apkMd5");
		_ds.display(apkDownUrls, "apkDownUrls");
		_ds.display(patchSize, "patchSize");
		_ds.display(patchMd5, "patchMd5");
		_ds.display(icon, "icon");
		_ds.display(versionLabel, "versionLabel");
		_ds.display(extraInfo, "extraInfo");
	}

	/**
	 * Appends the values only, without names. Passing true asks for a separator after a value; the
	 * final false leaves none after extraInfo.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(signatureMd5, true);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(apkId, true);
		_ds.displaySimple(appName, true);
		_ds.displaySimple(versionName, true);
		_ds.displaySimple(recommendId, true);
		_ds.displaySimple(fileSize, true);
		_ds.displaySimple(apkMd5, true);
		_ds.displaySimple(apkDownUrls, true);
		_ds.displaySimple(patchSize, true);
		_ds.displaySimple(patchMd5, true);
		_ds.displaySimple(icon, true);
		_ds.displaySimple(versionLabel, true);
		_ds.displaySimple(extraInfo, false);
	}

}
