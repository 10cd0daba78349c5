/*
 * Carries two lists of AppSimpleDetail through the Jce format, detailList at tag 0 and appList at
 * tag 1. Each list is skipped on write when null. On read, each is decoded through its own static
 * sample list, which readFrom builds the first time it runs.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetAppSimpleDetailResponse: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetAppSimpleDetailResponse extends JceStruct implements Cloneable
{
	public ArrayList<AppSimpleDetail> detailList = null;
	public ArrayList<AppSimpleDetail> appList = null;

	public GetAppSimpleDetailResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetAppSimpleDetailResponse oo = (GetAppSimpleDetailResponse) o;
		return JceUtil.equals(this.detailList, oo.detailList) && JceUtil.equals(this.appList, oo.appList);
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
	 * Two separate samples with the same shape, one per tag. Each holds one default
	 * AppSimpleDetail so the reader knows the element type.
	 */
	static volatile ArrayList<AppSimpleDetail> cache_detailList;
	static volatile ArrayList<AppSimpleDetail> cache_appList;
	/**
	 * The copy is shallow, so both lists and their elements are shared with the original.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetAppSimpleDetailResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (detailList != null)
			_os.write(detailList, 0);
		if (appList != null)
			_os.write(appList, 1);
	}

	/**
	 * detailList is read before appList, matching the ascending tag order of 0 then 1 that writeTo
	 * uses.
	 */
	public void readFrom(JceInputStream _is)
	{
		if (cache_detailList == null)
		{
			ArrayList<AppSimpleDetail> _sample = new ArrayList<AppSimpleDetail>();
			AppSimpleDetail _tempVar0 = new AppSimpleDetail();
			_sample.add(_tempVar0);
			cache_detailList = _sample;
		}
		this.detailList = (ArrayList<AppSimpleDetail>) _is.read(cache_detailList, 0, false);
		if (cache_appList == null)
		{
			ArrayList<AppSimpleDetail> _sample = new ArrayList<AppSimpleDetail>();
			AppSimpleDetail _tempVar1 = new AppSimpleDetail();
			_sample.add(_tempVar1);
			cache_appList = _sample;
		}
		this.appList = (ArrayList<AppSimpleDetail>) _is.read(cache_appList, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(detailList, "detailList");
		_ds.display(appList, "appList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(detailList, true);
		// appList is last and passes false, so no separator trails the text.
		_ds.displaySimple(appList, false);
	}

}
