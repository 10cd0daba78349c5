/*
 * Encodes a list of IPDataAddress entries plus an int type for the JCE wire, at tags 0 and 1. The
 * stream serialises nested addresses through each element's own writeTo and readFrom, so changing
 * IPDataAddress tags also changes this struct's bytes.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct IPData: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class IPData extends JceStruct implements Cloneable
{
	public ArrayList<IPDataAddress> addresses = null;
	public int type = 0;

	public IPData()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		IPData oo = (IPData) o;
		return JceUtil.equals(this.addresses, oo.addresses) && JceUtil.equals(this.type, oo.type);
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
	 * Volatile static sample list, shared across instances, holding one IPDataAddress so the
	 * stream knows the element type when decoding tag 0.
	 */
	static volatile ArrayList<IPDataAddress> cache_addresses;
	public Object clone()
	{
		Object o = null;
		try {
			o = (IPData)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (addresses != null)
			_os.write(addresses, 0);
		// type is always written, even when addresses is null and tag 0 is skipped.
		_os.write(type, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// The sample is filled completely in a local list before it is published to the volatile
		// field, so another thread that sees it non-null also sees its element.
		if (cache_addresses == null)
		{
			ArrayList<IPDataAddress> _sample = new ArrayList<IPDataAddress>();
			IPDataAddress _tempVar0 = new IPDataAddress();
			_sample.add(_tempVar0);
			cache_addresses = _sample;
		}
		this.addresses = (ArrayList<IPDataAddress>) _is.read(cache_addresses, 0, false);
		this.type = _is.read(type, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(addresses, "addresses");
		_ds.display(type, "type");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(addresses, true);
		_ds.displaySimple(type, false);
	}

}
