/*
 * Carries two byte switches and a list of strings through the JCE tagged format at tags 0, 1 and
 * 2. readFrom builds a shared one-string sample list once so that tag 2 decodes as a list of
 * strings, and the byte fields fall back to their current values when a tag is missing.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct AutoDownloadUserInfo: 3 fields at tags 0 to 2, in field order. Every tag is optional on
 * read, and null object fields are left out on write. items are the BSSIDs of the user's reliable
 * Wi-Fi networks, which WiseDownloadPrimaryCondition matches the connected one against.
 */
public final class AutoDownloadUserInfo extends JceStruct implements Cloneable
{
	public byte updateSwitch = 0;
	public byte newDownloadSwitch = 0;
	public ArrayList<String> items = null;

	public AutoDownloadUserInfo()
	{
	}

	/**
	 * The arguments come in a different order from the tags, with items second and
	 * newDownloadSwitch last. items is stored as given, not copied, so later changes to the
	 * caller's list show here.
	 */
	public AutoDownloadUserInfo(byte updateSwitch, ArrayList<String> items, byte newDownloadSwitch)
	{
		this.updateSwitch = updateSwitch;
		this.items = items;
		this.newDownloadSwitch = newDownloadSwitch;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AutoDownloadUserInfo oo = (AutoDownloadUserInfo) o;
		return JceUtil.equals(this.updateSwitch, oo.updateSwitch) && JceUtil.equals(this.newDownloadSwitch, oo.newDownloadSwitch) && JceUtil.equals(this.items, oo.items);
	}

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
	 * Sample list for the reader, made by the first readFrom; its one empty string marks the
	 * element type as String.
	 */
	static volatile ArrayList<String> cache_items;
	public Object clone()
	{
		Object o = null;
		try {
			o = (AutoDownloadUserInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Both switches are written even when 0; only items is skipped, and only when null.
		_os.write(updateSwitch, 0);
		_os.write(newDownloadSwitch, 1);
		if (items != null)
			_os.write(items, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.updateSwitch = _is.read(updateSwitch, 0, false);
		this.newDownloadSwitch = _is.read(newDownloadSwitch, 1, false);
		if (cache_items == null)
		{
			ArrayList<String> _sample = new ArrayList<String>();
			String _tempVar0 = "";
			_sample.add(_tempVar0);
			cache_items = _sample;
		}
		this.items = (ArrayList<String>) _is.read(cache_items, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(updateSwitch, "updateSwitch");
		_ds.display(newDownloadSwitch, "newDownloadSwitch");
		_ds.display(items, "items");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(updateSwitch, true);
		// The last value, items, passes false so no separator follows it.
		_ds.displaySimple(newDownloadSwitch, true);
		_ds.displaySimple(items, false);
	}

}
