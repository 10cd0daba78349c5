/*
 * Groups five fields: a byte array, a server time, a hasNext byte, a list of SearchCard and a
 * total, under tags 0 to 4. writeTo and readFrom share the same numbering. readFrom uses a shared
 * one-byte array and a shared one-card list as samples so the stream decodes tag 0 as bytes and
 * tag 3 as a list of SearchCard.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct SearchResponse: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class SearchResponse extends JceStruct implements Cloneable
{
	public byte[] contextData = null;
	public long serverTime = 0L;
	public byte hasNext = 0;
	public ArrayList<SearchCard> cards = null;
	public int total = 0;

	public SearchResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SearchResponse oo = (SearchResponse) o;
		return JceUtil.equals(this.contextData, oo.contextData) && JceUtil.equals(this.serverTime, oo.serverTime) && JceUtil.equals(this.hasNext, oo.hasNext) && JceUtil.equals(this.cards, oo.cards) && JceUtil.equals(this.total, oo.total);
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
	 * These static samples are shared by all instances; each is made on the first readFrom that
	 * finds it null.
	 */
	static byte[] cache_contextData;
	static volatile ArrayList<SearchCard> cache_cards;
	/**
	 * The copy is shallow, so contextData and cards are shared with the original; writing into the
	 * array or the list changes both.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (SearchResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (contextData != null)
			_os.write(contextData, 0);
		// The three primitives are written on every call. For example, a freshly built object
		// writes only tags 1, 2 and 4, because contextData and cards default to null.
		_os.write(serverTime, 1);
		_os.write(hasNext, 2);
		if (cards != null)
			_os.write(cards, 3);
		_os.write(total, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// The one-byte array serves only as the type sample for the byte-array read at tag 0.
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 0, false);
		this.serverTime = _is.read(serverTime, 1, false);
		this.hasNext = _is.read(hasNext, 2, false);
		if (cache_cards == null)
		{
			ArrayList<SearchCard> _sample = new ArrayList<SearchCard>();
			SearchCard _tempVar0 = new SearchCard();
			_sample.add(_tempVar0);
			cache_cards = _sample;
		}
		this.cards = (ArrayList<SearchCard>) _is.read(cache_cards, 3, false);
		this.total = _is.read(total, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(contextData, "contextData");
		_ds.display(serverTime, "serverTime");
		_ds.display(hasNext, "hasNext");
		_ds.display(cards, "cards");
		_ds.display(total, "total");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(contextData, true);
		_ds.displaySimple(serverTime, true);
		_ds.displaySimple(hasNext, true);
		_ds.displaySimple(cards, true);
		_ds.displaySimple(total, false);
	}

}
