/*
 * Moves two CardItem lists, a flag byte, two opaque byte arrays and three longs between public
 * fields and a JCE tagged stream. writeTo emits tags 0 to 7 in ascending order. It always writes
 * the four primitives and writes the lists and arrays only when they are non-null. readFrom
 * decodes the same tags in the same order, using static samples built on the first call and shared
 * by all instances. display and displaySimple print the fields in tag order.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetHomepageResponse: 8 fields at tags 0 to 7, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetHomepageResponse extends JceStruct implements Cloneable
{
	/**
	 * Tag 0. itemList at tag 6 has the same element type but is a separate list with its own
	 * sample.
	 */
	public ArrayList<CardItem> cardList = null;
	public byte hasNext = 0;
	public byte[] cookie = null;
	/**
	 * sourceTime, revision and cacheTime travel as raw longs, and nothing here converts or checks
	 * them.
	 */
	public long sourceTime = 0L;
	public long revision = 0L;
	public byte[] contextData = null;
	public ArrayList<CardItem> itemList = null;
	public long cacheTime = 0L;

	public GetHomepageResponse()
	{
	}

	public ArrayList<CardItem> getItemList()
	{
		return itemList;
	}

	public long getCacheTime()
	{
		return cacheTime;
	}

	public ArrayList<CardItem> getCardList()
	{
		return cardList;
	}

	public long getRevision()
	{
		return revision;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetHomepageResponse oo = (GetHomepageResponse) o;
		return JceUtil.equals(this.cardList, oo.cardList) && JceUtil.equals(this.hasNext, oo.hasNext) && JceUtil.equals(this.cookie, oo.cookie) && JceUtil.equals(this.sourceTime, oo.sourceTime) && JceUtil.equals(this.revision, oo.revision) && JceUtil.equals(this.contextData, oo.contextData) && JceUtil.equals(this.itemList, oo.itemList) && JceUtil.equals(this.cacheTime, oo.cacheTime);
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
	 * Type samples for readFrom, one for each list or array field, created lazily and shared by
	 * every instance.
	 */
	static volatile ArrayList<CardItem> cache_cardList;
	static byte[] cache_cookie;
	static byte[] cache_contextData;
	static volatile ArrayList<CardItem> cache_itemList;
	/**
	 * The copy is shallow: both lists and both byte arrays stay shared between the clone and the
	 * original.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetHomepageResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Keep the tags ascending and the same as the peer's numbering, because the reader looks
		// up each field by its tag.
		if (cardList != null)
			_os.write(cardList, 0);
		// Written unconditionally, so a receiver always gets tags 1, 3, 4 and 7, even when their
		// values are 0.
		_os.write(hasNext, 1);
		if (cookie != null)
			_os.write(cookie, 2);
		_os.write(sourceTime, 3);
		_os.write(revision, 4);
		if (contextData != null)
			_os.write(contextData, 5);
		if (itemList != null)
			_os.write(itemList, 6);
		_os.write(cacheTime, 7);
	}

	public void readFrom(JceInputStream _is)
	{
		// The stream takes the element type from the single CardItem in this sample.
		if (cache_cardList == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar0 = new CardItem();
			_sample.add(_tempVar0);
			cache_cardList = _sample;
		}
		this.cardList = (ArrayList<CardItem>) _is.read(cache_cardList, 0, false);
		// When tag 1 is absent the stream returns the value passed in, so hasNext keeps its
		// current value.
		this.hasNext = _is.read(hasNext, 1, false);
		if (cache_cookie == null)
		{
			cache_cookie = new byte[1];
			cache_cookie[0] = 0;
		}
		this.cookie = _is.read(cache_cookie, 2, false);
		this.sourceTime = _is.read(sourceTime, 3, false);
		this.revision = _is.read(revision, 4, false);
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 5, false);
		if (cache_itemList == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar1 = new CardItem();
			_sample.add(_tempVar1);
			cache_itemList = _sample;
		}
		this.itemList = (ArrayList<CardItem>) _is.read(cache_itemList, 6, false);
		this.cacheTime = _is.read(cacheTime, 7, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cardList, "cardList");
		_ds.display(hasNext, "hasNext");
		_ds.display(cookie, "cookie");
		_ds.display(sourceTime, "sourceTime");
		_ds.display(revision, "revision");
		_ds.display(contextData, "contextData");
		_ds.display(itemList, "itemList");
		_ds.display(cacheTime, "cacheTime");
	}

	/**
	 * Each call passes true except the last, so no separator follows cacheTime.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(cardList, true);
		_ds.displaySimple(hasNext, true);
		_ds.displaySimple(cookie, true);
		_ds.displaySimple(sourceTime, true);
		_ds.displaySimple(revision, true);
		_ds.displaySimple(contextData, true);
		_ds.displaySimple(itemList, true);
		_ds.displaySimple(cacheTime, false);
	}

}
