/*
 * Carries a keyword with a position, a type and an optional nested CardItem. writeTo and readFrom
 * must use the same tags 0 to 3, and readFrom passes a shared static CardItem to the stream for
 * tag 3.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct AdvancedHotWord: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AdvancedHotWord extends JceStruct implements Cloneable
{
	public String keyword = "";
	public int position = 0;
	public int type = 0;
	/**
	 * This is null by default, so writeTo leaves out tag 3 until a CardItem is assigned.
	 */
	public CardItem cardItem = null;

	public AdvancedHotWord()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AdvancedHotWord oo = (AdvancedHotWord) o;
		return JceUtil.equals(this.keyword, oo.keyword) && JceUtil.equals(this.position, oo.position) && JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.cardItem, oo.cardItem);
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
	 * It is created on the first readFrom and shared by every instance. It is only passed to the
	 * stream as the template for tag 3, and no field refers to it afterwards.
	 */
	static CardItem cache_cardItem;
	public Object clone()
	{
		Object o = null;
		try {
			// Object.clone makes a shallow copy, so the copy shares the same cardItem object with
			// the original.
			o = (AdvancedHotWord)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (keyword != null)
			_os.write(keyword, 0);
		_os.write(position, 1);
		_os.write(type, 2);
		if (cardItem != null)
			_os.write(cardItem, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.keyword = _is.readString(0, false);
		// Each primitive read passes the field's current value as its default argument.
		this.position = _is.read(position, 1, false);
		this.type = _is.read(type, 2, false);
		if (cache_cardItem == null)
		{
			cache_cardItem = new CardItem();
		}
		this.cardItem = (CardItem) _is.read(cache_cardItem, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(keyword, "keyword");
		_ds.display(position, "position");
		_ds.display(type, "type");
		_ds.display(cardItem, "cardItem");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(keyword, true);
		_ds.displaySimple(position, true);
		_ds.displaySimple(type, true);
		_ds.displaySimple(cardItem, false);
	}

}
