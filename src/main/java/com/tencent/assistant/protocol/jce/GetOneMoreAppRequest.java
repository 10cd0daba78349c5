/*
 * Request with two required fields, type under tag 0 and appId under tag 1, written by writeTo and
 * read back in the same tag order by readFrom; equals compares both.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetOneMoreAppRequest extends JceStruct implements Cloneable
{
	public int type = 0;
	public long appId = 0l;

	public GetOneMoreAppRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetOneMoreAppRequest oo = (GetOneMoreAppRequest) o;
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.appId, oo.appId);
	}

	/**
	 * Always returns 0 after printing a stack trace.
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
			o = (GetOneMoreAppRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(type, 0);
		_os.write(appId, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// Both tags are required, so a stream lacking either makes decoding fail rather than
		// leaving the defaults.
		this.type = _is.read(type, 0, true);
		this.appId = _is.read(appId, 1, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(appId, "appId");
	}

	/**
	 * Only the last field passes false, so no separator trails the output.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(appId, false);
	}

}
