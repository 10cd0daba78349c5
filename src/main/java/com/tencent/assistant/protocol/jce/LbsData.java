/*
 * Bundles lists of cell and Wi-Fi readings plus one location struct into a single JCE message.
 * writeTo emits tags 0, 1 and 2 only for non-null fields. readFrom decodes the same tags using
 * static sample objects that are built once per class and shared by all instances. The setters
 * store the given references as they are, so the caller and this object share the same lists.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct LbsData: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class LbsData extends JceStruct implements Cloneable
{
	/**
	 * All three fields start null, so an untouched instance writes no tags at all.
	 */
	public ArrayList<LbsCell> cells = null;
	public ArrayList<LbsWifiMac> wifiMacs = null;
	public LbsLocation location = null;

	public LbsData()
	{
	}

	public void setCells(ArrayList<LbsCell> cells)
	{
		this.cells = cells;
	}

	public void setWifiMacs(ArrayList<LbsWifiMac> wifiMacs)
	{
		this.wifiMacs = wifiMacs;
	}

	public void setLocation(LbsLocation location)
	{
		this.location = location;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		LbsData oo = (LbsData) o;
		return JceUtil.equals(this.cells, oo.cells) && JceUtil.equals(this.wifiMacs, oo.wifiMacs) && JceUtil.equals(this.location, oo.location);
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
	 * Sample prototypes for readFrom: each list holds one default element so the stream knows
	 * which element type to decode, and they are only ever assigned these samples.
	 */
	static volatile ArrayList<LbsCell> cache_cells;
	static volatile ArrayList<LbsWifiMac> cache_wifiMacs;
	static LbsLocation cache_location;
	public Object clone()
	{
		Object o = null;
		try {
			// Object.clone copies field by field, so the clone shares the same list and location
			// objects as the original.
			o = (LbsData)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (cells != null)
			_os.write(cells, 0);
		if (wifiMacs != null)
			_os.write(wifiMacs, 1);
		if (location != null)
			_os.write(location, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_cells == null)
		{
			ArrayList<LbsCell> _sample = new ArrayList<LbsCell>();
			LbsCell _tempVar0 = new LbsCell();
			_sample.add(_tempVar0);
			cache_cells = _sample;
		}
		// The cast is unchecked: the element type comes only from the sample list passed in, not
		// from the declared generic type.
		this.cells = (ArrayList<LbsCell>) _is.read(cache_cells, 0, false);
		if (cache_wifiMacs == null)
		{
			ArrayList<LbsWifiMac> _sample = new ArrayList<LbsWifiMac>();
			LbsWifiMac _tempVar1 = new LbsWifiMac();
			_sample.add(_tempVar1);
			cache_wifiMacs = _sample;
		}
		this.wifiMacs = (ArrayList<LbsWifiMac>) _is.read(cache_wifiMacs, 1, false);
		if (cache_location == null)
		{
			// LbsLocation has no fields and so needs no element sample; a plain instance serves as
			// the template.
			cache_location = new LbsLocation();
		}
		this.location = (LbsLocation) _is.read(cache_location, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cells, "cells");
		_ds.display(wifiMacs, "wifiMacs");
		_ds.display(location, "location");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(cells, true);
		_ds.displaySimple(wifiMacs, true);
		_ds.displaySimple(location, false);
	}

}
