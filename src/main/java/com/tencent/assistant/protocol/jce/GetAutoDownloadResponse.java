/*
 * Holds an int ret, a nested AutoDownloadUserInfo and three lists of AutoDownloadInfo at tags 0 to
 * 4 of a JCE stream. readFrom fills the fields in tag order with every tag optional, and callers
 * read them through the getters. writeTo sends ret always and each object field only when
 * non-null. Static templates, shared by every instance and built on the first readFrom, tell the
 * stream which struct and element types to decode.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetAutoDownloadResponse: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetAutoDownloadResponse extends JceStruct implements Cloneable
{
	public int ret = 0;
	public AutoDownloadUserInfo userInfo = null;
	public ArrayList<AutoDownloadInfo> downloadList = null;
	public ArrayList<AutoDownloadInfo> updateList = null;
	public ArrayList<AutoDownloadInfo> newAppList = null;

	public GetAutoDownloadResponse()
	{
	}

	/**
	 * The getters hand out the live field references, not copies, so changes made through them
	 * alter this response.
	 */
	public AutoDownloadUserInfo getUserInfo()
	{
		return userInfo;
	}

	public ArrayList<AutoDownloadInfo> getDownloadList()
	{
		return downloadList;
	}

	public ArrayList<AutoDownloadInfo> getUpdateList()
	{
		return updateList;
	}

	public ArrayList<AutoDownloadInfo> getNewAppList()
	{
		return newAppList;
	}

	/**
	 * newAppList is the only field with a setter.
	 */
	public void setNewAppList(ArrayList<AutoDownloadInfo> newAppList)
	{
		this.newAppList = newAppList;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetAutoDownloadResponse oo = (GetAutoDownloadResponse) o;
		return JceUtil.equals(this.ret, oo.ret) && JceUtil.equals(this.userInfo, oo.userInfo) && JceUtil.equals(this.downloadList, oo.downloadList) && JceUtil.equals(this.updateList, oo.updateList) && JceUtil.equals(this.newAppList, oo.newAppList);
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
	 * A plain static, not volatile like the list templates below; it only names the struct type
	 * read at tag 1.
	 */
	static AutoDownloadUserInfo cache_userInfo;
	static volatile ArrayList<AutoDownloadInfo> cache_downloadList;
	static volatile ArrayList<AutoDownloadInfo> cache_updateList;
	static volatile ArrayList<AutoDownloadInfo> cache_newAppList;
	public Object clone()
	{
		Object o = null;
		try {
			// Shallow copy: userInfo and the three lists are shared with the original.
			o = (GetAutoDownloadResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The writes run in ascending tag order, matching the order in which readFrom reads them.
		_os.write(ret, 0);
		if (userInfo != null)
			_os.write(userInfo, 1);
		if (downloadList != null)
			_os.write(downloadList, 2);
		if (updateList != null)
			_os.write(updateList, 3);
		if (newAppList != null)
			_os.write(newAppList, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// A missing tag 0 hands back the current ret, so on a new object it stays 0.
		this.ret = _is.read(ret, 0, false);
		if (cache_userInfo == null)
		{
			cache_userInfo = new AutoDownloadUserInfo();
		}
		this.userInfo = (AutoDownloadUserInfo) _is.read(cache_userInfo, 1, false);
		if (cache_downloadList == null)
		{
			// Each list gets its own one-element template although all three hold
			// AutoDownloadInfo; the blank element only marks the element type.
			ArrayList<AutoDownloadInfo> _sample = new ArrayList<AutoDownloadInfo>();
			AutoDownloadInfo _tempVar0 = new AutoDownloadInfo();
			_sample.add(_tempVar0);
			cache_downloadList = _sample;
		}
		this.downloadList = (ArrayList<AutoDownloadInfo>) _is.read(cache_downloadList, 2, false);
		if (cache_updateList == null)
		{
			ArrayList<AutoDownloadInfo> _sample = new ArrayList<AutoDownloadInfo>();
			AutoDownloadInfo _tempVar1 = new AutoDownloadInfo();
			_sample.add(_tempVar1);
			cache_updateList = _sample;
		}
		this.updateList = (ArrayList<AutoDownloadInfo>) _is.read(cache_updateList, 3, false);
		if (cache_newAppList == null)
		{
			ArrayList<AutoDownloadInfo> _sample = new ArrayList<AutoDownloadInfo>();
			AutoDownloadInfo _tempVar2 = new AutoDownloadInfo();
			_sample.add(_tempVar2);
			cache_newAppList = _sample;
		}
		this.newAppList = (ArrayList<AutoDownloadInfo>) _is.read(cache_newAppList, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(userInfo, "userInfo");
		_ds.display(downloadList, "downloadList");
		_ds.display(updateList, "updateList");
		_ds.display(newAppList, "newAppList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The separator flag is true for the first four fields and false for newAppList, the last.
		_ds.displaySimple(ret, true);
		_ds.displaySimple(userInfo, true);
		_ds.displaySimple(downloadList, true);
		_ds.displaySimple(updateList, true);
		_ds.displaySimple(newAppList, false);
	}

}
