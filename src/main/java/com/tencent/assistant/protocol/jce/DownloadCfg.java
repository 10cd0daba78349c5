/*
 * Holds a byte and three ints and converts them to and from the Jce format at tags 0 to 3. With no
 * object fields, it needs no static samples and writes every field unconditionally.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct DownloadCfg: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class DownloadCfg extends JceStruct implements Cloneable
{
	public byte type = 0;
	public int socketBuffer = 0;
	public int notifyLength = 0;
	public int saveLength = 0;

	public DownloadCfg()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		DownloadCfg oo = (DownloadCfg) o;
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.socketBuffer, oo.socketBuffer) && JceUtil.equals(this.notifyLength, oo.notifyLength) && JceUtil.equals(this.saveLength, oo.saveLength);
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

	/**
	 * Every field is primitive, so the shallow copy from Object.clone is fully independent of the
	 * original.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (DownloadCfg)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(type, 0);
		_os.write(socketBuffer, 1);
		_os.write(notifyLength, 2);
		_os.write(saveLength, 3);
	}

	/**
	 * Each read passes the field's current value as the fallback. On a fresh instance an absent
	 * tag therefore yields 0, and on a reused instance the field keeps its earlier value.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.type = _is.read(type, 0, false);
		this.socketBuffer = _is.read(socketBuffer, 1, false);
		this.notifyLength = _is.read(notifyLength, 2, false);
		this.saveLength = _is.read(saveLength, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(socketBuffer, "socketBuffer");
		_ds.display(notifyLength, "notifyLength");
		_ds.display(saveLength, "saveLength");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(socketBuffer, true);
		_ds.displaySimple(notifyLength, true);
		// Only the last field passes false, so the text ends without a trailing separator.
		_ds.displaySimple(saveLength, false);
	}

}
