/*
 * Carries four strings at tags 0 to 3 (title, description, action text and action link) in JCE
 * binary form. writeTo skips any string that is null, and readFrom reads all four in ascending tag
 * order through readString. display prints each string with its name, and displaySimple prints the
 * values separated.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct SmartCardAppList: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class SmartCardAppList extends JceStruct implements Cloneable
{
	public String title = "";
	public String description = "";
	public String actionText = "";
	public String actionLink = "";

	public SmartCardAppList()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SmartCardAppList oo = (SmartCardAppList) o;
		// All four strings must match, each compared through JceUtil.equals.
		return JceUtil.equals(this.title, oo.title) && JceUtil.equals(this.description, oo.description) && JceUtil.equals(this.actionText, oo.actionText) && JceUtil.equals(this.actionLink, oo.actionLink);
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

	public Object clone()
	{
		Object o = null;
		try {
			o = (SmartCardAppList)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null string writes no tag, so the stream for an instance with every field null is
		// empty.
		if (title != null)
			_os.write(title, 0);
		if (description != null)
			_os.write(description, 1);
		if (actionText != null)
			_os.write(actionText, 2);
		if (actionLink != null)
			_os.write(actionLink, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		// No current value is passed to readString, so each field takes the reader's result
		// whether its tag is present or not.
		this.title = _is.readString(0, false);
		this.description = _is.readString(1, false);
		this.actionText = _is.readString(2, false);
		this.actionLink = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(title, "title");
		_ds.display(description, "description");
		_ds.display(actionText, "actionText");
		_ds.display(actionLink, "actionLink");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(title, true);
		_ds.displaySimple(description, true);
		_ds.displaySimple(actionText, true);
		// The final false ends the line, after the true values before it have each added a
		// separator.
		_ds.displaySimple(actionLink, false);
	}

}
