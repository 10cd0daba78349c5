/*
 * Carries a list of UserProfile entries at tag 0 in JCE binary form. writeTo emits the list only
 * when it is non-null, readFrom decodes it back, and display and displaySimple print it for logs.
 * readFrom depends on a static one-element sample list that every instance shares; it is built on
 * the first read and reused after that.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct SetUserProfileRequest: one field at tag 0, optional on read and left out on write when null.
 */
public final class SetUserProfileRequest extends JceStruct implements Cloneable
{
	public ArrayList<UserProfile> profiles = null;

	public SetUserProfileRequest()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SetUserProfileRequest oo = (SetUserProfileRequest) o;
		return JceUtil.equals(this.profiles, oo.profiles);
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
	 * Built lazily on the first readFrom. Its single UserProfile tells the stream reader what type
	 * to decode each list entry into. Being volatile, the assigned list is visible to other
	 * threads.
	 */
	static volatile ArrayList<UserProfile> cache_profiles;
	public Object clone()
	{
		Object o = null;
		try {
			o = (SetUserProfileRequest)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (profiles != null)
			_os.write(profiles, 0);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_profiles == null)
		{
			ArrayList<UserProfile> _sample = new ArrayList<UserProfile>();
			UserProfile _tempVar0 = new UserProfile();
			_sample.add(_tempVar0);
			cache_profiles = _sample;
		}
		// The false flag makes tag 0 optional, so a stream that lacks it raises no error. The cast
		// is needed because read returns the sample's general type.
		this.profiles = (ArrayList<UserProfile>) _is.read(cache_profiles, 0, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(profiles, "profiles");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(profiles, false);
	}

}
