/*
 * Holds nine string parameters for an install statistic and moves them over the wire as strings,
 * with statParamN at tag N-1, so statParam1 sits at tag 0 and statParam9 at tag 8. The
 * nine-argument constructor assigns its arguments in that same order. writeTo, readFrom, equals,
 * display and displaySimple all walk the fields from 1 through 9. Every field is a String, so
 * there are no sample caches and no primitive fallbacks.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct StatisticAppInstall: 9 fields at tags 0 to 8, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class StatisticAppInstall extends JceStruct implements Cloneable
{
	public String statParam1 = "";
	public String statParam2 = "";
	public String statParam3 = "";
	public String statParam4 = "";
	public String statParam5 = "";
	public String statParam6 = "";
	public String statParam7 = "";
	public String statParam8 = "";
	public String statParam9 = "";

	public StatisticAppInstall()
	{
	}

	/**
	 * Arguments are stored as given, including nulls. A null parameter is later skipped by
	 * writeTo, so its tag is simply absent from the encoded struct.
	 */
	public StatisticAppInstall(String statParam1, String statParam2, String statParam3, String statParam4, String statParam5, String statParam6, String statParam7, String statParam8, String statParam9)
	{
		this.statParam1 = statParam1;
		this.statParam2 = statParam2;
		this.statParam3 = statParam3;
		this.statParam4 = statParam4;
		this.statParam5 = statParam5;
		this.statParam6 = statParam6;
		this.statParam7 = statParam7;
		this.statParam8 = statParam8;
		this.statParam9 = statParam9;
	}

	/**
	 * Comparison stops at the first differing parameter, checking statParam1 first and statParam9
	 * last.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatisticAppInstall oo = (StatisticAppInstall) o;
		return JceUtil.equals(this.statParam1, oo.statParam1) && JceUtil.equals(this.statParam2, oo.statParam2) && JceUtil.equals(this.statParam3, oo.statParam3) && JceUtil.equals(this.statParam4, oo.statParam4) && JceUtil.equals(this.statParam5, oo.statParam5) && JceUtil.equals(this.statParam6, oo.statParam6) && JceUtil.equals(this.statParam7, oo.statParam7) && JceUtil.equals(this.statParam8, oo.statParam8) && JceUtil.equals(this.statParam9, oo.statParam9);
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
			o = (StatisticAppInstall)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Each of the nine writes is guarded separately. For example, a struct with only statParam3
	 * set to "x" and the rest null emits only tag 2, while empty strings, the field defaults, are
	 * still written.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (statParam1 != null)
			_os.write(statParam1, 0);
		if (statParam2 != null)
			_os.write(statParam2, 1);
		if (statParam3 != null)
			_os.write(statParam3, 2);
		if (statParam4 != null)
			_os.write(statParam4, 3);
		if (statParam5 != null)
			_os.write(statParam5, 4);
		if (statParam6 != null)
			_os.write(statParam6, 5);
		if (statParam7 != null)
			_os.write(statParam7, 6);
		if (statParam8 != null)
			_os.write(statParam8, 7);
		if (statParam9 != null)
			_os.write(statParam9, 8);
	}

	/**
	 * Each field is overwritten by the readString result whether or not its tag is present, so
	 * values set before the call are not kept for missing tags.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.statParam1 = _is.readString(0, false);
		this.statParam2 = _is.readString(1, false);
		this.statParam3 = _is.readString(2, false);
		this.statParam4 = _is.readString(3, false);
		this.statParam5 = _is.readString(4, false);
		this.statParam6 = _is.readString(5, false);
		this.statParam7 = _is.readString(6, false);
		this.statParam8 = _is.readString(7, false);
		this.statParam9 = _is.readString(8, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(statParam1, "statParam1");
		_ds.display(statParam2, "statParam2");
		_ds.display(statParam3, "statParam3");
		_ds.display(statParam4, "statParam4");
		_ds.display(statParam5, "statParam5");
		_ds.display(statParam6, "statParam6");
		_ds.display(statParam7, "statParam7");
		_ds.display(statParam8, "statParam8");
		_ds.display(statParam9, "statParam9");
	}

	/**
	 * statParam9 is the only field passed false, so a separator follows each of the first eight
	 * values.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(statParam1, true);
		_ds.displaySimple(statParam2, true);
		_ds.displaySimple(statParam3, true);
		_ds.displaySimple(statParam4, true);
		_ds.displaySimple(statParam5, true);
		_ds.displaySimple(statParam6, true);
		_ds.displaySimple(statParam7, true);
		_ds.displaySimple(statParam8, true);
		_ds.displaySimple(statParam9, false);
	}

}
