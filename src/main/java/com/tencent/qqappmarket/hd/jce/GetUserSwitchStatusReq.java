package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Request listing switches for one uin. switchList is tag 0 and uin is tag 1, and both are
 * required on read.
 */
public final class GetUserSwitchStatusReq extends JceStruct implements
		Cloneable {
	public ArrayList<Switch> switchList;
	public long uin;

	public GetUserSwitchStatusReq() {
		this.switchList = null;

		this.uin = 0L;
	}

	public boolean equals(Object paramObject) {
		if (paramObject == null)
			return false;
		GetUserSwitchStatusReq localGetUserSwitchStatusReq = (GetUserSwitchStatusReq) paramObject;
		return (JceUtil.equals(this.switchList,
				localGetUserSwitchStatusReq.switchList))
				&& (JceUtil.equals(this.uin, localGetUserSwitchStatusReq.uin));
	}

	/**
	 * Every call prints a stack trace and returns 0, so all instances share one hash value.
	 */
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
		paramJceOutputStream.write(this.switchList, 0);
		paramJceOutputStream.write(this.uin, 1);
	}

	/**
	 * One Switch element tells the reader the list's element type. It is created on the first read
	 * and shared by all instances of this class.
	 */
	static ArrayList<Switch> switchTemplate;

	public void readFrom(JceInputStream paramJceInputStream) {
		if (switchTemplate == null) {
			switchTemplate = new ArrayList<Switch>();
			Switch localSwitch = new Switch();
			switchTemplate.add(localSwitch);
		}
		// Tag 0 is marked required here, so the list must be present in the stream rather than
		// defaulting to null.
		this.switchList = ((ArrayList<Switch>) paramJceInputStream.read(
				switchTemplate, 0, true));

		this.uin = paramJceInputStream.read(this.uin, 1, true);
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.display(this.switchList, "switchList");
		localJceDisplayer.display(this.uin, "uin");
	}

	public void displaySimple(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.displaySimple(this.switchList, true);
		localJceDisplayer.displaySimple(this.uin, false);
	}
}
