/*
 * Singleton that decides when to show backup-related status-bar recommendations after a mobile QQ
 * login. start registers for the login event and four device and app result events, then posts a
 * delayed BackupPushTask. A successful mobile QQ login requests the device list if the
 * refresh-device or switch-device push has never been sent. The device result then either pushes
 * type 1 when this phone is not in the list, or requests its app list when no backed-up flag
 * exists. An app list of 10 or more then pushes type 2, and each of these pushes first requires
 * its stored timestamp to be 0, then sets it.
 */
package com.tencent.assistant.appbakcup;

import android.os.Bundle;
import android.os.Message;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.assistant.utils.HandlerUtils;

import java.util.ArrayList;

import unnamed.BackupPushTask;

public class BackupPushManager implements UIEventListener {

	private static BackupPushManager sInstance;

	/**
	 * 延时显示检测状态栏请求的时间 5s
	 */
	private static final int DELAY_REQUSET_UPDATE_TIME = 1000 * 5;

	/**
	 * Seq of the latest device request; result events whose arg1 differs are ignored, and -1 means
	 * none sent yet.
	 */
	private int deviceSeq = -1;

	private int appsSeq = -1;

	/**
	 * Login, device success, device failure, apps success and apps failure, the same ids switched
	 * on in handleUIEvent.
	 */
	private static int[] eventIds = new int[] { 1096, 1138, 1139, 1140, 1141 };

	private GetBackupDeviceEngine deviceEngine;

	private GetBackupAppsEngine appsEngine;

	public static void showStatusNotification(BackupPushManager manager, int type) {
		manager.notifyStatus(type);
	}

	private BackupPushManager() {

	};

	public static synchronized BackupPushManager getInstance() {
		if (sInstance == null) {
			sInstance = new BackupPushManager();
		}
		return sInstance;
	}

	public void start() {
		// 注册事件监听
		registerListeners();
		HandlerUtils.getDefaultHandler().postDelayed(new BackupPushTask(this), DELAY_REQUSET_UPDATE_TIME);
	}

	private void registerListeners() {
		// 注册事件监听
		for (int eventId : eventIds) {
			// Each id is registered in its own try, so one failing registration does not stop the
			// rest.
			try {
				AstApp.getInstanceBlocking().getEventController().addUIListener(eventId, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void handleUIEvent(Message msg) {
		switch (msg.what) {
		case 1096:// login
			Bundle data = (Bundle) msg.obj;
			if (data == null) {
				break;
			}
			int from = data.getInt(AppConst.FROM_KEY);
			// Logins reported from AppConst.CODE_10 do not trigger a device check.
			if (from == AppConst.CODE_10) {
				break;
			}
			// arg1 carries the login engine ordinal and arg2 is 1 on success.
			boolean isMobileQ = msg.arg1 == AppConst.LoginEgnineType.ENGINE_MOBILE_QQ.ordinal();
			boolean succ = msg.arg2 == 1;
			if (isMobileQ && succ) {
				if (BackupHelper.getLastRefreshDevicePushTime() == 0
						|| BackupHelper.getLastSwitchDevicePushTime() == 0) {
					requestDevice();
				}
			}
			break;
		case 1138:// get device success
			// The engine puts its own seq in arg1, so results from an older or replaced request
			// fail this match.
			if (msg.arg1 == deviceSeq) {
				onDeviceChecked(true);
			}
			break;
		case 1139:// get device failed
			if (msg.arg1 == deviceSeq) {
				onDeviceChecked(false);
			}
			break;
		case 1140:// get apps success
			if (msg.arg1 == appsSeq) {
				onAppsChecked(true);
			}
			break;
		case 1141:// get apps failed
			if (msg.arg1 == appsSeq) {
				onAppsChecked(false);
			}
			break;
		}

	}

	private void onDeviceChecked(boolean success) {
		// The success flag is not consulted: on failure the engine has cleared its list, so
		// hasDevices is false and nothing is pushed.
		if (deviceEngine != null && deviceEngine.hasDevices()) {
			if (deviceEngine.hasSelectedDevice()) {
				// 机器已存在
				if (!BackupHelper.isBackuped() && !BackupHelper.hasAnyBackupedFlag()) {
					if(appsEngine==null){
						appsEngine = new GetBackupAppsEngine();						
					}
					appsSeq = appsEngine.requestApps(deviceEngine.findCurrentDevice());
				}
			} else {
				// 机器不存在。 推送机器刷新
				if (BackupHelper.getLastSwitchDevicePushTime() == 0) {
					notifyStatus(1);
					BackupHelper.setLastSwitchDevicePushTime(System.currentTimeMillis());
				}
			}
		}
		// The engine is dropped after each result, so the next login builds a fresh one.
		deviceEngine = null;
	}

	private void onAppsChecked(boolean success) {
		ArrayList apps = appsEngine.onUpdated();
		// 达到阈值。并且从未推送过，才推送。
		if (apps != null && apps.size() >= 10&&BackupHelper.getLastRefreshDevicePushTime() == 0) {
			notifyStatus(2);
			BackupHelper.setLastRefreshDevicePushTime(System.currentTimeMillis());
		}
		appsEngine = null;
	}

	private void requestDevice() {
		if (deviceEngine == null) {
			deviceEngine = new GetBackupDeviceEngine();
		}
		// On the device engine, onUpdated sends the request and returns its new seq.
		deviceSeq = deviceEngine.onUpdated();
	}

	private void notifyStatus(int type) {
		// 横幅提示
		StatusBarManager.getInstance().showRecommendNotification(type);
		// Every notification, whatever its type, also updates the global last-push time.
		BackupHelper.setLastPushTime(System.currentTimeMillis());
	}
}
