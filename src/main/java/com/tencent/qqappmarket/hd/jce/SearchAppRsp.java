/*
 * Carries a byte array of context data, a search id, a hasNext flag held as an int, and a list of
 * SearchRspItem results at tags 0 to 3. writeTo skips the array or the list when it is null.
 * readFrom decodes both against static samples built on the first read, and keeps the current
 * searchId and hasNext as fallbacks when those tags are absent.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct SearchAppRsp: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class SearchAppRsp extends JceStruct implements Cloneable
{
	/**
	 * Null by default. Until contextData or results is set, a new instance writes only tags 1 and
	 * 2.
	 */
	public byte[] contextData = null;
	public long searchId = 0L;
	public int hasNext = 0;
	public ArrayList<SearchRspItem> results = null;

	public SearchAppRsp()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SearchAppRsp oo = (SearchAppRsp) o;
		return JceUtil.equals(this.contextData, oo.contextData) && JceUtil.equals(this.searchId, oo.searchId) && JceUtil.equals(this.hasNext, oo.hasNext) && JceUtil.equals(this.results, oo.results);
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
	 * One-byte sample array that tells the reader tag 0 holds bytes.
	 */
	static byte[] cache_contextData;
	static volatile ArrayList<SearchRspItem> cache_results;
	public Object clone()
	{
		Object o = null;
		try {
			o = (SearchAppRsp)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (contextData != null)
			_os.write(contextData, 0);
		_os.write(searchId, 1);
		_os.write(hasNext, 2);
		// Worked case: with 3 bytes of contextData, searchId 42, hasNext 1 and results null, the
		// stream holds tags 0, 1 and 2 and no tag 3.
		if (results != null)
			_os.write(results, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_contextData == null)
		{
			// Its single zero byte only marks the element type for the read below.
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 0, false);
		// searchId and hasNext each pass their current value, so a missing tag leaves them
		// unchanged.
		this.searchId = _is.read(searchId, 1, false);
		this.hasNext = _is.read(hasNext, 2, false);
		if (cache_results == null)
		{
			// The sample is built before the volatile store, so another thread never sees the list
			// without its element.
			ArrayList<SearchRspItem> _sample = new ArrayList<SearchRspItem>();
			SearchRspItem _tempVar0 = new SearchRspItem();
			_sample.add(_tempVar0);
			cache_results = _sample;
		}
		this.results = (ArrayList<SearchRspItem>) _is.read(cache_results, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(contextData, "contextData");
		_ds.display(searchId, "searchId");
		_ds.display(hasNext, "hasNext");
		_ds.display(results, "results");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(contextData, true);
		_ds.displaySimple(searchId, true);
		_ds.displaySimple(hasNext, true);
		_ds.displaySimple(results, false);
	}

}
