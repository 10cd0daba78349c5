/*
 * Pairs a listener with its task so ProtocolManager can notify or cancel it by request id.
 */
package com.tencent.qqappmarket.hd.module;

public class ProtocolRequestStruct {

	public IProtocolListener listener;
	public NetWorkTask task;
}
