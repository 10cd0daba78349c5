/*
 * Encodes the header carried in Response.head: a list of IPData, two strings, several primitives
 * and a nested Ticket, under tags 0 to 6. writeTo and readFrom use identical tag numbers. readFrom
 * takes the list's element type and the Ticket type from two static samples shared by all
 * instances.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct RspHead: 7 fields at tags 0 to 6, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class RspHead extends JceStruct implements Cloneable
{
	public ArrayList<IPData> ipData = null;
	public String pid = "";
	public short flags = 0;
	public String tag = "";
	public int ret = 0;
	public byte packFlag = 0;
	public Ticket identity = null;

	public RspHead()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		RspHead oo = (RspHead) o;
		return JceUtil.equals(this.ipData, oo.ipData) && JceUtil.equals(this.pid, oo.pid) && JceUtil.equals(this.flags, oo.flags) && JceUtil.equals(this.tag, oo.tag) && JceUtil.equals(this.ret, oo.ret) && JceUtil.equals(this.packFlag, oo.packFlag) && JceUtil.equals(this.identity, oo.identity);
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
	 * These are the samples for tags 0 and 6; each is set by the first readFrom that finds it null
	 * and is reused afterwards.
	 */
	static volatile ArrayList<IPData> cache_ipData;
	static Ticket cache_identity;
	/**
	 * The copy is shallow, so ipData and identity stay shared with the original; adding to the
	 * copy's list also changes the original's list.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (RspHead)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (ipData != null)
			_os.write(ipData, 0);
		if (pid != null)
			_os.write(pid, 1);
		_os.write(flags, 2);
		if (tag != null)
			_os.write(tag, 3);
		_os.write(ret, 4);
		_os.write(packFlag, 5);
		if (identity != null)
			_os.write(identity, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		// The sample list holds one default IPData because a list's type argument is erased at
		// runtime, so the stream learns the element type from that entry. The list is filled
		// completely before it is stored in the static field, so it is never published empty.
		if (cache_ipData == null)
		{
			ArrayList<IPData> _sample = new ArrayList<IPData>();
			IPData _tempVar0 = new IPData();
			_sample.add(_tempVar0);
			cache_ipData = _sample;
		}
		this.ipData = (ArrayList<IPData>) _is.read(cache_ipData, 0, false);
		this.pid = _is.readString(1, false);
		this.flags = _is.read(flags, 2, false);
		this.tag = _is.readString(3, false);
		this.ret = _is.read(ret, 4, false);
		this.packFlag = _is.read(packFlag, 5, false);
		if (cache_identity == null)
		{
			cache_identity = new Ticket();
		}
		this.identity = (Ticket) _is.read(cache_identity, 6, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ipData, "ipData");
		_ds.display(pid, "pid");
		_ds.display(flags, "flags");
		_ds.display(tag, "tag");
		_ds.display(ret, "ret");
		_ds.display(packFlag, "packFlag");
		_ds.display(identity, "identity");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ipData, true);
		_ds.displaySimple(pid, true);
		_ds.displaySimple(flags, true);
		_ds.displaySimple(tag, true);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(packFlag, true);
		_ds.displaySimple(identity, false);
	}

}
