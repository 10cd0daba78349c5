/*
 * Carries a page size and a cookie byte array in the JCE tagged format at tags 0 and 1. pageSize
 * is always written, but cookie starts null and is written only once set; readFrom decodes tag 1
 * as bytes by handing the reader a shared one-byte sample.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetHomepageRequest: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetHomepageRequest extends JceStruct implements Cloneable
{
	public int pageSize = 0;
	public byte[] cookie = null;

	public GetHomepageRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetHomepageRequest oo = (GetHomepageRequest) o;
		return JceUtil.equals(this.pageSize, oo.pageSize) && JceUtil.equals(this.cookie, oo.cookie);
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
	 * Sample array built by the first readFrom; its one byte only marks the expected type as a
	 * byte array.
	 */
	static byte[] cache_cookie;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetHomepageRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(pageSize, 0);
		// With cookie left null, the request sends tag 0 alone.
		if (cookie != null)
			_os.write(cookie, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// pageSize keeps its current value if tag 0 is missing.
		this.pageSize = _is.read(pageSize, 0, false);
		if (cache_cookie == null)
		{
			cache_cookie = new byte[1];
			cache_cookie[0] = 0;
		}
		this.cookie = _is.read(cache_cookie, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(pageSize, "pageSize");
		_ds.display(cookie, "cookie");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(pageSize, true);
		_ds.displaySimple(cookie, false);
	}

}
