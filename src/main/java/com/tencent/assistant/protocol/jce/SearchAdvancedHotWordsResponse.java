/*
 * Groups ten fields: two longs, five strings and three lists of AdvancedHotWord, under tags 0 to
 * 9. writeTo writes each field under its tag, and readFrom reads it back under the same tag, so
 * both must keep the same numbering. Each list has its own shared static sample, built on the
 * first readFrom that needs it, from which the reader learns to build AdvancedHotWord elements.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct SearchAdvancedHotWordsResponse: 10 fields at tags 0 to 9, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class SearchAdvancedHotWordsResponse extends JceStruct implements Cloneable
{
	public String extraInfo = "";
	public long version = 0L;
	public long expireTime = 0L;
	public String jumpUrl = "";
	public ArrayList<AdvancedHotWord> hotWords = null;
	public ArrayList<AdvancedHotWord> backupWords = null;
	public ArrayList<AdvancedHotWord> advancedWords = null;
	public String title = "";
	public String advancedTitle = "";
	public String tagText = "";

	public SearchAdvancedHotWordsResponse()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SearchAdvancedHotWordsResponse oo = (SearchAdvancedHotWordsResponse) o;
		return JceUtil.equals(this.extraInfo, oo.extraInfo) && JceUtil.equals(this.version, oo.version) && JceUtil.equals(this.expireTime, oo.expireTime) && JceUtil.equals(this.jumpUrl, oo.jumpUrl) && JceUtil.equals(this.hotWords, oo.hotWords) && JceUtil.equals(this.backupWords, oo.backupWords) && JceUtil.equals(this.advancedWords, oo.advancedWords) && JceUtil.equals(this.title, oo.title) && JceUtil.equals(this.advancedTitle, oo.advancedTitle) && JceUtil.equals(this.tagText, oo.tagText);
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
	 * Three separate samples exist even though they share an element type; each is created on
	 * first use and then reused for every later decode of its tag.
	 */
	static volatile ArrayList<AdvancedHotWord> cache_hotWords;
	static volatile ArrayList<AdvancedHotWord> cache_backupWords;
	static volatile ArrayList<AdvancedHotWord> cache_advancedWords;
	/**
	 * The copy is shallow, so the three lists are shared between the original and the clone, and
	 * changing a list's contents shows in both.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (SearchAdvancedHotWordsResponse)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (extraInfo != null)
			_os.write(extraInfo, 0);
		// With only version set to 3 and every other field at its default, the output still holds
		// tags 0 to 3 and 7 to 9, because the strings default to empty rather than null; only the
		// lists at tags 4 to 6 are skipped while null.
		_os.write(version, 1);
		_os.write(expireTime, 2);
		if (jumpUrl != null)
			_os.write(jumpUrl, 3);
		if (hotWords != null)
			_os.write(hotWords, 4);
		if (backupWords != null)
			_os.write(backupWords, 5);
		if (advancedWords != null)
			_os.write(advancedWords, 6);
		if (title != null)
			_os.write(title, 7);
		if (advancedTitle != null)
			_os.write(advancedTitle, 8);
		if (tagText != null)
			_os.write(tagText, 9);
	}

	public void readFrom(JceInputStream _is)
	{
		this.extraInfo = _is.readString(0, false);
		// Both long reads fall back to the field's current value when their tag is absent, so a
		// reused object keeps its old version and expireTime.
		this.version = _is.read(version, 1, false);
		this.expireTime = _is.read(expireTime, 2, false);
		this.jumpUrl = _is.readString(3, false);
		// The one-element list exists only to carry the element type, which is erased at runtime;
		// it is assigned to the static field only after the element has been added.
		if (cache_hotWords == null)
		{
			ArrayList<AdvancedHotWord> _sample = new ArrayList<AdvancedHotWord>();
			AdvancedHotWord _tempVar0 = new AdvancedHotWord();
			_sample.add(_tempVar0);
			cache_hotWords = _sample;
		}
		this.hotWords = (ArrayList<AdvancedHotWord>) _is.read(cache_hotWords, 4, false);
		if (cache_backupWords == null)
		{
			ArrayList<AdvancedHotWord> _sample = new ArrayList<AdvancedHotWord>();
			AdvancedHotWord _tempVar1 = new AdvancedHotWord();
			_sample.add(_tempVar1);
			cache_backupWords = _sample;
		}
		this.backupWords = (ArrayList<AdvancedHotWord>) _is.read(cache_backupWords, 5, false);
		if (cache_advancedWords == null)
		{
			ArrayList<AdvancedHotWord> _sample = new ArrayList<AdvancedHotWord>();
			AdvancedHotWord _tempVar2 = new AdvancedHotWord();
			_sample.add(_tempVar2);
			cache_advancedWords = _sample;
		}
		this.advancedWords = (ArrayList<AdvancedHotWord>) _is.read(cache_advancedWords, 6, false);
		this.title = _is.readString(7, false);
		this.advancedTitle = _is.readString(8, false);
		this.tagText = _is.readString(9, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(extraInfo, "extraInfo");
		_ds.display(version, "version");
		_ds.display(expireTime, "expireTime");
		_ds.display(jumpUrl, "jumpUrl");
		_ds.display(hotWords, "hotWords");
		_ds.display(backupWords, "backupWords");
		_ds.display(advancedWords, "advancedWords");
		_ds.display(title, "title");
		_ds.display(advancedTitle, "advancedTitle");
		_ds.display(tagText, "tagText");
	}

	/**
	 * Every call except the last one, for tagText, passes true as its second argument.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(extraInfo, true);
		_ds.displaySimple(version, true);
		_ds.displaySimple(expireTime, true);
		_ds.displaySimple(jumpUrl, true);
		_ds.displaySimple(hotWords, true);
		_ds.displaySimple(backupWords, true);
		_ds.displaySimple(advancedWords, true);
		_ds.displaySimple(title, true);
		_ds.displaySimple(advancedTitle, true);
		_ds.displaySimple(tagText, false);
	}

}
