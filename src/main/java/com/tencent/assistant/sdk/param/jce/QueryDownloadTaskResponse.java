/*
 * Carries six download figures (two pairs of lengths or sizes, a local path and a state) as a Jce
 * struct. writeTo emits them at tags 0 to 5 in field order, and readFrom reads them back in the
 * same order with the same tags. Both methods must keep the same tag for each field. display
 * prints each field with its name, and displaySimple prints the bare values in the same order.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct QueryDownloadTaskResponse: 6 fields at tags 0 to 5, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class QueryDownloadTaskResponse extends JceStruct implements Cloneable
{
	/**
	 * The four long counters and state start at 0, and localPath starts as an empty string.
	 * readFrom passes these current values as the defaults for tags it does not find.
	 */
	public long receivedLength = 0L;
	public long totalLength = 0L;
	public String localPath = "";
	public int state = 0;
	public long downloadedSize = 0L;
	public long totalSize = 0L;

	public QueryDownloadTaskResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		QueryDownloadTaskResponse oo = (QueryDownloadTaskResponse) o;
		return JceUtil.equals(this.receivedLength, oo.receivedLength) && JceUtil.equals(this.totalLength, oo.totalLength) && JceUtil.equals(this.localPath, oo.localPath) && JceUtil.equals(this.state, oo.state) && JceUtil.equals(this.downloadedSize, oo.downloadedSize) && JceUtil.equals(this.totalSize, oo.totalSize);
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
			o = (QueryDownloadTaskResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Primitive fields are always written, even when 0. Only localPath can be left out, when
		// it is null.
		_os.write(receivedLength, 0);
		_os.write(totalLength, 1);
		if (localPath != null)
			_os.write(localPath, 2);
		_os.write(state, 3);
		_os.write(downloadedSize, 4);
		_os.write(totalSize, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		// Fields are read in increasing tag order, which matches the order writeTo used.
		this.receivedLength = _is.read(receivedLength, 0, false);
		this.totalLength = _is.read(totalLength, 1, false);
		// Unlike the primitive reads, no current value is passed as a default for this field.
		this.localPath = _is.readString(2, false);
		this.state = _is.read(state, 3, false);
		this.downloadedSize = _is.read(downloadedSize, 4, false);
		this.totalSize = _is.read(totalSize, 5, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(receivedLength, "receivedLength");
		_ds.display(totalLength, "totalLength");
		_ds.display(localPath, "localPath");
		_ds.display(state, "state");
		_ds.display(downloadedSize, "downloadedSize");
		_ds.display(totalSize, "totalSize");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field except the last, totalSize. It is the only difference
		// between the calls.
		_ds.displaySimple(receivedLength, true);
		_ds.displaySimple(totalLength, true);
		_ds.displaySimple(localPath, true);
		_ds.displaySimple(state, true);
		_ds.displaySimple(downloadedSize, true);
		_ds.displaySimple(totalSize, false);
	}

}
