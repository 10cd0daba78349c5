/*
 * Groups a business id, a command string, a session id, a TicketForQQ and a Terminal, serialized
 * in the JCE tagged format at tags 0 to 4. businessId and cmd are required on read and written
 * unconditionally. sid, ticket and terminal are optional: writeTo null-guards them, and readFrom
 * reads them with the required flag off. The two nested structs are decoded through static
 * templates built on first use.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.assistant.protocol.jce.Terminal;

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

		// ticket and terminal start null, and because writeTo skips null optional fields, a
		// default instance encodes only tags 0 to 2.
		this.ticket = null;

		this.terminal = null;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		MAccessReqHead other = (MAccessReqHead) obj;
		return (JceUtil.equals(this.businessId, other.businessId))
				&& (JceUtil.equals(this.cmd, other.cmd))
				&& (JceUtil.equals(this.sid, other.sid))
				&& (JceUtil.equals(this.ticket, other.ticket))
				&& (JceUtil.equals(this.terminal, other.terminal));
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
		os.write(this.businessId, 0);
		os.write(this.cmd, 1);
		if (this.sid != null)
			os.write(this.sid, 2);
		if (this.ticket != null)
			os.write(this.ticket, 3);
		if (this.terminal != null)
			os.write(this.terminal, 4);
	}

	/**
	 * Shared across all instances and created lazily in readFrom; each template tells the stream
	 * which struct type to decode at its tag.
	 */
	static TicketForQQ ticketTemplate;

	static Terminal terminalTemplate;

	public void readFrom(JceInputStream is) {
		this.businessId = is.readString(0, true);

		this.cmd = is.readString(1, true);

		this.sid = is.readString(2, false);
		if (ticketTemplate == null)
			ticketTemplate = new TicketForQQ();
		this.ticket = ((TicketForQQ) is.read(ticketTemplate, 3,
				false));
		if (terminalTemplate == null)
			terminalTemplate = new Terminal();
		this.terminal = ((Terminal) is.read(terminalTemplate,
				4, false));
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.display(this.businessId, "businessId");
		jd.display(this.cmd, "cmd");
		jd.display(this.sid, "sid");
		// ticket is printed under the label ticketForQQ.
		jd.display(this.ticket, "ticketForQQ");
		jd.display(this.terminal, "terminal");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.displaySimple(this.businessId, true);
		jd.displaySimple(this.cmd, true);
		jd.displaySimple(this.sid, true);
		jd.displaySimple(this.ticket, true);
		jd.displaySimple(this.terminal, false);
	}
}
