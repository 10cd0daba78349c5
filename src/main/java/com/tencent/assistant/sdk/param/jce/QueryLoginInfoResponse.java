/*
 * JCE response to a login-info query: a required int state on tag 0 and an optional nested
 * PluginLoginInfo on tag 1. readFrom decodes the nested struct through a shared PluginLoginInfo
 * prototype, and writeTo omits tag 1 when no login info is set.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * QueryLoginInfoResponse 获取登录用户信息返回值
 */
public final class QueryLoginInfoResponse extends JceStruct implements Cloneable {
	/**
	 * Created on the first read and shared by all instances. It serves only as the type prototype
	 * for reading tag 1, not as a value.
	 */
	static PluginLoginInfo pluginLoginInfoTemplate;

	public int state;

	public PluginLoginInfo pluginLoginInfo;

	/**
	 * pluginLoginInfo starts null, so an unfilled response carries only state.
	 */
	public QueryLoginInfoResponse() {
		this.state = 0;
		this.pluginLoginInfo = null;
	}

	public boolean equals(Object o) {
		QueryLoginInfoResponse other;
		boolean bool;
		if (null == o) {
			bool = false;
		} else {
			other = (QueryLoginInfoResponse) o;
			if (JceUtil.equals(state, other.state)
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
	 * The copy is shallow, so the clone shares the same PluginLoginInfo object.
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
		jceOutputStream.write(state, 0);
		if (pluginLoginInfo != null) {
			jceOutputStream.write(pluginLoginInfo, 1);
		}
	}

	public void readFrom(JceInputStream jceInputStream) {
		// Tag 0 is required, so the read fails when the stream lacks state.
		state = jceInputStream.read(state, 0, true);
		if (null == pluginLoginInfoTemplate) {
			pluginLoginInfoTemplate = new PluginLoginInfo();
		}
		pluginLoginInfo = ((PluginLoginInfo) jceInputStream.read(pluginLoginInfoTemplate, 1, false));
	}

	public void display(StringBuilder stringBuilder, int i) {
		JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
		displayer.display(state, "state");
		displayer.display(pluginLoginInfo, "pluginLoginInfo");
	}

	public void displaySimple(StringBuilder stringBuilder, int i) {
		JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
		displayer.displaySimple(state, true);
		displayer.displaySimple(pluginLoginInfo, false);
	}

}
