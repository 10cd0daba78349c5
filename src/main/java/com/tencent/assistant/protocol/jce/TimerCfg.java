/*
 * Holds an int interval and two byte values, retry and type, at tags 0 to 2 of the Jce wire
 * format. writeTo always writes all three in tag order, and readFrom reads them back in the same
 * order, keeping a field's current value when its tag is absent.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct TimerCfg: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class TimerCfg extends JceStruct implements Cloneable
{
	public int interval = 0;
	public byte retry = 0;
	public byte type = 0;

	public TimerCfg()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		TimerCfg oo = (TimerCfg) o;
		// All three fields must match for two configs to be equal.
		return JceUtil.equals(this.interval, oo.interval) && JceUtil.equals(this.retry, oo.retry) && JceUtil.equals(this.type, oo.type);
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
			// Every field is primitive, so the shallow copy made by Object.clone is a full copy.
			o = (TimerCfg)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(interval, 0);
		_os.write(retry, 1);
		_os.write(type, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read gets the field's current value as its default, so a missing tag leaves that
		// field unchanged; a fresh struct, for example, keeps interval 0.
		this.interval = _is.read(interval, 0, false);
		this.retry = _is.read(retry, 1, false);
		this.type = _is.read(type, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(interval, "interval");
		_ds.display(retry, "retry");
		_ds.display(type, "type");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The true flag on every value but the last puts a separator between the values.
		_ds.displaySimple(interval, true);
		_ds.displaySimple(retry, true);
		_ds.displaySimple(type, false);
	}

}
