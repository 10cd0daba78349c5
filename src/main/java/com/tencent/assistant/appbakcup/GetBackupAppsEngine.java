/*
 * Requests the server's app list for one backup device, sending the local updatable apps with it.
 * It reports event 1140 on success or 1141 on failure, with the request seq in arg1. The response
 * list stays in apps for onUpdated to return until the next response replaces or clears it.
 */
package com.tencent.assistant.appbakcup;

import android.os.Message;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.module.BaseModuleEngine;
import com.tencent.assistant.module.update.AppUpdateEngine;
import com.tencent.assistant.protocol.jce.BackupDevice;
import com.tencent.assistant.protocol.jce.GetBackupAppsRequest;
import com.tencent.assistant.protocol.jce.GetBackupAppsResponse;

import java.util.ArrayList;

/**
 * 备份引擎 获取机器对应应用。
 *
 */
public class GetBackupAppsEngine extends BaseModuleEngine {

	/**
	 * Set to -1 once a response is dispatched; requestApps cancels any other value before sending
	 * a new request.
	 */
	private int seq;
	private ArrayList apps;
	private int totalCount;

	@Override
	protected void onRequestFailed(int seq, int reqType, JceStruct request, JceStruct response) {
		if (apps != null) {
			apps.clear();
		}
		Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1141);
		// The engine's stored seq is sent, not the callback's seq parameter.
		msg.arg1 = this.seq;
		AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
		this.seq = -1;
	}

	@Override
	protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
		GetBackupAppsResponse resp = (GetBackupAppsResponse) response;
		apps = resp.getAppList();
		totalCount = resp.getHasInstall();
		Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1140);
		msg.arg1 = this.seq;
		AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
		this.seq = -1;
	}

	public int requestApps(BackupDevice item) {
		if (seq != -1) {
			cancelRequest(seq);
		}
		GetBackupAppsRequest request = new GetBackupAppsRequest();
		// Type 1 asks for apps; the device engine uses type 0 on the same request class to get the
		// device list.
		request.setType(1);
		request.setDevice(item);
		request.setAppList(AppUpdateEngine.getLocalUpdateApps(false));
		seq = sendRequest(request);
		return seq;
	}

	public ArrayList onUpdated() {
		return apps;
	}

}
