/*
 * Serializes a batch of StatReportItem records as one list at tag 0. writeTo emits the list only
 * when it is non-null. readFrom rebuilds it using a one-element prototype list kept in a static
 * field, which tells the stream the element type to decode. equals, display and displaySimple all
 * walk the same single field.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct StatReportRequest: one field at tag 0, optional on read and left out on write when null.
 */
public final class StatReportRequest extends JceStruct implements Cloneable
{
	public ArrayList<StatReportItem> reports = null;

	public StatReportRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatReportRequest oo = (StatReportRequest) o;
		return JceUtil.equals(this.reports, oo.reports);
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
	 * Prototype list holding one default StatReportItem. It only tells the decoder the element
	 * type, and it is built lazily on the first readFrom and then shared by every instance.
	 */
	static volatile ArrayList<StatReportItem> cache_reports;
	public Object clone()
	{
		Object o = null;
		try {
			o = (StatReportRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (reports != null)
			_os.write(reports, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// If two threads race here, each builds an equivalent sample, and volatile makes the
		// finished list visible to other threads.
		if (cache_reports == null)
		{
			ArrayList<StatReportItem> _sample = new ArrayList<StatReportItem>();
			StatReportItem _tempVar0 = new StatReportItem();
			_sample.add(_tempVar0);
			cache_reports = _sample;
		}
		this.reports = (ArrayList<StatReportItem>) _is.read(cache_reports, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(reports, "reports");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(reports, false);
	}

}
