/*
 * Carries a single int result at tag 0, and writeTo, readFrom, equals and both display methods all
 * work on that one field.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct SyncVerifyRstResponse: one field at tag 0, optional on read.
 */
public final class SyncVerifyRstResponse extends JceStruct implements Cloneable
{
	public int result = 0;

	public SyncVerifyRstResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SyncVerifyRstResponse oo = (SyncVerifyRstResponse) o;
		return JceUtil.equals(this.result, oo.result);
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
	 * Returns null only if the superclass refuses cloning. The assertion before that fires only
	 * when assertions are enabled.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (SyncVerifyRstResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The int is always written, so a result of 0 still appears on the wire at tag 0.
		_os.write(result, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing the current result as the fallback means a stream without tag 0 leaves result
		// unchanged, for example 0 on a fresh instance.
		this.result = _is.read(result, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(result, "result");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(result, false);
	}

}
