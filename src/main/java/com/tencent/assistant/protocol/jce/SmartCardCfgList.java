/*
 * Wraps a list of SmartCardCfg at tag 0 for JCE transfer. writeTo emits the list only when it is
 * non-null. readFrom decodes it using a static one-element sample list that is created on the
 * first read and then shared by all instances.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct SmartCardCfgList: one field at tag 0, optional on read and left out on write when null.
 */
public final class SmartCardCfgList extends JceStruct implements Cloneable
{
	public ArrayList<SmartCardCfg> cfgs = null;

	public SmartCardCfgList()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SmartCardCfgList oo = (SmartCardCfgList) o;
		return JceUtil.equals(this.cfgs, oo.cfgs);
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
	 * Its single SmartCardCfg tells the reader which struct to decode each list entry into. Being
	 * volatile, the assigned list is visible to other threads.
	 */
	static volatile ArrayList<SmartCardCfg> cache_cfgs;
	public Object clone()
	{
		Object o = null;
		try {
			o = (SmartCardCfgList)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (cfgs != null)
			_os.write(cfgs, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Built only once. Later calls skip this block and reuse the same sample.
		if (cache_cfgs == null)
		{
			ArrayList<SmartCardCfg> _sample = new ArrayList<SmartCardCfg>();
			SmartCardCfg _tempVar0 = new SmartCardCfg();
			_sample.add(_tempVar0);
			cache_cfgs = _sample;
		}
		// The false flag makes tag 0 optional, so a stream without it raises no error.
		this.cfgs = (ArrayList<SmartCardCfg>) _is.read(cache_cfgs, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cfgs, "cfgs");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(cfgs, false);
	}

}
