/*
 * Carries one optional string at tag 0 of the Jce wire format: writeTo emits it unless it is null,
 * readFrom fills it from the stream, and display and displaySimple print it for logs.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct TextInfo: one field at tag 0, optional on read and left out on write when null.
 */
public final class TextInfo extends JceStruct implements Cloneable
{
	public String text = "";

	public TextInfo()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		TextInfo oo = (TextInfo) o;
		// Two structs are equal when JceUtil finds their text strings equal.
		return JceUtil.equals(this.text, oo.text);
	}

	/**
	 * Returns 0 for every instance, so equal structs always share a hash code.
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
			o = (TextInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (text != null)
			_os.write(text, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Whatever readString yields for tag 0 is stored as it is; if that is null, the next
		// writeTo leaves the field out.
		this.text = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(text, "text");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(text, false);
	}

}
