/*
 * Moves two lists of longs, four strings, an int, a byte and a long between memory and the Jce
 * tagged binary format. writeTo and readFrom walk the same fields in the same ascending tag order,
 * so a value written at tag n is read back from tag n. display and displaySimple render those
 * fields as text in that same order. The two static list samples are shared by all instances and
 * are built the first time readFrom runs.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct DownloadAdviceCfg: 9 fields at tags 0 to 8, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class DownloadAdviceCfg extends JceStruct implements Cloneable
{
	public ArrayList<Long> appIdList = null;
	public ArrayList<Long> categoryIdList = null;
	public String channelId = "";
	public String packageName = "";
	public String tips = "";
	public String positiveTips = "";
	public int interval = 0;
	public byte type = 0;
	public long appId = 0L;

	public DownloadAdviceCfg()
	{
	}

	public long getAppId()
	{
		return appId;
	}

	/**
	 * Compares all nine fields with JceUtil.equals and stops at the first pair that differs.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		DownloadAdviceCfg oo = (DownloadAdviceCfg) o;
		return JceUtil.equals(this.appIdList, oo.appIdList) && JceUtil.equals(this.categoryIdList, oo.categoryIdList) && JceUtil.equals(this.channelId, oo.channelId) && JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.tips, oo.tips) && JceUtil.equals(this.positiveTips, oo.positiveTips) && JceUtil.equals(this.interval, oo.interval) && JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.appId, oo.appId);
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
	 * Type samples for readFrom, each holding one Long so the reader knows which element type to
	 * decode. They are static, so every instance shares them, and volatile, so a sample built on
	 * one thread is visible to others.
	 */
	static volatile ArrayList<Long> cache_appIdList;
	static volatile ArrayList<Long> cache_categoryIdList;
	/**
	 * Object.clone makes a shallow copy, so the clone holds the same ArrayList objects as the
	 * original and a change to a list through one is seen through the other.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (DownloadAdviceCfg)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (appIdList != null)
			_os.write(appIdList, 0);
		if (categoryIdList != null)
			_os.write(categoryIdList, 1);
		if (channelId != null)
			_os.write(channelId, 2);
		if (packageName != null)
			_os.write(packageName, 3);
		if (tips != null)
			_os.write(tips, 4);
		if (positiveTips != null)
			_os.write(positiveTips, 5);
		// Primitive fields have no null check and are always written, so an interval of 0 still
		// appears on the wire at tag 6.
		_os.write(interval, 6);
		_os.write(type, 7);
		_os.write(appId, 8);
	}

	public void readFrom(JceInputStream _is)
	{
		// The sample is built only once. If two threads race here, each builds an equal
		// one-element list, so whichever write lands last leaves the same sample.
		if (cache_appIdList == null)
		{
			ArrayList<Long> _sample = new ArrayList<Long>();
			Long _tempVar0 = 0L;
			_sample.add(_tempVar0);
			cache_appIdList = _sample;
		}
		this.appIdList = (ArrayList<Long>) _is.read(cache_appIdList, 0, false);
		if (cache_categoryIdList == null)
		{
			ArrayList<Long> _sample = new ArrayList<Long>();
			Long _tempVar1 = 0L;
			_sample.add(_tempVar1);
			cache_categoryIdList = _sample;
		}
		this.categoryIdList = (ArrayList<Long>) _is.read(cache_categoryIdList, 1, false);
		this.channelId = _is.readString(2, false);
		this.packageName = _is.readString(3, false);
		this.tips = _is.readString(4, false);
		this.positiveTips = _is.readString(5, false);
		// The current field value is passed as the fallback, so when tag 6 is absent, interval
		// keeps the value it had before the call.
		this.interval = _is.read(interval, 6, false);
		this.type = _is.read(type, 7, false);
		this.appId = _is.read(appId, 8, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appIdList, "appIdList");
		_ds.display(categoryIdList, "categoryIdList");
		_ds.display(channelId, "channelId");
		_ds.display(packageName, "packageName");
		_ds.display(tips, "tips");
		_ds.display(positiveTips, "positiveTips");
		_ds.display(interval, "interval");
		_ds.display(type, "type");
		_ds.display(appId, "appId");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appIdList, true);
		_ds.displaySimple(categoryIdList, true);
		_ds.displaySimple(channelId, true);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(tips, true);
		_ds.displaySimple(positiveTips, true);
		_ds.displaySimple(interval, true);
		_ds.displaySimple(type, true);
		// The last field passes false instead of true, so no separator trails the text. A field
		// added after it must change this call to true and pass false itself.
		_ds.displaySimple(appId, false);
	}

}
