/*
 * Response pairing an int result code with a list of Switch entries, encoded in the JCE tagged
 * format as ret at tag 0 and switchList at tag 1. readFrom marks both tags required, and writeTo
 * writes both with no null check. display prints labeled fields, while displaySimple prints only
 * the values in tag order.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserSwitchStatusRsp extends JceStruct implements
		Cloneable {
	public int ret;
	public ArrayList<Switch> switchList;

	public GetUserSwitchStatusRsp() {
		this.ret = 0;

		this.switchList = null;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		// The cast assumes obj is a GetUserSwitchStatusRsp; any other type throws
		// ClassCastException.
		GetUserSwitchStatusRsp other = (GetUserSwitchStatusRsp) obj;
		return (JceUtil.equals(this.ret, other.ret))
				&& (JceUtil.equals(this.switchList,
						other.switchList));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream os) {
		os.write(this.ret, 0);
		os.write(this.switchList, 1);
	}

	/**
	 * Distinct from the request class's template of the same name; created on the first readFrom
	 * here and reused by every later decode.
	 */
	static ArrayList<Switch> switchTemplate;

	public void readFrom(JceInputStream is) {
		this.ret = is.read(this.ret, 0, true);
		if (switchTemplate == null) {
			switchTemplate = new ArrayList<Switch>();
			Switch switchItem = new Switch();
			switchTemplate.add(switchItem);
		}
		this.switchList = ((ArrayList<Switch>) is.read(
				switchTemplate, 1, true));
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.display(this.ret, "ret");
		jd.display(this.switchList, "switchList");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.displaySimple(this.ret, true);
		jd.displaySimple(this.switchList, false);
	}
}
