/*
 * Moves a version, a flag byte, an opaque cookie and two struct lists between public fields and a
 * JCE tagged byte stream. writeTo emits tags 0 to 4 in ascending order, and readFrom decodes the
 * same tags back in the same order. display and displaySimple render the fields as text in that
 * order. Decoding the cookie and both lists relies on static samples that the first readFrom
 * builds and every instance then shares.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetGroupAppsResponse: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetGroupAppsResponse extends JceStruct implements Cloneable
{
	/**
	 * Written under tag 0 even when it is 0, because writeTo has no null check for primitives.
	 */
	public long version = 0L;
	public byte hasNext = 0;
	/**
	 * Opaque bytes kept exactly as received; nothing in this class inspects them.
	 */
	public byte[] cookie = null;
	public ArrayList<AppGroup> appGroups = null;
	public ArrayList<AppSimpleDetail> appList = null;

	public GetGroupAppsResponse()
	{
	}

	public ArrayList<AppGroup> getAppGroups()
	{
		return appGroups;
	}

	public ArrayList<AppSimpleDetail> getAppList()
	{
		return appList;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetGroupAppsResponse oo = (GetGroupAppsResponse) o;
		return JceUtil.equals(this.version, oo.version) && JceUtil.equals(this.hasNext, oo.hasNext) && JceUtil.equals(this.cookie, oo.cookie) && JceUtil.equals(this.appGroups, oo.appGroups) && JceUtil.equals(this.appList, oo.appList);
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
	 * Type samples for readFrom, shared by all instances and built on first use; the stream needs
	 * them only to know what to decode.
	 */
	static byte[] cache_cookie;
	static volatile ArrayList<AppGroup> cache_appGroups;
	static volatile ArrayList<AppSimpleDetail> cache_appList;
	/**
	 * Object.clone makes a shallow copy, so the clone shares the cookie array and both lists with
	 * this object, and a change made through either one shows in both.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetGroupAppsResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(version, 0);
		_os.write(hasNext, 1);
		if (cookie != null)
			_os.write(cookie, 2);
		if (appGroups != null)
			_os.write(appGroups, 3);
		if (appList != null)
			_os.write(appList, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each primitive read passes in the field's current value, and the stream returns that
		// value when the tag is absent, so a fresh instance keeps 0.
		this.version = _is.read(version, 0, false);
		this.hasNext = _is.read(hasNext, 1, false);
		if (cache_cookie == null)
		{
			cache_cookie = new byte[1];
			cache_cookie[0] = 0;
		}
		this.cookie = _is.read(cache_cookie, 2, false);
		if (cache_appGroups == null)
		{
			// The sample holds one AppGroup because the stream takes the list's element type from
			// that element.
			ArrayList<AppGroup> _sample = new ArrayList<AppGroup>();
			AppGroup _tempVar0 = new AppGroup();
			_sample.add(_tempVar0);
			cache_appGroups = _sample;
		}
		this.appGroups = (ArrayList<AppGroup>) _is.read(cache_appGroups, 3, false);
		if (cache_appList == null)
		{
			ArrayList<AppSimpleDetail> _sample = new ArrayList<AppSimpleDetail>();
			AppSimpleDetail _tempVar1 = new AppSimpleDetail();
			_sample.add(_tempVar1);
			cache_appList = _sample;
		}
		this.appList = (ArrayList<AppSimpleDetail>) _is.read(cache_appList, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(version, "version");
		_ds.display(hasNext, "hasNext");
		_ds.display(cookie, "cookie");
		_ds.display(appGroups, "appGroups");
		_ds.display(appList, "appList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(version, true);
		_ds.displaySimple(hasNext, true);
		_ds.displaySimple(cookie, true);
		_ds.displaySimple(appGroups, true);
		// Only the last field passes false, so no separator follows the final value.
		_ds.displaySimple(appList, false);
	}

}
