/*
 * Carries one int setting, wiseDownload, as a JCE struct whose only tag is 0. writeTo and readFrom
 * move it to and from the wire, equals compares that one value, and the display methods print it.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct AutoDownloadUserProfile: one field at tag 0, optional on read.
 */
public final class AutoDownloadUserProfile extends JceStruct implements Cloneable
{
	public int wiseDownload = 0;

	public AutoDownloadUserProfile()
	{
	}

	/**
	 * Sets the only field, which fixes everything the struct will encode.
	 */
	public AutoDownloadUserProfile(int wiseDownload)
	{
		this.wiseDownload = wiseDownload;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AutoDownloadUserProfile oo = (AutoDownloadUserProfile) o;
		return JceUtil.equals(this.wiseDownload, oo.wiseDownload);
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
			o = (AutoDownloadUserProfile)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Ints are never skipped, so a value of 0 is still written at tag 0.
		_os.write(wiseDownload, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing the current value as the default keeps it when tag 0 is missing, so a new
		// instance reads as 0.
		this.wiseDownload = _is.read(wiseDownload, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(wiseDownload, "wiseDownload");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// A single value with false, so no separator is appended.
		_ds.displaySimple(wiseDownload, false);
	}

}
