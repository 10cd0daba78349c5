/*
 * Response holding only a result code, written and read under tag 0, which is required on decode;
 * display and displaySimple print that single field.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ModifyCommentResponse extends JceStruct implements Cloneable
{
	public int ret = 0;

	public ModifyCommentResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		ModifyCommentResponse oo = (ModifyCommentResponse) o;
		return JceUtil.equals(this.ret, oo.ret);
	}

	/**
	 * Returns 0 for every instance after printing a stack trace.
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
	 * Since the only field is an int, Object.clone yields a fully independent copy.
	 */
	public Object clone()
	{ 
		Object o = null;
		try {
			o = (ModifyCommentResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(ret, 0, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// false suppresses the trailing separator because ret is the only field.
		_ds.displaySimple(ret, false);
	}

}
