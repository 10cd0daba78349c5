/*
 * Checks the server for a newer app version and reports the result through callbacks posted by
 * postCallback, storing flags in Settings. checkUpdate throttles and schedules run on a worker
 * thread; run decrypts and parses a JSON reply into info and, for a newer version, calls
 * promptUpdate, which either starts SelfUpdateService on wifi or posts a notification that starts
 * it. onRequestSuccess and onRequestError handle the equivalent path for a
 * CheckSelfUpdateResponse. forceCheck, checking and updating are shared between the calling thread
 * and the worker and are reset at the end of each path.
 */
package com.tencent.qqappmarket.hd.module;

import com.tencent.assistant.net.NetworkUtil;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.qq.st.Des3;
import com.qq.st.LocalCache;
import com.qq.st.STTestProxyEntity;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.manager.notification.StatusBarUtil;
import com.tencent.assistant.net.SocketRequest;
import com.tencent.assistant.protocol.jce.CheckSelfUpdateResponse;
import com.tencent.assistant.service.SelfUpdateService;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;

import org.json.JSONObject;

import unnamed.CachedUpdateCaller;
import unnamed.UpdateFoundCaller;
import unnamed.NoUpdateCaller;
import unnamed.ResponseUpdateFoundCaller;
import unnamed.ResponseNoUpdateCaller;
import unnamed.ResponseResetRunnable;
import unnamed.ErrorResetRunnable;
import unnamed.ResponseErrorCaller;
import unnamed.EmptyResponseCaller;
import unnamed.StoredInfoResetRunnable;
import unnamed.StoredInfoCaller;

public class SelfUpdateEngine extends BaseEngine implements Runnable {
	private volatile int requestCount = 0;
	/**
	 * Set per checkUpdate call; when true, no-update and error results are reported explicitly and
	 * promptUpdate is skipped.
	 */
	private boolean forceCheck = false;
	/**
	 * Set by run when an older recorded version is reported; onRequestSuccess then records the
	 * current version and qua as the new history.
	 */
	private boolean historyUpdate = false;
	private volatile boolean updating = false;
	/**
	 * Replaced by each parsed reply in run, so readers see the newest result even when it is
	 * invalid.
	 */
	private volatile SelfUpdateInfo info = new SelfUpdateInfo();
	private volatile int currentVersionCode = 136;
	private int historyVersionCode = -1;
	private volatile boolean checking = false;
	private SocketRequest request = null;
	
	private volatile SelfUpdateCallback callback = null;

	// single instance
	private static volatile SelfUpdateEngine instance = null;
	
	public static synchronized SelfUpdateEngine getInstance() {
		if (instance == null) {
			instance = new SelfUpdateEngine();
		}
		return instance;
	}
	
	public boolean isUpdating() {
		return updating;
	}
	
	public void setUpdating(boolean updating) {
		this.updating = updating;
	}
	
	public SelfUpdateInfo getUpdateInfo() {
		return info;
	}
	
	/**
	 * Returns 0 when throttled or when a cached update answers the call, otherwise the current
	 * request count.
	 */
	public synchronized int checkUpdate(String url, boolean notifyUI, boolean force, long denyBase) {
		forceCheck = force;
		// 15*60*1000 == 15 minibutes
		int requestId = 0;
		long time = System.currentTimeMillis();
		long lastTime = Settings.getInstance().getLong("self_update_check_time", 0L);
		// notifyUI bypasses the 15-minute throttle.
		if (notifyUI || (time - lastTime >= 15*60*1000)) {
			do {
				// A cached valid info whose count exceeds the installed version code is reported
				// at once without a network request.
				if (notifyUI && info != null && !info.isInvalid() && info.count > DeviceUtils.getVersionCode()) {
					postCallback(new CachedUpdateCaller(this));
					forceCheck = false;
					break;
				}
				// checking prevents a second worker while one runs; the timestamp and request id
				// are still updated.
				if (checking == false) {
					++requestCount;
					checking = true;
					TemporaryThreadManager.getInstance().execute(this);
				}
				Settings.getInstance().putValue("self_update_check_time", time);
				requestId = requestCount;
			} while (false);
		}
		return requestId;
	}
	
	@Override
	protected void onRequestSuccess(int requestId, JceStruct request, JceStruct response) {
		CheckSelfUpdateResponse resp = (CheckSelfUpdateResponse)response;
		// The local variable shadows the field, so comparisons use the installed version code.
		int currentVersionCode = DeviceUtils.getVersionCode();
		// 更新信息
		do {
			if (resp == null)
				break;
			JceCacheManager.getInstance().saveSelfUpdateResponse(resp);
			// For example versionCode 140 against an installed 136 counts as an update.
			if(resp.versionCode > currentVersionCode){
				// 是否强制更新
				Settings.getInstance().putValue("update_force", resp.forceUpdate == 1);
				int newestVersionCode = Settings.getInstance().getInt("update_newest_versioncode", 0);
               // 是否差量包
				if (resp.versionCode > newestVersionCode) {
					// The diff flag changes only when this response is newer than the stored
					// newest version code.
					Settings.getInstance().putValue("update_isdiff", !TextUtils.isEmpty(resp.diffInfo));
				}
				Settings.getInstance().putValue("update_newest_versioncode", resp.versionCode);
				postCallback(new ResponseUpdateFoundCaller(this, requestId));
				if (forceCheck)
					forceCheck = false;
			} else {                                    // 是否需要显式的无更新通知
				// A forced check with no update returns early, skipping the 1041 event and the
				// history record.
				if (forceCheck) {
                   forceCheck = false;
                   postCallback(new ResponseNoUpdateCaller(this, requestId));
                   return;
				} else {
					// With no update, the stored flags are reset and the newest version code
					// becomes the installed one.
					Settings.getInstance().putValue("update_force", false);
					Settings.getInstance().putValue("update_isdiff", false);
					Settings.getInstance().putValue("update_newest_versioncode", currentVersionCode);
					// A pending update is cancelled on the main thread and the flag cleared.
					if (getInstance().isUpdating()) {
						HandlerUtils.getMainHandler().post(new ResponseResetRunnable(this));
						getInstance().setUpdating(false);
					}
				}
			}
			AstApp.getInstance().getEventDispatcher().sendMessage(AstApp.getInstance().getEventDispatcher().obtainMessage(1041));
		} while (false);
		// Runs even when resp is null, since the null check only leaves the do-while block.
		if (historyUpdate) {
			Settings.getInstance().putValue("bao_history_version_code", DeviceUtils.getVersionCode());
			if (!Global.isInitialized())
				Global.init();
			Settings.getInstance().putValue("key_history_qua", Global.getQua());
		}
	}

	@Override
	protected void onRequestError(int requestId, int errorCode, JceStruct request, JceStruct response) {
		// Unforced errors clear the force flag and cancel a pending update; forced ones only clear
		// forceCheck.
		if (!forceCheck) {
			Settings.getInstance().putValue("update_force", false);
			if (getInstance().isUpdating()) {
				HandlerUtils.getMainHandler().post(new ErrorResetRunnable(this));
				getInstance().setUpdating(false);
			}
		}
		else
			forceCheck = false;
		postCallback(new ResponseErrorCaller(this, requestId, errorCode));
	}

	@Override
	public void run() {
		// Cleared in the finally block so later checkUpdate calls can schedule again.
		checking = true;
		if (Global.isDevStatus())
			Log.w("hd.dev", "update begin");
		if (Global.isDevStatus()) {
			if (!SocketRequest.proxySet) {
				String data = LocalCache.readText(AstApp.getInstance(), "proxyFile.ini");
				if (data != null) {
					STTestProxyEntity entity = new STTestProxyEntity(data);
					SocketRequest.setProxy(entity.host, Integer.valueOf(entity.port).intValue());
				}
			}
		}
		try {
			do {
				int historyCode = Settings.getInstance().getInt("bao_history_version_code", -1);
				// For example a recorded 120 below an installed 136 reports 120 and the stored
				// qua; 136 or -1 reports the installed version.
				if (historyCode >= 0 && historyCode < DeviceUtils.getVersionCode()) {
					// These fields go to the info object held at this point, which is replaced by
					// the parsed reply later in run.
					info.reportVersionCode = historyCode;
					info.qua = Settings.getInstance().getString("key_history_qua", "");
					historyUpdate = true;
				} else {
					info.reportVersionCode = DeviceUtils.getVersionCode();
					if (!Global.isInitialized())
						Global.init();
					info.qua = Global.getQua();
					historyUpdate = false;
				}
				String url = "http://service.example/webservices/hdupdate.do";
		        request = new SocketRequest(url, false, null, null, null);
		        request.setContentType("text/json;charset=utf-8");
		        request.setConnectTimeout(10*1000);
		        request.setReadTimeout(15*1000);
		        request.connect();
		        request.send();
		        byte[] bytes = request.readResponse(true);
		        String jsonString = null;
		        if (bytes != null && bytes.length > 0) {
		        	String key = "?!p_key+12345678........";
		        	bytes = Des3.decrypt(key.getBytes(), bytes);
		        	jsonString = new String(bytes);
		        }
		        if (Global.isDevStatus()) {
		        	Log.w("hd.dev", "request--->response:"+request.getResponseCode()+">"+request.getResponseMessage());
		        	if (bytes != null)
		        		Log.w("hd.dev", "request--->response:"+bytes.length);
		        	Log.w("hd.dev", "request--->response:"+jsonString);
		        }
				// An empty or missing body ends the check with EmptyResponseCaller.
				if (jsonString == null) {
					forceCheck = false;
					postCallback(new EmptyResponseCaller(this));
					break;
				}
		        // When parsing throws, the unparsed SelfUpdateInfo is still assigned, and
		        // isInvalid decides the path taken.
		        SelfUpdateInfo updateInfo = new SelfUpdateInfo();
		        try {
		        	JSONObject jsonObj = new JSONObject(jsonString);
		        	updateInfo.fromJson(jsonObj);
		        } catch (Throwable e) {
					e.printStackTrace();
					if (Global.isDevStatus())
						Log.w("hd.dev", "json fromat error!");
		        }
				info = updateInfo;
				// Invalid replies follow the same reset rules as onRequestError, then report via
				// StoredInfoCaller.
				if (info.isInvalid()) {
					if (!forceCheck) {
						Settings.getInstance().putValue("update_force", false);
						if (getInstance().isUpdating()) {
							HandlerUtils.getMainHandler().post(new StoredInfoResetRunnable(this));
							getInstance().setUpdating(false);
						}
					} else
						forceCheck = false;
					postCallback(new StoredInfoCaller(this));
					break;
				}
				// count is compared as a version code, as in checkUpdate.
				if (info.count > DeviceUtils.getVersionCode()) {
					// 是否强制更新  
					Settings.getInstance().putValue("update_force", info.forceUpdate == 1);
					int newestVersionCode = Settings.getInstance().getInt("update_newest_versioncode", 0);
					Settings.getInstance().putValue("update_newest_versioncode", info.count);
					postCallback(new UpdateFoundCaller(this));
					// Forced checks only report through the callback and leave prompting to its
					// handler.
					if (!forceCheck)
						promptUpdate(info);
					if (forceCheck)
						forceCheck = false;
				} else {
					postCallback(new NoUpdateCaller(this));
				}
				AstApp.getInstance().getEventDispatcher().sendMessage(AstApp.getInstance().getEventDispatcher().obtainMessage(1041));
		        if (Global.isDevStatus())
		        	Log.w("hd.dev", "update--->"+info.count+":"+info.text+","+info.downloadPath);
			} while (false);
		} catch (Throwable e) {
			e.printStackTrace();
			// Any exception in the request or handling is reported like an empty reply.
			postCallback(new EmptyResponseCaller(this));
		} finally {
			if (request != null)
				request.close();
			// forceCheck and checking are reset here on every path, including breaks and
			// exceptions.
			forceCheck = false;
			checking = false;
		}
	}
	
	/**
	 * Does nothing for a null info, a missing downloadPath, or within 24 hours of the last prompt.
	 */
	public static void promptUpdate(SelfUpdateInfo info) {
		do {
			if (info == null)
				break;
			if (info.downloadPath == null)
				break;
	        long time = System.currentTimeMillis();
			long lastTime = Settings.getInstance().getLong("self_update_time", 0L);
			// 24*60*60*1000 == 1 days
			if (time - lastTime < 24*60*60*1000) {
				break;
			}
			
			// 发送自动更新service
			Intent serviceIntent = new Intent();
			serviceIntent.setClass(AstApp.getInstance(), SelfUpdateService.class);
			serviceIntent.putExtra("path", info.downloadPath);
			if (info.md5 != null)
				serviceIntent.putExtra("md5", info.md5);
			if (info.size > 0)
				serviceIntent.putExtra("size", info.size);
			
			// On wifi with wifiInstall set the download starts at once; otherwise a notification
			// starts the same service when tapped.
			if (info.wifiInstall && isOnWifi()) {
				// start the update now
				AstApp.getInstance().startService(serviceIntent);
				// 放弃一次自动更新机会
				Settings.getInstance().putValue("self_update_time", time);
			} else {
				// 准备更新通知
		        PendingIntent pendingIntent = PendingIntent.getService(AstApp.getInstance(), 0, serviceIntent, 0);
		        // Falls back to string resources when the reply has no action text or title, and
		        // to description when content is null.
		        String ticket = null;
		        if (info.actionText != null)
		        	ticket = info.actionText;
		        else
		        	ticket = AstApp.getInstance().getString(R.string.self_update_notify_title);
				String notifyText = null;
				if (info.content != null)
					notifyText = info.content;
				else
					notifyText = info.description;
				String notifyTitle = null;
				if (info.title != null)
					notifyTitle = info.title;
				else
					notifyTitle = AstApp.getInstance().getString(R.string.self_update_notify_ticker);
				Notification notification = StatusBarUtil.createNotificationWithTicker(
						AstApp.getInstance(),
						true,
						notifyTitle, // title
						notifyText, // text
						pendingIntent, // intent
						ticket, // ticket text
						false
				);
				//发送通知，同一ID会覆盖
				NotificationManager notiManager = (NotificationManager)AstApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
				try {
					// Fixed ID 105 means a later prompt replaces the earlier notification.
					notiManager.notify(105, notification);
				} catch (Throwable err) {
					err.printStackTrace();
				}
				// 放弃一次自动更新机会
				Settings.getInstance().putValue("self_update_time", time);
			}
		} while (false);
	}
	
	// 检测当前是否处于WIFI网络下
	public static boolean isOnWifi() {
		// True only when getNetworkType3 returns 0 and a network is available.
		if (DeviceUtils.getNetworkType3(AstApp.getInstance()) != 0 || !NetworkUtil.isNetworkAvailable())
			return false;
		return true;
	}
}
