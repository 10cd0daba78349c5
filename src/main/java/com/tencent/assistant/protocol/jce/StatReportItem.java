/*
 * Packs a byte type at tag 0 with a list of raw byte arrays at tag 1. type is always written and
 * the list only when it is non-null. On read, a static sample list whose one element is a byte
 * array tells the decoder the shape of each entry.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Wire struct StatReportItem: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class StatReportItem extends JceStruct implements Cloneable
{
	public byte type = 0;
	public ArrayList<byte[]> data = null;

	public StatReportItem()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatReportItem oo = (StatReportItem) o;
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.data, oo.data);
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
	 * Volatile and static, so all instances share one sample. It is built on the first readFrom.
	 */
	static volatile ArrayList<byte[]> cache_data;
	public Object clone()
	{
		Object o = null;
		try {
			// Shallow: the clone and the original share the list and every byte array inside it.
			o = (StatReportItem)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(type, 0);
		if (data != null)
			_os.write(data, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// type's current value serves as the fallback for tag 0.
		this.type = _is.read(type, 0, false);
		if (cache_data == null)
		{
			ArrayList<byte[]> _sample = new ArrayList<byte[]>();
			// The element's only job is to mark list entries as byte arrays.
			byte[] _tempVar0 = new byte[1];
			_tempVar0[0] = 0;
			_sample.add(_tempVar0);
			cache_data = _sample;
		}
		this.data = (ArrayList<byte[]>) _is.read(cache_data, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(data, "data");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(data, false);
	}

}
