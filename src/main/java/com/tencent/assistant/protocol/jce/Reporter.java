/*
 * Carries a string userId and an int identityType through the JCE streams at tags 0 and 1.
 * identityType is always written. userId starts as an empty string and is left out only when set
 * to null, so a default instance writes both tags.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct Reporter: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class Reporter extends JceStruct implements Cloneable
{
	public String userId = "";
	public int identityType = 0;

	public Reporter()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		Reporter oo = (Reporter) o;
		return JceUtil.equals(this.userId, oo.userId) && JceUtil.equals(this.identityType, oo.identityType);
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
			o = (Reporter)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (userId != null)
			_os.write(userId, 0);
		_os.write(identityType, 1);
	}

	/**
	 * userId is taken from readString without a fallback, whereas identityType keeps its current
	 * value if tag 1 is absent; neither tag is required.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.userId = _is.readString(0, false);
		this.identityType = _is.read(identityType, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(userId, "userId");
		_ds.display(identityType, "identityType");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// userId passes true to add a separator; identityType, the last field, passes false.
		_ds.displaySimple(userId, true);
		_ds.displaySimple(identityType, false);
	}

}
