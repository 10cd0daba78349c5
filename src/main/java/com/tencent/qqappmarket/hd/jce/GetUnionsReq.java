/*
 * Holds a page number and a category id as a JCE struct. writeTo and readFrom map pageNumber to
 * tag 0 and categoryId to tag 1, and equals compares both fields through JceUtil. display writes
 * each field with its name, and displaySimple writes only the values.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetUnionsReq: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetUnionsReq extends JceStruct implements Cloneable
{
	public int pageNumber = 0;
	public String categoryId = "";

	public GetUnionsReq()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetUnionsReq oo = (GetUnionsReq) o;
		return JceUtil.equals(this.pageNumber, oo.pageNumber) && JceUtil.equals(this.categoryId, oo.categoryId);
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
			// Object.clone copies both fields as they are; the String is shared, not copied.
			o = (GetUnionsReq)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// pageNumber is a primitive, so tag 0 is written every time, even when it is 0.
		_os.write(pageNumber, 0);
		if (categoryId != null)
			_os.write(categoryId, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current pageNumber is passed as the value to keep when tag 0 is absent from the
		// input.
		this.pageNumber = _is.read(pageNumber, 0, false);
		this.categoryId = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(pageNumber, "pageNumber");
		_ds.display(categoryId, "categoryId");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field but the last, so a separator follows only the first
		// value.
		_ds.displaySimple(pageNumber, true);
		_ds.displaySimple(categoryId, false);
	}

}
