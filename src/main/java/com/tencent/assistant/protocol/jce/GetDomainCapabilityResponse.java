/*
 * Holds an int retCode, a list of strings named capabilities and a string authDetail at tags 0 to
 * 2 of a JCE stream. writeTo sends retCode always and sends the list and the string only when
 * non-null, and readFrom reads each tag as optional in the same order. A static one-element list,
 * shared by every instance and built on the first read, tells the stream that the list holds
 * strings.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetDomainCapabilityResponse: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetDomainCapabilityResponse extends JceStruct implements Cloneable
{
	public int retCode = 0;
	public ArrayList<String> capabilities = null;
	/**
	 * Starts as an empty string, unlike the list, which starts null.
	 */
	public String authDetail = "";

	public GetDomainCapabilityResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetDomainCapabilityResponse oo = (GetDomainCapabilityResponse) o;
		return JceUtil.equals(this.retCode, oo.retCode) && JceUtil.equals(this.capabilities, oo.capabilities) && JceUtil.equals(this.authDetail, oo.authDetail);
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

	static volatile ArrayList<String> cache_capabilities;
	public Object clone()
	{
		Object o = null;
		try {
			// Shallow copy: the capabilities list is shared, and sharing authDetail has no effect
			// because strings are immutable.
			o = (GetDomainCapabilityResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(retCode, 0);
		if (capabilities != null)
			_os.write(capabilities, 1);
		if (authDetail != null)
			_os.write(authDetail, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.retCode = _is.read(retCode, 0, false);
		if (cache_capabilities == null)
		{
			ArrayList<String> _sample = new ArrayList<String>();
			String _tempVar0 = "";
			_sample.add(_tempVar0);
			cache_capabilities = _sample;
		}
		this.capabilities = (ArrayList<String>) _is.read(cache_capabilities, 1, false);
		// Strings are read with readString rather than the templated read, so authDetail needs no
		// cache.
		this.authDetail = _is.readString(2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(retCode, "retCode");
		_ds.display(capabilities, "capabilities");
		_ds.display(authDetail, "authDetail");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(retCode, true);
		_ds.displaySimple(capabilities, true);
		_ds.displaySimple(authDetail, false);
	}

}
