/*
 * Holds two lists of AutoStartAppInfo entries as a JCE struct, with type1Apps at tag 0 and
 * type2Apps at tag 1. writeTo emits each list only when it is non-null. readFrom decodes the lists
 * in the same order, using static one-element sample lists that tell the stream which struct type
 * the elements are. Each element is a nested JCE struct inside this one.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct AutoStartCfg: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AutoStartCfg extends JceStruct implements Cloneable
{
	/**
	 * Both lists start null, so a new instance writes no tags at all.
	 */
	public ArrayList<AutoStartAppInfo> type1Apps = null;
	public ArrayList<AutoStartAppInfo> type2Apps = null;

	public AutoStartCfg()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AutoStartCfg oo = (AutoStartCfg) o;
		return JceUtil.equals(this.type1Apps, oo.type1Apps) && JceUtil.equals(this.type2Apps, oo.type2Apps);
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
	 * Samples shared by every instance and built on the first readFrom. Each holds one empty
	 * AutoStartAppInfo only to mark the element type.
	 */
	static volatile ArrayList<AutoStartAppInfo> cache_type1Apps;
	static volatile ArrayList<AutoStartAppInfo> cache_type2Apps;
	public Object clone()
	{
		Object o = null;
		try {
			o = (AutoStartCfg)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (type1Apps != null)
			_os.write(type1Apps, 0);
		if (type2Apps != null)
			_os.write(type2Apps, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// The two samples are built separately, so the lists at tag 0 and tag 1 never share a
		// sample object.
		if (cache_type1Apps == null)
		{
			ArrayList<AutoStartAppInfo> _sample = new ArrayList<AutoStartAppInfo>();
			AutoStartAppInfo _tempVar0 = new AutoStartAppInfo();
			_sample.add(_tempVar0);
			cache_type1Apps = _sample;
		}
		// Tag 0 is read before tag 1, matching the order writeTo uses.
		this.type1Apps = (ArrayList<AutoStartAppInfo>) _is.read(cache_type1Apps, 0, false);
		if (cache_type2Apps == null)
		{
			ArrayList<AutoStartAppInfo> _sample = new ArrayList<AutoStartAppInfo>();
			AutoStartAppInfo _tempVar1 = new AutoStartAppInfo();
			_sample.add(_tempVar1);
			cache_type2Apps = _sample;
		}
		// The cast restores the list type from the Object the stream returns.
		this.type2Apps = (ArrayList<AutoStartAppInfo>) _is.read(cache_type2Apps, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type1Apps, "type1Apps");
		_ds.display(type2Apps, "type2Apps");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type1Apps, true);
		// false after type2Apps means no separator trails the second list.
		_ds.displaySimple(type2Apps, false);
	}

}
