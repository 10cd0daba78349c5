/*
 * Pairs an int value with a byte type in the JCE tagged format, value at tag 0 and type at tag 1.
 * Both are primitives, so both tags are written on every call.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct CommonCfgItem: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class CommonCfgItem extends JceStruct implements Cloneable
{
	/**
	 * The tags in writeTo and readFrom are fixed numbers, so reordering these declarations does
	 * not change the wire layout, but changing a tag number does.
	 */
	public int value = 0;
	public byte type = 0;

	public CommonCfgItem()
	{
	}

	public byte getType()
	{
		return type;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		CommonCfgItem oo = (CommonCfgItem) o;
		return JceUtil.equals(this.value, oo.value) && JceUtil.equals(this.type, oo.type);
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
			o = (CommonCfgItem)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(value, 0);
		_os.write(type, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read passes the field's current value as its fallback, so missing tags leave 0 in a
		// new instance.
		this.value = _is.read(value, 0, false);
		this.type = _is.read(type, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(value, "value");
		_ds.display(type, "type");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// A separator follows value only, since type comes last.
		_ds.displaySimple(value, true);
		_ds.displaySimple(type, false);
	}

}
