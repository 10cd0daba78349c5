/*
 * Holds an integer type code and two string parameters, serialized in the JCE tagged format as
 * tags 0, 1 and 2. eType and param1 are required on read, while param2 is optional and writeTo
 * omits it when null. The constructor starts both strings empty, so a fresh instance writes all
 * three tags.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HDPReleaseTypeInfo extends JceStruct implements Cloneable {
	public int eType;
	public String param1;
	public String param2;

	public HDPReleaseTypeInfo() {
		this.eType = 0;

		this.param1 = "";

		this.param2 = "";
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		HDPReleaseTypeInfo other = (HDPReleaseTypeInfo) obj;
		return (JceUtil.equals(this.eType, other.eType))
				&& (JceUtil.equals(this.param1, other.param1))
				&& (JceUtil.equals(this.param2, other.param2));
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
		os.write(this.eType, 0);
		// param1 is written unconditionally, matching readFrom, which requires tag 1.
		os.write(this.param1, 1);
		if (this.param2 != null)
			os.write(this.param2, 2);
	}

	public void readFrom(JceInputStream is) {
		this.eType = is.read(this.eType, 0, true);

		this.param1 = is.readString(1, true);

		this.param2 = is.readString(2, false);
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.display(this.eType, "eType");
		// The printed labels param_1 and param_2 differ from the Java field names.
		jd.display(this.param1, "param_1");
		jd.display(this.param2, "param_2");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb,
				level);
		jd.displaySimple(this.eType, true);
		jd.displaySimple(this.param1, true);
		jd.displaySimple(this.param2, false);
	}
}
