/*
 * Encodes the header carried in Request.head as 15 fields: primitives, strings and the nested
 * structs Net, Terminal, Ticket and TerminalExtra. writeTo emits each field under its tag, and
 * readFrom reads it back under the same tag, so the two methods must agree tag for tag. readFrom
 * passes four static sample objects to the stream as prototypes for the nested structs, and every
 * ReqHead shares these samples.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct ReqHead: 15 fields at tags 0 to 14, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class ReqHead extends JceStruct implements Cloneable
{
	public int requestId = 0;
	public int cmdId = 0;
	public Net net = null;
	public byte foregroundState = 0;
	public String pid = "";
	public short flags = 0;
	public String validPid = "";
	public String qua = "";
	public Terminal terminal = null;
	public Ticket ticket = null;
	public byte caller = 0;
	public String via = "";
	public int sourceOrg = 0;
	public TerminalExtra terminalExtra = null;
	public byte packFlag = 0;

	public ReqHead()
	{
	}

	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		ReqHead oo = (ReqHead) o;
		return JceUtil.equals(this.requestId, oo.requestId) && JceUtil.equals(this.cmdId, oo.cmdId) && JceUtil.equals(this.net, oo.net) && JceUtil.equals(this.foregroundState, oo.foregroundState) && JceUtil.equals(this.pid, oo.pid) && JceUtil.equals(this.flags, oo.flags) && JceUtil.equals(this.validPid, oo.validPid) && JceUtil.equals(this.qua, oo.qua) && JceUtil.equals(this.terminal, oo.terminal) && JceUtil.equals(this.ticket, oo.ticket) && JceUtil.equals(this.caller, oo.caller) && JceUtil.equals(this.via, oo.via) && JceUtil.equals(this.sourceOrg, oo.sourceOrg) && JceUtil.equals(this.terminalExtra, oo.terminalExtra) && JceUtil.equals(this.packFlag, oo.packFlag);
	}

	/**
	 * Every instance hashes to 0, and each call prints a stack trace.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * These samples are shared by all instances and are used only as prototypes for tags 2, 8, 9
	 * and 13; readFrom fills each one lazily.
	 */
	static Net cache_net;
	static Terminal cache_terminal;
	static Ticket cache_ticket;
	static TerminalExtra cache_terminalExtra;
	/**
	 * Object.clone is shallow, so the copy shares net, terminal, ticket and terminalExtra with the
	 * original; mutating one of them through either object affects both.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (ReqHead)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Each tag here must equal the one used in readFrom, and renumbering a tag changes the
		// wire form. For example, with pid set to null the output carries tags 0 to 3 and then 5
		// to 14, with tag 4 simply absent.
		_os.write(requestId, 0);
		_os.write(cmdId, 1);
		if (net != null)
			_os.write(net, 2);
		_os.write(foregroundState, 3);
		if (pid != null)
			_os.write(pid, 4);
		_os.write(flags, 5);
		if (validPid != null)
			_os.write(validPid, 6);
		if (qua != null)
			_os.write(qua, 7);
		if (terminal != null)
			_os.write(terminal, 8);
		if (ticket != null)
			_os.write(ticket, 9);
		_os.write(caller, 10);
		if (via != null)
			_os.write(via, 11);
		_os.write(sourceOrg, 12);
		if (terminalExtra != null)
			_os.write(terminalExtra, 13);
		_os.write(packFlag, 14);
	}

	public void readFrom(JceInputStream _is)
	{
		// Each primitive read passes the field's current value as its fallback, so a missing tag
		// leaves that field as it was rather than resetting it.
		this.requestId = _is.read(requestId, 0, false);
		this.cmdId = _is.read(cmdId, 1, false);
		// The sample is built only while the field is still null, so later calls reuse the same
		// Net instance as the type prototype.
		if (cache_net == null)
		{
			cache_net = new Net();
		}
		this.net = (Net) _is.read(cache_net, 2, false);
		this.foregroundState = _is.read(foregroundState, 3, false);
		// readString takes no fallback argument, unlike the primitive reads, so string fields do
		// not fall back to their current value.
		this.pid = _is.readString(4, false);
		this.flags = _is.read(flags, 5, false);
		this.validPid = _is.readString(6, false);
		this.qua = _is.readString(7, false);
		if (cache_terminal == null)
		{
			cache_terminal = new Terminal();
		}
		this.terminal = (Terminal) _is.read(cache_terminal, 8, false);
		if (cache_ticket == null)
		{
			cache_ticket = new Ticket();
		}
		this.ticket = (Ticket) _is.read(cache_ticket, 9, false);
		this.caller = _is.read(caller, 10, false);
		this.via = _is.readString(11, false);
		this.sourceOrg = _is.read(sourceOrg, 12, false);
		if (cache_terminalExtra == null)
		{
			cache_terminalExtra = new TerminalExtra();
		}
		this.terminalExtra = (TerminalExtra) _is.read(cache_terminalExtra, 13, false);
		this.packFlag = _is.read(packFlag, 14, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(requestId, "requestId");
		_ds.display(cmdId, "cmdId");
		_ds.display(net, "net");
		_ds.display(foregroundState, "foregroundState");
		_ds.display(pid, "pid");
		_ds.display(flags, "flags");
		_ds.display(validPid, "validPid");
		_ds.display(qua, "qua");
		_ds.display(terminal, "terminal");
		_ds.display(ticket, "ticket");
		_ds.display(caller, "caller");
		_ds.display(via, "via");
		_ds.display(sourceOrg, "sourceOrg");
		_ds.display(terminalExtra, "terminalExtra");
		_ds.display(packFlag, "packFlag");
	}

	/**
	 * Only the final call, for packFlag, passes false; keep that pattern so the last field stays
	 * the one marked differently.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(requestId, true);
		_ds.displaySimple(cmdId, true);
		_ds.displaySimple(net, true);
		_ds.displaySimple(foregroundState, true);
		_ds.displaySimple(pid, true);
		_ds.displaySimple(flags, true);
		_ds.displaySimple(validPid, true);
		_ds.displaySimple(qua, true);
		_ds.displaySimple(terminal, true);
		_ds.displaySimple(ticket, true);
		_ds.displaySimple(caller, true);
		_ds.displaySimple(via, true);
		_ds.displaySimple(sourceOrg, true);
		_ds.displaySimple(terminalExtra, true);
		_ds.displaySimple(packFlag, false);
	}

}
