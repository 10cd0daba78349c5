/*
 * Returns a list of CardItem structs at tag 0 and a list of strings at tag 1. readFrom lazily
 * builds one static sample list per field, each holding a single default element, so the decoder
 * can tell a struct list from a string list. Both samples are shared by every instance. writeTo
 * emits each list only when it is non-null, and readFrom reads tag 0 before tag 1 to mirror it.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct SuggestResponse: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class SuggestResponse extends JceStruct implements Cloneable
{
	public ArrayList<CardItem> cardItems = null;
	public ArrayList<String> extraList = null;

	public SuggestResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SuggestResponse oo = (SuggestResponse) o;
		return JceUtil.equals(this.cardItems, oo.cardItems) && JceUtil.equals(this.extraList, oo.extraList);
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
	 * These samples serve only as type hints for decoding, and writeTo never emits them.
	 */
	static volatile ArrayList<CardItem> cache_cardItems;
	static volatile ArrayList<String> cache_extraList;
	public Object clone()
	{
		Object o = null;
		try {
			o = (SuggestResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (cardItems != null)
			_os.write(cardItems, 0);
		if (extraList != null)
			_os.write(extraList, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each cache is checked and filled on its own, so the string sample is built even when the
		// card sample already exists, and the reverse.
		if (cache_cardItems == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar0 = new CardItem();
			_sample.add(_tempVar0);
			cache_cardItems = _sample;
		}
		this.cardItems = (ArrayList<CardItem>) _is.read(cache_cardItems, 0, false);
		if (cache_extraList == null)
		{
			ArrayList<String> _sample = new ArrayList<String>();
			String _tempVar1 = "";
			_sample.add(_tempVar1);
			cache_extraList = _sample;
		}
		// The decoded list replaces extraList outright, and a missing tag 1 does not fall back to
		// the sample.
		this.extraList = (ArrayList<String>) _is.read(cache_extraList, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cardItems, "cardItems");
		_ds.display(extraList, "extraList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(cardItems, true);
		_ds.displaySimple(extraList, false);
	}

}
