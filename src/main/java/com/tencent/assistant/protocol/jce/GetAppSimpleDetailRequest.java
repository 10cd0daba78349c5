/*
 * Wraps a single list of AppDetailParam entries for the Jce format. writeTo emits the list at tag
 * 0 when it is non-null, and readFrom decodes it with the help of a static sample list built on
 * first use.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetAppSimpleDetailRequest: one field at tag 0, optional on read and left out on write when null.
 */
public final class GetAppSimpleDetailRequest extends JceStruct implements Cloneable
{
	public ArrayList<AppDetailParam> paramList = null;

	public GetAppSimpleDetailRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetAppSimpleDetailRequest oo = (GetAppSimpleDetailRequest) o;
		return JceUtil.equals(this.paramList, oo.paramList);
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
	 * A one-element list holding a default AppDetailParam, which readFrom uses as the element-type
	 * sample. It is static and volatile, so it is built once and shared across threads and
	 * instances.
	 */
	static volatile ArrayList<AppDetailParam> cache_paramList;
	/**
	 * The copy is shallow, so the clone and the original share paramList and its entries.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (GetAppSimpleDetailRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (paramList != null)
			_os.write(paramList, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_paramList == null)
		{
			ArrayList<AppDetailParam> _sample = new ArrayList<AppDetailParam>();
			AppDetailParam _tempVar0 = new AppDetailParam();
			_sample.add(_tempVar0);
			cache_paramList = _sample;
		}
		this.paramList = (ArrayList<AppDetailParam>) _is.read(cache_paramList, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(paramList, "paramList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// paramList is the only field, so it passes false and no separator follows it.
		_ds.displaySimple(paramList, false);
	}

}
