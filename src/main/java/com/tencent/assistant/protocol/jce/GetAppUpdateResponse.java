/*
 * Carries a nested PushInfo struct and a map from Integer keys to lists of AppUpdateInfo through
 * the Jce format at tags 0 and 1. writeTo skips either field when it is null. readFrom decodes
 * each against a static sample built on first use. getUpdateInfoMap returns the field's own map
 * object, so changes made through it reach this instance.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct GetAppUpdateResponse: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetAppUpdateResponse extends JceStruct implements Cloneable
{
	public PushInfo pushInfo = null;
	public Map<Integer, ArrayList<AppUpdateInfo>> updateInfoMap = null;

	public GetAppUpdateResponse()
	{
	}

	public Map<Integer, ArrayList<AppUpdateInfo>> getUpdateInfoMap()
	{
		return updateInfoMap;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetAppUpdateResponse oo = (GetAppUpdateResponse) o;
		return JceUtil.equals(this.pushInfo, oo.pushInfo) && JceUtil.equals(this.updateInfoMap, oo.updateInfoMap);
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
	 * cache_pushInfo is a default PushInfo that serves as the struct sample for tag 0, and
	 * cache_updateInfoMap is the map sample for tag 1.
	 */
	static PushInfo cache_pushInfo;
	static volatile Map<Integer, ArrayList<AppUpdateInfo>> cache_updateInfoMap;
	/**
	 * The copy is shallow, so the clone shares the same PushInfo object and the same map, lists
	 * and entries.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetAppUpdateResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (pushInfo != null)
			_os.write(pushInfo, 0);
		if (updateInfoMap != null)
			_os.write(updateInfoMap, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_pushInfo == null)
		{
			cache_pushInfo = new PushInfo();
		}
		this.pushInfo = (PushInfo) _is.read(cache_pushInfo, 0, false);
		// The map sample has one entry, key 0 mapped to a list holding one default AppUpdateInfo.
		// This tells the reader both the key type and the element type of the nested list.
		if (cache_updateInfoMap == null)
		{
			HashMap<Integer, ArrayList<AppUpdateInfo>> _sample = new HashMap<Integer, ArrayList<AppUpdateInfo>>();
			Integer _tempVar0 = 0;
			ArrayList<AppUpdateInfo> _tempVar1 = new ArrayList<AppUpdateInfo>();
			AppUpdateInfo _tempVar2 = new AppUpdateInfo();
			_tempVar1.add(_tempVar2);
			_sample.put(_tempVar0, _tempVar1);
			cache_updateInfoMap = _sample;
		}
		this.updateInfoMap = (Map<Integer, ArrayList<AppUpdateInfo>>) _is.read(cache_updateInfoMap, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(pushInfo, "pushInfo");
		_ds.display(updateInfoMap, "updateInfoMap");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(pushInfo, true);
		_ds.displaySimple(updateInfoMap, false);
	}

}
