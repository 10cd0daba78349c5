/*
 * Carries a single list of DataUpdateInfo items, encoded with JCE at tag 0. writeTo sends the list
 * only when it is set, and readFrom rebuilds it through a static sample list that every instance
 * shares.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetUnionUpdateInfoRequest: one field at tag 0, optional on read and left out on write when null.
 */
public final class GetUnionUpdateInfoRequest extends JceStruct implements Cloneable
{
	public ArrayList<DataUpdateInfo> dataUpdateInfoList = null;

	public GetUnionUpdateInfoRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetUnionUpdateInfoRequest oo = (GetUnionUpdateInfoRequest) o;
		return JceUtil.equals(this.dataUpdateInfoList, oo.dataUpdateInfoList);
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
	 * Shared template for decoding tag 0. It is built on the first readFrom and reused afterwards.
	 */
	static volatile ArrayList<DataUpdateInfo> cache_dataUpdateInfoList;
	public Object clone()
	{
		Object o = null;
		try {
			// The clone is shallow and shares dataUpdateInfoList with this object.
			o = (GetUnionUpdateInfoRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null list writes nothing, which leaves an empty struct on the wire.
		if (dataUpdateInfoList != null)
			_os.write(dataUpdateInfoList, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// One blank DataUpdateInfo tells the reader which struct to decode for each list element.
		// It is created only when the shared sample does not exist yet.
		if (cache_dataUpdateInfoList == null)
		{
			ArrayList<DataUpdateInfo> _sample = new ArrayList<DataUpdateInfo>();
			DataUpdateInfo _tempVar0 = new DataUpdateInfo();
			_sample.add(_tempVar0);
			cache_dataUpdateInfoList = _sample;
		}
		this.dataUpdateInfoList = (ArrayList<DataUpdateInfo>) _is.read(cache_dataUpdateInfoList, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(dataUpdateInfoList, "dataUpdateInfoList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(dataUpdateInfoList, false);
	}

}
