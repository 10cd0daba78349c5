/*
 * Callbacks for a finished request with its response, and for a received response head.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.MAccessRspHead;

public interface IProtocolListener{
	void onResponse(int seq, int retCode,JceStruct request, JceStruct response);
	void onHeadReceived(MAccessRspHead rspHead);
}
