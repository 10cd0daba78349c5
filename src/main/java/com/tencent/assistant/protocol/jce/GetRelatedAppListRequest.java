/*
 * Request carrying an app id (tag 0), an optional byte array (tag 1) and a page size (tag 2).
 * writeTo emits the tags in order and leaves out contextData when it is null. readFrom mirrors
 * this, with tags 0 and 2 required and tag 1 optional.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRelatedAppListRequest extends JceStruct implements Cloneable
{
	public long appId = 0l;
	public byte contextData[] = null;
	public int pageSize = 0;

	public GetRelatedAppListRequest()
	{
	}

	public long getAppId()
	{
		return appId;
	}
	
	/**
	 * Returns the array itself, not a copy, so changes made by the caller alter this request.
	 */
	public byte[] getContextData()
	{
		return contextData;
	}
	
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetRelatedAppListRequest oo = (GetRelatedAppListRequest) o;
		return JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.contextData, oo.contextData) && JceUtil.equals(this.pageSize, oo.pageSize);
	}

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
	 * One-byte template array telling the stream to decode tag 1 as a byte array; it is allocated
	 * once on the first readFrom and shared by all instances.
	 */
	static byte cache_contextData[];
	public Object clone()
	{ 
		Object o = null;
		try {
			o = (GetRelatedAppListRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(appId, 0);
		if(contextData!=null) {
			_os.write(contextData, 1);
		}
		_os.write(pageSize, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.appId = _is.read(appId, 0, true);
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1]; 
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 1, false);
		// pageSize is required even though it follows an optional field; the tag number, not the
		// position, decides which value is matched.
		this.pageSize = _is.read(pageSize, 2, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appId");
		_ds.display(contextData, "contextData");
		_ds.display(pageSize, "pageSize");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(contextData, true);
		_ds.displaySimple(pageSize, false);
	}

}
