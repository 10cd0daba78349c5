/*
 * Wraps a list of SmartCard entries together with an int position, at tags 1 and 0. Position is
 * always written and the list only when it is non-null. readFrom reads position first and then
 * decodes the list, with each element read as a SmartCard.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct SmartCardWrapper: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class SmartCardWrapper extends JceStruct implements Cloneable
{
	/**
	 * Sent at tag 0 even when it is 0.
	 */
	public int position = 0;
	public ArrayList<SmartCard> cards = null;

	public SmartCardWrapper()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SmartCardWrapper oo = (SmartCardWrapper) o;
		return JceUtil.equals(this.position, oo.position) && JceUtil.equals(this.cards, oo.cards);
	}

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
	 * A static, volatile sample list holding one empty SmartCard. The single element tells read
	 * the type of each list entry. It is built on the first readFrom and then shared by all
	 * instances.
	 */
	static volatile ArrayList<SmartCard> cache_cards;
	public Object clone()
	{
		Object o = null;
		try {
			// The clone shares the original's cards list, so adding to or removing from one list
			// changes both.
			o = (SmartCardWrapper)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(position, 0);
		if (cards != null)
			_os.write(cards, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.position = _is.read(position, 0, false);
		if (cache_cards == null)
		{
			ArrayList<SmartCard> _sample = new ArrayList<SmartCard>();
			SmartCard _tempVar0 = new SmartCard();
			_sample.add(_tempVar0);
			cache_cards = _sample;
		}
		// The unchecked cast narrows read's general result back to ArrayList<SmartCard>.
		this.cards = (ArrayList<SmartCard>) _is.read(cache_cards, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(position, "position");
		_ds.display(cards, "cards");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(position, true);
		_ds.displaySimple(cards, false);
	}

}
