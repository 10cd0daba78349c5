/*
 * Carries a single long, appId, to and from a JCE stream at tag 0, and prints it through
 * JceDisplayer. writeTo always writes the value, even when it is 0, and readFrom reads it back
 * without requiring the tag.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetAppVerifyCodeRequest: one field at tag 0, optional on read.
 */
public final class GetAppVerifyCodeRequest extends JceStruct implements Cloneable
{
	public long appId = 0L;

	public GetAppVerifyCodeRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetAppVerifyCodeRequest oo = (GetAppVerifyCodeRequest) o;
		return JceUtil.equals(this.appId, oo.appId);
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
			// Object.clone makes a field-by-field copy, so the single long is copied by value.
			o = (GetAppVerifyCodeRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(appId, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// If tag 0 is missing, the current appId is handed back, so the field keeps its previous
		// value, which is 0 on a new object.
		this.appId = _is.read(appId, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appId");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appId, false);
	}

}
