/*
 * Holds an average rating and a rating count as a JCE struct: averageRating goes to tag 0 as a
 * double and ratingCount to tag 1 as a long. equals compares both values through JceUtil, and
 * clone makes a field-by-field copy.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct RatingInfo: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class RatingInfo extends JceStruct implements Cloneable
{
	public double averageRating = 0.0d;
	public long ratingCount = 0L;

	public RatingInfo()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		RatingInfo oo = (RatingInfo) o;
		return JceUtil.equals(this.averageRating, oo.averageRating) && JceUtil.equals(this.ratingCount, oo.ratingCount);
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
			o = (RatingInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Both fields are primitives, so both tags are written every time, even when their values
		// are zero.
		_os.write(averageRating, 0);
		_os.write(ratingCount, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current field values are passed as the values to keep when their tags are absent
		// from the input.
		this.averageRating = _is.read(averageRating, 0, false);
		this.ratingCount = _is.read(ratingCount, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(averageRating, "averageRating");
		_ds.display(ratingCount, "ratingCount");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is false only for the last field, so only the first value is followed by a
		// separator.
		_ds.displaySimple(averageRating, true);
		_ds.displaySimple(ratingCount, false);
	}

}
