/*
 * Holds a hasNext byte, an opaque contextData array and a list of CardItem at tags 0, 1 and 2 of a
 * JCE stream. writeTo always writes hasNext and skips the array or the list when it is null, while
 * readFrom reads all three tags as optional. Two static caches, shared by every instance and
 * filled on the first readFrom, give the stream the types to decode. display writes the fields
 * with their names, and displaySimple writes bare values.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetAuthorAppsResponse: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetAuthorAppsResponse extends JceStruct implements Cloneable
{
	public byte hasNext = 0;
	public byte[] contextData = null;
	public ArrayList<CardItem> cardList = null;

	public GetAuthorAppsResponse()
	{
	}

	public byte[] getContextData()
	{
		return contextData;
	}

	public ArrayList<CardItem> getCardList()
	{
		return cardList;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetAuthorAppsResponse oo = (GetAuthorAppsResponse) o;
		return JceUtil.equals(this.hasNext, oo.hasNext) && JceUtil.equals(this.contextData, oo.contextData) && JceUtil.equals(this.cardList, oo.cardList);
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

	static byte[] cache_contextData;
	/**
	 * Volatile, so a list set by one thread's readFrom is visible to other threads; it holds one
	 * blank CardItem.
	 */
	static volatile ArrayList<CardItem> cache_cardList;
	public Object clone()
	{
		Object o = null;
		try {
			// The copy is shallow: contextData and cardList are shared with the original.
			o = (GetAuthorAppsResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(hasNext, 0);
		if (contextData != null)
			_os.write(contextData, 1);
		if (cardList != null)
			_os.write(cardList, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.hasNext = _is.read(hasNext, 0, false);
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 1, false);
		if (cache_cardList == null)
		{
			// The single blank CardItem is a template that tells the stream each element of tag 2
			// is a CardItem.
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar0 = new CardItem();
			_sample.add(_tempVar0);
			cache_cardList = _sample;
		}
		this.cardList = (ArrayList<CardItem>) _is.read(cache_cardList, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(hasNext, "hasNext");
		_ds.display(contextData, "contextData");
		_ds.display(cardList, "cardList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true after every field but the last, so separators fall between values and
		// none follows cardList.
		_ds.displaySimple(hasNext, true);
		_ds.displaySimple(contextData, true);
		_ds.displaySimple(cardList, false);
	}

}
