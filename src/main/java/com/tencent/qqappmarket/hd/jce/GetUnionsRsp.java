/*
 * Carries a paged list of Union records with a result code and message, encoded and decoded in the
 * JCE tagged format. writeTo and readFrom must agree on tags 0 to 4: ret, msg, unions,
 * nextPageNumber and hasNext. readFrom treats ret, nextPageNumber and hasNext as required and msg
 * and unions as optional, and writeTo skips msg and unions when they are null. display and
 * displaySimple render the same five fields for logging.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUnionsRsp extends JceStruct implements Cloneable {
	public int ret;
	public String msg;
	public ArrayList<Union> unions;
	public int nextPageNumber;
	public int hasNext;

	public GetUnionsRsp() {
		this.ret = 0;

		this.msg = "";

		this.unions = null;

		this.nextPageNumber = 0;

		this.hasNext = 0;
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		// The cast assumes obj is a GetUnionsRsp; any other type throws ClassCastException instead
		// of returning false.
		GetUnionsRsp other = (GetUnionsRsp) obj;
		// The && chain stops at the first field that differs, so two responses are equal only when
		// all five fields match, the unions list included.
		return (JceUtil.equals(this.ret, other.ret))
				&& (JceUtil.equals(this.msg, other.msg))
				&& (JceUtil.equals(this.unions, other.unions))
				&& (JceUtil.equals(this.nextPageNumber,
						other.nextPageNumber))
				&& (JceUtil.equals(this.hasNext, other.hasNext));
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
		if (this.msg != null)
			os.write(this.msg, 1);
		if (this.unions != null) {
			os.write(this.unions, 2);
		}
		os.write(this.nextPageNumber, 3);
		os.write(this.hasNext, 4);
	}

	/**
	 * Shared by all instances and built on the first readFrom; its single default Union tells the
	 * stream which element type to decode for tag 2.
	 */
	static ArrayList<Union> unionTemplate;

	public void readFrom(JceInputStream is) {
		this.ret = is.read(this.ret, 0, true);
		this.msg = is.readString(1, false);
		if (unionTemplate == null) {
			unionTemplate = new ArrayList<Union>();
			Union union = new Union();
			unionTemplate.add(union);
		}
		this.unions = (ArrayList<Union>) is.read(
				unionTemplate, 2, false);

		this.nextPageNumber = is.read(this.nextPageNumber, 3,
				true);

		this.hasNext = is.read(this.hasNext, 4, true);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.display(this.ret, "ret");
		jd.display(this.msg, "msg");
		jd.display(this.unions, "unions");
		jd.display(this.nextPageNumber, "nextPageNumber");
		jd.display(this.hasNext, "hasNext");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.displaySimple(this.ret, true);
		jd.displaySimple(this.msg, true);
		jd.displaySimple(this.unions, true);
		jd.displaySimple(this.nextPageNumber, true);
		jd.displaySimple(this.hasNext, false);
	}
}
