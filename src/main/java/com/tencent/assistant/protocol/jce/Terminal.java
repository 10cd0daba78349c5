/*
 * Describes a device through six string identifiers sent at tags 0 to 5 in this order: androidId,
 * storedAndroidId, imei, imsi, serialNumber and macAddress. writeTo skips any null identifier.
 * readFrom reads all six tags with readString, so a struct decoded from a stream with a missing
 * tag holds whatever readString returns for it. equals requires all six strings to match through
 * JceUtil.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct Terminal: 6 fields at tags 0 to 5, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class Terminal extends JceStruct implements Cloneable
{
	public String androidId = "";
	public String storedAndroidId = "";
	public String imei = "";
	public String imsi = "";
	public String serialNumber = "";
	public String macAddress = "";

	public Terminal()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		Terminal oo = (Terminal) o;
		return JceUtil.equals(this.androidId, oo.androidId) && JceUtil.equals(this.storedAndroidId, oo.storedAndroidId) && JceUtil.equals(this.imei, oo.imei) && JceUtil.equals(this.imsi, oo.imsi) && JceUtil.equals(this.serialNumber, oo.serialNumber) && JceUtil.equals(this.macAddress, oo.macAddress);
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
			o = (Terminal)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Empty strings are still written, so an identifier left at its default "" is sent, while an
	 * explicitly null one is dropped.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (androidId != null)
			_os.write(androidId, 0);
		if (storedAndroidId != null)
			_os.write(storedAndroidId, 1);
		if (imei != null)
			_os.write(imei, 2);
		if (imsi != null)
			_os.write(imsi, 3);
		if (serialNumber != null)
			_os.write(serialNumber, 4);
		if (macAddress != null)
			_os.write(macAddress, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		// androidId and storedAndroidId are separate tags, and this code never compares or merges
		// them.
		this.androidId = _is.readString(0, false);
		this.storedAndroidId = _is.readString(1, false);
		this.imei = _is.readString(2, false);
		this.imsi = _is.readString(3, false);
		this.serialNumber = _is.readString(4, false);
		this.macAddress = _is.readString(5, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(androidId, "androidId");
		_ds.display(storedAndroidId, "storedAndroidId");
		_ds.display(imei, "imei");
		_ds.display(imsi, "imsi");
		_ds.display(serialNumber, "serialNumber");
		_ds.display(macAddress, "macAddress");
	}

	/**
	 * Only macAddress is passed false, which ends the line without a trailing separator.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(androidId, true);
		_ds.displaySimple(storedAndroidId, true);
		_ds.displaySimple(imei, true);
		_ds.displaySimple(imsi, true);
		_ds.displaySimple(serialNumber, true);
		_ds.displaySimple(macAddress, false);
	}

}
