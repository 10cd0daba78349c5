/*
 * Describes a desktop shortcut with a channel id, name, package name, an ActionUrl, icon URL and
 * two byte flags on JCE tags 0 to 6. Getters expose the fields, some of them under two or three
 * names for the same value. writeTo emits tags in order and skips null strings and a null
 * actionUrl; readFrom reads them back, typing tag 3 through a static ActionUrl template.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct DesktopShortCut: 7 fields at tags 0 to 6, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class DesktopShortCut extends JceStruct implements Cloneable
{
	public String channelId = "";
	public String name = "";
	public String pkgName = "";
	/**
	 * Null until read or set, and left out by writeTo while null; three getters return it.
	 */
	public ActionUrl actionUrl = null;
	public String iconUrl = "";
	public byte canDelete = 0;
	public byte type = 0;

	public DesktopShortCut()
	{
	}

	public String getPkgName()
	{
		return pkgName;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public String getChannelId()
	{
		return channelId;
	}

	public byte getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	public byte getCanDelete()
	{
		return canDelete;
	}

	public ActionUrl getActionUrl()
	{
		return actionUrl;
	}

	/**
	 * Returns the same actionUrl field as getActionUrl and getAction, so all three always agree.
	 */
	public ActionUrl getShortCutModel()
	{
		return actionUrl;
	}

	public ActionUrl getAction()
	{
		return actionUrl;
	}

	/**
	 * Alias of getPkgName; both read pkgName.
	 */
	public String getPackageName()
	{
		return pkgName;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		DesktopShortCut oo = (DesktopShortCut) o;
		return JceUtil.equals(this.channelId, oo.channelId) && JceUtil.equals(this.name, oo.name) && JceUtil.equals(this.pkgName, oo.pkgName) && JceUtil.equals(this.actionUrl, oo.actionUrl) && JceUtil.equals(this.iconUrl, oo.iconUrl) && JceUtil.equals(this.canDelete, oo.canDelete) && JceUtil.equals(this.type, oo.type);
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
	 * Template ActionUrl shared by all instances, created on the first readFrom to tell the stream
	 * which struct type tag 3 holds.
	 */
	static ActionUrl cache_actionUrl;
	public Object clone()
	{
		Object o = null;
		try {
			o = (DesktopShortCut)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (channelId != null)
			_os.write(channelId, 0);
		if (name != null)
			_os.write(name, 1);
		if (pkgName != null)
			_os.write(pkgName, 2);
		if (actionUrl != null)
			_os.write(actionUrl, 3);
		if (iconUrl != null)
			_os.write(iconUrl, 4);
		// canDelete and type are primitives, so tags 5 and 6 are always written, even when 0.
		_os.write(canDelete, 5);
		_os.write(type, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		// Tags are read in the order writeTo wrote them; string fields take whatever readString
		// yields, and the two bytes keep their current value when their tag is missing.
		this.channelId = _is.readString(0, false);
		this.name = _is.readString(1, false);
		this.pkgName = _is.readString(2, false);
		if (cache_actionUrl == null)
		{
			cache_actionUrl = new ActionUrl();
		}
		this.actionUrl = (ActionUrl) _is.read(cache_actionUrl, 3, false);
		this.iconUrl = _is.readString(4, false);
		this.canDelete = _is.read(canDelete, 5, false);
		this.type = _is.read(type, 6, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(channelId, "channelId");
		_ds.display(name, "name");
		_ds.display(pkgName, "pkgName");
		_ds.display(actionUrl, "actionUrl");
		_ds.display(iconUrl, "iconUrl");
		_ds.display(canDelete, "canDelete");
		_ds.display(type, "type");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(channelId, true);
		_ds.displaySimple(name, true);
		_ds.displaySimple(pkgName, true);
		_ds.displaySimple(actionUrl, true);
		_ds.displaySimple(iconUrl, true);
		_ds.displaySimple(canDelete, true);
		// false only for type, the final field, so no separator trails the output.
		_ds.displaySimple(type, false);
	}

}
