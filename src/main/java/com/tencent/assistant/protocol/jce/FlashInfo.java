/*
 * Holds nine values (four ints, two longs and three strings) and converts them to and from the Jce
 * format. writeTo and readFrom follow tags 0 to 8 in field order, and each getter returns its
 * field unchanged. No field is a collection, array or nested struct, so no static type samples are
 * needed.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct FlashInfo: 9 fields at tags 0 to 8, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class FlashInfo extends JceStruct implements Cloneable
{
	public int splashId = 0;
	public String imageUrl = "";
	public String actionUrl = "";
	public long startTime = 0L;
	public long endTime = 0L;
	public int showType = 0;
	public int showOrder = 0;
	public int priority = 0;
	public String linkUrl = "";

	public FlashInfo()
	{
	}

	public int getSplashId()
	{
		return splashId;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public String getActionUrl()
	{
		return actionUrl;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public int getShowType()
	{
		return showType;
	}

	public int getShowOrder()
	{
		return showOrder;
	}

	public int getPriority()
	{
		return priority;
	}

	public String getLinkUrl()
	{
		return linkUrl;
	}

	/**
	 * Compares each of the nine fields in declaration order with JceUtil.equals and returns false
	 * at the first mismatch.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		FlashInfo oo = (FlashInfo) o;
		return JceUtil.equals(this.splashId, oo.splashId) && JceUtil.equals(this.imageUrl, oo.imageUrl) && JceUtil.equals(this.actionUrl, oo.actionUrl) && JceUtil.equals(this.startTime, oo.startTime) && JceUtil.equals(this.endTime, oo.endTime) && JceUtil.equals(this.showType, oo.showType) && JceUtil.equals(this.showOrder, oo.showOrder) && JceUtil.equals(this.priority, oo.priority) && JceUtil.equals(this.linkUrl, oo.linkUrl);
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
	 * Strings are immutable and the other fields are primitives, so the shallow copy made by
	 * Object.clone behaves like an independent copy.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (FlashInfo)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Int and long fields are always written, and only the three strings are skipped when null.
	 * For example, a null linkUrl leaves tag 8 out of the output.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(splashId, 0);
		if (imageUrl != null)
			_os.write(imageUrl, 1);
		if (actionUrl != null)
			_os.write(actionUrl, 2);
		_os.write(startTime, 3);
		_os.write(endTime, 4);
		_os.write(showType, 5);
		_os.write(showOrder, 6);
		_os.write(priority, 7);
		if (linkUrl != null)
			_os.write(linkUrl, 8);
	}

	/**
	 * The numeric reads pass the current value as the fallback. The string reads at tags 1, 2 and
	 * 8 take no fallback argument, so the result for those fields comes entirely from the reader.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.splashId = _is.read(splashId, 0, false);
		this.imageUrl = _is.readString(1, false);
		this.actionUrl = _is.readString(2, false);
		this.startTime = _is.read(startTime, 3, false);
		this.endTime = _is.read(endTime, 4, false);
		this.showType = _is.read(showType, 5, false);
		this.showOrder = _is.read(showOrder, 6, false);
		this.priority = _is.read(priority, 7, false);
		this.linkUrl = _is.readString(8, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(splashId, "splashId");
		_ds.display(imageUrl, "imageUrl");
		_ds.display(actionUrl, "actionUrl");
		_ds.display(startTime, "startTime");
		_ds.display(endTime, "endTime");
		_ds.display(showType, "showType");
		_ds.display(showOrder, "showOrder");
		_ds.display(priority, "priority");
		_ds.display(linkUrl, "linkUrl");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(splashId, true);
		_ds.displaySimple(imageUrl, true);
		_ds.displaySimple(actionUrl, true);
		_ds.displaySimple(startTime, true);
		_ds.displaySimple(endTime, true);
		_ds.displaySimple(showType, true);
		_ds.displaySimple(showOrder, true);
		_ds.displaySimple(priority, true);
		// Only linkUrl passes false, which ends the text without a trailing separator.
		_ds.displaySimple(linkUrl, false);
	}

}
