/*
 * Holds an int count and an opaque byte array for the JCE wire, written and read as tags 0 and 1.
 * count is a primitive, so it is always emitted, even at 0, while attachData is left out of the
 * output when null. readFrom passes the current count as the fallback, so a missing tag leaves it
 * unchanged.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetTheHottestAppListRequest: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetTheHottestAppListRequest extends JceStruct implements Cloneable
{
	public int count = 0;
	public byte[] attachData = null;

	public GetTheHottestAppListRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetTheHottestAppListRequest oo = (GetTheHottestAppListRequest) o;
		return JceUtil.equals(this.count, oo.count) && JceUtil.equals(this.attachData, oo.attachData);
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

	/**
	 * Static sample shared by every instance; readFrom builds it on first use so the stream knows
	 * to decode tag 1 as bytes.
	 */
	static byte[] cache_attachData;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetTheHottestAppListRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Example: count 20 with attachData null writes only tag 0, and reading that back gives count
	 * 20.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(count, 0);
		if (attachData != null)
			_os.write(attachData, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.count = _is.read(count, 0, false);
		if (cache_attachData == null)
		{
			cache_attachData = new byte[1];
			cache_attachData[0] = 0;
		}
		this.attachData = _is.read(cache_attachData, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(count, "count");
		_ds.display(attachData, "attachData");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(count, true);
		_ds.displaySimple(attachData, false);
	}

}
