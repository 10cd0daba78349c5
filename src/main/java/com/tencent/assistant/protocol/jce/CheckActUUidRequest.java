/*
 * Carries a byte type and an idType string through the JCE tagged format at tags 0 and 1. The byte
 * is always written and the string only when non-null, so a request with idType set to null
 * encodes tag 0 alone.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct CheckActUUidRequest: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class CheckActUUidRequest extends JceStruct implements Cloneable
{
	/**
	 * The defaults of 0 and the empty string mean a fresh request writes both tags.
	 */
	public byte type = 0;
	public String idType = "";

	public CheckActUUidRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		CheckActUUidRequest oo = (CheckActUUidRequest) o;
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.idType, oo.idType);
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
			o = (CheckActUUidRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(type, 0);
		if (idType != null)
			_os.write(idType, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// type passes its current value as the fallback, so it stays 0 when tag 0 is absent;
		// idType gets no such fallback.
		this.type = _is.read(type, 0, false);
		this.idType = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(idType, "idType");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(idType, false);
	}

}
