/*
 * Pairs a string ip with a short port and serialises them at tags 0 and 1; IPData nests a list of
 * these as its tag 0. port is written even at 0, while ip is dropped only if set to null.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct IPDataAddress: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class IPDataAddress extends JceStruct implements Cloneable
{
	public String ip = "";
	public short port = 0;

	public IPDataAddress()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		IPDataAddress oo = (IPDataAddress) o;
		return JceUtil.equals(this.ip, oo.ip) && JceUtil.equals(this.port, oo.port);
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
			o = (IPDataAddress)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (ip != null)
			_os.write(ip, 0);
		_os.write(port, 1);
	}

	/**
	 * port is read as a short with its current value as the fallback, so a missing tag 1 keeps the
	 * existing port; ip has no such fallback.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.ip = _is.readString(0, false);
		this.port = _is.read(port, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ip, "ip");
		_ds.display(port, "port");
	}

	/**
	 * Passing true after ip adds a separator before port.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ip, true);
		_ds.displaySimple(port, false);
	}

}
