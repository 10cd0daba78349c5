/*
 * Carries three ints, type, pageSize and groupId, and a cookie byte array at tags 0 to 3 of a JCE
 * stream. The ints are always written, even when 0, and cookie only when non-null, while readFrom
 * reads all four tags as optional. The fields are public with no accessors, so callers set them
 * before writeTo.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetGroupAppsRequest: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetGroupAppsRequest extends JceStruct implements Cloneable
{
	public int type = 0;
	public int pageSize = 0;
	public byte[] cookie = null;
	public int groupId = 0;

	public GetGroupAppsRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetGroupAppsRequest oo = (GetGroupAppsRequest) o;
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.pageSize, oo.pageSize) && JceUtil.equals(this.cookie, oo.cookie) && JceUtil.equals(this.groupId, oo.groupId);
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

	static byte[] cache_cookie;
	public Object clone()
	{
		Object o = null;
		try {
			// Shallow copy: the cookie array is shared with the original.
			o = (GetGroupAppsRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(type, 0);
		_os.write(pageSize, 1);
		if (cookie != null)
			_os.write(cookie, 2);
		// groupId at tag 3 is written even when cookie at tag 2 was skipped; the reader copes
		// because each tag is read as optional.
		_os.write(groupId, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.type = _is.read(type, 0, false);
		this.pageSize = _is.read(pageSize, 1, false);
		if (cache_cookie == null)
		{
			cache_cookie = new byte[1];
			// Built once and shared by every instance; it only marks tag 2 as a byte array.
			cache_cookie[0] = 0;
		}
		this.cookie = _is.read(cache_cookie, 2, false);
		// A missing tag 3 leaves groupId at its current value.
		this.groupId = _is.read(groupId, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(pageSize, "pageSize");
		_ds.display(cookie, "cookie");
		_ds.display(groupId, "groupId");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(pageSize, true);
		_ds.displaySimple(cookie, true);
		_ds.displaySimple(groupId, false);
	}

}
