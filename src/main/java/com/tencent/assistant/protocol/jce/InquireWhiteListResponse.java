/*
 * Decodes a byte entryStatus and two strings, url and wxUrl, at tags 0, 1 and 2. entryStatus is a
 * primitive and is always written. Each string is written only when non-null, so an instance with
 * url null but wxUrl set leaves a gap at tag 1 and still emits tag 2.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct InquireWhiteListResponse: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class InquireWhiteListResponse extends JceStruct implements Cloneable
{
	public byte entryStatus = 0;
	public String url = "";
	public String wxUrl = "";

	public InquireWhiteListResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		InquireWhiteListResponse oo = (InquireWhiteListResponse) o;
		return JceUtil.equals(this.entryStatus, oo.entryStatus) && JceUtil.equals(this.url, oo.url) && JceUtil.equals(this.wxUrl, oo.wxUrl);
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
			o = (InquireWhiteListResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(entryStatus, 0);
		if (url != null)
			_os.write(url, 1);
		if (wxUrl != null)
			_os.write(wxUrl, 2);
	}

	/**
	 * Reads go in ascending tag order, matching writeTo. entryStatus keeps its current value if
	 * tag 0 is missing, and the optional flag means absent string tags do not fail the read.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.entryStatus = _is.read(entryStatus, 0, false);
		this.url = _is.readString(1, false);
		this.wxUrl = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(entryStatus, "entryStatus");
		_ds.display(url, "url");
		_ds.display(wxUrl, "wxUrl");
	}

	/**
	 * The first two fields pass true for a separator; wxUrl, the last, passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(entryStatus, true);
		_ds.displaySimple(url, true);
		_ds.displaySimple(wxUrl, false);
	}

}
