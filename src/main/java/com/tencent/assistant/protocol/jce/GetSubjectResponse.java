/*
 * Moves a version, a flag byte, a CardItem list, an opaque cookie and a single AppGroup struct
 * between public fields and a JCE tagged stream. writeTo emits tags 0 to 4 in ascending order,
 * always writing the two primitives and writing the other three only when non-null. readFrom
 * decodes the same tags in the same order, using static samples that the first call creates and
 * all instances share.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetSubjectResponse: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetSubjectResponse extends JceStruct implements Cloneable
{
	public long version = 0L;
	public byte hasNext = 0;
	/**
	 * Tag 2, a list, whereas appGroup at tag 4 is a single struct.
	 */
	public ArrayList<CardItem> cardList = null;
	public byte[] cookie = null;
	public AppGroup appGroup = null;

	public GetSubjectResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetSubjectResponse oo = (GetSubjectResponse) o;
		return JceUtil.equals(this.version, oo.version) && JceUtil.equals(this.hasNext, oo.hasNext) && JceUtil.equals(this.cardList, oo.cardList) && JceUtil.equals(this.cookie, oo.cookie) && JceUtil.equals(this.appGroup, oo.appGroup);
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

	static volatile ArrayList<CardItem> cache_cardList;
	static byte[] cache_cookie;
	/**
	 * Unlike the list samples, this prototype is a bare AppGroup, because tag 4 carries one struct
	 * rather than a list. It is not volatile.
	 */
	static AppGroup cache_appGroup;
	/**
	 * Shallow copy: cardList, cookie and appGroup are shared with the original.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetSubjectResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Both primitives go out on every call, even when they are 0.
		_os.write(version, 0);
		_os.write(hasNext, 1);
		if (cardList != null)
			_os.write(cardList, 2);
		if (cookie != null)
			_os.write(cookie, 3);
		if (appGroup != null)
			_os.write(appGroup, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// The current field values serve as defaults, so missing tags 0 and 1 leave version and
		// hasNext as they were.
		this.version = _is.read(version, 0, false);
		this.hasNext = _is.read(hasNext, 1, false);
		if (cache_cardList == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar0 = new CardItem();
			_sample.add(_tempVar0);
			cache_cardList = _sample;
		}
		this.cardList = (ArrayList<CardItem>) _is.read(cache_cardList, 2, false);
		if (cache_cookie == null)
		{
			cache_cookie = new byte[1];
			cache_cookie[0] = 0;
		}
		this.cookie = _is.read(cache_cookie, 3, false);
		if (cache_appGroup == null)
		{
			// Created once and kept as a type prototype for tag 4 on every later read.
			cache_appGroup = new AppGroup();
		}
		this.appGroup = (AppGroup) _is.read(cache_appGroup, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(version, "version");
		_ds.display(hasNext, "hasNext");
		_ds.display(cardList, "cardList");
		_ds.display(cookie, "cookie");
		_ds.display(appGroup, "appGroup");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(version, true);
		_ds.displaySimple(hasNext, true);
		_ds.displaySimple(cardList, true);
		_ds.displaySimple(cookie, true);
		// appGroup is the last field, so it alone passes false and no separator follows it.
		_ds.displaySimple(appGroup, false);
	}

}
