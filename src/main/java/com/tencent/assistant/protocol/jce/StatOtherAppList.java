/*
 * Encodes a list of StatOtherApp entries at tag 0 and an int count at tag 1. The list is written
 * only when it is non-null, and count is written every time. readFrom uses a one-element sample
 * list so that each entry decodes as a StatOtherApp.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct StatOtherAppList: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class StatOtherAppList extends JceStruct implements Cloneable
{
	public ArrayList<StatOtherApp> apps = null;
	/**
	 * count is stored on its own. Nothing here keeps it equal to apps.size(), so callers set both.
	 */
	public int count = 0;

	public StatOtherAppList()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatOtherAppList oo = (StatOtherAppList) o;
		return JceUtil.equals(this.apps, oo.apps) && JceUtil.equals(this.count, oo.count);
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
	 * A volatile static sample holding one empty StatOtherApp, built on the first readFrom and
	 * shared by all instances. Its element sets the entry type for tag 0.
	 */
	static volatile ArrayList<StatOtherApp> cache_apps;
	public Object clone()
	{
		Object o = null;
		try {
			// The clone and the original share one apps list and the StatOtherApp objects in it.
			o = (StatOtherAppList)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (apps != null)
			_os.write(apps, 0);
		_os.write(count, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_apps == null)
		{
			ArrayList<StatOtherApp> _sample = new ArrayList<StatOtherApp>();
			StatOtherApp _tempVar0 = new StatOtherApp();
			_sample.add(_tempVar0);
			cache_apps = _sample;
		}
		// The cast restores the generic element type that read returns without.
		this.apps = (ArrayList<StatOtherApp>) _is.read(cache_apps, 0, false);
		this.count = _is.read(count, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(apps, "apps");
		_ds.display(count, "count");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(apps, true);
		_ds.displaySimple(count, false);
	}

}
