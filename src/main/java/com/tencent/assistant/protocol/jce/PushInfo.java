/*
 * Describes one push message in the JCE tagged binary format. It holds three action links, icon
 * data, a string map, title and content text, and a set of numeric ids and codes. writeTo emits
 * tags 0 to 19 in field order and skips null objects. readFrom decodes the same tags using static
 * sample objects that are built on the first read and then shared by every instance. The getters
 * only return fields and derive or validate nothing; getAction returns actionUrl, not
 * buttonActionUrl or minorActionUrl.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct PushInfo: 20 fields at tags 0 to 19, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class PushInfo extends JceStruct implements Cloneable
{
	/**
	 * The object, map and list fields start null, so a fresh instance writes none of tags 0, 1, 3,
	 * 6, 13 and 15.
	 */
	public ActionUrl actionUrl = null;
	public ActionUrl buttonActionUrl = null;
	/**
	 * pushId at tag 2 and id at tag 7 are separate longs; each is read and written on its own, and
	 * neither is derived from the other.
	 */
	public long pushId = 0L;
	public Map<String, String> extraData = null;
	public String title = "";
	public String content = "";
	public ActionUrl minorActionUrl = null;
	public long id = 0L;
	public byte type = 0;
	public byte busiType = 0;
	public byte templateType = 0;
	public int style = 0;
	public int pushParam = 0;
	public PushIconInfo icon = null;
	public int pushType = 0;
	public ArrayList<PushIconInfo> iconList = null;
	public int extraValue = 0;
	public int sceneId = 0;
	public int infoId = 0;
	public int pushCount = 0;

	public PushInfo()
	{
	}

	public int getStyle()
	{
		return style;
	}

	public int getPushParam()
	{
		return pushParam;
	}

	public String getTitle()
	{
		return title;
	}

	public String getContent()
	{
		return content;
	}

	public PushIconInfo getIcon()
	{
		return icon;
	}

	public int getPushType()
	{
		return pushType;
	}

	/**
	 * Returns the live list, not a copy, so changes the caller makes show up in this object and in
	 * the next writeTo.
	 */
	public ArrayList<PushIconInfo> getIconList()
	{
		return iconList;
	}

	public long getId()
	{
		return id;
	}

	public byte getType()
	{
		return type;
	}

	public int getExtraValue()
	{
		return extraValue;
	}

	public int getSceneId()
	{
		return sceneId;
	}

	public int getInfoId()
	{
		return infoId;
	}

	public long getPushId()
	{
		return pushId;
	}

	public byte getTemplateType()
	{
		return templateType;
	}

	public int getPushCount()
	{
		return pushCount;
	}

	/**
	 * Returns only the tag 0 link; the button and minor links have no getter here and are reached
	 * through their public fields.
	 */
	public ActionUrl getAction()
	{
		return actionUrl;
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		PushInfo oo = (PushInfo) o;
		// Compares all twenty fields in tag order and stops at the first mismatch, so the object,
		// map and list fields are checked before most numeric ones.
		return JceUtil.equals(this.actionUrl, oo.actionUrl) && JceUtil.equals(this.buttonActionUrl, oo.buttonActionUrl) && JceUtil.equals(this.pushId, oo.pushId) && JceUtil.equals(this.extraData, oo.extraData) && JceUtil.equals(this.title, oo.title) && JceUtil.equals(this.content, oo.content) && JceUtil.equals(this.minorActionUrl, oo.minorActionUrl) && JceUtil.equals(this.id, oo.id) && JceUtil.equals(this.type, oo.type) && JceUtil.equals(this.busiType, oo.busiType) && JceUtil.equals(this.templateType, oo.templateType) && JceUtil.equals(this.style, oo.style) && JceUtil.equals(this.pushParam, oo.pushParam) && JceUtil.equals(this.icon, oo.icon) && JceUtil.equals(this.pushType, oo.pushType) && JceUtil.equals(this.iconList, oo.iconList) && JceUtil.equals(this.extraValue, oo.extraValue) && JceUtil.equals(this.sceneId, oo.sceneId) && JceUtil.equals(this.infoId, oo.infoId) && JceUtil.equals(this.pushCount, oo.pushCount);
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
	 * Per-class templates for readFrom, created lazily on the first read. Only the map and list
	 * templates are volatile, and each of those holds one default entry so the stream can see its
	 * key, value or element types.
	 */
	static ActionUrl cache_actionUrl;
	static ActionUrl cache_buttonActionUrl;
	static volatile Map<String, String> cache_extraData;
	static ActionUrl cache_minorActionUrl;
	static PushIconInfo cache_icon;
	static volatile ArrayList<PushIconInfo> cache_iconList;
	public Object clone()
	{
		Object o = null;
		try {
			// Object.clone copies references, so the clone shares the three ActionUrl objects, the
			// map, the icon and the icon list with the original.
			o = (PushInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tags 0 to 19 must stay in step with readFrom. A skipped null field leaves a gap in the
		// tag sequence, and readFrom accepts that because it reads every tag as optional.
		if (actionUrl != null)
			_os.write(actionUrl, 0);
		if (buttonActionUrl != null)
			_os.write(buttonActionUrl, 1);
		_os.write(pushId, 2);
		if (extraData != null)
			_os.write(extraData, 3);
		if (title != null)
			_os.write(title, 4);
		if (content != null)
			_os.write(content, 5);
		if (minorActionUrl != null)
			_os.write(minorActionUrl, 6);
		_os.write(id, 7);
		_os.write(type, 8);
		_os.write(busiType, 9);
		_os.write(templateType, 10);
		_os.write(style, 11);
		_os.write(pushParam, 12);
		if (icon != null)
			_os.write(icon, 13);
		_os.write(pushType, 14);
		if (iconList != null)
			_os.write(iconList, 15);
		_os.write(extraValue, 16);
		_os.write(sceneId, 17);
		_os.write(infoId, 18);
		_os.write(pushCount, 19);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_actionUrl == null)
		{
			cache_actionUrl = new ActionUrl();
		}
		this.actionUrl = (ActionUrl) _is.read(cache_actionUrl, 0, false);
		if (cache_buttonActionUrl == null)
		{
			cache_buttonActionUrl = new ActionUrl();
		}
		this.buttonActionUrl = (ActionUrl) _is.read(cache_buttonActionUrl, 1, false);
		this.pushId = _is.read(pushId, 2, false);
		if (cache_extraData == null)
		{
			// One dummy entry lets the decoder see that both the key and the value of tag 3 are
			// strings.
			HashMap<String, String> _sample = new HashMap<String, String>();
			String _tempVar0 = "";
			String _tempVar1 = "";
			_sample.put(_tempVar0, _tempVar1);
			cache_extraData = _sample;
		}
		this.extraData = (Map<String, String>) _is.read(cache_extraData, 3, false);
		// Unlike the numeric reads, title and content pass no current value, so each read
		// overwrites the field with whatever readString returns.
		this.title = _is.readString(4, false);
		this.content = _is.readString(5, false);
		if (cache_minorActionUrl == null)
		{
			cache_minorActionUrl = new ActionUrl();
		}
		this.minorActionUrl = (ActionUrl) _is.read(cache_minorActionUrl, 6, false);
		this.id = _is.read(id, 7, false);
		this.type = _is.read(type, 8, false);
		this.busiType = _is.read(busiType, 9, false);
		this.templateType = _is.read(templateType, 10, false);
		this.style = _is.read(style, 11, false);
		this.pushParam = _is.read(pushParam, 12, false);
		if (cache_icon == null)
		{
			cache_icon = new PushIconInfo();
		}
		this.icon = (PushIconInfo) _is.read(cache_icon, 13, false);
		this.pushType = _is.read(pushType, 14, false);
		if (cache_iconList == null)
		{
			// The one-element sample tells the decoder that each element of tag 15 is a
			// PushIconInfo; the cast below is unchecked at runtime.
			ArrayList<PushIconInfo> _sample = new ArrayList<PushIconInfo>();
			PushIconInfo _tempVar2 = new PushIconInfo();
			_sample.add(_tempVar2);
			cache_iconList = _sample;
		}
		this.iconList = (ArrayList<PushIconInfo>) _is.read(cache_iconList, 15, false);
		this.extraValue = _is.read(extraValue, 16, false);
		this.sceneId = _is.read(sceneId, 17, false);
		this.infoId = _is.read(infoId, 18, false);
		// pushCount is the last tag, so a new field would take tag 20 here and in writeTo, equals
		// and both display methods.
		this.pushCount = _is.read(pushCount, 19, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(actionUrl, "actionUrl");
		_ds.display(buttonActionUrl, "buttonActionUrl");
		_ds.display(pushId, "pushId");
		_ds.display(extraData, "extraData");
		_ds.display(title, "title");
		_ds.display(content, "content");
		_ds.display(minorActionUrl, "minorActionUrl");
		_ds.display(id, "id");
		_ds.display(type, "type");
		_ds.display(busiType, "busiType");
		_ds.display(templateType, "templateType");
		_ds.display(style, "style");
		_ds.display(pushParam, "pushParam");
		_ds.display(icon, "icon");
		_ds.display(pushType, "pushType");
		_ds.display(iconList, "iconList");
		_ds.display(extraValue, "extraValue");
		_ds.display(sceneId, "sceneId");
		_ds.display(infoId, "infoId");
		_ds.display(pushCount, "pushCount");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(actionUrl, true);
		_ds.displaySimple(buttonActionUrl, true);
		_ds.displaySimple(pushId, true);
		_ds.displaySimple(extraData, true);
		_ds.displaySimple(title, true);
		_ds.displaySimple(content, true);
		_ds.displaySimple(minorActionUrl, true);
		_ds.displaySimple(id, true);
		_ds.displaySimple(type, true);
		_ds.displaySimple(busiType, true);
		_ds.displaySimple(templateType, true);
		_ds.displaySimple(style, true);
		_ds.displaySimple(pushParam, true);
		_ds.displaySimple(icon, true);
		_ds.displaySimple(pushType, true);
		_ds.displaySimple(iconList, true);
		_ds.displaySimple(extraValue, true);
		_ds.displaySimple(sceneId, true);
		_ds.displaySimple(infoId, true);
		// Only the final field passes false; the flag stays true for every earlier field.
		_ds.displaySimple(pushCount, false);
	}

}
