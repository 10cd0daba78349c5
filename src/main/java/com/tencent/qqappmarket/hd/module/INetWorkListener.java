/*
 * Callback for one network reply: sequence, return code, response head, request, response, server
 * time.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.MAccessRspHead;

public interface INetWorkListener {
	void onNetworkResponse(int seq, int retCode, MAccessRspHead rspHead, JceStruct request, JceStruct response, long svrTime);
}
