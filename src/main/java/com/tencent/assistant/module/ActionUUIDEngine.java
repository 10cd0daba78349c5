/*
 * Turns results of action-uuid check requests into callers registered with the base engine. On
 * success the caller gets the uuid from the response; on failure it gets the error code plus the
 * request's type and id type.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.CheckActUUidRequest;
import com.tencent.assistant.protocol.jce.CheckActUUidResponse;

import unnamed.ActionUuidCaller;
import unnamed.ActionUuidTypedCaller;

public class ActionUUIDEngine extends BaseEngine {
	
	@Override
	protected void onRequestSucceeded(int id, JceStruct request,
			JceStruct response) {
		CheckActUUidResponse res = (CheckActUUidResponse)response;
		// A null response registers no caller for this request id.
		if (res != null) {
			int uuid = res.uuid;
			registerCaller(new ActionUuidCaller(this, id, uuid));
		}
	}

	@Override
	protected void onRequestFailed(int id, int errorCode, JceStruct request,
			JceStruct response) {
		CheckActUUidRequest req = (CheckActUUidRequest)request;
		byte type = req.type;
		String id_type = req.idType;
		registerCaller(new ActionUuidTypedCaller(this, id, errorCode, type, id_type));
	}

}
