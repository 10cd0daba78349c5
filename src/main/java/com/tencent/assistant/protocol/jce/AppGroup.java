/*
 * Describes a titled group of apps as a JCE record, made of scalar header fields, an optional
 * ActionUrl and an optional list of AppSimpleDetail entries. writeTo and readFrom walk tags 0 to 7
 * in the same order. readFrom builds its ActionUrl and list templates once, in static fields
 * shared by every instance. The display methods print the same fields for logging.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct AppGroup: 8 fields at tags 0 to 7, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AppGroup extends JceStruct implements Cloneable
{
	public int type = 0;
	public String subTitle = "";
	public String desc = "";
	public byte style = 0;
	public String title = "";
	public int count = 0;
	public ActionUrl actionUrl = null;
	public ArrayList<AppSimpleDetail> appList = null;

	public AppGroup()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AppGroup oo = (AppGroup) o;
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.subTitle, oo.subTitle) && JceUtil.equals(this.desc, oo.desc) && JceUtil.equals(this.style, oo.style) && JceUtil.equals(this.title, oo.title) && JceUtil.equals(this.count, oo.count) && JceUtil.equals(this.actionUrl, oo.actionUrl) && JceUtil.equals(this.appList, oo.appList);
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
	 * These are lazily built type templates for tags 6 and 7. cache_appList is a one-element list
	 * whose AppSimpleDetail gives read the element type.
	 */
	static ActionUrl cache_actionUrl;
	static volatile ArrayList<AppSimpleDetail> cache_appList;
	public Object clone()
	{
		Object o = null;
		try {
			o = (AppGroup)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Primitive fields are written unconditionally, so type, style and count always appear on
		// the wire even when they are zero.
		_os.write(type, 0);
		if (subTitle != null)
			_os.write(subTitle, 1);
		if (desc != null)
			_os.write(desc, 2);
		_os.write(style, 3);
		if (title != null)
			_os.write(title, 4);
		_os.write(count, 5);
		if (actionUrl != null)
			_os.write(actionUrl, 6);
		if (appList != null)
			_os.write(appList, 7);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each primitive read passes the field's current value as the fallback, so a missing tag
		// leaves the field unchanged. On a fresh instance that value is 0.
		this.type = _is.read(type, 0, false);
		this.subTitle = _is.readString(1, false);
		this.desc = _is.readString(2, false);
		this.style = _is.read(style, 3, false);
		this.title = _is.readString(4, false);
		this.count = _is.read(count, 5, false);
		if (cache_actionUrl == null)
		{
			cache_actionUrl = new ActionUrl();
		}
		this.actionUrl = (ActionUrl) _is.read(cache_actionUrl, 6, false);
		if (cache_appList == null)
		{
			// This list holds one empty AppSimpleDetail. It is created only when no template
			// exists yet and is then published to the shared static field.
			ArrayList<AppSimpleDetail> _sample = new ArrayList<AppSimpleDetail>();
			AppSimpleDetail _tempVar0 = new AppSimpleDetail();
			_sample.add(_tempVar0);
			cache_appList = _sample;
		}
		this.appList = (ArrayList<AppSimpleDetail>) _is.read(cache_appList, 7, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(subTitle, "subTitle");
		_ds.display(desc, "desc");
		_ds.display(style, "style");
		_ds.display(title, "title");
		_ds.display(count, "count");
		_ds.display(actionUrl, "actionUrl");
		_ds.display(appList, "appList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but the last passes true. When appending a field, give the new field false
		// and switch appList to true.
		_ds.displaySimple(type, true);
		_ds.displaySimple(subTitle, true);
		_ds.displaySimple(desc, true);
		_ds.displaySimple(style, true);
		_ds.displaySimple(title, true);
		_ds.displaySimple(count, true);
		_ds.displaySimple(actionUrl, true);
		_ds.displaySimple(appList, false);
	}

}
