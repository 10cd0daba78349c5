/*
 * Describes one topic hit with an action URL, a TextInfo description, a topic id and a card type,
 * encoded with JCE at tags 0 to 3. writeTo skips null object fields, and readFrom reads the same
 * tags in ascending order. The nested description is decoded through a static TextInfo sample
 * shared by all instances.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct HitTopicInSearch: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class HitTopicInSearch extends JceStruct implements Cloneable
{
	public String actionUrl = "";
	public TextInfo description = null;
	public String topicId = "";
	public int cardType = 0;

	public HitTopicInSearch()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		HitTopicInSearch oo = (HitTopicInSearch) o;
		return JceUtil.equals(this.actionUrl, oo.actionUrl) && JceUtil.equals(this.description, oo.description) && JceUtil.equals(this.topicId, oo.topicId) && JceUtil.equals(this.cardType, oo.cardType);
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
	 * Blank TextInfo that readFrom creates once and then passes as the type template for tag 1.
	 */
	static TextInfo cache_description;
	public Object clone()
	{
		Object o = null;
		try {
			// The clone is shallow, so it shares the same description TextInfo with this object.
			o = (HitTopicInSearch)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (actionUrl != null)
			_os.write(actionUrl, 0);
		// description is a nested struct and is written whole under tag 1, only when it is
		// present.
		if (description != null)
			_os.write(description, 1);
		if (topicId != null)
			_os.write(topicId, 2);
		_os.write(cardType, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.actionUrl = _is.readString(0, false);
		if (cache_description == null)
		{
			cache_description = new TextInfo();
		}
		// The result is cast back to TextInfo because the stream returns the struct through its
		// general object read.
		this.description = (TextInfo) _is.read(cache_description, 1, false);
		this.topicId = _is.readString(2, false);
		// cardType passes its current value as the default, so it stays 0 on a fresh object when
		// tag 3 is absent.
		this.cardType = _is.read(cardType, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(actionUrl, "actionUrl");
		_ds.display(description, "description");
		_ds.display(topicId, "topicId");
		_ds.display(cardType, "cardType");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(actionUrl, true);
		_ds.displaySimple(description, true);
		_ds.displaySimple(topicId, true);
		_ds.displaySimple(cardType, false);
	}

}
