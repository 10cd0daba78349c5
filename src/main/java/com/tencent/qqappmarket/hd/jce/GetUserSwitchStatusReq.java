/*
 * Request that carries a list of Switch entries and a long uin, serialized in the JCE tagged
 * format with switchList at tag 0 and uin at tag 1. readFrom marks both tags required, and writeTo
 * writes both with no null check. The constructor leaves switchList null, so it has no value until
 * a caller assigns one or readFrom fills it.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserSwitchStatusReq extends JceStruct implements
		Cloneable {
	public ArrayList<Switch> switchList;
	public long uin;

	public GetUserSwitchStatusReq() {
		this.switchList = null;

		this.uin = 0L;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		GetUserSwitchStatusReq other = (GetUserSwitchStatusReq) obj;
		return (JceUtil.equals(this.switchList,
				other.switchList))
				&& (JceUtil.equals(this.uin, other.uin));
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
		os.write(this.switchList, 0);
		os.write(this.uin, 1);
	}

	/**
	 * Lazily built on the first readFrom and shared across instances; the one default Switch it
	 * holds tells the stream the list's element type.
	 */
	static ArrayList<Switch> switchTemplate;

	public void readFrom(JceInputStream is) {
		if (switchTemplate == null) {
			switchTemplate = new ArrayList<Switch>();
			Switch switchItem = new Switch();
			switchTemplate.add(switchItem);
		}
		this.switchList = ((ArrayList<Switch>) is.read(
				switchTemplate, 0, true));

		this.uin = is.read(this.uin, 1, true);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.display(this.switchList, "switchList");
		jd.display(this.uin, "uin");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		// The true flag is passed for every field but the last, so only uin ends the record
		// without a separator.
		jd.displaySimple(this.switchList, true);
		jd.displaySimple(this.uin, false);
	}
}
