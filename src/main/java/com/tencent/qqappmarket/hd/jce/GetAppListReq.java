/*
 * Builds the request for an app list page. It holds a list type, paging size, category, group,
 * direction, count, an app id and two opaque byte-array contexts, all moved through the Jce tagged
 * format under tags 0 to 9. writeTo and readFrom must keep the same tag order. The byte-array tags
 * are decoded through static one-byte sample arrays that all instances share.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetAppListReq: 10 fields at tags 0 to 9, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetAppListReq extends JceStruct implements Cloneable
{
	public int type = 0;
	public int pageSize = 0;
	public long categoryId = 0L;
	public int groupId = 0;
	/**
	 * An opaque byte array under tag 4. It stays null by default, so writeTo leaves the tag out
	 * until a caller sets it.
	 */
	public byte[] contextData = null;
	public String appId = "";
	public int listType = 0;
	public int count = 0;
	public int direction = 0;
	/**
	 * A second opaque byte array under tag 9, handled in the same way as contextData.
	 */
	public byte[] pageContext = null;

	public GetAppListReq()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetAppListReq oo = (GetAppListReq) o;
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.pageSize, oo.pageSize) && JceUtil.equals(this.categoryId, oo.categoryId) && JceUtil.equals(this.groupId, oo.groupId) && JceUtil.equals(this.contextData, oo.contextData) && JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.listType, oo.listType) && JceUtil.equals(this.count, oo.count) && JceUtil.equals(this.direction, oo.direction) && JceUtil.equals(this.pageContext, oo.pageContext);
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
	 * Static one-byte arrays that the reader uses only to learn that tags 4 and 9 hold byte
	 * arrays. readFrom creates each one the first time it is needed.
	 */
	static byte[] cache_contextData;
	static byte[] cache_pageContext;
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetAppListReq)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * The seven numeric fields are always written, including zeros. contextData, appId and
	 * pageContext are written only when they are non-null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(type, 0);
		_os.write(pageSize, 1);
		_os.write(categoryId, 2);
		_os.write(groupId, 3);
		if (contextData != null)
			_os.write(contextData, 4);
		if (appId != null)
			_os.write(appId, 5);
		_os.write(listType, 6);
		_os.write(count, 7);
		_os.write(direction, 8);
		if (pageContext != null)
			_os.write(pageContext, 9);
	}

	/**
	 * Each numeric read passes the field's current value as the default. No tag is required.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.type = _is.read(type, 0, false);
		this.pageSize = _is.read(pageSize, 1, false);
		this.categoryId = _is.read(categoryId, 2, false);
		this.groupId = _is.read(groupId, 3, false);
		if (cache_contextData == null)
		{
			// The single zero byte only fixes the array type for the reader.
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 4, false);
		this.appId = _is.readString(5, false);
		this.listType = _is.read(listType, 6, false);
		this.count = _is.read(count, 7, false);
		this.direction = _is.read(direction, 8, false);
		if (cache_pageContext == null)
		{
			cache_pageContext = new byte[1];
			cache_pageContext[0] = 0;
		}
		this.pageContext = _is.read(cache_pageContext, 9, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(pageSize, "pageSize");
		_ds.display(categoryId, "categoryId");
		_ds.display(groupId, "groupId");
		_ds.display(contextData, "contextData");
		_ds.display(appId, "appId");
		_ds.display(listType, "listType");
		_ds.display(count, "count");
		_ds.display(direction, "direction");
		_ds.display(pageContext, "pageContext");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(pageSize, true);
		_ds.displaySimple(categoryId, true);
		_ds.displaySimple(groupId, true);
		_ds.displaySimple(contextData, true);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(listType, true);
		_ds.displaySimple(count, true);
		_ds.displaySimple(direction, true);
		// pageContext is the last field, so it passes false as the separator flag.
		_ds.displaySimple(pageContext, false);
	}

}
