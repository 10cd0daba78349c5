/*
 * Decodes two ints, level and resultCode, from the JCE wire at tags 0 and 1, and exposes
 * resultCode through a getter for callers that read the result. Both fields are primitives, so
 * writeTo emits both even when 0.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct PostFeedbackResponse: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class PostFeedbackResponse extends JceStruct implements Cloneable
{
	public int level = 0;
	public int resultCode = 0;

	public PostFeedbackResponse()
	{
	}

	/**
	 * Returns the value read from tag 1, or the prior value when that tag was absent; on a fresh
	 * instance that is 0.
	 */
	public int getResultCode()
	{
		return resultCode;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		PostFeedbackResponse oo = (PostFeedbackResponse) o;
		return JceUtil.equals(this.level, oo.level) && JceUtil.equals(this.resultCode, oo.resultCode);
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
			o = (PostFeedbackResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(level, 0);
		_os.write(resultCode, 1);
	}

	/**
	 * The false flag makes each tag optional, and passing the field itself as the default leaves
	 * it untouched when its tag is missing.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.level = _is.read(level, 0, false);
		this.resultCode = _is.read(resultCode, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(level, "level");
		_ds.display(resultCode, "resultCode");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(level, true);
		_ds.displaySimple(resultCode, false);
	}

}
