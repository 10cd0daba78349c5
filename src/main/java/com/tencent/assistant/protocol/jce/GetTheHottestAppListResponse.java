/*
 * Holds one paged response of card items and moves it to and from the JCE tagged binary format.
 * writeTo and readFrom walk the seven fields in the same tag order, 0 to 6, so a struct written
 * here reads back field for field. display and displaySimple print the same fields in that order
 * for logs. The static cache_ fields are type samples shared by every instance and built on the
 * first readFrom, so nothing has to be set up before reading.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetTheHottestAppListResponse: 7 fields at tags 0 to 6, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetTheHottestAppListResponse extends JceStruct implements Cloneable
{
	public long version = 0L;
	public ArrayList<CardItem> apps = null;
	public byte hasNext = 0;
	public byte[] attachData = null;
	public long revision = 0L;
	public ArrayList<CardItem> appList = null;
	public byte[] contextData = null;

	public GetTheHottestAppListResponse()
	{
	}

	public ArrayList<CardItem> getApps()
	{
		return apps;
	}

	public long getVersion()
	{
		return version;
	}

	public ArrayList<CardItem> getAppList()
	{
		return appList;
	}

	public byte[] getAttachData()
	{
		return attachData;
	}

	public byte[] getContextData()
	{
		return contextData;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetTheHottestAppListResponse oo = (GetTheHottestAppListResponse) o;
		return JceUtil.equals(this.version, oo.version) && JceUtil.equals(this.apps, oo.apps) && JceUtil.equals(this.hasNext, oo.hasNext) && JceUtil.equals(this.attachData, oo.attachData) && JceUtil.equals(this.revision, oo.revision) && JceUtil.equals(this.appList, oo.appList) && JceUtil.equals(this.contextData, oo.contextData);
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
	 * Templates for the two card lists and the two byte fields. readFrom builds each one once, a
	 * list with a single blank element or a one-byte array, and every later read reuses it.
	 */
	static volatile ArrayList<CardItem> cache_apps;
	static byte[] cache_attachData;
	static volatile ArrayList<CardItem> cache_appList;
	static byte[] cache_contextData;
	public Object clone()
	{
		Object o = null;
		try {
			// Object.clone copies fields shallowly, so the clone shares the apps and appList lists
			// and both byte arrays with this object; changing one of them changes it in both.
			o = (GetTheHottestAppListResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The primitive fields version, hasNext and revision are always written, even when 0. The
		// four object fields are written only when non-null, so a null list reads back as an
		// absent tag.
		_os.write(version, 0);
		if (apps != null)
			_os.write(apps, 1);
		_os.write(hasNext, 2);
		if (attachData != null)
			_os.write(attachData, 3);
		_os.write(revision, 4);
		if (appList != null)
			_os.write(appList, 5);
		if (contextData != null)
			_os.write(contextData, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing the current field as the default means a missing tag 0 leaves version unchanged,
		// which is 0 on a fresh object. Tags are read in ascending order to match writeTo.
		this.version = _is.read(version, 0, false);
		// The sample list holds one blank CardItem, so the stream knows which struct to build for
		// each element of tag 1.
		if (cache_apps == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar0 = new CardItem();
			_sample.add(_tempVar0);
			cache_apps = _sample;
		}
		this.apps = (ArrayList<CardItem>) _is.read(cache_apps, 1, false);
		this.hasNext = _is.read(hasNext, 2, false);
		// The one-byte sample only fixes the type that is read at tag 3.
		if (cache_attachData == null)
		{
			cache_attachData = new byte[1];
			cache_attachData[0] = 0;
		}
		this.attachData = _is.read(cache_attachData, 3, false);
		this.revision = _is.read(revision, 4, false);
		// This follows the same template pattern as cache_apps, kept separate so tag 5 has its own
		// sample list.
		if (cache_appList == null)
		{
			ArrayList<CardItem> _sample = new ArrayList<CardItem>();
			CardItem _tempVar1 = new CardItem();
			_sample.add(_tempVar1);
			cache_appList = _sample;
		}
		this.appList = (ArrayList<CardItem>) _is.read(cache_appList, 5, false);
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 6, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(version, "version");
		_ds.display(apps, "apps");
		_ds.display(hasNext, "hasNext");
		_ds.display(attachData, "attachData");
		_ds.display(revision, "revision");
		_ds.display(appList, "appList");
		_ds.display(contextData, "contextData");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(version, true);
		_ds.displaySimple(apps, true);
		_ds.displaySimple(hasNext, true);
		_ds.displaySimple(attachData, true);
		_ds.displaySimple(revision, true);
		_ds.displaySimple(appList, true);
		// Only the last field passes false, so the simple output ends without a trailing
		// separator.
		_ds.displaySimple(contextData, false);
	}

}
