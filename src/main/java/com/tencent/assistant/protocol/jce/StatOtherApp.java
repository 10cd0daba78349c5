/*
 * Holds a small record of a report time, a package name, a version code and name, and a type byte,
 * and converts it to and from the Jce tagged format under tags 0 to 4. writeTo and readFrom use
 * the same tag for each field, and display and displaySimple render it as text.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct StatOtherApp: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class StatOtherApp extends JceStruct implements Cloneable
{
	public long reportTime = 0L;
	public String packageName = "";
	public int versionCode = 0;
	public String versionName = "";
	public byte type = 0;

	public StatOtherApp()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatOtherApp oo = (StatOtherApp) o;
		return JceUtil.equals(this.reportTime, oo.reportTime) && JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.versionName, oo.versionName) && JceUtil.equals(this.type, oo.type);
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
			o = (StatOtherApp)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * The two strings are skipped when null; reportTime, versionCode and type are always written,
	 * zeros included.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(reportTime, 0);
		if (packageName != null)
			_os.write(packageName, 1);
		_os.write(versionCode, 2);
		if (versionName != null)
			_os.write(versionName, 3);
		_os.write(type, 4);
	}

	/**
	 * A missing numeric tag keeps the current field value, for example reportTime stays 0 on a
	 * fresh object. Each string field takes whatever readString returns for its tag.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.reportTime = _is.read(reportTime, 0, false);
		this.packageName = _is.readString(1, false);
		this.versionCode = _is.read(versionCode, 2, false);
		this.versionName = _is.readString(3, false);
		this.type = _is.read(type, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reportTime, "reportTime");
		_ds.display(packageName, "packageName");
		_ds.display(versionCode, "versionCode");
		_ds.display(versionName, "versionName");
		_ds.display(type, "type");
	}

	/**
	 * Only type, the last field, passes false; every earlier field passes true.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(reportTime, true);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(versionName, true);
		_ds.displaySimple(type, false);
	}

}
