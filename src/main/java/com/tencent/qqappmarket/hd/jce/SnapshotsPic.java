/*
 * Holds five image address strings at Jce tags 0 to 4, in field order. writeTo emits each non-null
 * string at its tag in ascending order, and readFrom reads all five back in the same order. A
 * string left out on write comes back as whatever readString yields for an absent optional tag.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct SnapshotsPic: 5 fields at tags 0 to 4, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class SnapshotsPic extends JceStruct implements Cloneable
{
	/**
	 * All five start empty rather than null, so a default instance writes every tag.
	 */
	public String largeUrl = "";
	public String mediumUrl = "";
	public String smallUrl = "";
	public String url = "";
	public String thumbnailUrl = "";

	public SnapshotsPic()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		SnapshotsPic oo = (SnapshotsPic) o;
		return JceUtil.equals(this.largeUrl, oo.largeUrl) && JceUtil.equals(this.mediumUrl, oo.mediumUrl) && JceUtil.equals(this.smallUrl, oo.smallUrl) && JceUtil.equals(this.url, oo.url) && JceUtil.equals(this.thumbnailUrl, oo.thumbnailUrl);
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

	public Object clone()
	{
		Object o = null;
		try {
			o = (SnapshotsPic)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (largeUrl != null)
			_os.write(largeUrl, 0);
		if (mediumUrl != null)
			_os.write(mediumUrl, 1);
		if (smallUrl != null)
			_os.write(smallUrl, 2);
		// Worked case: if url alone is null, tags 0, 1, 2 and 4 are written and tag 3 is missing
		// from the stream.
		if (url != null)
			_os.write(url, 3);
		if (thumbnailUrl != null)
			_os.write(thumbnailUrl, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// The empty defaults are not passed to readString, so they do not survive reading a stream
		// that lacks the tag.
		this.largeUrl = _is.readString(0, false);
		this.mediumUrl = _is.readString(1, false);
		this.smallUrl = _is.readString(2, false);
		this.url = _is.readString(3, false);
		this.thumbnailUrl = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(largeUrl, "largeUrl");
		_ds.display(mediumUrl, "mediumUrl");
		_ds.display(smallUrl, "smallUrl");
		_ds.display(url, "url");
		_ds.display(thumbnailUrl, "thumbnailUrl");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but the last passes true; only thumbnailUrl passes false, as the final value
		// in the compact form.
		_ds.displaySimple(largeUrl, true);
		_ds.displaySimple(mediumUrl, true);
		_ds.displaySimple(smallUrl, true);
		_ds.displaySimple(url, true);
		_ds.displaySimple(thumbnailUrl, false);
	}

}
