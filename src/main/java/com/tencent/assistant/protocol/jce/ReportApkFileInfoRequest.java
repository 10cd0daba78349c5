/*
 * Wraps a list of ApkFileInfo records as a one-field JCE message at tag 0. The constructor stores
 * the given list reference, and writeTo emits it only when non-null. readFrom decodes it using a
 * static one-element sample list that is built on the first read and kept for the life of the
 * class.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct ReportApkFileInfoRequest: one field at tag 0, optional on read and left out on write when null.
 */
public final class ReportApkFileInfoRequest extends JceStruct implements Cloneable
{
	public ArrayList<ApkFileInfo> fileInfos = null;

	public ReportApkFileInfoRequest()
	{
	}

	public ReportApkFileInfoRequest(ArrayList<ApkFileInfo> fileInfos)
	{
		// Stores the reference, not a copy, so later changes to the caller's list appear in what
		// writeTo sends.
		this.fileInfos = fileInfos;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		ReportApkFileInfoRequest oo = (ReportApkFileInfoRequest) o;
		// Null gives false; otherwise the result rests only on the two fileInfos lists.
		return JceUtil.equals(this.fileInfos, oo.fileInfos);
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

	static volatile ArrayList<ApkFileInfo> cache_fileInfos;
	public Object clone()
	{
		Object o = null;
		try {
			o = (ReportApkFileInfoRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (fileInfos != null)
			_os.write(fileInfos, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_fileInfos == null)
		{
			// The single default ApkFileInfo only tells the decoder which element type tag 0
			// holds.
			ArrayList<ApkFileInfo> _sample = new ArrayList<ApkFileInfo>();
			ApkFileInfo _tempVar0 = new ApkFileInfo();
			_sample.add(_tempVar0);
			cache_fileInfos = _sample;
		}
		this.fileInfos = (ArrayList<ApkFileInfo>) _is.read(cache_fileInfos, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(fileInfos, "fileInfos");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Passes false because fileInfos is the only field, so nothing follows it.
		_ds.displaySimple(fileInfos, false);
	}

}
