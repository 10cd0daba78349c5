/*
 * Holds a download state reply: the request's base parameters, an int state and an int error code.
 * It is serialized to and from Jce tagged binary under shared tags, and display and displaySimple
 * render the fields as text for logging.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetDownloadStateResponse: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetDownloadStateResponse extends JceStruct implements Cloneable
{
	public IPCBaseParam requestParam = null;
	public int state = 0;
	public int errorCode = 0;

	public GetDownloadStateResponse()
	{
	}

	public void setRequestParam(IPCBaseParam requestParam)
	{
		this.requestParam = requestParam;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetDownloadStateResponse oo = (GetDownloadStateResponse) o;
		return JceUtil.equals(this.requestParam, oo.requestParam) && JceUtil.equals(this.state, oo.state) && JceUtil.equals(this.errorCode, oo.errorCode);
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
	 * Static type template for decoding tag 0. It is created on the first readFrom and reused by
	 * every later call on any instance.
	 */
	static IPCBaseParam cache_requestParam;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetDownloadStateResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (requestParam != null)
			_os.write(requestParam, 0);
		// state and errorCode are primitives and are always written, so a value of 0 still appears
		// on the wire.
		_os.write(state, 1);
		_os.write(errorCode, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_requestParam == null)
		{
			cache_requestParam = new IPCBaseParam();
		}
		this.requestParam = (IPCBaseParam) _is.read(cache_requestParam, 0, false);
		// The field's current value is the fallback. If tag 1 is missing, reading into a reused
		// instance keeps its previous state, while a new instance keeps 0.
		this.state = _is.read(state, 1, false);
		this.errorCode = _is.read(errorCode, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(requestParam, "requestParam");
		_ds.display(state, "state");
		_ds.display(errorCode, "errorCode");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(requestParam, true);
		_ds.displaySimple(state, true);
		// false on the final field means no separator is appended after errorCode.
		_ds.displaySimple(errorCode, false);
	}

}
