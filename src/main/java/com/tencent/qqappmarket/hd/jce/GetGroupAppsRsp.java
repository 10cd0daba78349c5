/*
 * Carries a grouped-apps response: a list of TagItem and a list of AppDetail under tags 0 and 1 of
 * the Jce tagged format. Both lists start null and are written only when set. readFrom decodes
 * them through static one-element sample lists that every instance shares, and the display methods
 * print both lists.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetGroupAppsRsp: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetGroupAppsRsp extends JceStruct implements Cloneable
{
	/**
	 * Decoded from tag 0 using the TagItem sample held in cache_tagList.
	 */
	public ArrayList<TagItem> tagList = null;
	/**
	 * Decoded from tag 1. Each element is a full AppDetail, so decoding it also goes through
	 * AppDetail's own readFrom templates.
	 */
	public ArrayList<AppDetail> groupApps = null;

	public GetGroupAppsRsp()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetGroupAppsRsp oo = (GetGroupAppsRsp) o;
		return JceUtil.equals(this.tagList, oo.tagList) && JceUtil.equals(this.groupApps, oo.groupApps);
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
	 * Static, shared by all instances, and created lazily by readFrom. Each holds a single fresh
	 * element that serves only as the element-type template.
	 */
	static volatile ArrayList<TagItem> cache_tagList;
	static volatile ArrayList<AppDetail> cache_groupApps;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetGroupAppsRsp)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (tagList != null)
			_os.write(tagList, 0);
		if (groupApps != null)
			_os.write(groupApps, 1);
	}

	/**
	 * The tagList template is built and read before groupApps, following the ascending tag order
	 * that writeTo uses.
	 */
	public void readFrom(JceInputStream _is)
	{
		if (cache_tagList == null)
		{
			ArrayList<TagItem> _sample = new ArrayList<TagItem>();
			TagItem _tempVar0 = new TagItem();
			_sample.add(_tempVar0);
			cache_tagList = _sample;
		}
		// Neither list is required. The cast follows the template type.
		this.tagList = (ArrayList<TagItem>) _is.read(cache_tagList, 0, false);
		if (cache_groupApps == null)
		{
			ArrayList<AppDetail> _sample = new ArrayList<AppDetail>();
			AppDetail _tempVar1 = new AppDetail();
			_sample.add(_tempVar1);
			cache_groupApps = _sample;
		}
		this.groupApps = (ArrayList<AppDetail>) _is.read(cache_groupApps, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(tagList, "tagList");
		_ds.display(groupApps, "groupApps");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(tagList, true);
		// groupApps is last, so it passes false as the separator flag.
		_ds.displaySimple(groupApps, false);
	}

}
