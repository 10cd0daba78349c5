/*
 * Carries a list of AppDetail entries at Jce tag 0. writeTo leaves the tag out when the list is
 * null. readFrom decodes the tag against a static one-element sample list, which is built on the
 * first read and reused by every later read in the class.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetOpcRankListRsp: one field at tag 0, optional on read and left out on write when null.
 */
public final class GetOpcRankListRsp extends JceStruct implements Cloneable
{
	/**
	 * Starts null, so a fresh instance writes nothing to the stream.
	 */
	public ArrayList<AppDetail> opcRankList = null;

	public GetOpcRankListRsp()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetOpcRankListRsp oo = (GetOpcRankListRsp) o;
		return JceUtil.equals(this.opcRankList, oo.opcRankList);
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
	 * Sample list for the reader. Its single default AppDetail tells the decoder what type the
	 * list elements have.
	 */
	static volatile ArrayList<AppDetail> cache_opcRankList;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetOpcRankListRsp)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (opcRankList != null)
			_os.write(opcRankList, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_opcRankList == null)
		{
			// The sample is filled before it is stored in the volatile field. A thread that then
			// sees the field as non-null also sees its element.
			ArrayList<AppDetail> _sample = new ArrayList<AppDetail>();
			AppDetail _tempVar0 = new AppDetail();
			_sample.add(_tempVar0);
			cache_opcRankList = _sample;
		}
		// Reads tag 0 with the cached list as the type sample and casts the result back to the
		// list type.
		this.opcRankList = (ArrayList<AppDetail>) _is.read(cache_opcRankList, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(opcRankList, "opcRankList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(opcRankList, false);
	}

}
