/*
 * JCE request struct holding one optional string on tag 0. writeTo omits the string when it is
 * null, and readFrom reads it as optional.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * QueryLoginInfoRequest 获取登录信息的请求
 */
public final class QueryLoginInfoRequest extends JceStruct implements Cloneable {
	/**
	 * 附加信息
	 */
	public String addition;

	/**
	 * addition defaults to the empty string rather than null, so a fresh instance still writes tag
	 * 0.
	 */
	public QueryLoginInfoRequest() {
		this.addition = "";
	}

	public boolean equals(Object o) {
		QueryLoginInfoRequest other;
		boolean bool;
		if (null == o) {
			bool = false;
		} else {
			other = (QueryLoginInfoRequest) o;
			if (JceUtil.equals(addition, other.addition)) {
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

	/**
	 * Object.clone gives a shallow copy. The catch is not expected to run, since Cloneable is
	 * implemented.
	 */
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
		if (addition != null) {
			jceOutputStream.write(addition, 0);
		}
	}

	public void readFrom(JceInputStream jceInputStream) {
		addition = jceInputStream.readString(0, false);
	}

	public void display(StringBuilder stringBuilder, int i) {
		JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
		// The value is shown under the label "addtion".
		displayer.display(addition, "addtion");
	}

	public void displaySimple(StringBuilder stringBuilder, int i) {
		JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
		displayer.displaySimple(addition, false);
	}

}
