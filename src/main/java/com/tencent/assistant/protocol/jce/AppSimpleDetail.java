/*
 * Summarises one downloadable app package as a JCE struct at tags 0 to 13. It holds ids, package
 * and version, display name and icon URL, a channel, two digest strings, sizes, a list of
 * ApkDownUrl entries and patch data. writeTo emits the fields in ascending tag order, and readFrom
 * decodes them in the same order using one static list template for the ApkDownUrl list.
 * AppGroup's appList holds instances of this class.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct AppSimpleDetail: 14 fields at tags 0 to 13, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AppSimpleDetail extends JceStruct implements Cloneable
{
	public long appId = 0L;
	public long apkId = 0L;
	public String packageName = "";
	public int versionCode = 0;
	public String versionName = "";
	public String appName = "";
	public String iconUrl = "";
	public int channelId = 0;
	public String signatureMd5 = "";
	public String apkMd5 = "";
	public long fileSize = 0L;
	/**
	 * This list is null until it is set or decoded, and writeTo leaves tag 11 out while it is
	 * null.
	 */
	public ArrayList<ApkDownUrl> apkDownUrls = null;
	public long patchSize = 0L;
	public String patchMd5 = "";

	public AppSimpleDetail()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AppSimpleDetail oo = (AppSimpleDetail) o;
		return JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.apkId, oo.apkId) && JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.versionName, oo.versionName) && JceUtil.equals(this.appName, oo.appName) && JceUtil.equals(this.iconUrl, oo.iconUrl) && JceUtil.equals(this.channelId, oo.channelId) && JceUtil.equals(this.signatureMd5, oo.signatureMd5) && JceUtil.equals(this.apkMd5, oo.apkMd5) && JceUtil.equals(this.fileSize, oo.fileSize) && JceUtil.equals(this.apkDownUrls, oo.apkDownUrls) && JceUtil.equals(this.patchSize, oo.patchSize) && JceUtil.equals(this.patchMd5, oo.patchMd5);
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
	 * This shared template for tag 11 is built on the first readFrom. Because it is volatile, a
	 * list assigned by one thread is visible to other threads.
	 */
	static volatile ArrayList<ApkDownUrl> cache_apkDownUrls;
	public Object clone()
	{
		Object o = null;
		try {
			// This is a shallow copy. The clone and the original share one apkDownUrls list, so
			// adding to it through either object changes both.
			o = (AppSimpleDetail)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// appId, apkId, versionCode, channelId, fileSize and patchSize are primitives and are
		// always written. Every other field is skipped when null.
		_os.write(appId, 0);
		_os.write(apkId, 1);
		if (packageName != null)
			_os.write(packageName, 2);
		_os.write(versionCode, 3);
		if (versionName != null)
			_os.write(versionName, 4);
		if (appName != null)
			_os.write(appName, 5);
		if (iconUrl != null)
			_os.write(iconUrl, 6);
		_os.write(channelId, 7);
		if (signatureMd5 != null)
			_os.write(signatureMd5, 8);
		if (apkMd5 != null)
			_os.write(apkMd5, 9);
		_os.write(fileSize, 10);
		if (apkDownUrls != null)
			_os.write(apkDownUrls, 11);
		_os.write(patchSize, 12);
		if (patchMd5 != null)
			_os.write(patchMd5, 13);
	}

	public void readFrom(JceInputStream _is)
	{
		// Primitive reads pass the current value as the fallback, so missing tags keep their
		// defaults. String reads take only the tag and the required flag.
		this.appId = _is.read(appId, 0, false);
		this.apkId = _is.read(apkId, 1, false);
		this.packageName = _is.readString(2, false);
		this.versionCode = _is.read(versionCode, 3, false);
		this.versionName = _is.readString(4, false);
		this.appName = _is.readString(5, false);
		this.iconUrl = _is.readString(6, false);
		this.channelId = _is.read(channelId, 7, false);
		this.signatureMd5 = _is.readString(8, false);
		this.apkMd5 = _is.readString(9, false);
		this.fileSize = _is.read(fileSize, 10, false);
		if (cache_apkDownUrls == null)
		{
			// One empty ApkDownUrl inside the list serves as the element type sample for read.
			ArrayList<ApkDownUrl> _sample = new ArrayList<ApkDownUrl>();
			ApkDownUrl _tempVar0 = new ApkDownUrl();
			_sample.add(_tempVar0);
			cache_apkDownUrls = _sample;
		}
		// Tags 12 and 13 are read after the list, which keeps the order ascending to match
		// writeTo.
		this.apkDownUrls = (ArrayList<ApkDownUrl>) _is.read(cache_apkDownUrls, 11, false);
		this.patchSize = _is.read(patchSize, 12, false);
		this.patchMd5 = _is.readString(13, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appId");
		_ds.display(apkId, "apkId");
		_ds.display(packageName, "packageName");
		_ds.display(versionCode, "versionCode");
		_ds.display(versionName, "versionName");
		_ds.display(appName, "appName");
		_ds.display(iconUrl, "iconUrl");
		_ds.display(channelId, "channelId");
		_ds.display(signatureMd5, "signatureMd5");
		_ds.display(apkMd5, "apkMd5");
		_ds.display(fileSize, "fileSize");
		_ds.display(apkDownUrls, "apkDownUrls");
		_ds.display(patchSize, "patchSize");
		_ds.display(patchMd5, "patchMd5");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(apkId, true);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(versionName, true);
		_ds.displaySimple(appName, true);
		_ds.displaySimple(iconUrl, true);
		_ds.displaySimple(channelId, true);
		_ds.displaySimple(signatureMd5, true);
		_ds.displaySimple(apkMd5, true);
		_ds.displaySimple(fileSize, true);
		// apkDownUrls passes true because patchSize and patchMd5 still follow it. Only patchMd5
		// passes false.
		_ds.displaySimple(apkDownUrls, true);
		_ds.displaySimple(patchSize, true);
		_ds.displaySimple(patchMd5, false);
	}

}
