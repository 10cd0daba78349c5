/*
 * Carries one int result at tag 0 in JCE binary form, which writeTo always writes, readFrom reads
 * back, and the display methods print by name.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct SetUserProfileResponse: one field at tag 0, optional on read.
 */
public final class SetUserProfileResponse extends JceStruct implements Cloneable
{
	public int ret = 0;

	public SetUserProfileResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SetUserProfileResponse oo = (SetUserProfileResponse) o;
		return JceUtil.equals(this.ret, oo.ret);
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
			o = (SetUserProfileResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Written even when 0, since a primitive has no null to skip.
		_os.write(ret, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current value of ret is passed as the default, so a stream without tag 0 leaves ret
		// unchanged, which is 0 on a fresh instance.
		this.ret = _is.read(ret, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, false);
	}

}
