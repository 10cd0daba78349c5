/*
 * Carries a byte type and a list of download URL strings through the JCE tagged format at tags 0
 * and 1. Before reading, readFrom makes a shared one-element sample list, once, and hands it to
 * the reader so that tag 1 decodes as a list of strings.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct ApkDownUrl: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class ApkDownUrl extends JceStruct implements Cloneable
{
	public byte type = 0;
	public ArrayList<String> urls = null;

	public ApkDownUrl()
	{
	}

	public byte getType()
	{
		return type;
	}

	public ArrayList<String> getUrls()
	{
		return urls;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		ApkDownUrl oo = (ApkDownUrl) o;
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.urls, oo.urls);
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
	 * Shared sample list whose single empty string tells the reader to decode the elements of tag
	 * 1 as strings.
	 */
	static volatile ArrayList<String> cache_urls;
	public Object clone()
	{
		Object o = null;
		try {
			o = (ApkDownUrl)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// type is written even when it is 0, while urls is skipped when null, so a default
		// instance writes only tag 0.
		_os.write(type, 0);
		if (urls != null)
			_os.write(urls, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.type = _is.read(type, 0, false);
		// Two threads racing here can each build a sample, but both are the same one-string list,
		// so either one serves.
		if (cache_urls == null)
		{
			ArrayList<String> _sample = new ArrayList<String>();
			String _tempVar0 = "";
			_sample.add(_tempVar0);
			cache_urls = _sample;
		}
		this.urls = (ArrayList<String>) _is.read(cache_urls, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(urls, "urls");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(urls, false);
	}

}
