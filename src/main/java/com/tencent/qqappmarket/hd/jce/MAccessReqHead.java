package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.assistant.protocol.jce.Terminal;

/**
 * Request header. businessId and cmd are required on read; sid, ticket and terminal are optional.
 */
public final class MAccessReqHead extends JceStruct implements Cloneable {
	public String businessId;
	public String cmd;
	public String sid;
	public TicketForQQ ticket;
	public Terminal terminal;

	public MAccessReqHead() {
		this.businessId = "";

		this.cmd = "";

		this.sid = "";

		this.ticket = null;

		this.terminal = null;
	}

	public boolean equals(Object paramObject) {
		if (paramObject == null)
			return false;
		MAccessReqHead localMAccessReqHead = (MAccessReqHead) paramObject;
		return (JceUtil.equals(this.businessId, localMAccessReqHead.businessId))
				&& (JceUtil.equals(this.cmd, localMAccessReqHead.cmd))
				&& (JceUtil.equals(this.sid, localMAccessReqHead.sid))
				&& (JceUtil.equals(this.ticket, localMAccessReqHead.ticket))
				&& (JceUtil.equals(this.terminal, localMAccessReqHead.terminal));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy: the ticket and terminal objects are shared with the original.
	 */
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
		paramJceOutputStream.write(this.businessId, 0);
		paramJceOutputStream.write(this.cmd, 1);
		// Optional tags 2 to 4 are left out when null, matching their optional reads.
		if (this.sid != null)
			paramJceOutputStream.write(this.sid, 2);
		if (this.ticket != null)
			paramJceOutputStream.write(this.ticket, 3);
		if (this.terminal != null)
			paramJceOutputStream.write(this.terminal, 4);
	}

	/**
	 * These templates tell the reader which struct types to decode at tags 3 and 4. Each is built
	 * on first read and shared by all instances.
	 */
	static TicketForQQ ticketTemplate;

	static Terminal terminalTemplate;

	public void readFrom(JceInputStream paramJceInputStream) {
		this.businessId = paramJceInputStream.readString(0, true);

		this.cmd = paramJceInputStream.readString(1, true);

		this.sid = paramJceInputStream.readString(2, false);
		if (ticketTemplate == null)
			ticketTemplate = new TicketForQQ();
		this.ticket = ((TicketForQQ) paramJceInputStream.read(ticketTemplate, 3,
				false));
		if (terminalTemplate == null)
			terminalTemplate = new Terminal();
		this.terminal = ((Terminal) paramJceInputStream.read(terminalTemplate,
				4, false));
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.display(this.businessId, "businessId");
		localJceDisplayer.display(this.cmd, "cmd");
		localJceDisplayer.display(this.sid, "sid");
		// The ticket field is labeled ticketForQQ in display output.
		localJceDisplayer.display(this.ticket, "ticketForQQ");
		localJceDisplayer.display(this.terminal, "terminal");
	}

	public void displaySimple(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.displaySimple(this.businessId, true);
		localJceDisplayer.displaySimple(this.cmd, true);
		localJceDisplayer.displaySimple(this.sid, true);
		localJceDisplayer.displaySimple(this.ticket, true);
		localJceDisplayer.displaySimple(this.terminal, false);
	}
}
