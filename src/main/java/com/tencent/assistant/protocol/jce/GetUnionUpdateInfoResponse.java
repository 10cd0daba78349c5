/*
 * Holds the DataUpdateInfo and NotifyInfo lists of a response, encoded with JCE at tags 0 and 1.
 * writeTo puts out only the lists that are set, and readFrom reads both tags in the same order.
 * Each list is decoded through a static sample list that all instances share and that is built on
 * first use. display and displaySimple print the two lists for logging.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetUnionUpdateInfoResponse: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetUnionUpdateInfoResponse extends JceStruct implements Cloneable
{
	public ArrayList<DataUpdateInfo> dataUpdateInfoList = null;
	public ArrayList<NotifyInfo> notifyInfoList = null;

	public GetUnionUpdateInfoResponse()
	{
	}

	public ArrayList<DataUpdateInfo> getDataUpdateInfoList()
	{
		return dataUpdateInfoList;
	}

	public ArrayList<NotifyInfo> getNotifyInfoList()
	{
		return notifyInfoList;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetUnionUpdateInfoResponse oo = (GetUnionUpdateInfoResponse) o;
		return JceUtil.equals(this.dataUpdateInfoList, oo.dataUpdateInfoList) && JceUtil.equals(this.notifyInfoList, oo.notifyInfoList);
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
	 * Templates for tags 0 and 1, created lazily by readFrom. Each holds a single blank element of
	 * its list's type.
	 */
	static volatile ArrayList<DataUpdateInfo> cache_dataUpdateInfoList;
	static volatile ArrayList<NotifyInfo> cache_notifyInfoList;
	public Object clone()
	{
		Object o = null;
		try {
			// The clone is shallow, so both lists are shared with the original rather than copied.
			o = (GetUnionUpdateInfoResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Either list may be null and is then left out, so a reader sees that tag as absent.
		if (dataUpdateInfoList != null)
			_os.write(dataUpdateInfoList, 0);
		if (notifyInfoList != null)
			_os.write(notifyInfoList, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// The type sample must exist before the read call, since the stream builds each decoded
		// element from it.
		if (cache_dataUpdateInfoList == null)
		{
			ArrayList<DataUpdateInfo> _sample = new ArrayList<DataUpdateInfo>();
			DataUpdateInfo _tempVar0 = new DataUpdateInfo();
			_sample.add(_tempVar0);
			cache_dataUpdateInfoList = _sample;
		}
		this.dataUpdateInfoList = (ArrayList<DataUpdateInfo>) _is.read(cache_dataUpdateInfoList, 0, false);
		// Tag 1 needs a separate sample because its elements are NotifyInfo rather than
		// DataUpdateInfo.
		if (cache_notifyInfoList == null)
		{
			ArrayList<NotifyInfo> _sample = new ArrayList<NotifyInfo>();
			NotifyInfo _tempVar1 = new NotifyInfo();
			_sample.add(_tempVar1);
			cache_notifyInfoList = _sample;
		}
		this.notifyInfoList = (ArrayList<NotifyInfo>) _is.read(cache_notifyInfoList, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(dataUpdateInfoList, "dataUpdateInfoList");
		_ds.display(notifyInfoList, "notifyInfoList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(dataUpdateInfoList, true);
		// Only the final field passes false, so no separator follows it.
		_ds.displaySimple(notifyInfoList, false);
	}

}
