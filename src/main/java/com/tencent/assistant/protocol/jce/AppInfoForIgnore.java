/*
 * Identifies an app version by package name, version name and version code, plus an extra string,
 * encoded as JCE tags 0 to 3. Three setters fill the identity fields, and extraInfo is assigned
 * directly. writeTo and readFrom use the same tag order, and the display methods print the fields
 * in that order.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct AppInfoForIgnore: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AppInfoForIgnore extends JceStruct implements Cloneable
{
	public String packageName = "";
	public String versionName = "";
	public int versionCode = 0;
	public String extraInfo = "";

	public AppInfoForIgnore()
	{
	}

	/**
	 * There is no null check here. A null name is stored as is and later omitted by writeTo, so
	 * tag 0 is then missing from the output.
	 */
	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public void setVersionCode(int versionCode)
	{
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName)
	{
		this.versionName = versionName;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		// All four fields must match, compared in tag order and stopping at the first difference.
		AppInfoForIgnore oo = (AppInfoForIgnore) o;
		return JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.versionName, oo.versionName) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.extraInfo, oo.extraInfo);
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

	public Object clone()
	{
		Object o = null;
		try {
			o = (AppInfoForIgnore)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (packageName != null)
			_os.write(packageName, 0);
		if (versionName != null)
			_os.write(versionName, 1);
		// versionCode is a primitive, so it is always written, even when it is 0.
		_os.write(versionCode, 2);
		if (extraInfo != null)
			_os.write(extraInfo, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		// String reads carry no fallback argument. versionCode, by contrast, passes its current
		// value, so an absent tag 2 leaves it unchanged.
		this.packageName = _is.readString(0, false);
		this.versionName = _is.readString(1, false);
		this.versionCode = _is.read(versionCode, 2, false);
		this.extraInfo = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(packageName, "packageName");
		_ds.display(versionName, "versionName");
		_ds.display(versionCode, "versionCode");
		_ds.display(extraInfo, "extraInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(versionName, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(extraInfo, false);
	}

}
