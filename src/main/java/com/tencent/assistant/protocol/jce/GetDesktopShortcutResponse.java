/*
 * Holds a shortcutSwitch byte and a list of DesktopShortCut at tags 0 and 1 of a JCE stream, which
 * callers read through two getters. readFrom reads both tags as optional. It uses a static
 * one-element list, shared by every instance and built on the first read, to tell the stream the
 * element type. writeTo always writes the byte and writes the list only when it is non-null.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct GetDesktopShortcutResponse: 2 fields at tags 0 to 1, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class GetDesktopShortcutResponse extends JceStruct implements Cloneable
{
	public byte shortcutSwitch = 0;
	public ArrayList<DesktopShortCut> shortcuts = null;

	public GetDesktopShortcutResponse()
	{
	}

	public byte getShortcutSwitch()
	{
		return shortcutSwitch;
	}

	/**
	 * Returns the live list, not a copy; on a new object it is null.
	 */
	public ArrayList<DesktopShortCut> getShortcuts()
	{
		return shortcuts;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		GetDesktopShortcutResponse oo = (GetDesktopShortcutResponse) o;
		return JceUtil.equals(this.shortcutSwitch, oo.shortcutSwitch) && JceUtil.equals(this.shortcuts, oo.shortcuts);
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

	static volatile ArrayList<DesktopShortCut> cache_shortcuts;
	public Object clone()
	{
		Object o = null;
		try {
			// Shallow copy: the shortcuts list is shared with the original.
			o = (GetDesktopShortcutResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(shortcutSwitch, 0);
		if (shortcuts != null)
			_os.write(shortcuts, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// If tag 0 is absent, the current shortcutSwitch comes back unchanged.
		this.shortcutSwitch = _is.read(shortcutSwitch, 0, false);
		if (cache_shortcuts == null)
		{
			ArrayList<DesktopShortCut> _sample = new ArrayList<DesktopShortCut>();
			DesktopShortCut _tempVar0 = new DesktopShortCut();
			_sample.add(_tempVar0);
			cache_shortcuts = _sample;
		}
		this.shortcuts = (ArrayList<DesktopShortCut>) _is.read(cache_shortcuts, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(shortcutSwitch, "shortcutSwitch");
		_ds.display(shortcuts, "shortcuts");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(shortcutSwitch, true);
		_ds.displaySimple(shortcuts, false);
	}

}
