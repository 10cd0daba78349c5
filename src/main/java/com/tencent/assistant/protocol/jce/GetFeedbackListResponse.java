/*
 * Holds an opaque contextData array at tag 0 and a list of strings, feedbackList, at tag 1 of a
 * JCE stream. It has no accessors, so callers use the public fields directly. writeTo leaves out
 * either field when it is null. readFrom reads both tags as optional, using static templates
 * shared by every instance and built on the first read.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetFeedbackListResponse: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetFeedbackListResponse extends JceStruct implements Cloneable
{
	public byte[] contextData = null;
	public ArrayList<String> feedbackList = null;

	public GetFeedbackListResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetFeedbackListResponse oo = (GetFeedbackListResponse) o;
		return JceUtil.equals(this.contextData, oo.contextData) && JceUtil.equals(this.feedbackList, oo.feedbackList);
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

	static byte[] cache_contextData;
	static volatile ArrayList<String> cache_feedbackList;
	public Object clone()
	{
		Object o = null;
		try {
			// Shallow copy: contextData and feedbackList are shared with the original.
			o = (GetFeedbackListResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// No field is written unconditionally, so an object with both fields null writes nothing.
		if (contextData != null)
			_os.write(contextData, 0);
		if (feedbackList != null)
			_os.write(feedbackList, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_contextData == null)
		{
			cache_contextData = new byte[1];
			cache_contextData[0] = 0;
		}
		this.contextData = _is.read(cache_contextData, 0, false);
		if (cache_feedbackList == null)
		{
			// The one blank string only marks the element type as String.
			ArrayList<String> _sample = new ArrayList<String>();
			String _tempVar0 = "";
			_sample.add(_tempVar0);
			cache_feedbackList = _sample;
		}
		this.feedbackList = (ArrayList<String>) _is.read(cache_feedbackList, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(contextData, "contextData");
		_ds.display(feedbackList, "feedbackList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// A separator follows contextData only, not the last field.
		_ds.displaySimple(contextData, true);
		_ds.displaySimple(feedbackList, false);
	}

}
