package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Response carrying one page of Union entries, sent as JCE tags 0 to 4 in field order. ret,
 * nextPageNumber and hasNext are required on read; msg and unions are optional.
 */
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

	public boolean equals(Object paramObject) {
		if (paramObject == null)
			return false;
		GetUnionsRsp localGetUnionsRsp = (GetUnionsRsp) paramObject;
		return (JceUtil.equals(this.ret, localGetUnionsRsp.ret))
				&& (JceUtil.equals(this.msg, localGetUnionsRsp.msg))
				&& (JceUtil.equals(this.unions, localGetUnionsRsp.unions))
				&& (JceUtil.equals(this.nextPageNumber,
						localGetUnionsRsp.nextPageNumber))
				&& (JceUtil.equals(this.hasNext, localGetUnionsRsp.hasNext));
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
	 * Object.clone copies field references, so the copy shares the unions list with the original.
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

	/**
	 * Tags here must match those in readFrom. A null msg or unions is left out of the stream, and
	 * the reader accepts that because tags 1 and 2 are optional there.
	 */
	public void writeTo(JceOutputStream paramJceOutputStream) {
		paramJceOutputStream.write(this.ret, 0);
		if (this.msg != null)
			paramJceOutputStream.write(this.msg, 1);
		if (this.unions != null) {
			paramJceOutputStream.write(this.unions, 2);
		}
		paramJceOutputStream.write(this.nextPageNumber, 3);
		paramJceOutputStream.write(this.hasNext, 4);
	}

	/**
	 * Holds a single Union only so the reader knows the element type. It is built on the first
	 * read and reused by every later one.
	 */
	static ArrayList<Union> unionTemplate;

	public void readFrom(JceInputStream paramJceInputStream) {
		this.ret = paramJceInputStream.read(this.ret, 0, true);
		this.msg = paramJceInputStream.readString(1, false);
		if (unionTemplate == null) {
			unionTemplate = new ArrayList<Union>();
			Union localUnion = new Union();
			unionTemplate.add(localUnion);
		}
		this.unions = (ArrayList<Union>) paramJceInputStream.read(
				unionTemplate, 2, false);

		// nextPageNumber and hasNext are read as required, unlike the two fields before them.
		this.nextPageNumber = paramJceInputStream.read(this.nextPageNumber, 3,
				true);

		this.hasNext = paramJceInputStream.read(this.hasNext, 4, true);
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.display(this.ret, "ret");
		localJceDisplayer.display(this.msg, "msg");
		localJceDisplayer.display(this.unions, "unions");
		localJceDisplayer.display(this.nextPageNumber, "nextPageNumber");
		localJceDisplayer.display(this.hasNext, "hasNext");
	}

	public void displaySimple(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.displaySimple(this.ret, true);
		localJceDisplayer.displaySimple(this.msg, true);
		localJceDisplayer.displaySimple(this.unions, true);
		localJceDisplayer.displaySimple(this.nextPageNumber, true);
		localJceDisplayer.displaySimple(this.hasNext, false);
	}
}
