/*
 * Carries a package name and version with a long traffic value over a span from startTime to
 * endTime, encoded as a string at tag 0 followed by an int and three longs at tags 1 to 4. writeTo
 * and readFrom walk the tags in the same order, and equals compares all five fields through
 * JceUtil. No relation between startTime and endTime is checked, so an end before the start
 * round-trips unchanged.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct StatTraffic: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class StatTraffic extends JceStruct implements Cloneable
{
	public String packageName = "";
	public int versionCode = 0;
	public long traffic = 0L;
	public long startTime = 0L;
	public long endTime = 0L;

	public StatTraffic()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatTraffic oo = (StatTraffic) o;
		return JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.traffic, oo.traffic) && JceUtil.equals(this.startTime, oo.startTime) && JceUtil.equals(this.endTime, oo.endTime);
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
			o = (StatTraffic)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * The primitive fields are always written, so a zero versionCode still occupies tag 1. Only a
	 * null packageName is left out.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (packageName != null)
			_os.write(packageName, 0);
		_os.write(versionCode, 1);
		_os.write(traffic, 2);
		_os.write(startTime, 3);
		_os.write(endTime, 4);
	}

	/**
	 * Each numeric read passes the field's current value as the fallback, so a missing tag leaves
	 * that field as it was. packageName instead takes whatever readString yields for an absent
	 * tag.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.packageName = _is.readString(0, false);
		this.versionCode = _is.read(versionCode, 1, false);
		this.traffic = _is.read(traffic, 2, false);
		this.startTime = _is.read(startTime, 3, false);
		this.endTime = _is.read(endTime, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(packageName, "packageName");
		_ds.display(versionCode, "versionCode");
		_ds.display(traffic, "traffic");
		_ds.display(startTime, "startTime");
		_ds.display(endTime, "endTime");
	}

	/**
	 * The boolean is true on every field but the last, so a separator follows each value except
	 * endTime.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(traffic, true);
		_ds.displaySimple(startTime, true);
		_ds.displaySimple(endTime, false);
	}

}
