/*
 * Holds a download progress reply and converts it to and from the Jce tagged binary format. The
 * reply pairs the request's base parameters with received and total lengths and a size figure.
 * writeTo emits each field under its tag, readFrom decodes by the same tags, and display and
 * displaySimple render the fields as text. Tag numbers tie writer and reader together, so changing
 * a tag breaks compatibility with the other side.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetDownloadProgressResponse: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetDownloadProgressResponse extends JceStruct implements Cloneable
{
	public IPCBaseParam requestParam = null;
	public long receivedLength = 0L;
	public long totalLength = 0L;
	public long sizeInfo = 0L;

	public GetDownloadProgressResponse()
	{
	}

	public void setRequestParam(IPCBaseParam requestParam)
	{
		this.requestParam = requestParam;
	}

	public void setReceivedLength(long receivedLength)
	{
		this.receivedLength = receivedLength;
	}

	public void setTotalLength(long totalLength)
	{
		this.totalLength = totalLength;
	}

	public void setSizeInfo(long sizeInfo)
	{
		this.sizeInfo = sizeInfo;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetDownloadProgressResponse oo = (GetDownloadProgressResponse) o;
		return JceUtil.equals(this.requestParam, oo.requestParam) && JceUtil.equals(this.receivedLength, oo.receivedLength) && JceUtil.equals(this.totalLength, oo.totalLength) && JceUtil.equals(this.sizeInfo, oo.sizeInfo);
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
	 * Static template that tells the input stream which struct type to decode at tag 0. It is
	 * created on the first readFrom and then shared by every instance.
	 */
	static IPCBaseParam cache_requestParam;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetDownloadProgressResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (requestParam != null)
			_os.write(requestParam, 0);
		// The primitive lengths are written unconditionally, even when 0, whereas requestParam is
		// written only when non-null.
		_os.write(receivedLength, 1);
		_os.write(totalLength, 2);
		_os.write(sizeInfo, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_requestParam == null)
		{
			cache_requestParam = new IPCBaseParam();
		}
		this.requestParam = (IPCBaseParam) _is.read(cache_requestParam, 0, false);
		// The current value is passed as the fallback, so an absent tag leaves the field
		// unchanged. On a fresh object, a missing tag 1 keeps receivedLength at 0.
		this.receivedLength = _is.read(receivedLength, 1, false);
		this.totalLength = _is.read(totalLength, 2, false);
		this.sizeInfo = _is.read(sizeInfo, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(requestParam, "requestParam");
		_ds.display(receivedLength, "receivedLength");
		_ds.display(totalLength, "totalLength");
		_ds.display(sizeInfo, "sizeInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(requestParam, true);
		_ds.displaySimple(receivedLength, true);
		_ds.displaySimple(totalLength, true);
		// Only the last field passes false, so no separator follows it.
		_ds.displaySimple(sizeInfo, false);
	}

}
