/*
 * Fetches a push list from the server on a worker thread and shows at most one of its messages as
 * a status-bar notification. checkAndSchedule throttles and schedules run, which downloads,
 * decrypts and parses the list, keeps the highest-versioned list seen in cachedList and passes it
 * to showPushNotification. That method filters invalid entries, drops any sent within the last day
 * according to PushTable, and shows the one with the highest priority. Settings timestamps limit
 * checks to one per 30 minutes and notifications to one per 2 hours.
 */
package com.tencent.qqappmarket.hd.module;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import com.qq.AppService.AstApp;
import com.qq.st.Des3;
import com.qq.st.LocalCache;
import com.qq.st.STTestProxyEntity;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.db.table.PushTable;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.manager.notification.NotificationCard1;
import com.tencent.assistant.manager.notification.StatusBarUtil;
import com.tencent.assistant.net.SocketRequest;
import com.tencent.assistant.utils.BitmapUtil;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.data.PushInfo;
import com.tencent.qqappmarket.hd.data.PushList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class PushEngine implements Runnable {
	/**
	 * Increments once for each run that checkAndSchedule schedules; its current value is what the
	 * caller gets back.
	 */
	private volatile int requestCount = 0;
	/**
	 * Only replaced by a list with a higher version, so an older server reply leaves the previous
	 * list in use.
	 */
	private volatile PushList cachedList = new PushList();
	private int cachedVersion = -1;
	private volatile boolean running = false;
	private SocketRequest request = null;
	
	// single instance
	private static volatile PushEngine instance = null;
	
	public static synchronized PushEngine getInstance() {
		if (instance == null) {
			instance = new PushEngine();
		}
		return instance;
	}
	
	/**
	 * Returns 0 when throttled, otherwise the current request count, even when a run is already in
	 * progress and no new one starts.
	 */
	public synchronized int checkAndSchedule() {
		long time = System.currentTimeMillis();
		long lastTime = Settings.getInstance().getLong("push_check_time", 0L);
		// 30*60*1000 == 30 minibutes
		if (time - lastTime < 30*60*1000)
			return 0;
		// running is set before the task is queued so a second call made before run starts does
		// not schedule a duplicate.
		if (running == false) {
			++requestCount;
			running = true;
			TemporaryThreadManager.getInstance().execute(this);
		}
		// The timestamp is written even when nothing new was scheduled, so the next 30 minutes
		// stay throttled.
		Settings.getInstance().putValue("push_check_time", time);
		return requestCount;
	}
	
	@Override
	public void run() {
		// Cleared in the finally block, so any exception path still allows the next schedule.
		running = true;
		if (Global.isDevStatus())
			Log.w("hd.dev", "push begin");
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
			String url = "http://service.example/webservices/hdpush.do";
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
	        	// Only a non-empty body is decrypted; otherwise jsonString stays null and the
	        	// parsed list stays invalid.
	        	bytes = Des3.decrypt(key.getBytes(), bytes);
	        	jsonString = new String(bytes);
	        }
	        if (Global.isDevStatus()) {
	        	Log.w("hd.dev", "push request--->response:"+request.getResponseCode()+">"+request.getResponseMessage());
	        	if (bytes != null)
	        		Log.w("hd.dev", "push request--->response:"+bytes.length);
	        	Log.w("hd.dev", "push request--->response:"+jsonString);
	        }
	        PushList pushList = new PushList();
	        if (jsonString != null) {
		        try {
		        	JSONObject jsonObj = new JSONObject(jsonString);
		        	pushList.fromJson(jsonObj);
		        } catch (Throwable e) {
					e.printStackTrace();
					if (Global.isDevStatus())
						Log.w("hd.dev", "push json fromat error!");
		        }					
	        }
	        // When the reply is valid but not newer, the cached list is shown instead of the
	        // reply.
	        if (pushList.isValid()) {
	        	if (cachedList.version < pushList.version)
	        		cachedList = pushList;
	        	showPushNotification(cachedList);
	        }
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (request != null)
				request.close();
			running = false;
		}
	}
	
	/**
	 * Mutates the given list by removing invalid entries, which for cachedList persists across
	 * runs.
	 */
	public void showPushNotification(PushList pushList) {
		if (pushList == null  || pushList.pushes == null ||
				pushList.pushes.size() <= 0)
			return;
        long time = System.currentTimeMillis();
		long lastTime = Settings.getInstance().getLong("push_update_time", 0L);
		// 2*60*60*1000 == 2 hours
		if (time - lastTime < 2*60*60*1000)
			return;
		//过滤无效的消息
		for (int i = 0; i < pushList.pushes.size(); ) {
			// The index advances only when nothing is removed, because a removal shifts the next
			// entry into slot i.
			PushInfo pushInfo = (PushInfo)pushList.pushes.get(i);
			if (pushInfo == null || !pushInfo.isValid()) {
				pushList.pushes.remove(i);
			}
			else {
				i++;
			}
		}
		//全部无效
		if (pushList.pushes.size() <= 0)
			return;
		//转化为HashMap，以便提高数据检索速度
		HashMap pushTable = new HashMap();
        int count = pushList.pushes.size();
        for (int i = 0; i < count; ++i) {
        	PushInfo pushInfo = (PushInfo)pushList.pushes.get(i);
        	// Entries with the same pushId overwrite each other, leaving the later one in the map.
        	pushTable.put(pushInfo.pushId, pushInfo);
        }
		// 24*60*60 == 1 day
        int timesec = (int)(time / 1000);
        int limited = 24*60*60;
        int startTime = timesec - limited;
        PushTable pushSendTable = new PushTable();
        // The messages already sent since startTime are removed from the candidates by
        // selectPendingPush.
        ArrayList pushSendInfos = pushSendTable.getPushesSince(startTime);
        if (Global.isDevStatus())
        	Log.w("hd.dev", "push count:" + pushSendInfos.size());
		// 将1天内已经发送过的消息从当前列表中摘除
        //显示中取优先权最高的
        PushInfo pushInfo = selectPendingPush(pushTable, pushSendInfos);
		//处理过的消息计入本地数据库
		if (pushInfo != null) {
			// Any failure while building or showing the notification is swallowed so that the
			// message is still recorded below.
			try {
				// 准备notification pending intent
				Intent actionIntent = new Intent();
				actionIntent.setClass(AstApp.getInstance(), LinkProxyActivity.class);
				actionIntent.setData(Uri.parse(pushInfo.actionUrl));
				// Tapping the notification opens LinkProxyActivity with the message's actionUrl as
				// its data URI.
				PendingIntent contentIntent = PendingIntent.getActivity(AstApp.getInstance(), 0, actionIntent, 0);
				// 准备notification通知
		        String ticket = null;
		        if (pushInfo.ticket != null)
		        	ticket = pushInfo.ticket;
				String notifyText = null;
				if (pushInfo.content != null)
					notifyText = pushInfo.content;
				String notifyTitle = null;
				if (pushInfo.title != null)
					notifyTitle = pushInfo.title;
				Notification notification = StatusBarUtil.createNotificationWithTicker(
						AstApp.getInstance(),
						true,
						notifyTitle, // title
						notifyText, // text
						contentIntent, // intent
						ticket, // ticket text
						false
				);
				// 加载通知栏icon，如果请求失败则通知框显示默认icon
				byte[] imgData = null;
				Bitmap bitmap = null;
				// The custom icon is downloaded only for pushType 1 with an iconUrl; failures
				// leave the default notification view.
				if (pushInfo.pushType == 1 && pushInfo.iconUrl != null) {
					SocketRequest request = new SocketRequest(pushInfo.iconUrl, false, null, null, null);
					try {
			        request.setContentType("text/json;charset=utf-8");
			        request.setConnectTimeout(10*1000);
			        request.setReadTimeout(15*1000);
			        request.connect();
			        request.send();
			        imgData = request.readBytes();
					} catch (Throwable err) {
						err.printStackTrace();
					} finally {
						request.close();
					}
			        if (Global.isDevStatus() && imgData != null) {
			        	Log.w("hd.dev", ">>>>"+imgData.length);
			        }
			        bitmap = BitmapUtil.decodeSampledBitmap(imgData);
					if (bitmap != null) {
						RemoteViews contentView = NotificationCard1.createContentView(notifyTitle, notifyText, bitmap);
						if (contentView != null)
							notification.contentView = contentView;
					}
				}
				//发送notification，同一ID会覆盖
				NotificationManager notiManager = (NotificationManager)AstApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
				try {
					// Fixed ID 115 means each new push replaces the previous push notification.
					notiManager.notify(115, notification);
				} catch (Throwable err) {
					err.printStackTrace();
				}
				// The bitmap is recycled after notify has taken the RemoteViews built from it.
				if (bitmap != null)
					bitmap.recycle();
			} catch (Throwable e) {
				// 显示失败也按已处理记录
			}
			//防止无限复发
			Settings.getInstance().putValue("push_update_time", time);
			// Recording the time and the pushId even after a failed display stops the same message
			// from being retried every run.
			pushSendTable.addPush(pushInfo.pushId);
		}
	}
	
	// 找到优先级最高的待推送消息
	public static PushInfo selectPendingPush(HashMap pushTable, ArrayList pushSendInfos) {
		// Removes every already-sent pushId from the passed map, so the caller's map is changed.
		int count = pushSendInfos.size();
		for (int i = 0; i < count; ++i) {
			PushTable.Clonums pushSendInfo = (PushTable.Clonums)pushSendInfos.get(i);
			pushTable.remove(pushSendInfo.pushId);
		}
		//找最大值
		PushInfo maxValuePush = null;
		Set keys = pushTable.keySet();
		Iterator iter = keys.iterator();
		while (iter.hasNext()) {
			Long key = (Long)iter.next();
			PushInfo pushInfo = (PushInfo)pushTable.get(key);
			// Using <= keeps the first of equal priorities found, and HashMap order is
			// unspecified; with priorities 3, 5 and 5 either 5 may win.
			if (pushInfo == null || (maxValuePush != null && pushInfo.priority <= maxValuePush.priority))
				continue;
			maxValuePush = pushInfo;
		}
		// Null when every candidate was already sent or the map was empty.
		return maxValuePush;
	}
}
