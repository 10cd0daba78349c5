/*
 * Wraps a single CardItem list for a JCE tagged stream. writeTo emits it under tag 0 when it is
 * non-null, readFrom decodes tag 0 against a lazily built static sample, and display and
 * displaySimple print it.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetRecommendAppListResponse: one field at tag 0, optional on read and left out on write when null.
 */
public final class GetRecommendAppListResponse extends JceStruct implements Cloneable
{
	/**
	 * Has no getter; callers read the public field directly.
	 */
	public ArrayList<CardItem> appList = null;

	public GetRecommendAppListResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetRecommendAppListResponse oo = (GetRecommendAppListResponse) o;
		return JceUtil.equals(this.appList, oo.appList);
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
	 * Shared by all instances and set on the first readFrom; its single CardItem tells the stream
	 * what element type to decode.
	 */
	static volatile ArrayList<CardItem> cache_appList;
	/**
	 * Shallow copy, so appList is the same list object in the clone and the original.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetRecommendAppListResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (appList != null)
			_os.write(appList, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_appList == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar0 = new CardItem();
			_sample.add(_tempVar0);
			cache_appList = _sample;
		}
		// Tag 0 must match the peer's numbering for the list to be found.
		this.appList = (ArrayList<CardItem>) _is.read(cache_appList, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appList, "appList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// false marks the last and only field, so no separator is appended.
		_ds.displaySimple(appList, false);
	}

}
