/*
 * Carries ten values that identify an app: a numeric id, package name, download URL, two version
 * codes, a ranking, a channel, a hide flag and two tag strings. They are serialized as tags 0 to
 * 9. With no nested structs or collections, readFrom needs no static samples, and clone's shallow
 * copy shares only immutable Strings.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct AppDetailParam: 10 fields at tags 0 to 9, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AppDetailParam extends JceStruct implements Cloneable
{
	/**
	 * appId is a long at tag 0 and is written even when 0. Only the four String fields can be left
	 * out on write.
	 */
	public long appId = 0L;
	public String packageName = "";
	public String downloadUrl = "";
	/**
	 * versionCode and localVersionCode are separate ints at tags 3 and 8, and nothing here
	 * compares them.
	 */
	public int versionCode = 0;
	public long ranking = 0L;
	public String flowTag = "";
	public int channelId = 0;
	/**
	 * hideFlag is a byte at tag 7 and is always written.
	 */
	public byte hideFlag = 0;
	public int localVersionCode = 0;
	public String statTag = "";

	public AppDetailParam()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AppDetailParam oo = (AppDetailParam) o;
		// Equality compares all ten fields, using JceUtil.equals for each.
		return JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.downloadUrl, oo.downloadUrl) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.ranking, oo.ranking) && JceUtil.equals(this.flowTag, oo.flowTag) && JceUtil.equals(this.channelId, oo.channelId) && JceUtil.equals(this.hideFlag, oo.hideFlag) && JceUtil.equals(this.localVersionCode, oo.localVersionCode) && JceUtil.equals(this.statTag, oo.statTag);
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

	public Object clone()
	{
		Object o = null;
		try {
			o = (AppDetailParam)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The writes follow tag order 0 to 9, and readFrom must read each field back with the same
		// tag.
		_os.write(appId, 0);
		if (packageName != null)
			_os.write(packageName, 1);
		if (downloadUrl != null)
			_os.write(downloadUrl, 2);
		_os.write(versionCode, 3);
		_os.write(ranking, 4);
		if (flowTag != null)
			_os.write(flowTag, 5);
		_os.write(channelId, 6);
		_os.write(hideFlag, 7);
		_os.write(localVersionCode, 8);
		if (statTag != null)
			_os.write(statTag, 9);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each primitive read passes the field's current value as its default argument. The String
		// fields are read with readString.
		this.appId = _is.read(appId, 0, false);
		this.packageName = _is.readString(1, false);
		this.downloadUrl = _is.readString(2, false);
		this.versionCode = _is.read(versionCode, 3, false);
		this.ranking = _is.read(ranking, 4, false);
		this.flowTag = _is.readString(5, false);
		this.channelId = _is.read(channelId, 6, false);
		this.hideFlag = _is.read(hideFlag, 7, false);
		this.localVersionCode = _is.read(localVersionCode, 8, false);
		this.statTag = _is.readString(9, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appId");
		_ds.display(packageName, "packageName");
		_ds.display(downloadUrl, "downloadUrl");
		_ds.display(versionCode, "versionCode");
		_ds.display(ranking, "ranking");
		_ds.display(flowTag, "flowTag");
		_ds.display(channelId, "channelId");
		_ds.display(hideFlag, "hideFlag");
		_ds.display(localVersionCode, "localVersionCode");
		_ds.display(statTag, "statTag");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(downloadUrl, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(ranking, true);
		_ds.displaySimple(flowTag, true);
		_ds.displaySimple(channelId, true);
		_ds.displaySimple(hideFlag, true);
		_ds.displaySimple(localVersionCode, true);
		// statTag, the last field, is the only call given false.
		_ds.displaySimple(statTag, false);
	}

}
