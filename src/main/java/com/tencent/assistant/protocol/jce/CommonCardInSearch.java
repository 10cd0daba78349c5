/*
 * Describes a search card as a title, a list of CardItem, a display count, an action URL string
 * and a subtitle on JCE tags 0 to 4. writeTo emits them in tag order and drops null strings and a
 * null list; readFrom reads the same order, using a shared static sample list to type the CardItem
 * elements.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct CommonCardInSearch: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class CommonCardInSearch extends JceStruct implements Cloneable
{
	public String title = "";
	/**
	 * Null until read or set, and left off the wire while null.
	 */
	public ArrayList<CardItem> cardItems = null;
	public int displayCount = 0;
	public String actionUrl = "";
	public String subtitle = "";

	public CommonCardInSearch()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		CommonCardInSearch oo = (CommonCardInSearch) o;
		// Compares all five fields, the card list included, through JceUtil.equals; null yields
		// false.
		return JceUtil.equals(this.title, oo.title) && JceUtil.equals(this.cardItems, oo.cardItems) && JceUtil.equals(this.displayCount, oo.displayCount) && JceUtil.equals(this.actionUrl, oo.actionUrl) && JceUtil.equals(this.subtitle, oo.subtitle);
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
	 * One-element sample list shared by all instances, built on the first readFrom so the stream
	 * can decode tag 1 as CardItem elements.
	 */
	static volatile ArrayList<CardItem> cache_cardItems;
	public Object clone()
	{
		Object o = null;
		try {
			o = (CommonCardInSearch)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (title != null)
			_os.write(title, 0);
		if (cardItems != null)
			_os.write(cardItems, 1);
		// displayCount is a primitive, so it is written even when 0; only the object fields can be
		// skipped.
		_os.write(displayCount, 2);
		if (actionUrl != null)
			_os.write(actionUrl, 3);
		if (subtitle != null)
			_os.write(subtitle, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// Fields are read in the order writeTo wrote the tags; readString takes no default, so its
		// result replaces each "" initializer.
		this.title = _is.readString(0, false);
		if (cache_cardItems == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar0 = new CardItem();
			_sample.add(_tempVar0);
			cache_cardItems = _sample;
		}
		this.cardItems = (ArrayList<CardItem>) _is.read(cache_cardItems, 1, false);
		this.displayCount = _is.read(displayCount, 2, false);
		this.actionUrl = _is.readString(3, false);
		this.subtitle = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(title, "title");
		_ds.display(cardItems, "cardItems");
		_ds.display(displayCount, "displayCount");
		_ds.display(actionUrl, "actionUrl");
		_ds.display(subtitle, "subtitle");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(title, true);
		_ds.displaySimple(cardItems, true);
		_ds.displaySimple(displayCount, true);
		_ds.displaySimple(actionUrl, true);
		_ds.displaySimple(subtitle, false);
	}

}
