/*
 * Records a network measurement as a seven-field JCE struct: a net type byte, a length, a cost
 * time, an operator string, a network type int, a speed and a url. writeTo always writes the
 * primitives and writes the two strings only when they are non-null. readFrom reads all seven tags
 * back in ascending order, and the display methods render them for logs. speed is stored as given
 * and is not computed from length and costTime here.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct Speed: 7 fields at tags 0 to 6, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class Speed extends JceStruct implements Cloneable
{
	public byte netType = 0;
	public long length = 0L;
	public long costTime = 0L;
	public String networkOperator = "";
	public int networkType = 0;
	public long speed = 0L;
	public String url = "";

	public Speed()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		Speed oo = (Speed) o;
		// Every field must match, with the two strings compared through JceUtil.equals.
		return JceUtil.equals(this.netType, oo.netType) && JceUtil.equals(this.length, oo.length) && JceUtil.equals(this.costTime, oo.costTime) && JceUtil.equals(this.networkOperator, oo.networkOperator) && JceUtil.equals(this.networkType, oo.networkType) && JceUtil.equals(this.speed, oo.speed) && JceUtil.equals(this.url, oo.url);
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
			o = (Speed)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tags 0 to 6 must keep matching the tags that readFrom asks for.
		_os.write(netType, 0);
		_os.write(length, 1);
		_os.write(costTime, 2);
		if (networkOperator != null)
			_os.write(networkOperator, 3);
		_os.write(networkType, 4);
		_os.write(speed, 5);
		if (url != null)
			_os.write(url, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each primitive read passes the field's value as the default, so a missing tag leaves
		// that field as it was.
		this.netType = _is.read(netType, 0, false);
		this.length = _is.read(length, 1, false);
		this.costTime = _is.read(costTime, 2, false);
		// The string reads take no default and overwrite the field with the reader's result even
		// when the tag is absent.
		this.networkOperator = _is.readString(3, false);
		this.networkType = _is.read(networkType, 4, false);
		this.speed = _is.read(speed, 5, false);
		this.url = _is.readString(6, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(netType, "netType");
		_ds.display(length, "length");
		_ds.display(costTime, "costTime");
		_ds.display(networkOperator, "networkOperator");
		_ds.display(networkType, "networkType");
		_ds.display(speed, "speed");
		_ds.display(url, "url");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(netType, true);
		_ds.displaySimple(length, true);
		_ds.displaySimple(costTime, true);
		_ds.displaySimple(networkOperator, true);
		_ds.displaySimple(networkType, true);
		_ds.displaySimple(speed, true);
		// url passes false, so no separator follows it and the line ends.
		_ds.displaySimple(url, false);
	}

}
