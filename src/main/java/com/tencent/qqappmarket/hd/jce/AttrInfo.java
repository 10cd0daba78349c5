/*
 * Carries a single attribute as a key, a value and an int type, moved to and from the Jce tagged
 * format. writeTo and readFrom use matching tags 0 to 2, and the display methods render the three
 * fields as text.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct AttrInfo: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AttrInfo extends JceStruct implements Cloneable
{
	public String attrKey = "";
	public String attrValue = "";
	public int attrType = 0;

	public AttrInfo()
	{
	}

	/**
	 * Stores the arguments as given. A null key or value is accepted at this point, and writeTo
	 * then leaves that tag out.
	 */
	public AttrInfo(String attrKey, String attrValue, int attrType)
	{
		this.attrKey = attrKey;
		this.attrValue = attrValue;
		this.attrType = attrType;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AttrInfo oo = (AttrInfo) o;
		return JceUtil.equals(this.attrKey, oo.attrKey) && JceUtil.equals(this.attrValue, oo.attrValue) && JceUtil.equals(this.attrType, oo.attrType);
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
			o = (AttrInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * attrType is always written. The two strings are written only when they are non-null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (attrKey != null)
			_os.write(attrKey, 0);
		if (attrValue != null)
			_os.write(attrValue, 1);
		_os.write(attrType, 2);
	}

	/**
	 * All three tags are optional. attrType passes its current value as the default, while the
	 * strings take none.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.attrKey = _is.readString(0, false);
		this.attrValue = _is.readString(1, false);
		this.attrType = _is.read(attrType, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(attrKey, "attrKey");
		_ds.display(attrValue, "attrValue");
		_ds.display(attrType, "attrType");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(attrKey, true);
		_ds.displaySimple(attrValue, true);
		// attrType is the last field, so it passes false as the separator flag.
		_ds.displaySimple(attrType, false);
	}

}
