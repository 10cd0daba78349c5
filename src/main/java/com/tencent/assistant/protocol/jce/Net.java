/*
 * Carries eight network-description values, as bytes, ints and strings, in the JCE tagged binary
 * format. writeTo and readFrom share tags 0 to 7 in field order. Adding or moving a field means
 * changing both of them together with equals, display and displaySimple. The numeric fields are
 * always written, while the three string fields are written only when non-null, so a null string
 * is sent as an absent tag.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct Net: 8 fields at tags 0 to 7, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class Net extends JceStruct implements Cloneable
{
	/**
	 * Numeric codes are stored as received; this class gives no meaning to their values and checks
	 * no range.
	 */
	public byte netType = 0;
	public String networkOperator = "";
	public int networkType = 0;
	public byte isWap = 0;
	public int accessIp = 0;
	public byte accessIpType = 0;
	public String wifiBssid = "";
	public String wifiSsid = "";

	public Net()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		Net oo = (Net) o;
		// Null gives false; otherwise the eight fields are compared in tag order, and the first
		// mismatch ends the check.
		return JceUtil.equals(this.netType, oo.netType) && JceUtil.equals(this.networkOperator, oo.networkOperator) && JceUtil.equals(this.networkType, oo.networkType) && JceUtil.equals(this.isWap, oo.isWap) && JceUtil.equals(this.accessIp, oo.accessIp) && JceUtil.equals(this.accessIpType, oo.accessIpType) && JceUtil.equals(this.wifiBssid, oo.wifiBssid) && JceUtil.equals(this.wifiSsid, oo.wifiSsid);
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
			o = (Net)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(netType, 0);
		// A string field can hold null, for instance when a caller assigns it, so each string is
		// guarded; primitives cannot be null and need no guard.
		if (networkOperator != null)
			_os.write(networkOperator, 1);
		_os.write(networkType, 2);
		_os.write(isWap, 3);
		_os.write(accessIp, 4);
		_os.write(accessIpType, 5);
		if (wifiBssid != null)
			_os.write(wifiBssid, 6);
		if (wifiSsid != null)
			_os.write(wifiSsid, 7);
	}

	public void readFrom(JceInputStream _is)
	{
		this.netType = _is.read(netType, 0, false);
		// String reads take no fallback value, unlike the numeric reads around them, which pass
		// the current field value. The field is therefore overwritten with whatever readString
		// returns for tag 1.
		this.networkOperator = _is.readString(1, false);
		this.networkType = _is.read(networkType, 2, false);
		this.isWap = _is.read(isWap, 3, false);
		this.accessIp = _is.read(accessIp, 4, false);
		this.accessIpType = _is.read(accessIpType, 5, false);
		this.wifiBssid = _is.readString(6, false);
		this.wifiSsid = _is.readString(7, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(netType, "netType");
		_ds.display(networkOperator, "networkOperator");
		_ds.display(networkType, "networkType");
		_ds.display(isWap, "isWap");
		_ds.display(accessIp, "accessIp");
		_ds.display(accessIpType, "accessIpType");
		_ds.display(wifiBssid, "wifiBssid");
		_ds.display(wifiSsid, "wifiSsid");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(netType, true);
		_ds.displaySimple(networkOperator, true);
		_ds.displaySimple(networkType, true);
		_ds.displaySimple(isWap, true);
		_ds.displaySimple(accessIp, true);
		_ds.displaySimple(accessIpType, true);
		_ds.displaySimple(wifiBssid, true);
		_ds.displaySimple(wifiSsid, false);
	}

}
