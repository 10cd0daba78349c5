/*
 * Static shortcuts that forward send and cancel to the ProtocolManager singleton.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;

public class ProtocolManagerProxy {

	public static int send(JceStruct jceReq, IProtocolListener listener) {
		return ProtocolManager.getInstance().send(jceReq, listener);
	}

	public static void cancel(int requestId) {
		ProtocolManager.getInstance().cancel(requestId);
	}

}
