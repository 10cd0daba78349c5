/*
 * Holds two int fields, taskState at tag 0 and ignoreFlag at tag 1, in the Jce wire format.
 * writeTo always writes both, and readFrom reads them back in the same order.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct UserTaskCfg: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class UserTaskCfg extends JceStruct implements Cloneable
{
	public int taskState = 0;
	public int ignoreFlag = 0;

	public UserTaskCfg()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		UserTaskCfg oo = (UserTaskCfg) o;
		// Equal only when both ints match.
		return JceUtil.equals(this.taskState, oo.taskState) && JceUtil.equals(this.ignoreFlag, oo.ignoreFlag);
	}

	/**
	 * Returns 0 for every instance, so equal structs always share a hash code.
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

	public Object clone()
	{
		Object o = null;
		try {
			// Both fields are primitive, so the shallow copy made by Object.clone is a full copy.
			o = (UserTaskCfg)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(taskState, 0);
		_os.write(ignoreFlag, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing each current value as the default keeps it when its tag is missing.
		this.taskState = _is.read(taskState, 0, false);
		this.ignoreFlag = _is.read(ignoreFlag, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(taskState, "taskState");
		_ds.display(ignoreFlag, "ignoreFlag");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// true after taskState and false after ignoreFlag, so the separator falls only between the
		// two values.
		_ds.displaySimple(taskState, true);
		_ds.displaySimple(ignoreFlag, false);
	}

}
