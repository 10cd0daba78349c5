/*
 * Pairs an int tag id with a tag name and serializes them at tags 0 and 1, both required on read.
 * Unlike TagItem, the id is an int and the name has a getter and setter, the only accessors in the
 * class.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TagMap extends JceStruct implements
		Cloneable {
	public TagMap() {
	}

	public int tagId = 0;

	public String tagName = "";

	public String getTagName() {
		return tagName;
	}

	/**
	 * Assigns the name as given, including null; writeTo then passes that value straight to the
	 * stream at tag 1.
	 */
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		TagMap other = (TagMap) o;
		return (JceUtil.equals(this.tagId, other.tagId))
				&& (JceUtil.equals(this.tagName, other.tagName));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.tagId, 0);
		_os.write(this.tagName, 1);
	}

	public void readFrom(JceInputStream _is) {
		this.tagId = _is.read(this.tagId, 0, true);
		// Reading replaces tagName with the decoded string, so a value set earlier through
		// setTagName is overwritten.
		this.tagName = _is.readString(1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.tagId, "tagId");
		_ds.display(this.tagName, "tagName");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.tagId, true);
		_ds.displaySimple(this.tagName, false);
	}
}
