/*
 * A JCE struct of eight fields: seven ints at tags 0 to 6 (a type, an id, daily and total show
 * limits, a minimum item count, a count and a priority) and an extra string at tag 7. writeTo
 * always writes the ints and writes the string only when it is non-null. readFrom reads the fields
 * back in the same ascending tag order. It is also the element type that SmartCardCfgList decodes
 * its list into.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct SmartCardCfg: 8 fields at tags 0 to 7, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class SmartCardCfg extends JceStruct implements Cloneable
{
	public int type = 0;
	public int id = 0;
	public int maxDayShowCount = 0;
	public int maxTotalShowCount = 0;
	public int minItemCount = 0;
	public int count = 0;
	public int priority = 0;
	public String extra = "";

	public SmartCardCfg()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SmartCardCfg oo = (SmartCardCfg) o;
		// Compares all eight fields, the ints by value and the string through JceUtil.
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.id, oo.id) && JceUtil.equals(this.maxDayShowCount, oo.maxDayShowCount) && JceUtil.equals(this.maxTotalShowCount, oo.maxTotalShowCount) && JceUtil.equals(this.minItemCount, oo.minItemCount) && JceUtil.equals(this.count, oo.count) && JceUtil.equals(this.priority, oo.priority) && JceUtil.equals(this.extra, oo.extra);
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
			o = (SmartCardCfg)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Ints are written even when 0, so every instance puts all seven int tags on the wire.
		_os.write(type, 0);
		_os.write(id, 1);
		_os.write(maxDayShowCount, 2);
		_os.write(maxTotalShowCount, 3);
		_os.write(minItemCount, 4);
		_os.write(count, 5);
		_os.write(priority, 6);
		if (extra != null)
			_os.write(extra, 7);
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing the current value as the default keeps a field unchanged when its tag is absent.
		// For example, a stream that holds only tag 0 leaves id through priority at 0 on a fresh
		// object.
		this.type = _is.read(type, 0, false);
		this.id = _is.read(id, 1, false);
		this.maxDayShowCount = _is.read(maxDayShowCount, 2, false);
		this.maxTotalShowCount = _is.read(maxTotalShowCount, 3, false);
		this.minItemCount = _is.read(minItemCount, 4, false);
		this.count = _is.read(count, 5, false);
		this.priority = _is.read(priority, 6, false);
		// readString gets no default, so extra takes the reader's result even when tag 7 is
		// absent.
		this.extra = _is.readString(7, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(id, "id");
		_ds.display(maxDayShowCount, "maxDayShowCount");
		_ds.display(maxTotalShowCount, "maxTotalShowCount");
		_ds.display(minItemCount, "minItemCount");
		_ds.display(count, "count");
		_ds.display(priority, "priority");
		_ds.display(extra, "extra");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(id, true);
		_ds.displaySimple(maxDayShowCount, true);
		_ds.displaySimple(maxTotalShowCount, true);
		_ds.displaySimple(minItemCount, true);
		_ds.displaySimple(count, true);
		_ds.displaySimple(priority, true);
		// Only the last field passes false, which ends the separated line.
		_ds.displaySimple(extra, false);
	}

}
