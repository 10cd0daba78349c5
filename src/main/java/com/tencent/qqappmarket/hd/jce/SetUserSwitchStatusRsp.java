/*
 * Response to a switch update, holding only a return code that is written to and read from tag 0
 * as a required field.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetUserSwitchStatusRsp extends JceStruct implements
		Cloneable{
	public SetUserSwitchStatusRsp() {
	}

	/**
	 * 返回码
	 */
	public int ret = 0;

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SetUserSwitchStatusRsp other = (SetUserSwitchStatusRsp) o;
		return (JceUtil.equals(this.ret, other.ret));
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

	/**
	 * Returns super.clone(). If that throws CloneNotSupportedException, the assert fires when
	 * assertions are enabled; otherwise null is returned.
	 */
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
		_os.write(this.ret, 0);
	}

	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
	}

	/**
	 * With a single field the flag is false, since that field is also the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, false);
	}
}
