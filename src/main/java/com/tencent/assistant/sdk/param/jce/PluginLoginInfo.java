/*
 * JCE struct describing a logged-in user: nickname, picture, a ticket byte array and a numeric
 * uin, on tags 0 to 3. It is nested in QueryLoginInfoResponse and QueryLoginStateResponse, whose
 * readers decode it through a PluginLoginInfo prototype. Every tag is optional on read.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PluginLoginInfo extends JceStruct implements Cloneable {

	/**
	 * One-byte array created on the first read and shared by all instances. It only tells the
	 * reader to decode tag 2 as a byte array.
	 */
	static byte defualt_a2TicketValue[];

	/** 昵称 */
	public String nickname;

	/** 头像 */
	public String pic;

	public byte[] a2Ticket;

	public long uin;

	/**
	 * a2Ticket starts null, so a fresh instance writes tags 0, 1 and 3 but no ticket.
	 */
	public PluginLoginInfo() {
		this.nickname = "";
		this.pic = "";
		this.a2Ticket = null;
		this.uin = 0L;
	}

	public boolean equals(Object o) {
		PluginLoginInfo other;
		boolean bool;
		if (null == o) {
			bool = false;
		} else {
			other = (PluginLoginInfo) o;
			if (JceUtil.equals(nickname, other.nickname)
					&& JceUtil.equals(pic, other.pic)
					&& JceUtil.equals(a2Ticket, other.a2Ticket)
					&& JceUtil.equals(uin, other.uin)) {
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
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException cnse) {
			assert false;
		}
		return o;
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
		// uin is a primitive, so it is always written, even when it is the default 0.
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
		// The current uin is passed as the default, so it is kept when tag 3 is absent.
		uin = jceInputStream.read(uin, 3, false);
	}

	public void display(StringBuilder stringBuilder, int i) {
		JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
		displayer.display(nickname, "nickname");
		displayer.display(pic, "pic");
		// The ticket is shown under the label "A2".
		displayer.display(a2Ticket, "A2");
		displayer.display(uin, "uin");
	}

	public void displaySimple(StringBuilder stringBuilder, int i) {
		JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
		displayer.displaySimple(nickname, true);
		displayer.displaySimple(pic, true);
		displayer.displaySimple(a2Ticket, true);
		displayer.displaySimple(uin, false);
	}

}
