/*
 * Carries a version long, a hasNext byte, two opaque byte arrays, two lists of CardItem and a list
 * of strings through the Jce format at tags 0 to 6. The two numbers are always written, and the
 * five object fields only when they are non-null. readFrom needs a type sample for each object
 * field, so five static samples are built lazily on the first call and shared by every instance.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetAppListResponse: 7 fields at tags 0 to 6, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetAppListResponse extends JceStruct implements Cloneable
{
	public long version = 0L;
	public byte hasNext = 0;
	public byte[] contextData = null;
	public ArrayList<CardItem> cardList = null;
	public ArrayList<CardItem> appList = null;
	public byte[] pageContext = null;
	public ArrayList<String> extraInfo = null;

	public GetAppListResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetAppListResponse oo = (GetAppListResponse) o;
		return JceUtil.equals(this.version, oo.version) && JceUtil.equals(this.hasNext, oo.hasNext) && JceUtil.equals(this.contextData, oo.contextData) && JceUtil.equals(this.cardList, oo.cardList) && JceUtil.equals(this.appList, oo.appList) && JceUtil.equals(this.pageContext, oo.pageContext) && JceUtil.equals(this.extraInfo, oo.extraInfo);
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
	 * These samples tell readFrom the type at tags 2 to 6: one-byte arrays for the byte fields and
	 * one-element lists for the list fields. cardList and appList use separate samples with
	 * identical content.
	 */
	static byte[] cache_contextData;
	static volatile ArrayList<CardItem> cache_cardList;
	static volatile ArrayList<CardItem> cache_appList;
	static byte[] cache_pageContext;
	static volatile ArrayList<String> cache_extraInfo;
	/**
	 * The copy is shallow, so both byte arrays and all three lists are shared between the clone
	 * and the original.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetAppListResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * version and hasNext have no null check and are written every time, while the five object
	 * fields are left out when null. For example, an instance with only appList set emits tags 0,
	 * 1 and 4.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(version, 0);
		_os.write(hasNext, 1);
		if (contextData != null)
			_os.write(contextData, 2);
		if (cardList != null)
			_os.write(cardList, 3);
		if (appList != null)
			_os.write(appList, 4);
		if (pageContext != null)
			_os.write(pageContext, 5);
		if (extraInfo != null)
			_os.write(extraInfo, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		this.version = _is.read(version, 0, false);
		this.hasNext = _is.read(hasNext, 1, false);
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 2, false);
		if (cache_cardList == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar0 = new CardItem();
			_sample.add(_tempVar0);
			cache_cardList = _sample;
		}
		this.cardList = (ArrayList<CardItem>) _is.read(cache_cardList, 3, false);
		if (cache_appList == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar1 = new CardItem();
			_sample.add(_tempVar1);
			cache_appList = _sample;
		}
		this.appList = (ArrayList<CardItem>) _is.read(cache_appList, 4, false);
		if (cache_pageContext == null)
		{
			cache_pageContext = new byte[1];
			cache_pageContext[0] = 0;
		}
		this.pageContext = _is.read(cache_pageContext, 5, false);
		// The string-list sample holds one empty string so that tag 6 decodes as a list of
		// strings.
		if (cache_extraInfo == null)
		{
			ArrayList<String> _sample = new ArrayList<String>();
			String _tempVar2 = "";
			_sample.add(_tempVar2);
			cache_extraInfo = _sample;
		}
		this.extraInfo = (ArrayList<String>) _is.read(cache_extraInfo, 6, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(version, "version");
		_ds.display(hasNext, "hasNext");
		_ds.display(contextData, "contextData");
		_ds.display(cardList, "cardList");
		_ds.display(appList, "appList");
		_ds.display(pageContext, "pageContext");
		_ds.display(extraInfo, "extraInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(version, true);
		_ds.displaySimple(hasNext, true);
		_ds.displaySimple(contextData, true);
		_ds.displaySimple(cardList, true);
		_ds.displaySimple(appList, true);
		_ds.displaySimple(pageContext, true);
		// extraInfo is last and passes false, so the text ends without a trailing separator.
		_ds.displaySimple(extraInfo, false);
	}

}
