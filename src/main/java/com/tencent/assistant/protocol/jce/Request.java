/*
 * Carries a request head and an opaque byte body and converts them to and from the JCE tagged
 * binary format. writeTo emits head at tag 0 and then body at tag 1, and readFrom asks for the
 * same tags in the same ascending order. The body bytes are never decoded here, so the struct they
 * hold is built and parsed elsewhere.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct Request: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class Request extends JceStruct implements Cloneable
{
	public ReqHead head = null;
	public byte[] body = null;

	public Request()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		Request oo = (Request) o;
		return JceUtil.equals(this.head, oo.head) && JceUtil.equals(this.body, oo.body);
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

	/**
	 * Sample objects that tell the stream which type to decode at tags 0 and 1. They are static,
	 * so all instances share one pair, which is created on the first readFrom.
	 */
	static ReqHead cache_head;
	static byte[] cache_body;
	/**
	 * Object.clone makes a shallow copy, so the clone and the original share one ReqHead object
	 * and one body array.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (Request)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (head != null)
			_os.write(head, 0);
		if (body != null)
			_os.write(body, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_head == null)
		{
			cache_head = new ReqHead();
		}
		// read hands back the decoded struct under the sample's general type, hence the cast back
		// to ReqHead.
		this.head = (ReqHead) _is.read(cache_head, 0, false);
		if (cache_body == null)
		{
			cache_body = new byte[1];
			cache_body[0] = 0;
		}
		this.body = _is.read(cache_body, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(head, "head");
		_ds.display(body, "body");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(head, true);
		_ds.displaySimple(body, false);
	}

}
