/*
 * Carries two longs, an int and an opaque byte array at tags 0 to 3 of a JCE stream. The three
 * numbers are always written, even when 0, while contextData is left out when null, and readFrom
 * reads every tag as optional. The fields are public and have no accessors, so callers set them
 * directly before writeTo.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetCommentListRequest: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetCommentListRequest extends JceStruct implements Cloneable
{
	public long lastId = 0L;
	public long lastTime = 0L;
	public int pageSize = 0;
	public byte[] contextData = null;

	public GetCommentListRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetCommentListRequest oo = (GetCommentListRequest) o;
		return JceUtil.equals(this.lastId, oo.lastId) && JceUtil.equals(this.lastTime, oo.lastTime) && JceUtil.equals(this.pageSize, oo.pageSize) && JceUtil.equals(this.contextData, oo.contextData);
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
			// Shallow copy: the contextData array is shared, and the numbers are copied.
			o = (GetCommentListRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(lastId, 0);
		_os.write(lastTime, 1);
		_os.write(pageSize, 2);
		if (contextData != null)
			_os.write(contextData, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		// For each missing numeric tag the current field value is passed back, so that field keeps
		// what it held.
		this.lastId = _is.read(lastId, 0, false);
		this.lastTime = _is.read(lastTime, 1, false);
		this.pageSize = _is.read(pageSize, 2, false);
		// The static one-byte array, shared by every instance and built once, only tells the
		// stream that tag 3 is a byte array.
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lastId, "lastId");
		_ds.display(lastTime, "lastTime");
		_ds.display(pageSize, "pageSize");
		_ds.display(contextData, "contextData");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(lastId, true);
		_ds.displaySimple(lastTime, true);
		_ds.displaySimple(pageSize, true);
		_ds.displaySimple(contextData, false);
	}

}
