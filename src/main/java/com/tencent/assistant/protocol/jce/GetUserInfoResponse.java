/*
 * Moves two strings, profileIcon and nickName, through the JCE streams at tags 0 and 1. Both start
 * as empty strings, so a fresh instance writes both tags; only a field set to null is dropped from
 * the output.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetUserInfoResponse: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetUserInfoResponse extends JceStruct implements Cloneable
{
	public String profileIcon = "";
	public String nickName = "";

	public GetUserInfoResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetUserInfoResponse oo = (GetUserInfoResponse) o;
		return JceUtil.equals(this.profileIcon, oo.profileIcon) && JceUtil.equals(this.nickName, oo.nickName);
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
			o = (GetUserInfoResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Write order matches tag order, the same order readFrom uses.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (profileIcon != null)
			_os.write(profileIcon, 0);
		if (nickName != null)
			_os.write(nickName, 1);
	}

	/**
	 * Unlike the primitive reads, readString gets no current value to fall back on, so each field
	 * takes whatever the stream returns for its tag.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.profileIcon = _is.readString(0, false);
		this.nickName = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(profileIcon, "profileIcon");
		_ds.display(nickName, "nickName");
	}

	/**
	 * profileIcon passes true to get a separator; nickName, the last field, passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(profileIcon, true);
		_ds.displaySimple(nickName, false);
	}

}
