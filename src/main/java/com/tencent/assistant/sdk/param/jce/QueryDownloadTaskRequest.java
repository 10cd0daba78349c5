/*
 * Holds one IPCBaseParam as a Jce struct. writeTo puts it at tag 0 and readFrom takes it back from
 * tag 0, so the two methods must keep the same tag. display and displaySimple print the same field
 * into a StringBuilder at the given indent level.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct QueryDownloadTaskRequest: one field at tag 0, optional on read and left out on write when null.
 */
public final class QueryDownloadTaskRequest extends JceStruct implements Cloneable
{
	public IPCBaseParam baseParam = null;

	public QueryDownloadTaskRequest()
	{
	}

	public IPCBaseParam getBaseParam()
	{
		return baseParam;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		QueryDownloadTaskRequest oo = (QueryDownloadTaskRequest) o;
		return JceUtil.equals(this.baseParam, oo.baseParam);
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
	 * Shared by all instances and created on the first readFrom. It is passed to the stream only
	 * as a template for the type of the value at tag 0.
	 */
	static IPCBaseParam cache_baseParam;
	public Object clone()
	{
		Object o = null;
		try {
			o = (QueryDownloadTaskRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// With a null baseParam nothing is written, so the encoded struct is empty and a reader
		// sees tag 0 as absent.
		if (baseParam != null)
			_os.write(baseParam, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_baseParam == null)
		{
			cache_baseParam = new IPCBaseParam();
		}
		// The third argument, false, marks the tag as optional, so its absence does not raise an
		// error here.
		this.baseParam = (IPCBaseParam) _is.read(cache_baseParam, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(baseParam, "baseParam");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is false because baseParam is the only and last field printed.
		_ds.displaySimple(baseParam, false);
	}

}
