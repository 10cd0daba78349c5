/*
 * One switch setting, a type code and an on/off status, serialized at tags 0 and 1; it is the
 * element type of SetUserSwitchStatusReq.switchList. Both tags are required on read.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Switch extends JceStruct implements
		Cloneable {
	public Switch() {
	}

	/**
	 * 变更开关类型
	 */
	public int type = 0;

	/**
	 * 状态
	 */
	public boolean status = true;

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		Switch other = (Switch) o;
		return (JceUtil.equals(this.type, other.type))
				&& (JceUtil.equals(this.status, other.status));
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
		_os.write(this.type, 0);
		// The boolean status goes out at tag 1 right after the type, the order in which readFrom
		// reads them.
		_os.write(this.status, 1);
	}

	public void readFrom(JceInputStream _is) {
		this.type = _is.read(this.type, 0, true);
		this.status = _is.read(this.status, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.type, "type");
		_ds.display(this.status, "status");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.status, false);
	}
}
