/*
 * Carries one int, opcType, as a Jce struct at tag 0. writeTo emits it on every call, and readFrom
 * pulls it back from the same tag, so a round trip keeps its value.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetOpcRankListReq: one field at tag 0, optional on read.
 */
public final class GetOpcRankListReq extends JceStruct implements Cloneable
{
	/**
	 * Defaults to 0. An instance sent without setting it still writes tag 0 with the value 0,
	 * because primitive fields have no null check.
	 */
	public int opcType = 0;

	public GetOpcRankListReq()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetOpcRankListReq oo = (GetOpcRankListReq) o;
		return JceUtil.equals(this.opcType, oo.opcType);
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

	public Object clone()
	{
		Object o = null;
		try {
			o = (GetOpcRankListReq)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(opcType, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current value is passed as the fallback, so when tag 0 is absent the field keeps
		// what it held before the read.
		this.opcType = _is.read(opcType, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(opcType, "opcType");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The false flag marks this as the last, and only, value in the compact form.
		_ds.displaySimple(opcType, false);
	}

}
