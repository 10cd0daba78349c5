/*
 * Records one download segment: the request and final URLs, network fields, sizes, start time,
 * redirect list, server address, elapsed time, error code, status and exception details.
 * calculateSpeed derives a rate from remoteSize and costTime. writeTo and readFrom move all 16
 * fields as tags 0 to 15 in the same order. Two lazily built static samples give readFrom the
 * types for the redirect list and the exception bytes.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct AppChunkDownlaod: 16 fields at tags 0 to 15, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AppChunkDownlaod extends JceStruct implements Cloneable
{
	public String requestUrl = "";
	public String finalUrl = "";
	public byte netType = 0;
	public String networkOperator = "";
	public int networkType = 0;
	public byte isWap = 0;
	public long resourceSize = 0L;
	public long remoteSize = 0L;
	public long startTime = 0L;
	public ArrayList<String> redirectUrls = null;
	public String serverIp = "";
	public long costTime = 0L;
	public int errorCode = 0;
	public byte status = 0;
	public String exceptionName = "";
	public byte[] exceptionDetail = null;

	public AppChunkDownlaod()
	{
	}

	/**
	 * The segment's speed in bytes per second: remoteSize over costTime (milliseconds). 0 while
	 * no time has been counted.
	 */
	public long calculateSpeed()
	{
		// This guard returns 0 for zero or negative costTime, so the division below never divides
		// by zero.
		if (costTime <= 0)
			return 0L;
		// The multiplication comes first to keep precision. For example, 5,000,000 bytes over
		// 2,000 ms gives 2,500,000, and 1,000 bytes over 3 ms truncates to 333,333. The product
		// overflows a long once remoteSize goes above Long.MAX_VALUE / 1000.
		return remoteSize * 1000L / costTime;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AppChunkDownlaod oo = (AppChunkDownlaod) o;
		return JceUtil.equals(this.requestUrl, oo.requestUrl) && JceUtil.equals(this.finalUrl, oo.finalUrl) && JceUtil.equals(this.netType, oo.netType) && JceUtil.equals(this.networkOperator, oo.networkOperator) && JceUtil.equals(this.networkType, oo.networkType) && JceUtil.equals(this.isWap, oo.isWap) && JceUtil.equals(this.resourceSize, oo.resourceSize) && JceUtil.equals(this.remoteSize, oo.remoteSize) && JceUtil.equals(this.startTime, oo.startTime) && JceUtil.equals(this.redirectUrls, oo.redirectUrls) && JceUtil.equals(this.serverIp, oo.serverIp) && JceUtil.equals(this.costTime, oo.costTime) && JceUtil.equals(this.errorCode, oo.errorCode) && JceUtil.equals(this.status, oo.status) && JceUtil.equals(this.exceptionName, oo.exceptionName) && JceUtil.equals(this.exceptionDetail, oo.exceptionDetail);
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
	 * It holds one "" so the stream knows that tag 9 holds strings. It is volatile and built on
	 * the first readFrom.
	 */
	static volatile ArrayList<String> cache_redirectUrls;
	/**
	 * This one-byte array marks tag 15 as a byte array, and readFrom builds it on first use.
	 */
	static byte[] cache_exceptionDetail;
	public Object clone()
	{
		Object o = null;
		try {
			// The copy is shallow, so the clone shares the redirectUrls list and the
			// exceptionDetail array with the original.
			o = (AppChunkDownlaod)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * The nine numeric fields are written even when they are 0. Only the seven object fields are
	 * left out when null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (requestUrl != null)
			_os.write(requestUrl, 0);
		if (finalUrl != null)
			_os.write(finalUrl, 1);
		_os.write(netType, 2);
		if (networkOperator != null)
			_os.write(networkOperator, 3);
		_os.write(networkType, 4);
		_os.write(isWap, 5);
		_os.write(resourceSize, 6);
		_os.write(remoteSize, 7);
		_os.write(startTime, 8);
		if (redirectUrls != null)
			_os.write(redirectUrls, 9);
		if (serverIp != null)
			_os.write(serverIp, 10);
		_os.write(costTime, 11);
		_os.write(errorCode, 12);
		_os.write(status, 13);
		if (exceptionName != null)
			_os.write(exceptionName, 14);
		if (exceptionDetail != null)
			_os.write(exceptionDetail, 15);
	}

	/**
	 * Each read must use the same tag as its write in writeTo. Primitive reads pass the current
	 * field value as the default argument.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.requestUrl = _is.readString(0, false);
		this.finalUrl = _is.readString(1, false);
		this.netType = _is.read(netType, 2, false);
		this.networkOperator = _is.readString(3, false);
		this.networkType = _is.read(networkType, 4, false);
		this.isWap = _is.read(isWap, 5, false);
		this.resourceSize = _is.read(resourceSize, 6, false);
		this.remoteSize = _is.read(remoteSize, 7, false);
		this.startTime = _is.read(startTime, 8, false);
		if (cache_redirectUrls == null)
		{
			ArrayList<String> _sample = new ArrayList<String>();
			String _tempVar0 = "";
			_sample.add(_tempVar0);
			cache_redirectUrls = _sample;
		}
		this.redirectUrls = (ArrayList<String>) _is.read(cache_redirectUrls, 9, false);
		this.serverIp = _is.readString(10, false);
		this.costTime = _is.read(costTime, 11, false);
		this.errorCode = _is.read(errorCode, 12, false);
		this.status = _is.read(status, 13, false);
		this.exceptionName = _is.readString(14, false);
		if (cache_exceptionDetail == null)
		{
			cache_exceptionDetail = new byte[1];
			cache_exceptionDetail[0] = 0;
		}
		// This read yields tag 15 as a byte array, with cache_exceptionDetail as the template.
		this.exceptionDetail = _is.read(cache_exceptionDetail, 15, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(requestUrl, "requestUrl");
		_ds.display(finalUrl, "finalUrl");
		_ds.display(netType, "netType");
		_ds.display(networkOperator, "networkOperator");
		_ds.display(networkType, "networkType");
		_ds.display(isWap, "isWap");
		_ds.display(resourceSize, "resourceSize");
		_ds.display(remoteSize, "remoteSize");
		_ds.display(startTime, "startTime");
		_ds.display(redirectUrls, "redirectUrls");
		_ds.display(serverIp, "serverIp");
		_ds.display(costTime, "costTime");
		_ds.display(errorCode, "errorCode");
		_ds.display(status, "status");
		_ds.display(exceptionName, "exceptionName");
		_ds.display(exceptionDetail, "exceptionDetail");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(requestUrl, true);
		_ds.displaySimple(finalUrl, true);
		_ds.displaySimple(netType, true);
		_ds.displaySimple(networkOperator, true);
		_ds.displaySimple(networkType, true);
		_ds.displaySimple(isWap, true);
		_ds.displaySimple(resourceSize, true);
		_ds.displaySimple(remoteSize, true);
		_ds.displaySimple(startTime, true);
		_ds.displaySimple(redirectUrls, true);
		_ds.displaySimple(serverIp, true);
		_ds.displaySimple(costTime, true);
		_ds.displaySimple(errorCode, true);
		_ds.displaySimple(status, true);
		_ds.displaySimple(exceptionName, true);
		// exceptionDetail, the last field, is the only call given false.
		_ds.displaySimple(exceptionDetail, false);
	}

}
