/*
 * Serializes a Wi-Fi record made of two strings, ssid and bssid, and a long time, at tags 0, 1 and
 * 2. The strings are skipped on write when they are null, and time is always written. readFrom
 * reads the three tags back in the same order.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct StatWifi: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class StatWifi extends JceStruct implements Cloneable
{
	public String ssid = "";
	public String bssid = "";
	public long time = 0L;

	public StatWifi()
	{
	}

	/**
	 * Stores the arguments as given. A null ssid or bssid is kept here and then left out by
	 * writeTo.
	 */
	public StatWifi(String ssid, String bssid, long time)
	{
		this.ssid = ssid;
		this.bssid = bssid;
		this.time = time;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatWifi oo = (StatWifi) o;
		return JceUtil.equals(this.ssid, oo.ssid) && JceUtil.equals(this.bssid, oo.bssid) && JceUtil.equals(this.time, oo.time);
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
			// Both strings are immutable and time is a primitive, so the shallow copy cannot be
			// changed through the original.
			o = (StatWifi)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (ssid != null)
			_os.write(ssid, 0);
		if (bssid != null)
			_os.write(bssid, 1);
		// time is written on every call, even when it is 0.
		_os.write(time, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		// The string reads get no fallback, unlike the time read, which passes its own current
		// value.
		this.ssid = _is.readString(0, false);
		this.bssid = _is.readString(1, false);
		this.time = _is.read(time, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ssid, "ssid");
		_ds.display(bssid, "bssid");
		_ds.display(time, "time");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ssid, true);
		_ds.displaySimple(bssid, true);
		_ds.displaySimple(time, false);
	}

}
