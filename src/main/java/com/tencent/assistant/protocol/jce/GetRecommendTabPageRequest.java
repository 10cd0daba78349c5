/*
 * Sends a page size and a contextData byte array in the JCE tagged format at tags 0 and 1.
 * contextData starts null, so a new request writes only tag 0 until it is set; readFrom decodes
 * tag 1 as bytes by handing the reader a shared one-byte sample.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetRecommendTabPageRequest: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetRecommendTabPageRequest extends JceStruct implements Cloneable
{
	public int pageSize = 0;
	public byte[] contextData = null;

	public GetRecommendTabPageRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetRecommendTabPageRequest oo = (GetRecommendTabPageRequest) o;
		return JceUtil.equals(this.pageSize, oo.pageSize) && JceUtil.equals(this.contextData, oo.contextData);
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
	 * Lazily made sample whose single byte only tells the reader that tag 1 holds a byte array.
	 */
	static byte[] cache_contextData;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetRecommendTabPageRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Written even when 0, so the page size tag is present in every output.
		_os.write(pageSize, 0);
		if (contextData != null)
			_os.write(contextData, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.pageSize = _is.read(pageSize, 0, false);
		// Checked on each read but created only once; later reads reuse the same array.
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(pageSize, "pageSize");
		_ds.display(contextData, "contextData");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(pageSize, true);
		_ds.displaySimple(contextData, false);
	}

}
