/*
 * Sends one long, unionId, at Jce tag 0. writeTo always emits it, and readFrom restores it from
 * the same tag.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetUnionAppsReq: one field at tag 0, optional on read.
 */
public final class GetUnionAppsReq extends JceStruct implements Cloneable
{
	/**
	 * Defaults to 0L, which is still written, because primitive fields have no null check.
	 */
	public long unionId = 0L;

	public GetUnionAppsReq()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetUnionAppsReq oo = (GetUnionAppsReq) o;
		return JceUtil.equals(this.unionId, oo.unionId);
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
			o = (GetUnionAppsReq)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(unionId, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing the current value means an absent tag 0 leaves unionId unchanged, for example 0L
		// on a new instance.
		this.unionId = _is.read(unionId, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(unionId, "unionId");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(unionId, false);
	}

}
