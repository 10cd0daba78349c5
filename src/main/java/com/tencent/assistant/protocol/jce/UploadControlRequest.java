/*
 * Holds the fifteen values of one upload-control request as a Jce struct at tags 0 to 14: resource
 * and download ids, install and diff types, an error message, patch, resource, SD card and apk
 * paths, local and target version codes, package name, patch checksum, merge code and time.
 * writeTo and readFrom walk the tags in the same ascending order. display prints each name with
 * its value, while displaySimple prints the values alone with separators. Nine fields are strings
 * and six are numbers, and only the strings can be left out of the output.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct UploadControlRequest: 15 fields at tags 0 to 14, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class UploadControlRequest extends JceStruct implements Cloneable
{
	public String resourceId = "";
	public String downloadId = "";
	public byte installType = 0;
	public String errorMessage = "";
	public String patchPath = "";
	public String resPath = "";
	public byte diffType = 0;
	public int localVersionCode = 0;
	public String packageName = "";
	public String patchMd5 = "";
	public String sdcardApkPath = "";
	public int mergeCode = 0;
	public long time = 0L;
	public int versionCode = 0;
	public String apkPath = "";

	public UploadControlRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		UploadControlRequest oo = (UploadControlRequest) o;
		// Compares all fifteen fields in tag order and stops at the first one that differs.
		return JceUtil.equals(this.resourceId, oo.resourceId) && JceUtil.equals(this.downloadId, oo.downloadId) && JceUtil.equals(this.installType, oo.installType) && JceUtil.equals(this.errorMessage, oo.errorMessage) && JceUtil.equals(this.patchPath, oo.patchPath) && JceUtil.equals(this.resPath, oo.resPath) && JceUtil.equals(this.diffType, oo.diffType) && JceUtil.equals(this.localVersionCode, oo.localVersionCode) && JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.patchMd5, oo.patchMd5) && JceUtil.equals(this.sdcardApkPath, oo.sdcardApkPath) && JceUtil.equals(this.mergeCode, oo.mergeCode) && JceUtil.equals(this.time, oo.time) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.apkPath, oo.apkPath);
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
	 * super.clone copies the fields one by one, so the clone and this instance share each String;
	 * Strings are immutable, so the sharing has no visible effect.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (UploadControlRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Each string is skipped only when null; with the "" initializers, a fresh instance still
		// writes all fifteen tags.
		if (resourceId != null)
			_os.write(resourceId, 0);
		if (downloadId != null)
			_os.write(downloadId, 1);
		// Number fields have no null state and are always written, so a value of 0 still takes its
		// tag.
		_os.write(installType, 2);
		if (errorMessage != null)
			_os.write(errorMessage, 3);
		if (patchPath != null)
			_os.write(patchPath, 4);
		if (resPath != null)
			_os.write(resPath, 5);
		_os.write(diffType, 6);
		_os.write(localVersionCode, 7);
		if (packageName != null)
			_os.write(packageName, 8);
		if (patchMd5 != null)
			_os.write(patchMd5, 9);
		if (sdcardApkPath != null)
			_os.write(sdcardApkPath, 10);
		_os.write(mergeCode, 11);
		_os.write(time, 12);
		_os.write(versionCode, 13);
		if (apkPath != null)
			_os.write(apkPath, 14);
	}

	public void readFrom(JceInputStream _is)
	{
		// Tags are read in the same ascending order writeTo uses. When a tag is missing from the
		// stream, a number field keeps its current value, while a string field takes whatever
		// readString returns.
		this.resourceId = _is.readString(0, false);
		this.downloadId = _is.readString(1, false);
		// Passing the current field as the default is what lets a missing tag 2 leave installType
		// as it was, for example 0 on a fresh instance.
		this.installType = _is.read(installType, 2, false);
		this.errorMessage = _is.readString(3, false);
		this.patchPath = _is.readString(4, false);
		this.resPath = _is.readString(5, false);
		this.diffType = _is.read(diffType, 6, false);
		this.localVersionCode = _is.read(localVersionCode, 7, false);
		this.packageName = _is.readString(8, false);
		this.patchMd5 = _is.readString(9, false);
		this.sdcardApkPath = _is.readString(10, false);
		this.mergeCode = _is.read(mergeCode, 11, false);
		// time is read with a long default, so values beyond the int range keep their full width.
		this.time = _is.read(time, 12, false);
		this.versionCode = _is.read(versionCode, 13, false);
		this.apkPath = _is.readString(14, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(resourceId, "resourceId");
		_ds.display(downloadId, "downloadId");
		_ds.display(installType, "installType");
		_ds.display(errorMessage, "errorMessage");
		_ds.display(patchPath, "patchPath");
		_ds.display(resPath, "resPath");
		_ds.display(diffType, "diffType");
		_ds.display(localVersionCode, "localVersionCode");
		_ds.display(packageName, "packageName");
		_ds.display(patchMd5, "patchMd5");
		_ds.display(sdcardApkPath, "sdcardApkPath");
		_ds.display(mergeCode, "mergeCode");
		_ds.display(time, "time");
		_ds.display(versionCode, "versionCode");
		_ds.display(apkPath, "apkPath");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(resourceId, true);
		_ds.displaySimple(downloadId, true);
		_ds.displaySimple(installType, true);
		_ds.displaySimple(errorMessage, true);
		_ds.displaySimple(patchPath, true);
		_ds.displaySimple(resPath, true);
		_ds.displaySimple(diffType, true);
		_ds.displaySimple(localVersionCode, true);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(patchMd5, true);
		_ds.displaySimple(sdcardApkPath, true);
		_ds.displaySimple(mergeCode, true);
		_ds.displaySimple(time, true);
		_ds.displaySimple(versionCode, true);
		// Only apkPath, the last value, passes false, so the simple form ends without a trailing
		// separator.
		_ds.displaySimple(apkPath, false);
	}

}
