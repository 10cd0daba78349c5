/*
 * Carries an AppDetail and an AppUpdateInfo together as one JCE-encoded record, and either may be
 * absent. writeTo emits them at tags 0 and 1, and readFrom decodes them from the same tags using
 * static template instances shared by all objects of this class. The display methods render both
 * fields for logging.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.qqappmarket.hd.jce.AppDetail;

/**
 * Wire struct AppDetailWithComment: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AppDetailWithComment extends JceStruct implements Cloneable
{
	public AppDetail appDetail = null;
	public AppUpdateInfo updateInfo = null;

	public AppDetailWithComment()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		// Any non-null argument is cast to this class, and then the two fields are compared
		// through JceUtil.equals, stopping at the first mismatch.
		AppDetailWithComment oo = (AppDetailWithComment) o;
		return JceUtil.equals(this.appDetail, oo.appDetail) && JceUtil.equals(this.updateInfo, oo.updateInfo);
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
	 * These static templates are shared by every instance and created lazily on the first
	 * readFrom. They are handed to read as type samples for tags 0 and 1.
	 */
	static AppDetail cache_appDetail;
	static AppUpdateInfo cache_updateInfo;
	public Object clone()
	{
		Object o = null;
		try {
			// super.clone copies field references, so the clone shares the same AppDetail and
			// AppUpdateInfo objects with the original.
			o = (AppDetailWithComment)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (appDetail != null)
			_os.write(appDetail, 0);
		if (updateInfo != null)
			_os.write(updateInfo, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_appDetail == null)
		{
			cache_appDetail = new AppDetail();
		}
		this.appDetail = (AppDetail) _is.read(cache_appDetail, 0, false);
		if (cache_updateInfo == null)
		{
			cache_updateInfo = new AppUpdateInfo();
		}
		this.updateInfo = (AppUpdateInfo) _is.read(cache_updateInfo, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appDetail, "appDetail");
		_ds.display(updateInfo, "updateInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appDetail, true);
		_ds.displaySimple(updateInfo, false);
	}

}
