/*
 * Response pairing a result code (tag 0, required) with a UserProfile list (tag 1, optional).
 * writeTo omits the list when it is null and readFrom treats tag 1 as optional, so the two sides
 * match. A static single-element template, built on the first decode and shared across instances,
 * tells the stream the list's element type.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserProfileResponse extends JceStruct implements Cloneable
{
	public int ret = 0;
	public ArrayList<UserProfile> userProfile = null;

	public GetUserProfileResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetUserProfileResponse oo = (GetUserProfileResponse) o;
		return JceUtil.equals(this.ret, oo.ret) && JceUtil.equals(this.userProfile, oo.userProfile);
	}

	/**
	 * Always 0, preceded by a printed stack trace.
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

	static ArrayList<UserProfile> cache_userProfile;
	/**
	 * Shallow copy: the clone and the original share the same userProfile list.
	 */
	public Object clone()
	{ 
		Object o = null;
		try {
			o = (GetUserProfileResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(ret, 0);
                if(userProfile!=null) {
		_os.write(userProfile, 1);
                }
	}

	public void readFrom(JceInputStream _is)
	{
		// Decoding fails if ret is missing.
		this.ret = _is.read(ret, 0, true);
		if (cache_userProfile == null)
		{
			cache_userProfile = new ArrayList();  
			UserProfile _tempVar0 = new UserProfile();
			cache_userProfile.add(_tempVar0);
		}
		this.userProfile = (ArrayList<UserProfile>) _is.read(cache_userProfile, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(userProfile, "userProfile");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(userProfile, false);
	}

}
