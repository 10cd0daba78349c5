/*
 * Holds a switch byte at tag 0 and two strings, an upload URL and upload parameters, at tags 1 and
 * 2, as a Jce struct. writeTo always writes the byte and skips either string when it is null.
 * readFrom reads the three tags back in the same order.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct UploadControlResponse: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class UploadControlResponse extends JceStruct implements Cloneable
{
	public byte switchStatus = 0;
	public String uploadUrl = "";
	public String uploadParams = "";

	public UploadControlResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		UploadControlResponse oo = (UploadControlResponse) o;
		// All three fields must match. The byte is compared first, then the two strings.
		return JceUtil.equals(this.switchStatus, oo.switchStatus) && JceUtil.equals(this.uploadUrl, oo.uploadUrl) && JceUtil.equals(this.uploadParams, oo.uploadParams);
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
			o = (UploadControlResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// switchStatus has no null state, so tag 0 is always present in the output, even when its
		// value is 0.
		_os.write(switchStatus, 0);
		if (uploadUrl != null)
			_os.write(uploadUrl, 1);
		if (uploadParams != null)
			_os.write(uploadParams, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		// A missing tag 0 leaves switchStatus at its current value, because that value is passed
		// to the stream as the default.
		this.switchStatus = _is.read(switchStatus, 0, false);
		this.uploadUrl = _is.readString(1, false);
		this.uploadParams = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(switchStatus, "switchStatus");
		_ds.display(uploadUrl, "uploadUrl");
		_ds.display(uploadParams, "uploadParams");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(switchStatus, true);
		_ds.displaySimple(uploadUrl, true);
		// Earlier values pass true to get a separator after them; uploadParams passes false so
		// none follows it.
		_ds.displaySimple(uploadParams, false);
	}

}
