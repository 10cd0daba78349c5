/*
 * Encodes four primitive settings: a byte type, a byte netType, an int size and an int interval,
 * at tags 0 to 3. There are no object fields, so writeTo emits all four on every call, and
 * readFrom reads them back in the same order. No sample cache is needed.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct StatCfg: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class StatCfg extends JceStruct implements Cloneable
{
	public byte type = 0;
	public byte netType = 0;
	public int size = 0;
	public int interval = 0;

	public StatCfg()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatCfg oo = (StatCfg) o;
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.netType, oo.netType) && JceUtil.equals(this.size, oo.size) && JceUtil.equals(this.interval, oo.interval);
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
			// All fields are primitives, so the shallow copy from Object.clone is fully
			// independent of the original.
			o = (StatCfg)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A fresh instance still writes 0 at each of tags 0 to 3, since primitives cannot be null
		// and so are never skipped.
		_os.write(type, 0);
		_os.write(netType, 1);
		_os.write(size, 2);
		_os.write(interval, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read passes the field's current value as the fallback for its tag.
		this.type = _is.read(type, 0, false);
		this.netType = _is.read(netType, 1, false);
		this.size = _is.read(size, 2, false);
		this.interval = _is.read(interval, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(netType, "netType");
		_ds.display(size, "size");
		_ds.display(interval, "interval");
	}

	/**
	 * Only the final field passes false and the rest pass true. Keep that pattern when adding a
	 * field.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(netType, true);
		_ds.displaySimple(size, true);
		_ds.displaySimple(interval, false);
	}

}
