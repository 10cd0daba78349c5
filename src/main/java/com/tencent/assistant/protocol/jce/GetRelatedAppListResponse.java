/*
 * Response with a result code, an optional byte array, a required CardItem list and a one-byte
 * flag, serialized under tags 0 to 3. writeTo omits contextData only when it is null. readFrom
 * requires tags 0 and 2, reads tags 1 and 3 as optional, and lazily builds static templates shared
 * by all instances. display and displaySimple print the same four fields in tag order.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetRelatedAppListResponse extends JceStruct implements Cloneable
{
	public int ret = 0;
	public byte contextData[] = null;
	public ArrayList<CardItem> cardList = null;
	/**
	 * Optional on read: when tag 3 is absent it keeps its current value, 0 on a new object.
	 */
	public byte hasNext = 0;

	public GetRelatedAppListResponse()
	{
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<CardItem> getCardList()
	{
		return cardList;
	}
	
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetRelatedAppListResponse oo = (GetRelatedAppListResponse) o;
		return JceUtil.equals(this.ret, oo.ret) && JceUtil.equals(this.contextData, oo.contextData) && JceUtil.equals(this.cardList, oo.cardList) && JceUtil.equals(this.hasNext, oo.hasNext);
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

	static byte cache_contextData[];
	static ArrayList<CardItem> cache_cardList;
	public Object clone()
	{ 
		Object o = null;
		try {
			o = (GetRelatedAppListResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
		if(contextData!=null) {
			_os.write(contextData, 1);
		}
		_os.write(cardList, 2);
		_os.write(hasNext, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(ret, 0, true);
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1]; 
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 1, false);
		// The template list holds one CardItem so the stream knows the element type of tag 2; it
		// is created once and reused by every later decode.
		if (cache_cardList == null)
		{
			cache_cardList = new ArrayList();  
			CardItem _tempVar0 = new CardItem();
			cache_cardList.add(_tempVar0);
		}
		this.cardList = (ArrayList<CardItem>) _is.read(cache_cardList, 2, true);
		this.hasNext = _is.read(hasNext, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(contextData, "contextData");
		_ds.display(cardList, "cardList");
		_ds.display(hasNext, "hasNext");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(contextData, true);
		_ds.displaySimple(cardList, true);
		_ds.displaySimple(hasNext, false);
	}

}
