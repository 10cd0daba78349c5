/*
 * Moves a version, three CardItem lists, a flag byte and two opaque byte arrays between public
 * fields and a JCE tagged stream. writeTo emits tags 0 to 6 in ascending order, always writing
 * version and hasNext and writing the rest only when non-null. readFrom reads the same tags in the
 * same order. The lists and arrays are decoded against static samples built on the first call and
 * shared by all instances. The getters return the fields directly, and display and displaySimple
 * print the fields in tag order.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetRecommendTabPageResponse: 7 fields at tags 0 to 6, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetRecommendTabPageResponse extends JceStruct implements Cloneable
{
	public long version = 0L;
	/**
	 * Tag 1. recommendItems at tag 4 and cardList at tag 5 hold the same element type but are
	 * decoded and written as separate lists.
	 */
	public ArrayList<CardItem> cards = null;
	public byte hasNext = 0;
	/**
	 * Tag 3 and pageContext at tag 6 are opaque byte arrays, passed through without being
	 * inspected here.
	 */
	public byte[] contextData = null;
	public ArrayList<CardItem> recommendItems = null;
	public ArrayList<CardItem> cardList = null;
	public byte[] pageContext = null;

	public GetRecommendTabPageResponse()
	{
	}

	public ArrayList<CardItem> getRecommendItems()
	{
		return recommendItems;
	}

	public long getVersion()
	{
		return version;
	}

	public ArrayList<CardItem> getCards()
	{
		return cards;
	}

	/**
	 * Returns the array itself, so a caller that writes into it changes this response.
	 */
	public byte[] getContextData()
	{
		return contextData;
	}

	public ArrayList<CardItem> getCardList()
	{
		return cardList;
	}

	public byte[] getPageContext()
	{
		return pageContext;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetRecommendTabPageResponse oo = (GetRecommendTabPageResponse) o;
		return JceUtil.equals(this.version, oo.version) && JceUtil.equals(this.cards, oo.cards) && JceUtil.equals(this.hasNext, oo.hasNext) && JceUtil.equals(this.contextData, oo.contextData) && JceUtil.equals(this.recommendItems, oo.recommendItems) && JceUtil.equals(this.cardList, oo.cardList) && JceUtil.equals(this.pageContext, oo.pageContext);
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
	 * Prototypes for readFrom, one for each list or array field, each created once and then shared
	 * by every instance.
	 */
	static volatile ArrayList<CardItem> cache_cards;
	static byte[] cache_contextData;
	static volatile ArrayList<CardItem> cache_recommendItems;
	static volatile ArrayList<CardItem> cache_cardList;
	static byte[] cache_pageContext;
	/**
	 * Object.clone is shallow, so all three lists and both arrays stay shared with the original.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetRecommendTabPageResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// version goes out under tag 0 even when it is 0, and hasNext under tag 2 likewise.
		_os.write(version, 0);
		if (cards != null)
			_os.write(cards, 1);
		_os.write(hasNext, 2);
		if (contextData != null)
			_os.write(contextData, 3);
		if (recommendItems != null)
			_os.write(recommendItems, 4);
		if (cardList != null)
			_os.write(cardList, 5);
		if (pageContext != null)
			_os.write(pageContext, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing the current value means a missing tag 0 leaves version unchanged.
		this.version = _is.read(version, 0, false);
		if (cache_cards == null)
		{
			// One CardItem goes in the sample because the stream takes the list's element type
			// from it.
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar0 = new CardItem();
			_sample.add(_tempVar0);
			cache_cards = _sample;
		}
		this.cards = (ArrayList<CardItem>) _is.read(cache_cards, 1, false);
		this.hasNext = _is.read(hasNext, 2, false);
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 3, false);
		if (cache_recommendItems == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar1 = new CardItem();
			_sample.add(_tempVar1);
			cache_recommendItems = _sample;
		}
		this.recommendItems = (ArrayList<CardItem>) _is.read(cache_recommendItems, 4, false);
		// Each list gets its own sample, even though all three samples are alike.
		if (cache_cardList == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar2 = new CardItem();
			_sample.add(_tempVar2);
			cache_cardList = _sample;
		}
		this.cardList = (ArrayList<CardItem>) _is.read(cache_cardList, 5, false);
		if (cache_pageContext == null)
		{
			cache_pageContext = new byte[1];
			cache_pageContext[0] = 0;
		}
		this.pageContext = _is.read(cache_pageContext, 6, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(version, "version");
		_ds.display(cards, "cards");
		_ds.display(hasNext, "hasNext");
		_ds.display(contextData, "contextData");
		_ds.display(recommendItems, "recommendItems");
		_ds.display(cardList, "cardList");
		_ds.display(pageContext, "pageContext");
	}

	/**
	 * Only pageContext, the last field, passes false, so no separator ends the text.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(version, true);
		_ds.displaySimple(cards, true);
		_ds.displaySimple(hasNext, true);
		_ds.displaySimple(contextData, true);
		_ds.displaySimple(recommendItems, true);
		_ds.displaySimple(cardList, true);
		_ds.displaySimple(pageContext, false);
	}

}
