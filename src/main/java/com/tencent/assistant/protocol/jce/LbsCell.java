/*
 * Holds one cell reading as five ints and moves it to and from the JCE tagged binary format.
 * writeTo and readFrom use the same tags 0 to 4, one per field, so the two must change together,
 * and display and displaySimple render the same fields in the same order. No field can be null, so
 * every write emits all five tags.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct LbsCell: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class LbsCell extends JceStruct implements Cloneable
{
	public int mcc = 0;
	public int mnc = 0;
	public int lac = 0;
	public int cellId = 0;
	public int rssi = 0;

	public LbsCell()
	{
	}

	/**
	 * Assigns the five values in wire order with no range checks, so any int, including a negative
	 * one, is kept as given.
	 */
	public LbsCell(int mcc, int mnc, int lac, int cellId, int rssi)
	{
		this.mcc = mcc;
		this.mnc = mnc;
		this.lac = lac;
		this.cellId = cellId;
		this.rssi = rssi;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		LbsCell oo = (LbsCell) o;
		// Compares the five ints in tag order and stops at the first mismatch, so two cells are
		// equal only when all five match.
		return JceUtil.equals(this.mcc, oo.mcc) && JceUtil.equals(this.mnc, oo.mnc) && JceUtil.equals(this.lac, oo.lac) && JceUtil.equals(this.cellId, oo.cellId) && JceUtil.equals(this.rssi, oo.rssi);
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
			o = (LbsCell)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(mcc, 0);
		_os.write(mnc, 1);
		_os.write(lac, 2);
		_os.write(cellId, 3);
		_os.write(rssi, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each read passes the field's current value as the fallback, so a tag missing from the
		// stream leaves that field as it was, which is 0 on a fresh instance.
		this.mcc = _is.read(mcc, 0, false);
		this.mnc = _is.read(mnc, 1, false);
		this.lac = _is.read(lac, 2, false);
		this.cellId = _is.read(cellId, 3, false);
		this.rssi = _is.read(rssi, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(mcc, "mcc");
		_ds.display(mnc, "mnc");
		_ds.display(lac, "lac");
		_ds.display(cellId, "cellId");
		_ds.display(rssi, "rssi");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(mcc, true);
		_ds.displaySimple(mnc, true);
		_ds.displaySimple(lac, true);
		_ds.displaySimple(cellId, true);
		_ds.displaySimple(rssi, false);
	}

}
