/*
 * Holds an app's package, version, signature digest string, path, label, type, state and two long
 * time values as a JCE struct at tags 0 to 9. All fields are primitives or strings, so readFrom
 * needs no static templates. writeTo and readFrom follow the same ascending tag order, and display
 * and displaySimple print the fields in that order too.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct AppInfoForUpdate: 10 fields at tags 0 to 9, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AppInfoForUpdate extends JceStruct implements Cloneable
{
	public long createTime = 0L;
	public String packageName = "";
	public int versionCode = 0;
	public String versionName = "";
	public String signatureMd5 = "";
	public String extraPath = "";
	/**
	 * type is a single byte on the wire at tag 6, so it can only hold values from -128 to 127.
	 */
	public byte type = 0;
	public String appLabel = "";
	public int state = 0;
	public long expireTime = 0L;

	public AppInfoForUpdate()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AppInfoForUpdate oo = (AppInfoForUpdate) o;
		return JceUtil.equals(this.createTime, oo.createTime) && JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.versionName, oo.versionName) && JceUtil.equals(this.signatureMd5, oo.signatureMd5) && JceUtil.equals(this.extraPath, oo.extraPath) && JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.appLabel, oo.appLabel) && JceUtil.equals(this.state, oo.state) && JceUtil.equals(this.expireTime, oo.expireTime);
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
			// This is a shallow copy. Every field is a primitive or an immutable String, so the
			// clone shares no mutable state with the original.
			o = (AppInfoForUpdate)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Five primitive fields (tags 0, 2, 6, 8 and 9) are always written, while the five string
		// fields are skipped when null.
		_os.write(createTime, 0);
		if (packageName != null)
			_os.write(packageName, 1);
		_os.write(versionCode, 2);
		if (versionName != null)
			_os.write(versionName, 3);
		if (signatureMd5 != null)
			_os.write(signatureMd5, 4);
		if (extraPath != null)
			_os.write(extraPath, 5);
		_os.write(type, 6);
		if (appLabel != null)
			_os.write(appLabel, 7);
		_os.write(state, 8);
		_os.write(expireTime, 9);
	}

	public void readFrom(JceInputStream _is)
	{
		// Reads run in ascending tag order to match writeTo. A new field should take tag 10 in
		// both methods.
		this.createTime = _is.read(createTime, 0, false);
		this.packageName = _is.readString(1, false);
		this.versionCode = _is.read(versionCode, 2, false);
		this.versionName = _is.readString(3, false);
		this.signatureMd5 = _is.readString(4, false);
		this.extraPath = _is.readString(5, false);
		this.type = _is.read(type, 6, false);
		this.appLabel = _is.readString(7, false);
		this.state = _is.read(state, 8, false);
		this.expireTime = _is.read(expireTime, 9, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(createTime, "createTime");
		_ds.display(packageName, "packageName");
		_ds.display(versionCode, "versionCode");
		_ds.display(versionName, "versionName");
		_ds.display(signatureMd5, "signatureMd5");
		_ds.display(extraPath, "extraPath");
		_ds.display(type, "type");
		_ds.display(appLabel, "appLabel");
		_ds.display(state, "state");
		_ds.display(expireTime, "expireTime");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(createTime, true);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(versionName, true);
		_ds.displaySimple(signatureMd5, true);
		_ds.displaySimple(extraPath, true);
		_ds.displaySimple(type, true);
		_ds.displaySimple(appLabel, true);
		_ds.displaySimple(state, true);
		// expireTime is the last field, so it alone passes false.
		_ds.displaySimple(expireTime, false);
	}

}
