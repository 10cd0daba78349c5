package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Release type with two string parameters. eType and param1 are required on read; param2 is
 * optional.
 */
public final class HDPReleaseTypeInfo extends JceStruct implements Cloneable {
	public int eType;
	public String param1;
	public String param2;

	public HDPReleaseTypeInfo() {
		this.eType = 0;

		this.param1 = "";

		this.param2 = "";
	}

	public boolean equals(Object paramObject) {
		if (paramObject == null)
			return false;
		HDPReleaseTypeInfo localHDPReleaseTypeInfo = (HDPReleaseTypeInfo) paramObject;
		return (JceUtil.equals(this.eType, localHDPReleaseTypeInfo.eType))
				&& (JceUtil.equals(this.param1, localHDPReleaseTypeInfo.param1))
				&& (JceUtil.equals(this.param2, localHDPReleaseTypeInfo.param2));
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
		paramJceOutputStream.write(this.eType, 0);
		paramJceOutputStream.write(this.param1, 1);
		// param2 is the only field skipped when null, matching its optional read at tag 2.
		if (this.param2 != null)
			paramJceOutputStream.write(this.param2, 2);
	}

	public void readFrom(JceInputStream paramJceInputStream) {
		this.eType = paramJceInputStream.read(this.eType, 0, true);

		this.param1 = paramJceInputStream.readString(1, true);

		this.param2 = paramJceInputStream.readString(2, false);
	}

	public void display(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.display(this.eType, "eType");
		// Labels are param_1 and param_2, not the Java field names.
		localJceDisplayer.display(this.param1, "param_1");
		localJceDisplayer.display(this.param2, "param_2");
	}

	public void displaySimple(StringBuilder paramStringBuilder, int paramInt) {
		JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder,
				paramInt);
		localJceDisplayer.displaySimple(this.eType, true);
		localJceDisplayer.displaySimple(this.param1, true);
		localJceDisplayer.displaySimple(this.param2, false);
	}
}
