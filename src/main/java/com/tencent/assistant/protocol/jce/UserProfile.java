/*
 * Holds a type byte at tag 0, an opaque byte array at tag 1 and a long timestamp at tag 2, as a
 * Jce struct; the three-argument constructor sets all three at once. writeTo leaves out the array
 * when it is null, as it is on a fresh instance. readFrom decodes the array through a static
 * one-byte sample array that marks tag 1 as bytes.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct UserProfile: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class UserProfile extends JceStruct implements Cloneable
{
	public byte type = 0;
	public byte[] profile = null;
	public long timestamp = 0L;

	public UserProfile()
	{
	}

	public UserProfile(byte type, byte[] profile, long timestamp)
	{
		this.type = type;
		// The array is stored as passed, so the caller and this struct share it.
		this.profile = profile;
		this.timestamp = timestamp;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		UserProfile oo = (UserProfile) o;
		return JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.profile, oo.profile) && JceUtil.equals(this.timestamp, oo.timestamp);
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
	 * Type template for tag 1, built on the first readFrom and then shared by all instances; its
	 * single zero byte only gives it content.
	 */
	static byte[] cache_profile;
	/**
	 * Object.clone copies fields one by one, so the clone shares the profile array with this
	 * instance, and writes to the array show in both.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (UserProfile)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(type, 0);
		if (profile != null)
			_os.write(profile, 1);
		// timestamp is written after the array, so the tags stay in ascending order even when tag
		// 1 is skipped.
		_os.write(timestamp, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.type = _is.read(type, 0, false);
		if (cache_profile == null)
		{
			cache_profile = new byte[1];
			cache_profile[0] = 0;
		}
		this.profile = _is.read(cache_profile, 1, false);
		this.timestamp = _is.read(timestamp, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(type, "type");
		_ds.display(profile, "profile");
		_ds.display(timestamp, "timestamp");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(type, true);
		_ds.displaySimple(profile, true);
		_ds.displaySimple(timestamp, false);
	}

}
