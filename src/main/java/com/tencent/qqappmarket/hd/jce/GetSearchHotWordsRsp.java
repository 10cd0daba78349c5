/*
 * Decodes a reply holding an int return code at tag 0 and a list of HotWord structs at tag 1, and
 * can write the same shape back. To decode the list, readFrom has to show the JCE reader a sample
 * list, one HotWord inside, for the element type. That sample is kept in the static
 * cache_hotWords, which is built on the first read and then shared by every instance.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetSearchHotWordsRsp: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetSearchHotWordsRsp extends JceStruct implements Cloneable
{
	public int ret = 0;
	/**
	 * hotWords stays null until a read fills it. writeTo skips tag 1 while it is null.
	 */
	public ArrayList<HotWord> hotWords = null;

	public GetSearchHotWordsRsp()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetSearchHotWordsRsp oo = (GetSearchHotWordsRsp) o;
		return JceUtil.equals(this.ret, oo.ret) && JceUtil.equals(this.hotWords, oo.hotWords);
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
	 * A type template only, never the decoded result. volatile lets a template set by one thread
	 * be seen by the others.
	 */
	static volatile ArrayList<HotWord> cache_hotWords;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetSearchHotWordsRsp)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
		if (hotWords != null)
			_os.write(hotWords, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(ret, 0, false);
		// Built lazily. Two threads racing here can each build an identical template, and the last
		// write stays.
		if (cache_hotWords == null)
		{
			ArrayList<HotWord> _sample = new ArrayList<HotWord>();
			HotWord _tempVar0 = new HotWord();
			_sample.add(_tempVar0);
			cache_hotWords = _sample;
		}
		// The template is passed only to describe the element type. The result is cast without a
		// check, because the reader returns Object.
		this.hotWords = (ArrayList<HotWord>) _is.read(cache_hotWords, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(hotWords, "hotWords");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(hotWords, false);
	}

}
