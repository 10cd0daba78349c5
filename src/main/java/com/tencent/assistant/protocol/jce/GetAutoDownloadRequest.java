/*
 * Builds a request of five parts for a JCE stream at tags 0 to 4: a flag byte, a list of
 * AppInfoForUpdate, two lists of AppInfoForIgnore and a nested CheckSelfUpdateRequest. Callers
 * fill it through the setters. writeTo then emits flag always and each object field only when
 * non-null, in ascending tag order. readFrom mirrors that order with every tag optional. It uses
 * static one-time templates, shared by all instances, to tell the stream what each list holds and
 * which struct type sits at tag 3.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetAutoDownloadRequest: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetAutoDownloadRequest extends JceStruct implements Cloneable
{
	public byte flag = 0;
	public ArrayList<AppInfoForUpdate> appList = null;
	public ArrayList<AppInfoForIgnore> ignoreList = null;
	public CheckSelfUpdateRequest selfUpdateRequest = null;
	public ArrayList<AppInfoForIgnore> requestData = null;

	public GetAutoDownloadRequest()
	{
	}

	/**
	 * Each setter stores the reference it is given, so later changes to a passed list show up in
	 * what writeTo sends.
	 */
	public void setFlag(byte flag)
	{
		this.flag = flag;
	}

	public void setAppList(ArrayList<AppInfoForUpdate> appList)
	{
		this.appList = appList;
	}

	public void setIgnoreList(ArrayList<AppInfoForIgnore> ignoreList)
	{
		this.ignoreList = ignoreList;
	}

	public void setSelfUpdateRequest(CheckSelfUpdateRequest selfUpdateRequest)
	{
		this.selfUpdateRequest = selfUpdateRequest;
	}

	public void setRequestData(ArrayList<AppInfoForIgnore> requestData)
	{
		this.requestData = requestData;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetAutoDownloadRequest oo = (GetAutoDownloadRequest) o;
		// Compares all five fields in tag order and stops at the first mismatch.
		return JceUtil.equals(this.flag, oo.flag) && JceUtil.equals(this.appList, oo.appList) && JceUtil.equals(this.ignoreList, oo.ignoreList) && JceUtil.equals(this.selfUpdateRequest, oo.selfUpdateRequest) && JceUtil.equals(this.requestData, oo.requestData);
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

	static volatile ArrayList<AppInfoForUpdate> cache_appList;
	static volatile ArrayList<AppInfoForIgnore> cache_ignoreList;
	/**
	 * Unlike the list caches this one is not volatile; it is a blank CheckSelfUpdateRequest used
	 * only to name the type read at tag 3.
	 */
	static CheckSelfUpdateRequest cache_selfUpdateRequest;
	static volatile ArrayList<AppInfoForIgnore> cache_requestData;
	public Object clone()
	{
		Object o = null;
		try {
			// Shallow copy: the three lists and the nested request are shared with the original.
			o = (GetAutoDownloadRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// flag goes out even when it is 0. Skipping a null list leaves a gap in the tags, which
		// readFrom accepts because each read is optional.
		_os.write(flag, 0);
		if (appList != null)
			_os.write(appList, 1);
		if (ignoreList != null)
			_os.write(ignoreList, 2);
		if (selfUpdateRequest != null)
			_os.write(selfUpdateRequest, 3);
		if (requestData != null)
			_os.write(requestData, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		this.flag = _is.read(flag, 0, false);
		if (cache_appList == null)
		{
			ArrayList<AppInfoForUpdate> _sample = new ArrayList<AppInfoForUpdate>();
			AppInfoForUpdate _tempVar0 = new AppInfoForUpdate();
			_sample.add(_tempVar0);
			cache_appList = _sample;
		}
		this.appList = (ArrayList<AppInfoForUpdate>) _is.read(cache_appList, 1, false);
		if (cache_ignoreList == null)
		{
			ArrayList<AppInfoForIgnore> _sample = new ArrayList<AppInfoForIgnore>();
			AppInfoForIgnore _tempVar1 = new AppInfoForIgnore();
			_sample.add(_tempVar1);
			cache_ignoreList = _sample;
		}
		this.ignoreList = (ArrayList<AppInfoForIgnore>) _is.read(cache_ignoreList, 2, false);
		if (cache_selfUpdateRequest == null)
		{
			cache_selfUpdateRequest = new CheckSelfUpdateRequest();
		}
		this.selfUpdateRequest = (CheckSelfUpdateRequest) _is.read(cache_selfUpdateRequest, 3, false);
		if (cache_requestData == null)
		{
			// ignoreList and requestData each keep their own template, though both hold
			// AppInfoForIgnore.
			ArrayList<AppInfoForIgnore> _sample = new ArrayList<AppInfoForIgnore>();
			AppInfoForIgnore _tempVar2 = new AppInfoForIgnore();
			_sample.add(_tempVar2);
			cache_requestData = _sample;
		}
		this.requestData = (ArrayList<AppInfoForIgnore>) _is.read(cache_requestData, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(flag, "flag");
		_ds.display(appList, "appList");
		_ds.display(ignoreList, "ignoreList");
		_ds.display(selfUpdateRequest, "selfUpdateRequest");
		_ds.display(requestData, "requestData");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(flag, true);
		_ds.displaySimple(appList, true);
		_ds.displaySimple(ignoreList, true);
		_ds.displaySimple(selfUpdateRequest, true);
		_ds.displaySimple(requestData, false);
	}

}
