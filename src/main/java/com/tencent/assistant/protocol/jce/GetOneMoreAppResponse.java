/*
 * Response holding a result code, a list of CardItem and a page size. writeTo writes all three
 * under tags 0 to 2 without null checks, and readFrom requires tags 0 and 1 while pageSize is
 * optional. The static cache_cardList prototype is shared by all instances and built on the first
 * decode.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetOneMoreAppResponse extends JceStruct implements Cloneable
{
	public int ret = 0;
	public ArrayList<CardItem> cardList = null;
	public int pageSize = 0;

	public GetOneMoreAppResponse()
	{
	}

	/**
	 * Plain accessor; after a decode without tag 2, pageSize keeps its current value, which is 0
	 * on a new object.
	 */
	public int getPageSize()
	{
		return pageSize;
	}
	
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetOneMoreAppResponse oo = (GetOneMoreAppResponse) o;
		return JceUtil.equals(this.ret, oo.ret) && JceUtil.equals(this.cardList, oo.cardList) && JceUtil.equals(this.pageSize, oo.pageSize);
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
	 * Template list with one CardItem; the stream uses that element to learn what type to build
	 * for each entry of tag 1.
	 */
	static ArrayList<CardItem> cache_cardList;
	public Object clone()
	{ 
		Object o = null;
		try {
			o = (GetOneMoreAppResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
		_os.write(cardList, 1);
		_os.write(pageSize, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(ret, 0, true);
		if (cache_cardList == null)
		{
			cache_cardList = new ArrayList();  
			CardItem _tempVar0 = new CardItem();
			cache_cardList.add(_tempVar0);
		}
		// Required read: a stream without tag 1 fails to decode instead of leaving cardList
		// untouched.
		this.cardList = (ArrayList<CardItem>) _is.read(cache_cardList, 1, true);
		this.pageSize = _is.read(pageSize, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(cardList, "cardList");
		_ds.display(pageSize, "pageSize");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(cardList, true);
		_ds.displaySimple(pageSize, false);
	}

}
