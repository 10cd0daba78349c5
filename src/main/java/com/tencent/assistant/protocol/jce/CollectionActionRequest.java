/*
 * Encodes an app id and an action byte in the JCE tagged format. Both are primitives, so writeTo
 * emits tags 0 and 1 on every call with no null checks, and readFrom keeps the current value for
 * either tag that is missing.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct CollectionActionRequest: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class CollectionActionRequest extends JceStruct implements Cloneable
{
	/**
	 * Declared as a long, so it is written through the long overload at tag 0, and ids beyond the
	 * int range survive the round trip.
	 */
	public long appId = 0L;
	public byte actionType = 0;

	public CollectionActionRequest()
	{
	}

	/**
	 * The only setter; appId is set through its public field.
	 */
	public void setActionType(byte actionType)
	{
		this.actionType = actionType;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		CollectionActionRequest oo = (CollectionActionRequest) o;
		return JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.actionType, oo.actionType);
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

	public Object clone()
	{
		Object o = null;
		try {
			o = (CollectionActionRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(appId, 0);
		_os.write(actionType, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.appId = _is.read(appId, 0, false);
		this.actionType = _is.read(actionType, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appId");
		// Values are shown in tag order, appId before actionType.
		_ds.display(actionType, "actionType");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(actionType, false);
	}

}
