/*
 * Pairs a string macAddress with an int rssi for the JCE wire at tags 0 and 1, and offers a
 * two-argument constructor that sets both. rssi is written on every call, even as 0 or negative;
 * macAddress is dropped from the output only when null.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct LbsWifiMac: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class LbsWifiMac extends JceStruct implements Cloneable
{
	public String macAddress = "";
	public int rssi = 0;

	public LbsWifiMac()
	{
	}

	/**
	 * Arguments are stored without checks; a null macAddress here later makes writeTo skip tag 0.
	 */
	public LbsWifiMac(String macAddress, int rssi)
	{
		this.macAddress = macAddress;
		this.rssi = rssi;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		LbsWifiMac oo = (LbsWifiMac) o;
		return JceUtil.equals(this.macAddress, oo.macAddress) && JceUtil.equals(this.rssi, oo.rssi);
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
			o = (LbsWifiMac)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (macAddress != null)
			_os.write(macAddress, 0);
		_os.write(rssi, 1);
	}

	/**
	 * rssi keeps its current value when tag 1 is missing, so reading into an instance built with
	 * the two-argument constructor preserves that rssi.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.macAddress = _is.readString(0, false);
		this.rssi = _is.read(rssi, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(macAddress, "macAddress");
		_ds.display(rssi, "rssi");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(macAddress, true);
		_ds.displaySimple(rssi, false);
	}

}
