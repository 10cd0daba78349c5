/*
 * Sends two longs, appId and apkId, over the JCE wire at tags 0 and 1. Both are primitives, so
 * both tags are always written, and a value of 0 is sent as is rather than left out.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct ReportAppRequest: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class ReportAppRequest extends JceStruct implements Cloneable
{
	public long appId = 0L;
	public long apkId = 0L;

	public ReportAppRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		ReportAppRequest oo = (ReportAppRequest) o;
		return JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.apkId, oo.apkId);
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
			o = (ReportAppRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(appId, 0);
		_os.write(apkId, 1);
	}

	/**
	 * Each read keeps the field's current value when its tag is missing, so on a fresh object an
	 * absent id stays 0L; the false flag keeps a missing tag from failing the read.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.appId = _is.read(appId, 0, false);
		this.apkId = _is.read(apkId, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appId");
		_ds.display(apkId, "apkId");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// true after appId separates it from apkId, the last field.
		_ds.displaySimple(appId, true);
		_ds.displaySimple(apkId, false);
	}

}
