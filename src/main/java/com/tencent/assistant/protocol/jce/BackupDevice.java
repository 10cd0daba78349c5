/*
 * Holds a device name and a pid string for the JCE tagged format, deviceName at tag 0 and pid at
 * tag 1. Each string is written only when non-null and read back with readString.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct BackupDevice: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class BackupDevice extends JceStruct implements Cloneable
{
	public String deviceName = "";
	public String pid = "";

	public BackupDevice()
	{
	}

	/**
	 * The only accessor; deviceName is read through its public field.
	 */
	public String getPid()
	{
		return pid;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		BackupDevice oo = (BackupDevice) o;
		// Two devices are equal only when both name and pid match.
		return JceUtil.equals(this.deviceName, oo.deviceName) && JceUtil.equals(this.pid, oo.pid);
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
			o = (BackupDevice)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tag order follows field order, so a reader expecting the name at 0 and the pid at 1 gets
		// them in sequence.
		if (deviceName != null)
			_os.write(deviceName, 0);
		if (pid != null)
			_os.write(pid, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.deviceName = _is.readString(0, false);
		this.pid = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(deviceName, "deviceName");
		_ds.display(pid, "pid");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(deviceName, true);
		_ds.displaySimple(pid, false);
	}

}
