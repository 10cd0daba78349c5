/*
 * Carries a result code, a list of suggestion strings and a list of AppDetail entries at tags 0, 1
 * and 2. writeTo always writes the code and skips a null list. readFrom reads the code first, then
 * decodes each list against a static sample list that is made lazily and shared by all instances.
 * The two samples are built and checked separately, so one can exist before the other.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetSearchSuggestRsp: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetSearchSuggestRsp extends JceStruct implements Cloneable
{
	public int ret = 0;
	/**
	 * Both lists start null, so a default instance writes only tag 0.
	 */
	public ArrayList<String> suggestions = null;
	public ArrayList<AppDetail> apps = null;

	public GetSearchSuggestRsp()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetSearchSuggestRsp oo = (GetSearchSuggestRsp) o;
		return JceUtil.equals(this.ret, oo.ret) && JceUtil.equals(this.suggestions, oo.suggestions) && JceUtil.equals(this.apps, oo.apps);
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
	 * Each cache holds one element of its list's type, an empty string here and a default
	 * AppDetail below, so the reader knows how to decode the elements.
	 */
	static volatile ArrayList<String> cache_suggestions;
	static volatile ArrayList<AppDetail> cache_apps;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetSearchSuggestRsp)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
		if (suggestions != null)
			_os.write(suggestions, 1);
		if (apps != null)
			_os.write(apps, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current code is the fallback when tag 0 is absent.
		this.ret = _is.read(ret, 0, false);
		// The sample is filled before it is assigned, so other threads never see an empty sample
		// through the volatile field.
		if (cache_suggestions == null)
		{
			ArrayList<String> _sample = new ArrayList<String>();
			String _tempVar0 = "";
			_sample.add(_tempVar0);
			cache_suggestions = _sample;
		}
		this.suggestions = (ArrayList<String>) _is.read(cache_suggestions, 1, false);
		if (cache_apps == null)
		{
			ArrayList<AppDetail> _sample = new ArrayList<AppDetail>();
			AppDetail _tempVar1 = new AppDetail();
			_sample.add(_tempVar1);
			cache_apps = _sample;
		}
		// Tag 2 is read last, matching the ascending tag order that writeTo uses.
		this.apps = (ArrayList<AppDetail>) _is.read(cache_apps, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(suggestions, "suggestions");
		_ds.display(apps, "apps");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(suggestions, true);
		_ds.displaySimple(apps, false);
	}

}
