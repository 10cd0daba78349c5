/*
 * Carries a request to change a set of user switches: a list of Switch structs at tag 0 and an
 * operation code at tag 1. writeTo and readFrom use the same tags, and both fields are read as
 * required.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SetUserSwitchStatusReq extends JceStruct implements
		Cloneable{
	/**
	 * One-element list holding a Switch, used only as a type template so tag 0 is decoded as a
	 * list of Switch. It is created on the first readFrom.
	 */
	static ArrayList defaultSwitchList;

	public SetUserSwitchStatusReq() {
	}

	/**
	 * 变更状态
	 */
	public ArrayList switchList = null;

	/**
	 * 动作类型
	 */
	public int oper = 0;

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SetUserSwitchStatusReq other = (SetUserSwitchStatusReq) o;
		return (JceUtil.equals(this.switchList, other.switchList))
				&& (JceUtil.equals(this.oper, other.oper));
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
		// Written without a null check, so callers need to set switchList before calling writeTo.
		_os.write(this.switchList, 0);
		_os.write(this.oper, 1);
	}

	public void readFrom(JceInputStream _is) {
		if (null == defaultSwitchList) {
			defaultSwitchList = new ArrayList();
			Switch var_switch = new Switch();
			defaultSwitchList.add(var_switch);
		}
		this.switchList = (ArrayList) _is.read(defaultSwitchList, 0, true);
		this.oper = _is.read(this.oper, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.switchList, "switchList");
		_ds.display(this.oper, "oper");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.switchList, true);
		_ds.displaySimple(this.oper, false);
	}
}
