/*
 * Holds eleven request values and moves them to and from a JCE stream on tags 0 to 10. writeTo and
 * readFrom walk the fields in the same tag order, and display and displaySimple print them in that
 * order too. Primitives always go on the wire, and strings only when not null.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct CheckSelfUpdateRequest: 11 fields at tags 0 to 10, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class CheckSelfUpdateRequest extends JceStruct implements Cloneable
{
	public int versionCode = 0;
	public String source = "";
	public byte manual = 0;
	public byte testVersion = 0;
	public long cookie = 0L;
	public int oldVersionCode = 0;
	public String oldQua = "";
	public String extraPath = "";
	public byte checkType = 0;
	public byte buildFlag = 0;
	public long cacheSize = 0L;

	public CheckSelfUpdateRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		CheckSelfUpdateRequest oo = (CheckSelfUpdateRequest) o;
		// Compares all eleven fields through JceUtil.equals and returns false for null; since
		// hashCode is constant, equal instances always agree on it.
		return JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.source, oo.source) && JceUtil.equals(this.manual, oo.manual) && JceUtil.equals(this.testVersion, oo.testVersion) && JceUtil.equals(this.cookie, oo.cookie) && JceUtil.equals(this.oldVersionCode, oo.oldVersionCode) && JceUtil.equals(this.oldQua, oo.oldQua) && JceUtil.equals(this.extraPath, oo.extraPath) && JceUtil.equals(this.checkType, oo.checkType) && JceUtil.equals(this.buildFlag, oo.buildFlag) && JceUtil.equals(this.cacheSize, oo.cacheSize);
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
			o = (CheckSelfUpdateRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Each tag number here must match the one used in readFrom; renumbering one side alone
		// makes the other side read the wrong field or fall back to its default.
		_os.write(versionCode, 0);
		// A null source is left off the wire, so the receiving readFrom sees tag 1 as absent.
		if (source != null)
			_os.write(source, 1);
		_os.write(manual, 2);
		_os.write(testVersion, 3);
		_os.write(cookie, 4);
		_os.write(oldVersionCode, 5);
		if (oldQua != null)
			_os.write(oldQua, 6);
		if (extraPath != null)
			_os.write(extraPath, 7);
		_os.write(checkType, 8);
		_os.write(buildFlag, 9);
		// Tag 10 is the highest in use; a new field needs an unused tag, written here and read in
		// readFrom.
		_os.write(cacheSize, 10);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each primitive read passes the field's current value as the fallback, so a missing tag
		// keeps it; on a fresh instance that is 0 or 0L.
		this.versionCode = _is.read(versionCode, 0, false);
		// readString takes no fallback, so whatever it yields for an absent tag 1 replaces the ""
		// initializer; source, oldQua and extraPath all work this way.
		this.source = _is.readString(1, false);
		this.manual = _is.read(manual, 2, false);
		this.testVersion = _is.read(testVersion, 3, false);
		this.cookie = _is.read(cookie, 4, false);
		this.oldVersionCode = _is.read(oldVersionCode, 5, false);
		this.oldQua = _is.readString(6, false);
		this.extraPath = _is.readString(7, false);
		this.checkType = _is.read(checkType, 8, false);
		this.buildFlag = _is.read(buildFlag, 9, false);
		this.cacheSize = _is.read(cacheSize, 10, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(versionCode, "versionCode");
		_ds.display(source, "source");
		_ds.display(manual, "manual");
		_ds.display(testVersion, "testVersion");
		_ds.display(cookie, "cookie");
		_ds.display(oldVersionCode, "oldVersionCode");
		_ds.display(oldQua, "oldQua");
		_ds.display(extraPath, "extraPath");
		_ds.display(checkType, "checkType");
		_ds.display(buildFlag, "buildFlag");
		_ds.display(cacheSize, "cacheSize");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for every field but cacheSize, so values are separated and the output
		// ends without a trailing separator.
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(source, true);
		_ds.displaySimple(manual, true);
		_ds.displaySimple(testVersion, true);
		_ds.displaySimple(cookie, true);
		_ds.displaySimple(oldVersionCode, true);
		_ds.displaySimple(oldQua, true);
		_ds.displaySimple(extraPath, true);
		_ds.displaySimple(checkType, true);
		_ds.displaySimple(buildFlag, true);
		_ds.displaySimple(cacheSize, false);
	}

}
