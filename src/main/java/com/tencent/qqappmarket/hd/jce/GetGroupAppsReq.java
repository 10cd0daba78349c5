/*
 * Carries two ints, type and tagId, in JCE binary form under tags 0 and 1. writeTo and readFrom
 * must use the same tag for each field, or a round trip would put values in the wrong fields.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetGroupAppsReq: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetGroupAppsReq extends JceStruct implements Cloneable
{
	/**
	 * Both ints start at 0. readFrom passes the current value to read as the default, so a missing
	 * tag keeps 0 or whatever value the field already held.
	 */
	public int type = 0;
	public int tagId = 0;

	public GetGroupAppsReq()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetGroupAppsReq oo = (GetGroupAppsReq) o;
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.tagId, oo.tagId);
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
			o = (GetGroupAppsReq)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// An int can't be null, so both tags are always written, even when the value is 0.
		_os.write(type, 0);
		_os.write(tagId, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.type = _is.read(type, 0, false);
		this.tagId = _is.read(tagId, 1, false);
	}

	/**
	 * display prints each value with its field name. displaySimple prints the values alone: true
	 * after type asks for a separator, and false marks tagId as the last value.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(tagId, "tagId");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(tagId, false);
	}

}
