/*
 * Decodes and encodes two ints, unreadCount and flags, for the JCE wire at tags 0 and 1. Both are
 * primitives, so writeTo always emits both, and no null handling is needed.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetUnreadMsgNumResponse: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetUnreadMsgNumResponse extends JceStruct implements Cloneable
{
	public int unreadCount = 0;
	public int flags = 0;

	public GetUnreadMsgNumResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetUnreadMsgNumResponse oo = (GetUnreadMsgNumResponse) o;
		return JceUtil.equals(this.unreadCount, oo.unreadCount) && JceUtil.equals(this.flags, oo.flags);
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
			o = (GetUnreadMsgNumResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(unreadCount, 0);
		_os.write(flags, 1);
	}

	/**
	 * Each read passes the field's current value as the default, so a stream that lacks a tag
	 * keeps that field as it was; on a fresh object that means 0. The false flag makes both tags
	 * optional, so a missing tag does not fail the read.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.unreadCount = _is.read(unreadCount, 0, false);
		this.flags = _is.read(flags, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(unreadCount, "unreadCount");
		_ds.display(flags, "flags");
	}

	/**
	 * The true flag on unreadCount adds a separator after it; flags, the last field, passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(unreadCount, true);
		_ds.displaySimple(flags, false);
	}

}
