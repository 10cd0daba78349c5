/*
 * Fetches the account's backup device list and reports it as event 1138 on success or 1139 on
 * failure, with the request seq in arg1. onUpdated resets the retry count and cancels any pending
 * request before sending. A failure with a code other than -800, -801 or -826 is resent up to two
 * times before it is reported. findCurrentDevice matches the stored list against this phone's
 * device name and pid.
 */
package com.tencent.assistant.appbakcup;

import android.os.Message;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Global;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.module.BaseModuleEngine;
import com.tencent.assistant.protocol.jce.BackupDevice;
import com.tencent.assistant.protocol.jce.GetBackupAppsRequest;
import com.tencent.assistant.protocol.jce.GetBackupAppsResponse;
import com.tencent.assistant.utils.DeviceUtils;

import java.util.ArrayList;

public class GetBackupDeviceEngine extends BaseModuleEngine implements UIEventListener {

	//获取设备列表。
	private int seq;
	/**
	 * Guards seq and retryCount, which are touched both by onUpdated and by the request callbacks.
	 */
	private Object lock = new Object();
	private int retryCount;
	private ArrayList<BackupDevice> devices;



	@Override
	public void handleUIEvent(Message msg) {

	}

	@Override
	protected void onRequestFailed(int seq, int reqType, JceStruct request, JceStruct response) {
		boolean failed = false;
		Log.d("AppBackupActivity", "onRequestFailed = errorCode = " + reqType);
		if (canRetry()) {
			// These three codes are reported at once, without a retry.
			if (reqType == -801 || reqType == -800 || reqType == -826) {
				failed = true;
			} else {
				failed = false;
				synchronized (lock) {
					this.seq = sendDeviceRequest(seq);
				}
				incrementRetryCount();
			}
		} else {
			failed = true;
		}
		if (failed) {
			if (devices != null) {
				// Cleared so that hasDevices reports false to the manager.
				devices.clear();
			}
			synchronized (lock) {
				Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1139);
				msg.arg1 = this.seq;
				AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
				Log.d("AppBackupActivity", "onRequestFailed -- sendMessage --mSeq = " + this.seq);
				// -1 marks no request pending, so the next onUpdated skips cancelRequest.
				this.seq = -1;
			}
		}
	}

	@Override
	protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
		// The device list comes back in the same response type used for the app list.
		GetBackupAppsResponse rp = (GetBackupAppsResponse) response;
		devices = rp.getDeviceList();
		synchronized (lock) {
			Message msg = AstApp.getInstanceBlocking().getEventDispatcher().obtainMessage(1138);
			msg.arg1 = this.seq;
			AstApp.getInstanceBlocking().getEventDispatcher().sendMessage(msg);
			Log.d("AppBackupActivity", "onRequestSuccessed -- sendMessage --mSeq = " + this.seq);
			this.seq = -1;
		}
	}

	public int onUpdated() {
		Log.d("AppBackupActivity", "requestDeviceList  ");
		resetRetryCount();
		synchronized (lock) {
			if (seq != -1) {
				cancelRequest(seq);
			}
			seq = sendDeviceRequest(0);
			return seq;
		}
	}

	/**
	 * A retry passes the failed request's caller id, so the caller's message and cancelRequest
	 * still match; 0 gets a new one.
	 */
	private int sendDeviceRequest(int caller) {
		Log.d("AppBackupActivity", "requestDeviceListInner retryCount = " + retryCount);
		GetBackupAppsRequest request = new GetBackupAppsRequest();
		request.setType(0);
		int seq = sendRequest(caller, request);
		Log.d("AppBackupActivity", "requestDeviceListInner retryCount = "+ retryCount+ " seq = "+ seq);
		return seq;
	}
	
	public boolean hasDevices(){
		if(devices != null && !devices.isEmpty()){
			return true;
		}
		return false;
	}

	public boolean hasSelectedDevice(){
		// A device counts as selected when this phone's name and pid both match an entry in the
		// list.
		BackupDevice item = findCurrentDevice();
		if(item != null){
			return true;
		}
		return false;
	}
	
	public BackupDevice findCurrentDevice() {
		if(hasDevices()){
			for (BackupDevice item : devices) {
				if (item.deviceName.equals(DeviceUtils.getDeviceName()) && item.getPid().equals(Global.getValidPid())) {
					return item;
				}
			}
		}
		return null;
	}

	private void resetRetryCount() {
		synchronized (lock) {
			this.retryCount = 0;
		}
	}

	private void incrementRetryCount() {
		synchronized (lock) {
			this.retryCount++;
		}
	}

	private boolean canRetry() {
		synchronized (lock) {
			// Counts 0 and 1 pass, so after the reset in onUpdated a request goes out at most
			// three times before failure is reported.
			if (this.retryCount < 2) {
				return true;
			} else {
				return false;
			}
		}
	}
}
