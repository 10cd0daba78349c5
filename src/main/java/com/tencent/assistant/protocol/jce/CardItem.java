/*
 * Describes one recommendation card as a JCE struct: text, media and jump links, a button label,
 * style and type numbers, snapshot pictures, tags and up to two app summaries. writeTo writes the
 * fields by tag and readFrom reads them back in the same ascending order; display and
 * displaySimple render them as text. SimpleAppInfo and SnapshotsPic values travel as structs
 * nested inside this one. readFrom needs static sample objects so the stream knows those types.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.qqappmarket.hd.jce.SnapshotsPic;
import java.util.ArrayList;

/**
 * Wire struct CardItem: 15 fields at tags 0 to 14, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class CardItem extends JceStruct implements Cloneable
{
	public String title = "";
	public String recommendReason = "";
	public String description = "";
	public String editorComment = "";
	public String bannerUrl = "";
	/**
	 * Starts null, and tag 5 is left off the wire until a value is set or read.
	 */
	public byte[] recommendId = null;
	public String videoUrl = "";
	public String jumpUrl = "";
	public String buttonText = "";
	public int cardStyle = 0;
	/**
	 * snapshots, oneMoreApp, tags and appInfo all start null and are skipped by writeTo until they
	 * are filled.
	 */
	public ArrayList<SnapshotsPic> snapshots = null;
	public SimpleAppInfo oneMoreApp = null;
	public ArrayList<String> tags = null;
	public SimpleAppInfo appInfo = null;
	/**
	 * type sits at the last tag, 14, and is written even when 0.
	 */
	public int type = 0;

	public CardItem()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		CardItem oo = (CardItem) o;
		// Checks all 15 fields in tag order and stops at the first pair that differs.
		return JceUtil.equals(this.title, oo.title) && JceUtil.equals(this.recommendReason, oo.recommendReason) && JceUtil.equals(this.description, oo.description) && JceUtil.equals(this.editorComment, oo.editorComment) && JceUtil.equals(this.bannerUrl, oo.bannerUrl) && JceUtil.equals(this.recommendId, oo.recommendId) && JceUtil.equals(this.videoUrl, oo.videoUrl) && JceUtil.equals(this.jumpUrl, oo.jumpUrl) && JceUtil.equals(this.buttonText, oo.buttonText) && JceUtil.equals(this.cardStyle, oo.cardStyle) && JceUtil.equals(this.snapshots, oo.snapshots) && JceUtil.equals(this.oneMoreApp, oo.oneMoreApp) && JceUtil.equals(this.tags, oo.tags) && JceUtil.equals(this.appInfo, oo.appInfo) && JceUtil.equals(this.type, oo.type);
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
	 * Static type samples for tags 5, 10, 11, 12 and 13, built lazily on the first readFrom and
	 * then reused by every instance.
	 */
	static byte[] cache_recommendId;
	static volatile ArrayList<SnapshotsPic> cache_snapshots;
	static SimpleAppInfo cache_oneMoreApp;
	static volatile ArrayList<String> cache_tags;
	static SimpleAppInfo cache_appInfo;
	public Object clone()
	{
		Object o = null;
		try {
			o = (CardItem)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Of the 15 fields, only cardStyle and type are written on every call. The other 13 are
	 * objects and are skipped while null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (title != null)
			_os.write(title, 0);
		if (recommendReason != null)
			_os.write(recommendReason, 1);
		if (description != null)
			_os.write(description, 2);
		if (editorComment != null)
			_os.write(editorComment, 3);
		if (bannerUrl != null)
			_os.write(bannerUrl, 4);
		if (recommendId != null)
			_os.write(recommendId, 5);
		if (videoUrl != null)
			_os.write(videoUrl, 6);
		if (jumpUrl != null)
			_os.write(jumpUrl, 7);
		if (buttonText != null)
			_os.write(buttonText, 8);
		// cardStyle is an int, so tag 9 is always present, with 0 as its value on a new card.
		_os.write(cardStyle, 9);
		if (snapshots != null)
			_os.write(snapshots, 10);
		if (oneMoreApp != null)
			_os.write(oneMoreApp, 11);
		if (tags != null)
			_os.write(tags, 12);
		if (appInfo != null)
			_os.write(appInfo, 13);
		_os.write(type, 14);
	}

	/**
	 * All tags are optional. The two int reads pass their current value as the default, so a
	 * missing tag 9 or tag 14 leaves cardStyle or type unchanged.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.title = _is.readString(0, false);
		this.recommendReason = _is.readString(1, false);
		this.description = _is.readString(2, false);
		this.editorComment = _is.readString(3, false);
		this.bannerUrl = _is.readString(4, false);
		// The one-byte sample only marks tag 5 as a byte array for the stream and is not meant as
		// data.
		if (cache_recommendId == null)
		{
			cache_recommendId = new byte[1];
			cache_recommendId[0] = 0;
		}
		this.recommendId = _is.read(cache_recommendId, 5, false);
		this.videoUrl = _is.readString(6, false);
		this.jumpUrl = _is.readString(7, false);
		this.buttonText = _is.readString(8, false);
		this.cardStyle = _is.read(cardStyle, 9, false);
		// One empty SnapshotsPic in the sample tells the stream how to decode each element at tag
		// 10.
		if (cache_snapshots == null)
		{
			ArrayList<SnapshotsPic> _sample = new ArrayList<SnapshotsPic>();
			SnapshotsPic _tempVar0 = new SnapshotsPic();
			_sample.add(_tempVar0);
			cache_snapshots = _sample;
		}
		this.snapshots = (ArrayList<SnapshotsPic>) _is.read(cache_snapshots, 10, false);
		// oneMoreApp and appInfo have the same type but get separate samples, each created on
		// first use.
		if (cache_oneMoreApp == null)
		{
			cache_oneMoreApp = new SimpleAppInfo();
		}
		this.oneMoreApp = (SimpleAppInfo) _is.read(cache_oneMoreApp, 11, false);
		// The sample's single empty string marks tag 12 as a list of strings.
		if (cache_tags == null)
		{
			ArrayList<String> _sample = new ArrayList<String>();
			String _tempVar1 = "";
			_sample.add(_tempVar1);
			cache_tags = _sample;
		}
		this.tags = (ArrayList<String>) _is.read(cache_tags, 12, false);
		if (cache_appInfo == null)
		{
			cache_appInfo = new SimpleAppInfo();
		}
		this.appInfo = (SimpleAppInfo) _is.read(cache_appInfo, 13, false);
		// type is read last, after appInfo, following the ascending tag order.
		this.type = _is.read(type, 14, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(title, "title");
		_ds.display(recommendReason, "recommendReason");
		_ds.display(description, "description");
		_ds.display(editorComment, "editorComment");
		_ds.display(bannerUrl, "bannerUrl");
		_ds.display(recommendId, "recommendId");
		_ds.display(videoUrl, "videoUrl");
		_ds.display(jumpUrl, "jumpUrl");
		_ds.display(buttonText, "buttonText");
		_ds.display(cardStyle, "cardStyle");
		_ds.display(snapshots, "snapshots");
		_ds.display(oneMoreApp, "oneMoreApp");
		_ds.display(tags, "tags");
		_ds.display(appInfo, "appInfo");
		_ds.display(type, "type");
	}

	/**
	 * Values only, without names; each is followed by a separator except type, which passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(title, true);
		_ds.displaySimple(recommendReason, true);
		_ds.displaySimple(description, true);
		_ds.displaySimple(editorComment, true);
		_ds.displaySimple(bannerUrl, true);
		_ds.displaySimple(recommendId, true);
		_ds.displaySimple(videoUrl, true);
		_ds.displaySimple(jumpUrl, true);
		_ds.displaySimple(buttonText, true);
		_ds.displaySimple(cardStyle, true);
		_ds.displaySimple(snapshots, true);
		_ds.displaySimple(oneMoreApp, true);
		_ds.displaySimple(tags, true);
		_ds.displaySimple(appInfo, true);
		_ds.displaySimple(type, false);
	}

}
