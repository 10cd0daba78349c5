/*
 * Carries a list of AppDetailWithComment entries and an int through the Jce format. writeTo emits
 * the list at tag 0 only when it is non-null and always emits the int at tag 1. readFrom decodes
 * both, using a static sample built on first use to learn the list's element type.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetAppDetailResponse: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetAppDetailResponse extends JceStruct implements Cloneable
{
	public ArrayList<AppDetailWithComment> appDetailList = null;
	public int isFirstDownload = 0;

	public GetAppDetailResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetAppDetailResponse oo = (GetAppDetailResponse) o;
		return JceUtil.equals(this.appDetailList, oo.appDetailList) && JceUtil.equals(this.isFirstDownload, oo.isFirstDownload);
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
	 * A one-element sample list holding a default AppDetailWithComment. It is shared by all
	 * instances and is volatile, so a sample published by one thread is seen by others.
	 */
	static volatile ArrayList<AppDetailWithComment> cache_appDetailList;
	/**
	 * The copy is shallow, so the clone and the original share appDetailList and its elements.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetAppDetailResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (appDetailList != null)
			_os.write(appDetailList, 0);
		_os.write(isFirstDownload, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_appDetailList == null)
		{
			ArrayList<AppDetailWithComment> _sample = new ArrayList<AppDetailWithComment>();
			AppDetailWithComment _tempVar0 = new AppDetailWithComment();
			_sample.add(_tempVar0);
			cache_appDetailList = _sample;
		}
		this.appDetailList = (ArrayList<AppDetailWithComment>) _is.read(cache_appDetailList, 0, false);
		// The current isFirstDownload is passed as the fallback, so an absent tag 1 keeps the
		// value the instance already had, which is 0 on a fresh object.
		this.isFirstDownload = _is.read(isFirstDownload, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appDetailList, "appDetailList");
		_ds.display(isFirstDownload, "isFirstDownload");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appDetailList, true);
		_ds.displaySimple(isFirstDownload, false);
	}

}
