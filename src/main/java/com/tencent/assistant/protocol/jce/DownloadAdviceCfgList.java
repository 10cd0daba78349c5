/*
 * Wraps a single list of DownloadAdviceCfg entries for the Jce format. writeTo emits the list at
 * tag 0, and readFrom decodes it back through a shared static sample. Each entry is encoded and
 * decoded by its own DownloadAdviceCfg writeTo and readFrom.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct DownloadAdviceCfgList: one field at tag 0, optional on read and left out on write when null.
 */
public final class DownloadAdviceCfgList extends JceStruct implements Cloneable
{
	public ArrayList<DownloadAdviceCfg> cfgList = null;

	public DownloadAdviceCfgList()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		DownloadAdviceCfgList oo = (DownloadAdviceCfgList) o;
		return JceUtil.equals(this.cfgList, oo.cfgList);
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
	 * A static one-entry sample whose single default DownloadAdviceCfg tells readFrom which
	 * element type to decode. It is built on the first readFrom and shared by all instances.
	 */
	static volatile ArrayList<DownloadAdviceCfg> cache_cfgList;
	/**
	 * The copy is shallow, so the clone and the original hold the same cfgList and the same
	 * entries.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (DownloadAdviceCfgList)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (cfgList != null)
			_os.write(cfgList, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_cfgList == null)
		{
			ArrayList<DownloadAdviceCfg> _sample = new ArrayList<DownloadAdviceCfg>();
			DownloadAdviceCfg _tempVar0 = new DownloadAdviceCfg();
			_sample.add(_tempVar0);
			cache_cfgList = _sample;
		}
		this.cfgList = (ArrayList<DownloadAdviceCfg>) _is.read(cache_cfgList, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cfgList, "cfgList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(cfgList, false);
	}

}
