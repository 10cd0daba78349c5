/*
 * Records one API call for statistics as an 11-field JCE struct: a raw error-detail byte array, a
 * command id, start and end times, url and tag strings, a short result code, network details and a
 * wap flag. writeTo writes the byte array and the strings only when they are non-null, and writes
 * every primitive always. readFrom reads tags 0 to 10 back in ascending order. Decoding the byte
 * array uses a static one-byte sample that is created on the first read and shared by all
 * instances.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct StatApiInvoking: 11 fields at tags 0 to 10, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class StatApiInvoking extends JceStruct implements Cloneable
{
	/**
	 * Null by default, so a fresh instance writes no tag 0 and its output starts at tag 1.
	 */
	public byte[] errorDetail = null;
	public int cmdId = 0;
	public long startTime = 0L;
	public long endTime = 0L;
	public String url = "";
	public String tag = "";
	/**
	 * Being a short, it selects the short overloads of write and read for tag 6, and changing its
	 * type changes which overload is used.
	 */
	public short resultCode = 0;
	public byte requestNetType = 0;
	public int networkType = 0;
	public String networkName = "";
	public byte isWap = 0;

	public StatApiInvoking()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatApiInvoking oo = (StatApiInvoking) o;
		return JceUtil.equals(this.errorDetail, oo.errorDetail) && JceUtil.equals(this.cmdId, oo.cmdId) && JceUtil.equals(this.startTime, oo.startTime) && JceUtil.equals(this.endTime, oo.endTime) && JceUtil.equals(this.url, oo.url) && JceUtil.equals(this.tag, oo.tag) && JceUtil.equals(this.resultCode, oo.resultCode) && JceUtil.equals(this.requestNetType, oo.requestNetType) && JceUtil.equals(this.networkType, oo.networkType) && JceUtil.equals(this.networkName, oo.networkName) && JceUtil.equals(this.isWap, oo.isWap);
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
	 * A one-byte sample passed to the reader so that the byte[] overload of read is chosen for tag
	 * 0.
	 */
	static byte[] cache_errorDetail;
	public Object clone()
	{
		Object o = null;
		try {
			o = (StatApiInvoking)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (errorDetail != null)
			_os.write(errorDetail, 0);
		_os.write(cmdId, 1);
		_os.write(startTime, 2);
		_os.write(endTime, 3);
		if (url != null)
			_os.write(url, 4);
		if (tag != null)
			_os.write(tag, 5);
		_os.write(resultCode, 6);
		_os.write(requestNetType, 7);
		_os.write(networkType, 8);
		if (networkName != null)
			_os.write(networkName, 9);
		_os.write(isWap, 10);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_errorDetail == null)
		{
			// Set once here, and later reads reuse the same array.
			cache_errorDetail = new byte[1];
			cache_errorDetail[0] = 0;
		}
		this.errorDetail = _is.read(cache_errorDetail, 0, false);
		this.cmdId = _is.read(cmdId, 1, false);
		this.startTime = _is.read(startTime, 2, false);
		this.endTime = _is.read(endTime, 3, false);
		this.url = _is.readString(4, false);
		this.tag = _is.readString(5, false);
		// resultCode, requestNetType and isWap keep their current values when tags 6, 7 or 10 are
		// missing, because each read gets the field as its default.
		this.resultCode = _is.read(resultCode, 6, false);
		this.requestNetType = _is.read(requestNetType, 7, false);
		this.networkType = _is.read(networkType, 8, false);
		// Like url and tag, networkName is read with no default, so the reader's result always
		// replaces it.
		this.networkName = _is.readString(9, false);
		this.isWap = _is.read(isWap, 10, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(errorDetail, "errorDetail");
		_ds.display(cmdId, "cmdId");
		_ds.display(startTime, "startTime");
		_ds.display(endTime, "endTime");
		_ds.display(url, "url");
		_ds.display(tag, "tag");
		_ds.display(resultCode, "resultCode");
		_ds.display(requestNetType, "requestNetType");
		_ds.display(networkType, "networkType");
		_ds.display(networkName, "networkName");
		_ds.display(isWap, "isWap");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Values appear in tag order. Each true adds a separator, and isWap passes false, which
		// ends the line.
		_ds.displaySimple(errorDetail, true);
		_ds.displaySimple(cmdId, true);
		_ds.displaySimple(startTime, true);
		_ds.displaySimple(endTime, true);
		_ds.displaySimple(url, true);
		_ds.displaySimple(tag, true);
		_ds.displaySimple(resultCode, true);
		_ds.displaySimple(requestNetType, true);
		_ds.displaySimple(networkType, true);
		_ds.displaySimple(networkName, true);
		_ds.displaySimple(isWap, false);
	}

}
