/*
 * Holds one device's hardware description as a Jce struct: CPU name, memory size, core count,
 * highest and lowest CPU frequency, and screen width and height as text. writeTo emits the fields
 * in ascending tag order, and readFrom reads them back in that same order, so a struct that is
 * written and read again carries the same values. display and displaySimple render the fields as
 * text for logs. Number fields have no null state and are always written, so a zero value still
 * goes on the wire.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct TerminalExtra: 7 fields at tags 0 to 6, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class TerminalExtra extends JceStruct implements Cloneable
{
	public String cpuName = "";
	public long memorySize = 0L;
	public int cpuCores = 0;
	public long cpuMaxFreq = 0L;
	public long cpuMinFreq = 0L;
	public String screenWidth = "";
	public String screenHeight = "";

	public TerminalExtra()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		TerminalExtra oo = (TerminalExtra) o;
		return JceUtil.equals(this.cpuName, oo.cpuName) && JceUtil.equals(this.memorySize, oo.memorySize) && JceUtil.equals(this.cpuCores, oo.cpuCores) && JceUtil.equals(this.cpuMaxFreq, oo.cpuMaxFreq) && JceUtil.equals(this.cpuMinFreq, oo.cpuMinFreq) && JceUtil.equals(this.screenWidth, oo.screenWidth) && JceUtil.equals(this.screenHeight, oo.screenHeight);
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
			o = (TerminalExtra)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Strings start as "", so a string field is skipped here only when it has been set to
		// null, and tag 0 is then absent from the output.
		if (cpuName != null)
			_os.write(cpuName, 0);
		_os.write(memorySize, 1);
		_os.write(cpuCores, 2);
		_os.write(cpuMaxFreq, 3);
		_os.write(cpuMinFreq, 4);
		if (screenWidth != null)
			_os.write(screenWidth, 5);
		if (screenHeight != null)
			_os.write(screenHeight, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		// readString takes no default, so the field takes the stream's result even when tag 0 is
		// missing, rather than keeping its "" initializer.
		this.cpuName = _is.readString(0, false);
		// Each number read passes the field's current value as the default, so a missing tag
		// leaves the field as it was, for example 0 on a fresh instance.
		this.memorySize = _is.read(memorySize, 1, false);
		this.cpuCores = _is.read(cpuCores, 2, false);
		this.cpuMaxFreq = _is.read(cpuMaxFreq, 3, false);
		this.cpuMinFreq = _is.read(cpuMinFreq, 4, false);
		this.screenWidth = _is.readString(5, false);
		this.screenHeight = _is.readString(6, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cpuName, "cpuName");
		_ds.display(memorySize, "memorySize");
		_ds.display(cpuCores, "cpuCores");
		_ds.display(cpuMaxFreq, "cpuMaxFreq");
		_ds.display(cpuMinFreq, "cpuMinFreq");
		_ds.display(screenWidth, "screenWidth");
		_ds.display(screenHeight, "screenHeight");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(cpuName, true);
		_ds.displaySimple(memorySize, true);
		_ds.displaySimple(cpuCores, true);
		_ds.displaySimple(cpuMaxFreq, true);
		_ds.displaySimple(cpuMinFreq, true);
		_ds.displaySimple(screenWidth, true);
		// Every field but the last passes true, which puts a separator after its value; the last
		// passes false so the line does not end in one.
		_ds.displaySimple(screenHeight, false);
	}

}
