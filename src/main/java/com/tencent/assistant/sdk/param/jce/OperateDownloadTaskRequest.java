/*
 * Asks for an operation on a download task and serializes the request with Jce. The request holds
 * the caller's IPCBaseParam, an int request type and three strings: an op list, an action flag and
 * a verify type. getBaseParam exposes the nested struct. writeTo and readFrom pair each field with
 * its tag, and the display methods render them as text.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct OperateDownloadTaskRequest: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class OperateDownloadTaskRequest extends JceStruct implements Cloneable
{
	public IPCBaseParam baseParam = null;
	public int requestType = 0;
	public String opList = "";
	public String actionFlag = "";
	public String verifyType = "";

	public OperateDownloadTaskRequest()
	{
	}

	/**
	 * Returns the nested struct itself, so edits through it change this request. It can be null,
	 * as the field starts null.
	 */
	public IPCBaseParam getBaseParam()
	{
		return baseParam;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		OperateDownloadTaskRequest oo = (OperateDownloadTaskRequest) o;
		return JceUtil.equals(this.baseParam, oo.baseParam) && JceUtil.equals(this.requestType, oo.requestType) && JceUtil.equals(this.opList, oo.opList) && JceUtil.equals(this.actionFlag, oo.actionFlag) && JceUtil.equals(this.verifyType, oo.verifyType);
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
	 * Static, lazily created template that tells the stream what struct type to decode at tag 0.
	 * It is shared by all instances.
	 */
	static IPCBaseParam cache_baseParam;
	public Object clone()
	{
		Object o = null;
		try {
			o = (OperateDownloadTaskRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (baseParam != null)
			_os.write(baseParam, 0);
		// requestType is the only field written unconditionally, so 0 is sent explicitly rather
		// than omitted.
		_os.write(requestType, 1);
		if (opList != null)
			_os.write(opList, 2);
		if (actionFlag != null)
			_os.write(actionFlag, 3);
		if (verifyType != null)
			_os.write(verifyType, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_baseParam == null)
		{
			cache_baseParam = new IPCBaseParam();
		}
		this.baseParam = (IPCBaseParam) _is.read(cache_baseParam, 0, false);
		// The current requestType is the fallback. If tag 1 is absent, a new request keeps 0 and a
		// reused one keeps its old value.
		this.requestType = _is.read(requestType, 1, false);
		// Absent string tags yield null, so opList, actionFlag and verifyType can be null after a
		// read even though they start as "".
		this.opList = _is.readString(2, false);
		this.actionFlag = _is.readString(3, false);
		this.verifyType = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(baseParam, "baseParam");
		_ds.display(requestType, "requestType");
		_ds.display(opList, "opList");
		_ds.display(actionFlag, "actionFlag");
		_ds.display(verifyType, "verifyType");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(baseParam, true);
		_ds.displaySimple(requestType, true);
		_ds.displaySimple(opList, true);
		_ds.displaySimple(actionFlag, true);
		_ds.displaySimple(verifyType, false);
	}

}
