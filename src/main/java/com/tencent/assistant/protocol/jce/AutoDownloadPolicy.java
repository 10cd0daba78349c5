/*
 * Carries a start time, an end time and a list of time strings as a JCE struct under tags 0, 1 and
 * 2: writeTo encodes them and readFrom decodes them in that order. All three fields are objects,
 * so any that is null is left off the wire entirely. Decoding the list at tag 2 needs the static
 * one-element sample so the stream knows its elements are strings.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct AutoDownloadPolicy: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AutoDownloadPolicy extends JceStruct implements Cloneable
{
	public String startTime = "";
	public String endTime = "";
	/**
	 * Starts null, so getTimeList can return null until a list has been set or read.
	 */
	public ArrayList<String> timeList = null;

	public AutoDownloadPolicy()
	{
	}

	public ArrayList<String> getTimeList()
	{
		return timeList;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AutoDownloadPolicy oo = (AutoDownloadPolicy) o;
		return JceUtil.equals(this.startTime, oo.startTime) && JceUtil.equals(this.endTime, oo.endTime) && JceUtil.equals(this.timeList, oo.timeList);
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
	 * Shared sample list holding one empty string, built on the first readFrom. It only tells the
	 * stream the element type and is not meant as data.
	 */
	static volatile ArrayList<String> cache_timeList;
	public Object clone()
	{
		Object o = null;
		try {
			o = (AutoDownloadPolicy)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * With all three fields null nothing is written, and the struct encodes as empty.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (startTime != null)
			_os.write(startTime, 0);
		if (endTime != null)
			_os.write(endTime, 1);
		if (timeList != null)
			_os.write(timeList, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.startTime = _is.readString(0, false);
		this.endTime = _is.readString(1, false);
		if (cache_timeList == null)
		{
			ArrayList<String> _sample = new ArrayList<String>();
			String _tempVar0 = "";
			_sample.add(_tempVar0);
			cache_timeList = _sample;
		}
		// The stream's result comes back as an Object, so the cast restores the list type expected
		// by the field.
		this.timeList = (ArrayList<String>) _is.read(cache_timeList, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(startTime, "startTime");
		_ds.display(endTime, "endTime");
		_ds.display(timeList, "timeList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(startTime, true);
		_ds.displaySimple(endTime, true);
		// Only the last value passes false, so no separator follows timeList.
		_ds.displaySimple(timeList, false);
	}

}
