package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PluginLoginInfo extends JceStruct implements Cloneable {

	static byte defualt_a2TicketValue[];

	/** 昵称 */
	public String nickname;

	/** 头像 */
	public String pic;

	public byte[] a2Ticket;

	public long uin;

	public PluginLoginInfo() {
		this.nickname = "";
		this.pic = "";
		this.a2Ticket = null;
		this.uin = 0L;
	}

	public boolean equals(Object paramObject) {
		PluginLoginInfo localPluginLoginInfo;
		boolean bool;
		if (null == paramObject) {
			bool = false;
		} else {
			localPluginLoginInfo = (PluginLoginInfo) paramObject;
			if (JceUtil.equals(nickname, localPluginLoginInfo.nickname)
					&& JceUtil.equals(pic, localPluginLoginInfo.pic)
					&& JceUtil.equals(a2Ticket, localPluginLoginInfo.a2Ticket)
					&& JceUtil.equals(uin, localPluginLoginInfo.uin)) {
				bool = true;
			} else {
				bool = false;
			}
		}
		return bool;
	}

	public int hashCode() {
		int i = 0;
		try {
			Exception cneException = new Exception("Need define key first!");

			throw cneException;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return i;
	}

	public Object clone() {
		Object localObject = null;
		try {
			localObject = super.clone();
		} catch (CloneNotSupportedException cnse) {
			assert false;
		}
		return localObject;
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (nickname != null) {
			jceOutputStream.write(nickname, 0);
		}
		if (pic != null) {
			jceOutputStream.write(pic, 1);
		}
		if (a2Ticket != null) {
			jceOutputStream.write(a2Ticket, 2);
		}
		jceOutputStream.write(uin, 3);
	}

	public void readFrom(JceInputStream jceInputStream) {
		nickname = jceInputStream.readString(0, false);
		pic = jceInputStream.readString(1, false);
		if (null == defualt_a2TicketValue) {
			defualt_a2TicketValue = new byte[1];
			defualt_a2TicketValue[0] = 0;
		}
		a2Ticket = (byte[]) jceInputStream.read(defualt_a2TicketValue, 2, false);
		uin = jceInputStream.read(uin, 3, false);
	}

	public void display(StringBuilder stringBuilder, int i) {
		JceDisplayer localJceDisplayer = new JceDisplayer(stringBuilder, i);
		localJceDisplayer.display(nickname, "nickname");
		localJceDisplayer.display(pic, "pic");
		localJceDisplayer.display(a2Ticket, "A2");
		localJceDisplayer.display(uin, "uin");
	}

	public void displaySimple(StringBuilder stringBuilder, int i) {
		JceDisplayer localJceDisplayer = new JceDisplayer(stringBuilder, i);
		localJceDisplayer.displaySimple(nickname, true);
		localJceDisplayer.displaySimple(pic, true);
		localJceDisplayer.displaySimple(a2Ticket, true);
		localJceDisplayer.displaySimple(uin, false);
	}

}
