/*
 * Describes one scheduled item as a Jce struct: an hour string at tag 0, a minute string at tag 1
 * and a list of time-code strings at tag 2. readFrom reads the two strings directly and decodes
 * the list through a static sample list. writeTo leaves out any field that is null, which on a
 * fresh instance is only timeCodes.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct UpdateItemCfg: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class UpdateItemCfg extends JceStruct implements Cloneable
{
	public String hour = "";
	public String minute = "";
	public ArrayList<String> timeCodes = null;

	public UpdateItemCfg()
	{
	}

	/**
	 * Returns the field itself, so changes made to the list show up in this struct and in what
	 * writeTo emits next.
	 */
	public ArrayList<String> getTimeCodes()
	{
		return timeCodes;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		UpdateItemCfg oo = (UpdateItemCfg) o;
		return JceUtil.equals(this.hour, oo.hour) && JceUtil.equals(this.minute, oo.minute) && JceUtil.equals(this.timeCodes, oo.timeCodes);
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
	 * Type template for tag 2: the one empty string in the list tells the stream to decode each
	 * element as a string. It is built on the first readFrom and then shared by all instances.
	 */
	static volatile ArrayList<String> cache_timeCodes;
	public Object clone()
	{
		Object o = null;
		try {
			o = (UpdateItemCfg)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (hour != null)
			_os.write(hour, 0);
		if (minute != null)
			_os.write(minute, 1);
		if (timeCodes != null)
			_os.write(timeCodes, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.hour = _is.readString(0, false);
		this.minute = _is.readString(1, false);
		if (cache_timeCodes == null)
		{
			ArrayList<String> _sample = new ArrayList<String>();
			String _tempVar0 = "";
			_sample.add(_tempVar0);
			cache_timeCodes = _sample;
		}
		// Read last, after the two strings, so the tags stay in ascending order.
		this.timeCodes = (ArrayList<String>) _is.read(cache_timeCodes, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(hour, "hour");
		_ds.display(minute, "minute");
		_ds.display(timeCodes, "timeCodes");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(hour, true);
		_ds.displaySimple(minute, true);
		_ds.displaySimple(timeCodes, false);
	}

}
