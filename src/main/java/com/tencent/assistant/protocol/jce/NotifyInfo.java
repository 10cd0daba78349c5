/*
 * Holds one notification as a byte type plus four strings and converts it to and from the JCE
 * tagged binary format. Tags 0 to 4 follow field order in writeTo, readFrom, equals and both
 * display methods, so a change to one field touches all five places. The strings start empty but
 * may become null, and writeTo leaves out any null string.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct NotifyInfo: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class NotifyInfo extends JceStruct implements Cloneable
{
	public byte type = 0;
	public String content = "";
	public String entranceKey = "";
	public String entranceValue = "";
	public String entranceExtra = "";

	public NotifyInfo()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		NotifyInfo oo = (NotifyInfo) o;
		// The byte type is compared first, then the four strings in tag order; the chain stops at
		// the first field that differs.
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.content, oo.content) && JceUtil.equals(this.entranceKey, oo.entranceKey) && JceUtil.equals(this.entranceValue, oo.entranceValue) && JceUtil.equals(this.entranceExtra, oo.entranceExtra);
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
			o = (NotifyInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// type has no null state, so tag 0 is always emitted; each string tag appears only when
		// its field is non-null.
		_os.write(type, 0);
		if (content != null)
			_os.write(content, 1);
		if (entranceKey != null)
			_os.write(entranceKey, 2);
		if (entranceValue != null)
			_os.write(entranceValue, 3);
		if (entranceExtra != null)
			_os.write(entranceExtra, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// Only type passes its current value as a fallback; each string read replaces its field
		// with whatever readString returns for that tag.
		this.type = _is.read(type, 0, false);
		this.content = _is.readString(1, false);
		this.entranceKey = _is.readString(2, false);
		this.entranceValue = _is.readString(3, false);
		this.entranceExtra = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(content, "content");
		_ds.display(entranceKey, "entranceKey");
		_ds.display(entranceValue, "entranceValue");
		_ds.display(entranceExtra, "entranceExtra");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(content, true);
		_ds.displaySimple(entranceKey, true);
		_ds.displaySimple(entranceValue, true);
		_ds.displaySimple(entranceExtra, false);
	}

}
