/*
 * Carries the index page response: two int status fields and a list of Union structs, under tags 0
 * to 2 of the Jce tagged format. writeTo and readFrom keep the same order. The list is decoded
 * through a static one-element Union sample that all instances share.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetIndexUnionsRsp: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetIndexUnionsRsp extends JceStruct implements Cloneable
{
	/**
	 * Tag 0. Like returnCode at tag 2, it is always written, even when it is 0.
	 */
	public int ret = 0;
	/**
	 * Starts null. While it stays null, tag 1 is skipped and only the two ints are written.
	 */
	public ArrayList<Union> unions = null;
	public int returnCode = 0;

	public GetIndexUnionsRsp()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetIndexUnionsRsp oo = (GetIndexUnionsRsp) o;
		return JceUtil.equals(this.ret, oo.ret) && JceUtil.equals(this.unions, oo.unions) && JceUtil.equals(this.returnCode, oo.returnCode);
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
	 * Shared by every instance and created on the first readFrom. Its single Union gives the
	 * reader the element type for tag 1.
	 */
	static volatile ArrayList<Union> cache_unions;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetIndexUnionsRsp)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
		if (unions != null)
			_os.write(unions, 1);
		_os.write(returnCode, 2);
	}

	/**
	 * Reads tag 0, then tag 1, then tag 2, matching writeTo. The two int reads keep the current
	 * value as their default.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(ret, 0, false);
		if (cache_unions == null)
		{
			ArrayList<Union> _sample = new ArrayList<Union>();
			Union _tempVar0 = new Union();
			_sample.add(_tempVar0);
			cache_unions = _sample;
		}
		this.unions = (ArrayList<Union>) _is.read(cache_unions, 1, false);
		// returnCode comes after the list because its tag is 2.
		this.returnCode = _is.read(returnCode, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(unions, "unions");
		_ds.display(returnCode, "returnCode");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(unions, true);
		_ds.displaySimple(returnCode, false);
	}

}
