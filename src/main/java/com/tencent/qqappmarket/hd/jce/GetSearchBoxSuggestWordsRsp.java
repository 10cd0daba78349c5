/*
 * Holds two strings and an int result code at Jce tags 0, 1 and 2. writeTo emits the tags in
 * ascending order and skips either string when it is null. readFrom reads them back in the same
 * order, and getRet exposes the result code alone.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetSearchBoxSuggestWordsRsp: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetSearchBoxSuggestWordsRsp extends JceStruct implements Cloneable
{
	/**
	 * Both strings start empty rather than null, so a default instance writes all three tags.
	 */
	public String aSegmentWords = "";
	public String bSegmentWords = "";
	public int ret = 0;

	public GetSearchBoxSuggestWordsRsp()
	{
	}

	public int getRet()
	{
		return ret;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetSearchBoxSuggestWordsRsp oo = (GetSearchBoxSuggestWordsRsp) o;
		return JceUtil.equals(this.aSegmentWords, oo.aSegmentWords) && JceUtil.equals(this.bSegmentWords, oo.bSegmentWords) && JceUtil.equals(this.ret, oo.ret);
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

	public Object clone()
	{
		Object o = null;
		try {
			o = (GetSearchBoxSuggestWordsRsp)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Worked case: with bSegmentWords null and ret 5, only tags 0 and 2 are written. A reader
		// then finds tag 1 missing and carries on, because the tag is optional.
		if (aSegmentWords != null)
			_os.write(aSegmentWords, 0);
		if (bSegmentWords != null)
			_os.write(bSegmentWords, 1);
		_os.write(ret, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		// The field's empty-string default is not passed to readString, so an absent tag does not
		// fall back to it.
		this.aSegmentWords = _is.readString(0, false);
		this.bSegmentWords = _is.readString(1, false);
		// The current ret is the fallback when tag 2 is missing.
		this.ret = _is.read(ret, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(aSegmentWords, "aSegmentWords");
		_ds.display(bSegmentWords, "bSegmentWords");
		_ds.display(ret, "ret");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(aSegmentWords, true);
		_ds.displaySimple(bSegmentWords, true);
		_ds.displaySimple(ret, false);
	}

}
