/*
 * Bundles twelve string identifiers that describe a calling host and a target task, and serializes
 * them with Jce. The identifiers cover packages, versions, app and channel ids, account fields, a
 * task id and a URL. Several structs in this package embed it as their tag 0 field, so changing
 * its layout affects each of them. Senders may omit any string, and readers accept the omission.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct IPCBaseParam: 12 fields at tags 0 to 11, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class IPCBaseParam extends JceStruct implements Cloneable
{
	/**
	 * Fields start as empty strings, so a freshly built instance writes all twelve tags. Only
	 * fields explicitly set to null are left out.
	 */
	public String packageName = "";
	public String taskPackageName = "";
	public String taskVersion = "";
	public String sngAppId = "";
	public String channelId = "";
	public String uin = "";
	public String uinType = "";
	public String via = "";
	public String versionCode = "";
	public String taskAppId = "";
	public String taskId = "";
	public String url = "";

	public IPCBaseParam()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		IPCBaseParam oo = (IPCBaseParam) o;
		return JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.taskPackageName, oo.taskPackageName) && JceUtil.equals(this.taskVersion, oo.taskVersion) && JceUtil.equals(this.sngAppId, oo.sngAppId) && JceUtil.equals(this.channelId, oo.channelId) && JceUtil.equals(this.uin, oo.uin) && JceUtil.equals(this.uinType, oo.uinType) && JceUtil.equals(this.via, oo.via) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.taskAppId, oo.taskAppId) && JceUtil.equals(this.taskId, oo.taskId) && JceUtil.equals(this.url, oo.url);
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
			o = (IPCBaseParam)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Each string is written only when non-null. An empty string is still written, so "" and
		// null differ on the wire.
		if (packageName != null)
			_os.write(packageName, 0);
		if (taskPackageName != null)
			_os.write(taskPackageName, 1);
		if (taskVersion != null)
			_os.write(taskVersion, 2);
		if (sngAppId != null)
			_os.write(sngAppId, 3);
		if (channelId != null)
			_os.write(channelId, 4);
		if (uin != null)
			_os.write(uin, 5);
		if (uinType != null)
			_os.write(uinType, 6);
		if (via != null)
			_os.write(via, 7);
		if (versionCode != null)
			_os.write(versionCode, 8);
		if (taskAppId != null)
			_os.write(taskAppId, 9);
		if (taskId != null)
			_os.write(taskId, 10);
		if (url != null)
			_os.write(url, 11);
	}

	public void readFrom(JceInputStream _is)
	{
		// readString with false yields null for an absent tag. A field the sender left out
		// therefore becomes null rather than the "" default, and callers must allow for null after
		// a read.
		this.packageName = _is.readString(0, false);
		this.taskPackageName = _is.readString(1, false);
		this.taskVersion = _is.readString(2, false);
		this.sngAppId = _is.readString(3, false);
		this.channelId = _is.readString(4, false);
		this.uin = _is.readString(5, false);
		this.uinType = _is.readString(6, false);
		this.via = _is.readString(7, false);
		this.versionCode = _is.readString(8, false);
		this.taskAppId = _is.readString(9, false);
		this.taskId = _is.readString(10, false);
		this.url = _is.readString(11, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Each value is labelled with its field name at the given indent level. displaySimple
		// prints the values alone, in tag order.
		_ds.display(packageName, "packageName");
		_ds.display(taskPackageName, "taskPackageName");
		_ds.display(taskVersion, "taskVersion");
		_ds.display(sngAppId, "sngAppId");
		_ds.display(channelId, "channelId");
		_ds.display(uin, "uin");
		_ds.display(uinType, "uinType");
		_ds.display(via, "via");
		_ds.display(versionCode, "versionCode");
		_ds.display(taskAppId, "taskAppId");
		_ds.display(taskId, "taskId");
		_ds.display(url, "url");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(taskPackageName, true);
		_ds.displaySimple(taskVersion, true);
		_ds.displaySimple(sngAppId, true);
		_ds.displaySimple(channelId, true);
		_ds.displaySimple(uin, true);
		_ds.displaySimple(uinType, true);
		_ds.displaySimple(via, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(taskAppId, true);
		_ds.displaySimple(taskId, true);
		// The final field passes false, so the simple rendering ends without a trailing separator.
		_ds.displaySimple(url, false);
	}

}
