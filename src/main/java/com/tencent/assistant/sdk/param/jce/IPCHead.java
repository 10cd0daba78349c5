/*
 * Carries the header of an IPC packet and serializes it with Jce. The header holds a command id,
 * the host app's package name and version code, a key, a token and an encryption flag. IPCRequest
 * and IPCResponse place it at tag 0 next to a separate byte-array body, so the head identifies the
 * packet while the payload travels apart. getKey and getToken return those two strings as stored.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct IPCHead: 6 fields at tags 0 to 5, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class IPCHead extends JceStruct implements Cloneable
{
	public int cmdId = 0;
	public String hostPackageName = "";
	public String hostVersionCode = "";
	public String key = "";
	public String token = "";
	public String encryptFlag = "";

	public IPCHead()
	{
	}

	/**
	 * Returns the stored string. This may be null after readFrom if tag 3 was absent.
	 */
	public String getKey()
	{
		return key;
	}

	public String getToken()
	{
		return token;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		IPCHead oo = (IPCHead) o;
		return JceUtil.equals(this.cmdId, oo.cmdId) && JceUtil.equals(this.hostPackageName, oo.hostPackageName) && JceUtil.equals(this.hostVersionCode, oo.hostVersionCode) && JceUtil.equals(this.key, oo.key) && JceUtil.equals(this.token, oo.token) && JceUtil.equals(this.encryptFlag, oo.encryptFlag);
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
			o = (IPCHead)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// cmdId is primitive and always written, so even 0 goes out on tag 0. Each string is
		// skipped when it is null.
		_os.write(cmdId, 0);
		if (hostPackageName != null)
			_os.write(hostPackageName, 1);
		if (hostVersionCode != null)
			_os.write(hostVersionCode, 2);
		if (key != null)
			_os.write(key, 3);
		if (token != null)
			_os.write(token, 4);
		if (encryptFlag != null)
			_os.write(encryptFlag, 5);
	}

	public void readFrom(JceInputStream _is)
	{
		// A missing tag 0 leaves cmdId at its prior value. On a new head that is 0, which matches
		// none of the ids in IPCCmd, since those run from 1 to 9.
		this.cmdId = _is.read(cmdId, 0, false);
		// Absent string tags come back as null, not "".
		this.hostPackageName = _is.readString(1, false);
		this.hostVersionCode = _is.readString(2, false);
		this.key = _is.readString(3, false);
		this.token = _is.readString(4, false);
		this.encryptFlag = _is.readString(5, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cmdId, "cmdId");
		_ds.display(hostPackageName, "hostPackageName");
		_ds.display(hostVersionCode, "hostVersionCode");
		_ds.display(key, "key");
		_ds.display(token, "token");
		_ds.display(encryptFlag, "encryptFlag");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(cmdId, true);
		_ds.displaySimple(hostPackageName, true);
		_ds.displaySimple(hostVersionCode, true);
		_ds.displaySimple(key, true);
		_ds.displaySimple(token, true);
		_ds.displaySimple(encryptFlag, false);
	}

}
