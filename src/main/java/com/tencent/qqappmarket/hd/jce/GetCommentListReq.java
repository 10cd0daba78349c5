/*
 * Builds the request for an app's comment list. It holds an app id, an int category and an opaque
 * byte-array context under tags 0 to 2 of the Jce tagged format. writeTo and readFrom keep the
 * same tag order, and the byte array is decoded through a static one-byte template that all
 * instances share.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetCommentListReq: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetCommentListReq extends JceStruct implements Cloneable
{
	public String appId = "";
	public int category = 0;
	/**
	 * Stays null until set, so writeTo omits tag 2 by default.
	 */
	public byte[] contextData = null;

	public GetCommentListReq()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetCommentListReq oo = (GetCommentListReq) o;
		return JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.category, oo.category) && JceUtil.equals(this.contextData, oo.contextData);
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
	 * A shared one-byte sample array created on the first readFrom. It tells the reader that tag 2
	 * holds a byte array.
	 */
	static byte[] cache_contextData;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetCommentListReq)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * category is always written, even when it is 0. appId and contextData are written only when
	 * non-null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (appId != null)
			_os.write(appId, 0);
		_os.write(category, 1);
		if (contextData != null)
			_os.write(contextData, 2);
	}

	/**
	 * All three tags are optional. category passes its current value as the default.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.appId = _is.readString(0, false);
		this.category = _is.read(category, 1, false);
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appId");
		_ds.display(category, "category");
		_ds.display(contextData, "contextData");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(category, true);
		_ds.displaySimple(contextData, false);
	}

}
