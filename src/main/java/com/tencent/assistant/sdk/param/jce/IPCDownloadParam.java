/*
 * Pairs the shared IPCBaseParam with four strings describing a download action, and serializes
 * them with Jce. The four strings carry the same names as the actionFlag, checkType, operation and
 * extraInfo fields of BatchDownloadParam. getAppParam exposes the nested base parameters, and the
 * display methods render all five fields as text.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct IPCDownloadParam: fields at tags 0 to 4, optional on read and left out on write when null.
 */
public final class IPCDownloadParam extends JceStruct implements Cloneable
{
	public IPCBaseParam baseParam = null;
	public String actionFlag = "";
	public String checkType = "";
	public String operation = "";
	public String extraInfo = "";

	public IPCDownloadParam()
	{
	}

	/**
	 * Returns the nested struct itself, not a copy, so changes made through it alter this object.
	 * It can be null, since the field starts null.
	 */
	public IPCBaseParam getAppParam()
	{
		return baseParam;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		IPCDownloadParam oo = (IPCDownloadParam) o;
		return JceUtil.equals(this.baseParam, oo.baseParam) && JceUtil.equals(this.actionFlag, oo.actionFlag) && JceUtil.equals(this.checkType, oo.checkType) && JceUtil.equals(this.operation, oo.operation) && JceUtil.equals(this.extraInfo, oo.extraInfo);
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
	 * Static template naming the struct type decoded at tag 0. It is created lazily on the first
	 * readFrom and shared across instances.
	 */
	static IPCBaseParam cache_baseParam;
	public Object clone()
	{
		Object o = null;
		try {
			o = (IPCDownloadParam)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// The nested struct is written first, under tag 0, and then the four strings, each only if
		// non-null.
		if (baseParam != null)
			_os.write(baseParam, 0);
		if (actionFlag != null)
			_os.write(actionFlag, 1);
		if (checkType != null)
			_os.write(checkType, 2);
		if (operation != null)
			_os.write(operation, 3);
		if (extraInfo != null)
			_os.write(extraInfo, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_baseParam == null)
		{
			cache_baseParam = new IPCBaseParam();
		}
		this.baseParam = (IPCBaseParam) _is.read(cache_baseParam, 0, false);
		// Any of the four strings comes back null when its tag is absent, replacing the ""
		// default.
		this.actionFlag = _is.readString(1, false);
		this.checkType = _is.readString(2, false);
		this.operation = _is.readString(3, false);
		this.extraInfo = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(baseParam, "baseParam");
		_ds.display(actionFlag, "actionFlag");
		_ds.display(checkType, "checkType");
		_ds.display(operation, "operation");
		_ds.display(extraInfo, "extraInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(baseParam, true);
		_ds.displaySimple(actionFlag, true);
		_ds.displaySimple(checkType, true);
		_ds.displaySimple(operation, true);
		_ds.displaySimple(extraInfo, false);
	}

}
