/*
 * Asks the server whether this device is on the entry whitelist, sending request type 1 and the
 * device id. On success it stores the returned entry status, URL and WeChat URL through
 * AppBarUtils. Failures are ignored, so earlier saved values remain in place.
 */
package com.tencent.assistant.appbar;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.module.BaseEngine;
import com.tencent.assistant.protocol.jce.InquireWhiteListRequest;
import com.tencent.assistant.protocol.jce.InquireWhiteListResponse;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.XLog;

/**
 * 查询入口白名单
 */
public class AppBarEntryEngine extends BaseEngine {
	
	/**
	 * Seq of the latest request, overwritten on each onUpdated call.
	 */
	protected int seq;

	@Override
	protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
		// do nothing
	}

	@Override
	protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {

		// Responses of any other type are ignored.
		if (response instanceof InquireWhiteListResponse) {
			InquireWhiteListResponse inquireWhiteListResponse = (InquireWhiteListResponse) response;
			byte status = inquireWhiteListResponse.entryStatus;
			String url = inquireWhiteListResponse.url;
			String wx_url = inquireWhiteListResponse.wxUrl;
			// The status is always written, but saveUrl and saveWxUrl skip empty strings, so an
			// empty URL keeps the old one.
			AppBarUtils.saveEntryStatus(status);
			AppBarUtils.saveUrl(url);
			AppBarUtils.saveWxUrl(wx_url);

			// The text goes into a new builder that is then discarded.
			inquireWhiteListResponse.display(new StringBuilder(), 0);
		}

	}

	public void onUpdated() {
		XLog.info("Mira", ">>requestEntry>>");
		InquireWhiteListRequest inquireWhiteListRequest = new InquireWhiteListRequest();
		inquireWhiteListRequest.setType(1);
		inquireWhiteListRequest.setDeviceId(DeviceUtils.getDeviceId2());
		this.seq = sendRequest(inquireWhiteListRequest);
	}
	

}
