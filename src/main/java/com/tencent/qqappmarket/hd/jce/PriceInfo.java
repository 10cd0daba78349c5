/*
 * Wraps a single double, price, at Jce tag 0. writeTo always writes it, and readFrom reads it back
 * from the same tag.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct PriceInfo: one field at tag 0, optional on read.
 */
public final class PriceInfo extends JceStruct implements Cloneable
{
	/**
	 * Starts at 0.0, so a price that is never set is sent as zero rather than left out.
	 */
	public double price = 0.0d;

	public PriceInfo()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		PriceInfo oo = (PriceInfo) o;
		return JceUtil.equals(this.price, oo.price);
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
			o = (PriceInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(price, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current price is the fallback if tag 0 is missing, so a new instance reads as 0.0 in
		// that case.
		this.price = _is.read(price, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(price, "price");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The false flag marks the only value as the last one in the compact form.
		_ds.displaySimple(price, false);
	}

}
