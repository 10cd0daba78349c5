/*
 * Carries one opaque byte array, cookie, between the JCE input and output streams. writeTo and
 * readFrom both use tag 0, so an instance survives a round trip. A static sample array is built
 * once on the first read and shared by every instance, only to pick the byte-array overload of the
 * stream's read.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetSubjectRequest: one field at tag 0, optional on read and left out on write when null.
 */
public final class GetSubjectRequest extends JceStruct implements Cloneable
{
	public byte[] cookie = null;

	public GetSubjectRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetSubjectRequest oo = (GetSubjectRequest) o;
		return JceUtil.equals(this.cookie, oo.cookie);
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

	/**
	 * Shared across all instances and filled lazily by readFrom; it exists to select the
	 * byte-array read overload.
	 */
	static byte[] cache_cookie;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetSubjectRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (cookie != null)
			_os.write(cookie, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_cookie == null)
		{
			cache_cookie = new byte[1];
			cache_cookie[0] = 0;
		}
		this.cookie = _is.read(cache_cookie, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cookie, "cookie");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(cookie, false);
	}

}
