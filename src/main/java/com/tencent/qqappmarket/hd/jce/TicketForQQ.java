/*
 * Holds an app id, the A2 byte array and a uin, serialized at tags 0, 1 and 2. Every tag is read
 * as optional, so readFrom accepts a payload missing any of them, and A2 is left out of the output
 * when it is null.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 存放票据
 * 
 */
public final class TicketForQQ extends JceStruct implements
		Cloneable {
	/**
	 * One-byte prototype telling the reader to decode tag 1 as a byte array. It is created once on
	 * the first readFrom and shared.
	 */
	static byte[] defaultA2;

	public TicketForQQ() {
	}

	/**
	 * 应用的appid
	 */
	public long appId = 0;

	/**
	 * 用户的A2
	 */
	public byte[] A2 = null;

	/**
	 * 用户的uin
	 */
	public long uin = 0;

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		TicketForQQ other = (TicketForQQ) o;
		return (JceUtil.equals(this.appId, other.appId))
				&& (JceUtil.equals(this.A2, other.A2))
				&& (JceUtil.equals(this.uin, other.uin));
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
		_os.write(this.appId, 0);
		if (null != this.A2) {
			_os.write(this.A2, 1);
		}
		_os.write(this.uin, 2);
	}

	public void readFrom(JceInputStream _is) {
		// appId and uin are longs; the current values are passed as fallbacks, so absent tags keep
		// 0 on a new object.
		this.appId = _is.read(this.appId, 0, false);
		if (null == defaultA2) {
			defaultA2 = new byte[1];
			defaultA2[0] = (byte) 0;
		}
		this.A2 = (byte[]) _is.read(defaultA2, 1, false);
		this.uin = _is.read(this.uin, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.appId, "appId");
		_ds.display(this.A2, "A2");
		_ds.display(this.uin, "uin");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.appId, true);
		_ds.displaySimple(this.A2, true);
		_ds.displaySimple(this.uin, false);
	}
}
