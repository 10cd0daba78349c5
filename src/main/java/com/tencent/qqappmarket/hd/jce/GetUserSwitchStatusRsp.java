package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Reply with a result code at tag 0 and the switch list at tag 1, both marked required when read.
 */
public final class GetUserSwitchStatusRsp extends JceStruct implements
		Cloneable {
	public int ret;
	public ArrayList<Switch> switchList;

	public GetUserSwitchStatusRsp() {
		this.ret = 0;

		this.switchList = null;
	}

	public boolean equals(Object paramObject) {
		if (paramObject == null)
			return false;
		GetUserSwitchStatusRsp localGetUserSwitchStatusRsp = (GetUserSwitchStatusRsp) paramObject;
		return (JceUtil.equals(this.ret, localGetUserSwitchStatusRsp.ret))
				&& (JceUtil.equals(this.switchList,
						localGetUserSwitchStatusRsp.switchList));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object localObject = null;
		try {
			localObject = super.clone();
		} catch (CloneNotSupportedException localCloneNotSupportedException) {
			assert (false);
		}
		return localObject;
	}

	public void writeTo(JceOutputStream paramJceOutputStream) {
		paramJceOutputStream.write(this.ret, 0);
		// Tag 1 is written without a null check, and readFrom treats it as required.
		paramJceOutputStream.write(this.switchList, 1);
	}

	/**
	 * This template is separate from the one in GetUserSwitchStatusReq. Each class keeps its own
	 * static instance, created on first read.
	 */
	static ArrayList<Switch> switchTemplate;

	public void readFrom(JceInputStream paramJceInputStream) {
		this.ret = paramJceInputStream.read(this.ret, 0, true);
		if (switchTemplate == null) {
			switchTemplate = new ArrayList<Switch>();
			Switch localSwitch = new Switch();
			switchTemplate.add(localSwitch);
		}
		this.switchList = ((ArrayList<Switch>) paramJceInputStream.read(
				switchTemplate, 1, true));
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.display(this.ret, "ret");
		localJceDisplayer.display(this.switchList, "switchList");
	}

	public void displaySimple(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		// The boolean asks for a separator after the field, so only the last field passes false.
		localJceDisplayer.displaySimple(this.ret, true);
		localJceDisplayer.displaySimple(this.switchList, false);
	}
}
