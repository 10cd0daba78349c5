/*
 * Carries a long, an int, a short and an opaque byte array through the Jce format at tags 0 to 3.
 * The three numbers are always written and the array only when it is non-null. readFrom decodes
 * the array using a static one-byte sample built on first use.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetAppListRequest: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetAppListRequest extends JceStruct implements Cloneable
{
	public long categoryId = 0L;
	public int sortId = 0;
	public short pageSize = 0;
	public byte[] contextData = null;

	public GetAppListRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetAppListRequest oo = (GetAppListRequest) o;
		return JceUtil.equals(this.categoryId, oo.categoryId) && JceUtil.equals(this.sortId, oo.sortId) && JceUtil.equals(this.pageSize, oo.pageSize) && JceUtil.equals(this.contextData, oo.contextData);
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
	 * A static byte-array sample for tag 3, created on the first readFrom and shared by all
	 * instances. Its single zero byte marks the type to decode.
	 */
	static byte[] cache_contextData;
	/**
	 * The copy is shallow, so the clone shares the same contextData array and writing into its
	 * bytes changes the original too.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetAppListRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(categoryId, 0);
		_os.write(sortId, 1);
		_os.write(pageSize, 2);
		if (contextData != null)
			_os.write(contextData, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.categoryId = _is.read(categoryId, 0, false);
		this.sortId = _is.read(sortId, 1, false);
		// pageSize is a short, so the short overload of read is chosen. With the current value as
		// the fallback, an absent tag 2 leaves pageSize unchanged.
		this.pageSize = _is.read(pageSize, 2, false);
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
		_ds.display(categoryId, "categoryId");
		_ds.display(sortId, "sortId");
		_ds.display(pageSize, "pageSize");
		_ds.display(contextData, "contextData");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(categoryId, true);
		_ds.displaySimple(sortId, true);
		_ds.displaySimple(pageSize, true);
		_ds.displaySimple(contextData, false);
	}

}
