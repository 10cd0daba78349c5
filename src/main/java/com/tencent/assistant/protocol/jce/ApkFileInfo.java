/*
 * Holds an APK file's md5 string, an extra path, its package name and a map from string keys to
 * long values. The four-argument constructor stores the given references as they are. writeTo
 * emits tags 0 to 3 and skips null fields, and readFrom reads them back in the same order, using a
 * lazily built static map as the template for tag 3.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct ApkFileInfo: 4 fields at tags 0 to 3, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class ApkFileInfo extends JceStruct implements Cloneable
{
	public String fileMd5 = "";
	public String extraPath = "";
	public String packageName = "";
	/**
	 * This is null by default, so tag 3 is left out on write until a map is assigned.
	 */
	public Map<String, Long> fileEntries = null;

	public ApkFileInfo()
	{
	}

	public ApkFileInfo(String fileMd5, String extraPath, String packageName, Map<String, Long> fileEntries)
	{
		// A null argument here leaves out that field's tag on the next writeTo.
		this.fileMd5 = fileMd5;
		this.extraPath = extraPath;
		this.packageName = packageName;
		this.fileEntries = fileEntries;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		ApkFileInfo oo = (ApkFileInfo) o;
		return JceUtil.equals(this.fileMd5, oo.fileMd5) && JceUtil.equals(this.extraPath, oo.extraPath) && JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.fileEntries, oo.fileEntries);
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
	 * It is built on the first readFrom with a single entry, "" mapped to 0L, which gives the
	 * stream the key and value types for tag 3. The field is volatile so a sample built by one
	 * thread is visible to others.
	 */
	static volatile Map<String, Long> cache_fileEntries;
	public Object clone()
	{
		Object o = null;
		try {
			// The copy is shallow, so the clone and the original share one fileEntries map, and a
			// change through either one shows in both.
			o = (ApkFileInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (fileMd5 != null)
			_os.write(fileMd5, 0);
		if (extraPath != null)
			_os.write(extraPath, 1);
		if (packageName != null)
			_os.write(packageName, 2);
		if (fileEntries != null)
			_os.write(fileEntries, 3);
	}

	public void readFrom(JceInputStream _is)
	{
		this.fileMd5 = _is.readString(0, false);
		this.extraPath = _is.readString(1, false);
		this.packageName = _is.readString(2, false);
		if (cache_fileEntries == null)
		{
			HashMap<String, Long> _sample = new HashMap<String, Long>();
			String _tempVar0 = "";
			Long _tempVar1 = 0L;
			_sample.put(_tempVar0, _tempVar1);
			cache_fileEntries = _sample;
		}
		// The result of the stream read is cast without a check to Map<String, Long>.
		this.fileEntries = (Map<String, Long>) _is.read(cache_fileEntries, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(fileMd5, "fileMd5");
		_ds.display(extraPath, "extraPath");
		_ds.display(packageName, "packageName");
		_ds.display(fileEntries, "fileEntries");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(fileMd5, true);
		_ds.displaySimple(extraPath, true);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(fileEntries, false);
	}

}
