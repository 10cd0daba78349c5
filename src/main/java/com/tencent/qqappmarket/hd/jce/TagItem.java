/*
 * A tag entry pairing a numeric id with a name, written and read at tags 0 and 1, with both tags
 * required on read. display gives a labelled dump of the two fields.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TagItem extends JceStruct implements
		Cloneable {
	public TagItem() {
	}

	/**
	 * tag id
	 * 
	 */
	public long itemId = 0;

	/**
	 * tag name
	 * 
	 */
	public String itemName = "";

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		TagItem other = (TagItem) o;
		return (JceUtil.equals(this.itemId, other.itemId))
				&& (JceUtil.equals(this.itemName, other.itemName));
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
		_os.write(this.itemId, 0);
		_os.write(this.itemName, 1);
	}

	public void readFrom(JceInputStream _is) {
		// itemId is a long, so this uses the long overload of read with the current value as
		// fallback.
		this.itemId = _is.read(this.itemId, 0, true);
		this.itemName = _is.readString(1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The labels here are "id" and "name", not the field names, so debug output differs from
		// TagMap's tagId/tagName labels.
		_ds.display(this.itemId, "id");
		_ds.display(this.itemName, "name");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.itemId, true);
		_ds.displaySimple(this.itemName, false);
	}
}
