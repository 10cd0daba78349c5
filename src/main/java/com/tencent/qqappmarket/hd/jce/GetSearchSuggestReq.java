/*
 * Holds one search keyword, serialized as a string at JCE tag 0. A new instance writes the empty
 * string. A null keyword is left out of the output altogether, so the receiver cannot tell it
 * apart from a message that never had tag 0.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetSearchSuggestReq: one field at tag 0, optional on read and left out on write when null.
 */
public final class GetSearchSuggestReq extends JceStruct implements Cloneable
{
	public String keyword = "";

	public GetSearchSuggestReq()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetSearchSuggestReq oo = (GetSearchSuggestReq) o;
		return JceUtil.equals(this.keyword, oo.keyword);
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
			o = (GetSearchSuggestReq)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Needed because readFrom may store null when the incoming stream lacks tag 0.
		if (keyword != null)
			_os.write(keyword, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read replaces the keyword outright, with no default kept, so a stream without tag 0
		// discards the old value.
		this.keyword = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(keyword, "keyword");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(keyword, false);
	}

}
