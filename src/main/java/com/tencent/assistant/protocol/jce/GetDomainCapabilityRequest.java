/*
 * Wraps one domain string for the JCE tagged format at tag 0. It can be built empty or with a
 * domain, and that value is what writeTo sends.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct GetDomainCapabilityRequest: one field at tag 0, optional on read and left out on write when null.
 */
public final class GetDomainCapabilityRequest extends JceStruct implements Cloneable
{
	public String domain = "";

	public GetDomainCapabilityRequest()
	{
	}

	/**
	 * Stores the argument as given; passing null leads writeTo to emit nothing at all.
	 */
	public GetDomainCapabilityRequest(String domain)
	{
		this.domain = domain;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetDomainCapabilityRequest oo = (GetDomainCapabilityRequest) o;
		return JceUtil.equals(this.domain, oo.domain);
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
			o = (GetDomainCapabilityRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (domain != null)
			_os.write(domain, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		// The field takes whatever readString yields for tag 0, with no fallback passed in.
		this.domain = _is.readString(0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(domain, "domain");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// With only one value there is nothing to separate, so false is passed.
		_ds.displaySimple(domain, false);
	}

}
