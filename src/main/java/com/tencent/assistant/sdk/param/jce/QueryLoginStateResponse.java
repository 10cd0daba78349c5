/*
 * JCE struct reporting a login change: a required int changeType on tag 0, an optional string on
 * tag 1 and an optional nested PluginLoginInfo on tag 2. Tags in writeTo and readFrom must stay
 * aligned. The nested struct is decoded through a PluginLoginInfo prototype created on the first
 * read.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * QueryLoginStateResponse通知登录状态的返回值
 */
public final class QueryLoginStateResponse extends JceStruct implements Cloneable {

	/**
	 * Kept apart from the prototype in QueryLoginInfoResponse, and shared by all instances of this
	 * class. Only its type matters to the reader.
	 */
	static PluginLoginInfo pluginLoginInfoTemplate;

	/** changeType 登录变更的类型 */
	public int changeType;

	/** addition 附加信息 */
	public String addition;

	/** 登录用户信息 */
	public PluginLoginInfo pluginLoginInfo;

	/**
	 * With these defaults a fresh instance writes tags 0 and 1. Tag 2 appears only once
	 * pluginLoginInfo is set.
	 */
	public QueryLoginStateResponse() {
		this.changeType = 0;
		this.addition = "";
		this.pluginLoginInfo = null;
	}

	public boolean equals(Object o) {
		QueryLoginStateResponse other;
		boolean bool;
		if (null == o) {
			bool = false;
		} else {
			other = (QueryLoginStateResponse) o;
			if (JceUtil.equals(changeType, other.changeType)
					&& JceUtil.equals(addition, other.addition)
					&& JceUtil.equals(pluginLoginInfo, other.pluginLoginInfo)) {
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
	 * The copy is shallow, so the clone shares pluginLoginInfo with the original.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException cnse) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(changeType, 0);
		if (addition != null) {
			jceOutputStream.write(addition, 1);
		}
		if (pluginLoginInfo != null) {
			jceOutputStream.write(pluginLoginInfo, 2);
		}
	}

	public void readFrom(JceInputStream jceInputStream) {
		// changeType is required, so a stream without tag 0 fails to read. Tags 1 and 2 may be
		// absent.
		changeType = jceInputStream.read(changeType, 0, true);
		addition = jceInputStream.readString(1, false);
		if (null == pluginLoginInfoTemplate) {
			pluginLoginInfoTemplate = new PluginLoginInfo();
		}
		pluginLoginInfo = ((PluginLoginInfo) jceInputStream.read(pluginLoginInfoTemplate, 2, false));
	}

	public void display(StringBuilder stringBuilder, int i) {
		JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
		displayer.display(changeType, "changeType");
		displayer.display(addition, "addtion");
		displayer.display(pluginLoginInfo, "pluginLoginInfo");
	}

	/**
	 * Each value passes true except pluginLoginInfo, the last field, which passes false.
	 */
	public void displaySimple(StringBuilder stringBuilder, int i) {
		JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
		displayer.displaySimple(changeType, true);
		displayer.displaySimple(addition, true);
		displayer.displaySimple(pluginLoginInfo, false);
	}

}
