/*
 * Pairs a package name with a suggestion string and carries them through the JCE tagged format at
 * tags 0 and 1. Both start as empty strings, so a fresh instance writes both tags; setting one to
 * null drops its tag from the output.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct AutoStartAppInfo: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AutoStartAppInfo extends JceStruct implements Cloneable
{
	public String packageName = "";
	public String suggestWords = "";

	public AutoStartAppInfo()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AutoStartAppInfo oo = (AutoStartAppInfo) o;
		return JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.suggestWords, oo.suggestWords);
	}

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
			o = (AutoStartAppInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (packageName != null)
			_os.write(packageName, 0);
		if (suggestWords != null)
			_os.write(suggestWords, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each string is replaced by what readString yields for its tag; unlike the numeric reads
		// in these structs, no current value is passed in as a fallback.
		this.packageName = _is.readString(0, false);
		this.suggestWords = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// display labels each value with its field name, while displaySimple prints the bare
		// values.
		_ds.display(packageName, "packageName");
		_ds.display(suggestWords, "suggestWords");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(suggestWords, false);
	}

}
