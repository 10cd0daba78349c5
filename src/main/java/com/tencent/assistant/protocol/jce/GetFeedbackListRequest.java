/*
 * Carries one opaque byte array, contextData, at tag 0 of a JCE stream. writeTo leaves the tag out
 * when the array is null, and readFrom treats it as optional. The static cache_contextData is
 * shared by every instance and filled once, on the first readFrom.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetFeedbackListRequest: one field at tag 0, optional on read and left out on write when null.
 */
public final class GetFeedbackListRequest extends JceStruct implements Cloneable
{
	public byte[] contextData = null;

	public GetFeedbackListRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetFeedbackListRequest oo = (GetFeedbackListRequest) o;
		return JceUtil.equals(this.contextData, oo.contextData);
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

	static byte[] cache_contextData;
	public Object clone()
	{
		Object o = null;
		try {
			// Shallow copy: the clone shares the contextData array with the original.
			o = (GetFeedbackListRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (contextData != null)
			_os.write(contextData, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_contextData == null)
		{
			// A one-byte array, used only so the stream knows that tag 0 holds a byte array.
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(contextData, "contextData");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// false: with a single field there is nothing to separate.
		_ds.displaySimple(contextData, false);
	}

}
