/*
 * Carries the answer to a self-update check as 23 values on JCE tags 0 to 22: sizes, URLs, MD5
 * strings, two lists of ApkDownUrl, release text and several flags. writeTo emits them in tag
 * order, skipping null strings and lists; readFrom decodes the same tags in the same order, using
 * two shared static sample lists to tell the stream what element type each list holds. display and
 * displaySimple print every field in that order.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct CheckSelfUpdateResponse: 23 fields at tags 0 to 22, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class CheckSelfUpdateResponse extends JceStruct implements Cloneable
{
	public long appId = 0L;
	public long size = 0L;
	public String downloadUrl = "";
	public int versionCode = 0;
	public String apkUrl = "";
	public long apkSize = 0L;
	public String apkMd5 = "";
	public String patchUrl = "";
	/**
	 * Null until a read finds tag 8 or a caller sets it; writeTo omits it while null.
	 */
	public ArrayList<ApkDownUrl> apkUrlInfos = null;
	public long patchSize = 0L;
	public String patchMd5 = "";
	public String diffUrl = "";
	/**
	 * Same role as apkUrlInfos but on tag 12; the two lists are read through separate static
	 * samples.
	 */
	public ArrayList<ApkDownUrl> diffUrlInfos = null;
	public long diffSize = 0L;
	public String diffMd5 = "";
	public String releaseNote = "";
	public byte diffUpdate = 0;
	public int popType = 0;
	public long minIntervalTime = 0L;
	public String extraInfo = "";
	public String extraData = "";
	public byte forceUpdate = 0;
	public String diffInfo = "";

	public CheckSelfUpdateResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		CheckSelfUpdateResponse oo = (CheckSelfUpdateResponse) o;
		// Compares all 23 fields with JceUtil.equals, including both lists, and returns false for
		// null.
		return JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.size, oo.size) && JceUtil.equals(this.downloadUrl, oo.downloadUrl) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.apkUrl, oo.apkUrl) && JceUtil.equals(this.apkSize, oo.apkSize) && JceUtil.equals(this.apkMd5, oo.apkMd5) && JceUtil.equals(this.patchUrl, oo.patchUrl) && JceUtil.equals(this.apkUrlInfos, oo.apkUrlInfos) && JceUtil.equals(this.patchSize, oo.patchSize) && JceUtil.equals(this.patchMd5, oo.patchMd5) && JceUtil.equals(this.diffUrl, oo.diffUrl) && JceUtil.equals(this.diffUrlInfos, oo.diffUrlInfos) && JceUtil.equals(this.diffSize, oo.diffSize) && JceUtil.equals(this.diffMd5, oo.diffMd5) && JceUtil.equals(this.releaseNote, oo.releaseNote) && JceUtil.equals(this.diffUpdate, oo.diffUpdate) && JceUtil.equals(this.popType, oo.popType) && JceUtil.equals(this.minIntervalTime, oo.minIntervalTime) && JceUtil.equals(this.extraInfo, oo.extraInfo) && JceUtil.equals(this.extraData, oo.extraData) && JceUtil.equals(this.forceUpdate, oo.forceUpdate) && JceUtil.equals(this.diffInfo, oo.diffInfo);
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
	 * Type template for tag 8, shared by all instances and built on the first readFrom; it holds
	 * one empty ApkDownUrl so the stream knows how to decode each element.
	 */
	static volatile ArrayList<ApkDownUrl> cache_apkUrlInfos;
	/**
	 * Template for tag 12, built the same way as cache_apkUrlInfos.
	 */
	static volatile ArrayList<ApkDownUrl> cache_diffUrlInfos;
	public Object clone()
	{
		Object o = null;
		try {
			o = (CheckSelfUpdateResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Writes tags 0 to 22 in ascending order; primitives always go out, while strings and the two
	 * lists are skipped when null so the reader treats their tags as absent.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(appId, 0);
		_os.write(size, 1);
		if (downloadUrl != null)
			_os.write(downloadUrl, 2);
		_os.write(versionCode, 3);
		if (apkUrl != null)
			_os.write(apkUrl, 4);
		_os.write(apkSize, 5);
		if (apkMd5 != null)
			_os.write(apkMd5, 6);
		if (patchUrl != null)
			_os.write(patchUrl, 7);
		// The list is written whole at tag 8, each ApkDownUrl element serialized as a nested
		// struct.
		if (apkUrlInfos != null)
			_os.write(apkUrlInfos, 8);
		_os.write(patchSize, 9);
		if (patchMd5 != null)
			_os.write(patchMd5, 10);
		if (diffUrl != null)
			_os.write(diffUrl, 11);
		if (diffUrlInfos != null)
			_os.write(diffUrlInfos, 12);
		_os.write(diffSize, 13);
		if (diffMd5 != null)
			_os.write(diffMd5, 14);
		if (releaseNote != null)
			_os.write(releaseNote, 15);
		_os.write(diffUpdate, 16);
		_os.write(popType, 17);
		_os.write(minIntervalTime, 18);
		if (extraInfo != null)
			_os.write(extraInfo, 19);
		if (extraData != null)
			_os.write(extraData, 20);
		_os.write(forceUpdate, 21);
		if (diffInfo != null)
			_os.write(diffInfo, 22);
	}

	public void readFrom(JceInputStream _is)
	{
		// Tags are read in the order they were written; primitives fall back to their current
		// value when a tag is missing, while each readString result replaces its field outright.
		this.appId = _is.read(appId, 0, false);
		this.size = _is.read(size, 1, false);
		this.downloadUrl = _is.readString(2, false);
		this.versionCode = _is.read(versionCode, 3, false);
		this.apkUrl = _is.readString(4, false);
		this.apkSize = _is.read(apkSize, 5, false);
		this.apkMd5 = _is.readString(6, false);
		this.patchUrl = _is.readString(7, false);
		// The sample list is created once and kept in the static, so later reads by any instance
		// reuse it instead of building a template per call.
		if (cache_apkUrlInfos == null)
		{
			ArrayList<ApkDownUrl> _sample = new ArrayList<ApkDownUrl>();
			ApkDownUrl _tempVar0 = new ApkDownUrl();
			_sample.add(_tempVar0);
			cache_apkUrlInfos = _sample;
		}
		// The value returned by read is what gets stored; cache_apkUrlInfos only describes the
		// element type, and the unchecked cast relies on it matching what tag 8 carries.
		this.apkUrlInfos = (ArrayList<ApkDownUrl>) _is.read(cache_apkUrlInfos, 8, false);
		this.patchSize = _is.read(patchSize, 9, false);
		this.patchMd5 = _is.readString(10, false);
		this.diffUrl = _is.readString(11, false);
		// Same lazy setup for the tag 12 template; it is a separate static even though its element
		// type matches the one for tag 8.
		if (cache_diffUrlInfos == null)
		{
			ArrayList<ApkDownUrl> _sample = new ArrayList<ApkDownUrl>();
			ApkDownUrl _tempVar1 = new ApkDownUrl();
			_sample.add(_tempVar1);
			cache_diffUrlInfos = _sample;
		}
		this.diffUrlInfos = (ArrayList<ApkDownUrl>) _is.read(cache_diffUrlInfos, 12, false);
		this.diffSize = _is.read(diffSize, 13, false);
		this.diffMd5 = _is.readString(14, false);
		this.releaseNote = _is.readString(15, false);
		this.diffUpdate = _is.read(diffUpdate, 16, false);
		this.popType = _is.read(popType, 17, false);
		this.minIntervalTime = _is.read(minIntervalTime, 18, false);
		this.extraInfo = _is.readString(19, false);
		this.extraData = _is.readString(20, false);
		this.forceUpdate = _is.read(forceUpdate, 21, false);
		// diffInfo at tag 22 is the last field read; a new field needs an unused tag added both
		// here and in writeTo.
		this.diffInfo = _is.readString(22, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appId");
		_ds.display(size, "size");
		_ds.display(downloadUrl, "downloadUrl");
		_ds.display(versionCode, "versionCode");
		_ds.display(apkUrl, "apkUrl");
		_ds.display(apkSize, "apkSize");
		_ds.display(apkMd5, "apkMd5");
		_ds.display(patchUrl, "patchUrl");
		_ds.display(apkUrlInfos, "apkUrlInfos");
		_ds.display(patchSize, "patchSize");
		_ds.display(patchMd5, "patchMd5");
		_ds.display(diffUrl, "diffUrl");
		_ds.display(diffUrlInfos, "diffUrlInfos");
		_ds.display(diffSize, "diffSize");
		_ds.display(diffMd5, "diffMd5");
		_ds.display(releaseNote, "releaseNote");
		_ds.display(diffUpdate, "diffUpdate");
		_ds.display(popType, "popType");
		_ds.display(minIntervalTime, "minIntervalTime");
		_ds.display(extraInfo, "extraInfo");
		_ds.display(extraData, "extraData");
		_ds.display(forceUpdate, "forceUpdate");
		_ds.display(diffInfo, "diffInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// true on every call except diffInfo, so a separator follows each value but the last.
		_ds.displaySimple(appId, true);
		_ds.displaySimple(size, true);
		_ds.displaySimple(downloadUrl, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(apkUrl, true);
		_ds.displaySimple(apkSize, true);
		_ds.displaySimple(apkMd5, true);
		_ds.displaySimple(patchUrl, true);
		_ds.displaySimple(apkUrlInfos, true);
		_ds.displaySimple(patchSize, true);
		_ds.displaySimple(patchMd5, true);
		_ds.displaySimple(diffUrl, true);
		_ds.displaySimple(diffUrlInfos, true);
		_ds.displaySimple(diffSize, true);
		_ds.displaySimple(diffMd5, true);
		_ds.displaySimple(releaseNote, true);
		_ds.displaySimple(diffUpdate, true);
		_ds.displaySimple(popType, true);
		_ds.displaySimple(minIntervalTime, true);
		_ds.displaySimple(extraInfo, true);
		_ds.displaySimple(extraData, true);
		_ds.displaySimple(forceUpdate, true);
		_ds.displaySimple(diffInfo, false);
	}

}
