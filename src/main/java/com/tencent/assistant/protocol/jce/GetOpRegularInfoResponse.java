/*
 * Wraps a single list of OpRegularInfo structs for a JCE tagged stream. writeTo emits the list
 * under tag 0 when it is non-null. readFrom decodes tag 0 against a static one-element sample, and
 * display and displaySimple print the list.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetOpRegularInfoResponse: one field at tag 0, optional on read and left out on write when null.
 */
public final class GetOpRegularInfoResponse extends JceStruct implements Cloneable
{
	public ArrayList<OpRegularInfo> infoList = null;

	public GetOpRegularInfoResponse()
	{
	}

	public ArrayList<OpRegularInfo> getInfoList()
	{
		return infoList;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetOpRegularInfoResponse oo = (GetOpRegularInfoResponse) o;
		return JceUtil.equals(this.infoList, oo.infoList);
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
	 * One prototype list shared by every instance and built on the first readFrom. It is volatile
	 * so other threads see the assigned reference.
	 */
	static volatile ArrayList<OpRegularInfo> cache_infoList;
	/**
	 * Shallow copy: the clone and the original share the same infoList.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetOpRegularInfoResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (infoList != null)
			_os.write(infoList, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Built only once; later calls reuse the same sample, whose single element gives the
		// stream the element type.
		if (cache_infoList == null)
		{
			ArrayList<OpRegularInfo> _sample = new ArrayList<OpRegularInfo>();
			OpRegularInfo _tempVar0 = new OpRegularInfo();
			_sample.add(_tempVar0);
			cache_infoList = _sample;
		}
		this.infoList = (ArrayList<OpRegularInfo>) _is.read(cache_infoList, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(infoList, "infoList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// false because this is the only field, so nothing follows it.
		_ds.displaySimple(infoList, false);
	}

}
