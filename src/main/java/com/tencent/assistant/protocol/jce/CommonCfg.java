/*
 * Holds a list of CommonCfgItem on JCE tag 0; readFrom decodes it through a static one-element
 * sample list built on first use, writeTo skips a null list, and getItems returns the live field.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct CommonCfg: one field at tag 0, optional on read and left out on write when null.
 */
public final class CommonCfg extends JceStruct implements Cloneable
{
	public ArrayList<CommonCfgItem> items = null;

	public CommonCfg()
	{
	}

	public ArrayList<CommonCfgItem> getItems()
	{
		// The list itself is returned, not a copy, so edits by the caller change this struct; it
		// is null until set or read.
		return items;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		CommonCfg oo = (CommonCfg) o;
		return JceUtil.equals(this.items, oo.items);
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
	 * Template for tag 0 shared by every instance; its single empty CommonCfgItem tells the stream
	 * the element type.
	 */
	static volatile ArrayList<CommonCfgItem> cache_items;
	public Object clone()
	{
		Object o = null;
		try {
			o = (CommonCfg)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (items != null)
			_os.write(items, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_items == null)
		{
			ArrayList<CommonCfgItem> _sample = new ArrayList<CommonCfgItem>();
			CommonCfgItem _tempVar0 = new CommonCfgItem();
			_sample.add(_tempVar0);
			cache_items = _sample;
		}
		// The decoded list replaces items; the unchecked cast depends on the template matching
		// what tag 0 carries.
		this.items = (ArrayList<CommonCfgItem>) _is.read(cache_items, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(items, "items");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(items, false);
	}

}
