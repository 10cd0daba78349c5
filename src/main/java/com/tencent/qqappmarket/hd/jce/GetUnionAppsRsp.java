/*
 * Carries one Union and a list of UnionApp entries at tags 0 and 1, and writeTo skips each one
 * when it is null. readFrom decodes the Union against a static sample instance and the list
 * against a static one-element sample list. Both samples are created on the first read and reused
 * by all later reads in the class.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetUnionAppsRsp: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetUnionAppsRsp extends JceStruct implements Cloneable
{
	/**
	 * Both fields start null, so a default instance writes nothing.
	 */
	public Union union = null;
	public ArrayList<UnionApp> unionApps = null;

	public GetUnionAppsRsp()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetUnionAppsRsp oo = (GetUnionAppsRsp) o;
		return JceUtil.equals(this.union, oo.union) && JceUtil.equals(this.unionApps, oo.unionApps);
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
	 * A default Union, used only as the type sample for reading tag 0.
	 */
	static Union cache_union;
	/**
	 * Holds one default UnionApp so the reader can decode the list elements.
	 */
	static volatile ArrayList<UnionApp> cache_unionApps;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetUnionAppsRsp)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (union != null)
			_os.write(union, 0);
		if (unionApps != null)
			_os.write(unionApps, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_union == null)
		{
			cache_union = new Union();
		}
		// Tag 0 is read before tag 1, the same ascending order that writeTo uses.
		this.union = (Union) _is.read(cache_union, 0, false);
		if (cache_unionApps == null)
		{
			// The sample is complete before it is stored, so a thread that sees the volatile field
			// as non-null sees the full list.
			ArrayList<UnionApp> _sample = new ArrayList<UnionApp>();
			UnionApp _tempVar0 = new UnionApp();
			_sample.add(_tempVar0);
			cache_unionApps = _sample;
		}
		this.unionApps = (ArrayList<UnionApp>) _is.read(cache_unionApps, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(union, "union");
		_ds.display(unionApps, "unionApps");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(union, true);
		_ds.displaySimple(unionApps, false);
	}

}
