/*
 * Moves a list of SmartCardWrapper structs, a list of SmartCard structs and an opaque byte array
 * between public fields and a JCE tagged stream. writeTo emits tags 0 to 2, each only when
 * non-null. readFrom decodes them in the same order against static samples built on first use.
 * display and displaySimple print the fields in tag order.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetSmartCardsResponse: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetSmartCardsResponse extends JceStruct implements Cloneable
{
	public ArrayList<SmartCardWrapper> cardWrappers = null;
	public ArrayList<SmartCard> cards = null;
	/**
	 * Opaque bytes at tag 2, carried through unchanged.
	 */
	public byte[] pageContext = null;

	public GetSmartCardsResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetSmartCardsResponse oo = (GetSmartCardsResponse) o;
		return JceUtil.equals(this.cardWrappers, oo.cardWrappers) && JceUtil.equals(this.cards, oo.cards) && JceUtil.equals(this.pageContext, oo.pageContext);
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
	 * Shared prototypes, created lazily by readFrom and reused by every instance afterwards.
	 */
	static volatile ArrayList<SmartCardWrapper> cache_cardWrappers;
	static volatile ArrayList<SmartCard> cache_cards;
	static byte[] cache_pageContext;
	/**
	 * Shallow copy: both lists and pageContext are shared with the original.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetSmartCardsResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Since every field is an object, an instance with all fields null writes nothing at all.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (cardWrappers != null)
			_os.write(cardWrappers, 0);
		if (cards != null)
			_os.write(cards, 1);
		if (pageContext != null)
			_os.write(pageContext, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_cardWrappers == null)
		{
			// The stream takes the element type from the single SmartCardWrapper in this sample.
			ArrayList<SmartCardWrapper> _sample = new ArrayList<SmartCardWrapper>();
			SmartCardWrapper _tempVar0 = new SmartCardWrapper();
			_sample.add(_tempVar0);
			cache_cardWrappers = _sample;
		}
		this.cardWrappers = (ArrayList<SmartCardWrapper>) _is.read(cache_cardWrappers, 0, false);
		if (cache_cards == null)
		{
			ArrayList<SmartCard> _sample = new ArrayList<SmartCard>();
			SmartCard _tempVar1 = new SmartCard();
			_sample.add(_tempVar1);
			cache_cards = _sample;
		}
		this.cards = (ArrayList<SmartCard>) _is.read(cache_cards, 1, false);
		if (cache_pageContext == null)
		{
			cache_pageContext = new byte[1];
			cache_pageContext[0] = 0;
		}
		this.pageContext = _is.read(cache_pageContext, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cardWrappers, "cardWrappers");
		_ds.display(cards, "cards");
		_ds.display(pageContext, "pageContext");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(cardWrappers, true);
		_ds.displaySimple(cards, true);
		// false on the last field, so the output ends without a separator.
		_ds.displaySimple(pageContext, false);
	}

}
