/*
 * Holds the fields of an app search request and converts them to and from the tagged JCE binary
 * format. writeTo emits keyword, contextData, pageSize, searchScene and searchId under tags 0 to
 * 4, and readFrom reads them back under the same tags. Only the keyword is required when reading;
 * the other tags are optional. display and displaySimple print the same five fields in tag order.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SearchAppReq extends JceStruct implements
		Cloneable{
	/**
	 * Template passed to the reader for tag 1 so it decodes a byte array. It is built lazily on
	 * the first readFrom and then shared by all instances.
	 */
	static byte[] defaultContextData;

	public SearchAppReq() {
	}

	public String keyword = "";

	public byte[] contextData = null;

	public int pageSize = 0;

	public int searchScene = 0;

	public long searchId = 0;

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SearchAppReq other = (SearchAppReq) o;
		return (JceUtil.equals(this.keyword, other.keyword))
				&& (JceUtil.equals(this.contextData, other.contextData))
				&& (JceUtil.equals(this.pageSize, other.pageSize))
				&& (JceUtil.equals(this.searchScene, other.searchScene))
				&& (JceUtil.equals(this.searchId, other.searchId));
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
		_os.write(this.keyword, 0);
		// A null contextData is left off the wire entirely, which readFrom tolerates because tag 1
		// is read as optional.
		if (null != this.contextData) {
			_os.write(this.contextData, 1);
		}
		_os.write(this.pageSize, 2);
		_os.write(this.searchScene, 3);
		_os.write(this.searchId, 4);
	}

	public void readFrom(JceInputStream _is) {
		this.keyword = _is.readString(0, true);
		if (null == defaultContextData) {
			defaultContextData = new byte[1];
			defaultContextData[0] = (byte) 0;
		}
		this.contextData = (byte[]) _is.read(defaultContextData, 1, false);
		// For optional numeric tags the current field value is passed as the fallback, so a fresh
		// object keeps 0 when the tag is absent.
		this.pageSize = (int) _is.read(pageSize, 2, false);
		this.searchScene = (int) _is.read(searchScene, 3, false);
		this.searchId = (long) _is.read(searchId, 4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.keyword, "keyword");
		_ds.display(this.contextData, "contextData");
		_ds.display(this.pageSize, "pageSize");
		_ds.display(this.searchScene, "searchScene");
		_ds.display(this.searchId, "searchId");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.keyword, true);
		_ds.displaySimple(this.contextData, true);
		_ds.displaySimple(this.pageSize, true);
		_ds.displaySimple(this.searchScene, true);
		_ds.displaySimple(this.searchId, false);
	}
}
