/*
 * Wraps one nested VerifyInfo struct at tag 0 for sending and decoding. readFrom needs an instance
 * to learn the nested type, so it creates a default VerifyInfo once and keeps it in a static field
 * shared by all instances. writeTo sends the nested struct only when verifyInfo is non-null.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct SyncVerifyRstRequest: one field at tag 0, optional on read and left out on write when null.
 */
public final class SyncVerifyRstRequest extends JceStruct implements Cloneable
{
	public VerifyInfo verifyInfo = null;

	public SyncVerifyRstRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SyncVerifyRstRequest oo = (SyncVerifyRstRequest) o;
		return JceUtil.equals(this.verifyInfo, oo.verifyInfo);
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
	 * Default VerifyInfo used only as the decoding template for tag 0. It is built on the first
	 * readFrom call.
	 */
	static VerifyInfo cache_verifyInfo;
	public Object clone()
	{
		Object o = null;
		try {
			o = (SyncVerifyRstRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (verifyInfo != null)
			_os.write(verifyInfo, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_verifyInfo == null)
		{
			cache_verifyInfo = new VerifyInfo();
		}
		// The cast is needed because the generic read returns Object.
		this.verifyInfo = (VerifyInfo) _is.read(cache_verifyInfo, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(verifyInfo, "verifyInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(verifyInfo, false);
	}

}
