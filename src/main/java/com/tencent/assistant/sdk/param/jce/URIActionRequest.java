/*
 * Carries one optional uri string at tag 0 of the Jce wire format: writeTo emits it unless it is
 * null, readFrom fills it from the stream, and display and displaySimple print it for logs.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct URIActionRequest: one field at tag 0, optional on read and left out on write when null.
 */
public final class URIActionRequest extends JceStruct implements Cloneable
{
	/**
	 * Starts as an empty string, so a new request writes tag 0 unless uri is set to null.
	 */
	public String uri = "";

	public URIActionRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		URIActionRequest oo = (URIActionRequest) o;
		return JceUtil.equals(this.uri, oo.uri);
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
			o = (URIActionRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null uri is left out, and the struct then writes no tags.
		if (uri != null)
			_os.write(uri, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Whatever readString yields for tag 0 is stored as it is; if that is null, the next
		// writeTo leaves the field out.
		this.uri = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(uri, "uri");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(uri, false);
	}

}
