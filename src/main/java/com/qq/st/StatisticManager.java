/*
 * Static entry points that hand statistics to the statistics thread. Most report methods wrap
 * their arguments in a task and schedule it on StatisticThreadManager after POST_COS_TIME, while
 * flushPending runs its task at once. flushStatistics reads cached items from StatisticTable,
 * groups them by type and sends one group through STUploader. syncServerTime fetches the server
 * clock and stores the difference in timeOffset, the class's only mutable state. reportPushLaunch
 * turns a launch URI into reportDetailed calls.
 */
package com.qq.st;

import android.content.Intent;
import android.net.Uri;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.db.table.StatisticTable;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.StatisticThreadManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import unnamed.StatisticFlushTask;
import unnamed.SettingCheckboxStatTask;
import unnamed.StatisticListUploadTask;
import unnamed.NetworkSpeedUploadTask;
import unnamed.MemoryStatUploadTask;
import unnamed.StatisticFlushAllTask;
import unnamed.BusinessStatUploadTask;
import unnamed.DetailedStatUploadTask;
import unnamed.StartupStatUploadTask;
import unnamed.DownloadStatUploadTask;
import unnamed.FullStatUploadTask;
import unnamed.NetUserUploadTask;
import unnamed.SettingsStatUploadTask;

/**
 * 统计管理类，提供各种数据统计的入口方法
 * 
 */
public class StatisticManager {
	
	/**
	 * Local clock minus server clock in milliseconds, written by syncServerTime; it stays 0 until
	 * a sync succeeds and keeps its last value when a later sync fails. Example: local 1000500 and
	 * server 1000000 give 500. Volatile so a value written on one thread is seen by readers on
	 * others.
	 */
	public static volatile long timeOffset = 0;

	
	/**
	 * 统计任务的延迟执行时间（毫秒）
	 */
	private static final long POST_COS_TIME = 30 * 1000;

	/**
	 * 上报上一次未上报的数据
	 */
	public static void flushStatistics() {
		uploadCachedItems();
	}

	/**
	 * 计算本地时间与服务器时间的差值，无网络时不执行
	 * 
	 */
	public static void syncServerTime() {
		// Returns at once when DeviceUtils reports type -1, leaving timeOffset untouched.
		if (DeviceUtils.getNetworkType3(AstApp.getInstanceBlocking()) == -1)
			return;

		HttpEntity entity = null;
		HttpClient httpClient = null;
		try {
			HttpGet request = new HttpGet(Global.getServerUrl(STUploader.serverTimeUrl));

			httpClient = new DefaultHttpClient();
			// Connect and read timeouts are both 15 seconds, so a call can block its caller that
			// long at each stage.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);

			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				entity = response.getEntity();
				String content = EntityUtils.toString(entity, HTTP.UTF_8);
				// The body must be a plain decimal millisecond count; anything else throws
				// NumberFormatException, a kind of IllegalArgumentException, and the offset stays
				// as it was. A non-200 status likewise changes nothing.
				long time = Long.parseLong(content);
				timeOffset = System.currentTimeMillis() - time;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// On every path the entity is consumed and the connection manager shut down, releasing
			// the connection whether or not parsing succeeded.
			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * 在统计线程中立即执行任务
	 */
	public static void flushPending() {
		StatisticThreadManager.getInstance().execute(new StatisticFlushTask());
	}

	/**
	 * 在统计线程中延迟30秒执行任务
	 */
	public static void scheduleDelayedTask() {
		// Runs StatisticFlushAllTask after POST_COS_TIME, unlike flushPending which runs its task
		// without delay.
		StatisticThreadManager.getInstance().executeDelayed(new StatisticFlushAllTask(), POST_COS_TIME);
	}

	/**
	 * 从本地数据库中读取统计数据，按类型分组后上传其中一类；设备标识为空时不上传
	 */
	private static void uploadCachedItems() {
		List<STItem> itemList = StatisticTable.getInstance().loadData(25);

		List<STItem> userbehaviourItems = new ArrayList<STItem>();
		List<STItem> staticstartItems = new ArrayList<STItem>();
		List<STItem> appdownloadItems = new ArrayList<STItem>();
		List<STItem> applicationItems = new ArrayList<STItem>();
		List<STItem> networkspeedItems = new ArrayList<STItem>();
		List<STItem> networkflowItems = new ArrayList<STItem>();
		List<STItem> downloadItems = new ArrayList<STItem>();
		List<STItem> installItems = new ArrayList<STItem>();
		List<STItem> settingCheckboxItems = new ArrayList<STItem>();

		// Without a device identifier nothing is uploaded and the items loaded above go no further
		// in this call.
		String deviceId = Global.getPidForUse();
		if (deviceId.length() == 0) {
			return;
		}
		for (STItem item : itemList) {

			// 用当前设备标识替换记录中的 "null" 前缀
			String deviceIdInTable = item.deviceId;
			// Only the first four characters, the word null, are replaced. Example: a stored value
			// of null followed by tab and 1.0 with current id D9 becomes D9, tab, 1.0.
			if (deviceIdInTable.startsWith("null")) {
				item.deviceId = deviceId + deviceIdInTable.substring(4);
			}

			// Types 1 to 4 and 6 to 10 each have a bucket; items of any other type, including 5,
			// are not grouped and are not uploaded here.
			if (item.type == 1) {
				userbehaviourItems.add(item);
			} else if (item.type == 2) {
				staticstartItems.add(item);
			} else if (item.type == 3) {
				appdownloadItems.add(item);
			} else if (item.type == 4) {
				applicationItems.add(item);
			} else if (item.type == 6) {
				networkspeedItems.add(item);
			} else if (item.type == 7) {
				networkflowItems.add(item);
			} else if (item.type == 8) {
				downloadItems.add(item);
			} else if (item.type == 9) {
				installItems.add(item);
			} else if (item.type == 10) {
				settingCheckboxItems.add(item);
			}
		}

		HashMap<String, List<STItem>> data = new HashMap<String, List<STItem>>();
		// Only the first non-empty bucket in this order goes into the map, so one call uploads at
		// most one category. Example: with two type-3 and five type-8 items, only hd_appdownload
		// with its two items is sent.
		if (userbehaviourItems.size() > 0)
			data.put("hd_userbehaviour", userbehaviourItems);
		else if (staticstartItems.size() > 0)
			data.put("hd_staticstart", staticstartItems);
		else if (appdownloadItems.size() > 0)
			data.put("hd_appdownload", appdownloadItems);
		else if (applicationItems.size() > 0)
			data.put("hd_application", applicationItems);
		else if (networkspeedItems.size() > 0)
			data.put("hd_networkspeed", networkspeedItems);
		else if (networkflowItems.size() > 0)
			data.put("hd_networkflow", networkflowItems);
		else if (downloadItems.size() > 0)
			data.put("hd_download", downloadItems);
		else if (installItems.size() > 0)
			data.put("hd_install", installItems);
		else if (settingCheckboxItems.size() > 0)
			data.put("hd_setting_checkbox", settingCheckboxItems);

		// When no item matched a known type the map stays empty and STUploader is not called.
		if (data.size() > 0) {
			STUploader.getInstance().uploadCombinedEvents(data);
		}
	}

	public static void reportSevenFields(
			String action,
			String timestamp,
			String page,
			String appid,
			String downfrom,
			String downtype,
			String slot) {

		// The call returns at once; the task is only built now and runs on the statistics thread
		// after the 30-second delay.
		StatisticThreadManager.getInstance().executeDelayed(
				new BusinessStatUploadTask(action, timestamp, page, appid, downfrom, downtype, slot),
				POST_COS_TIME);

	}

	
	public static void reportExtended(
			String actionId,
			String slotId,
			String localIp,
			String remoteIp,
			String loginType,
			String scene,
			String status,
			String sourceSceneSlotId,
			String ext1,
			String ext2,
			String ext3,
			String ext4,
			String imei,
			String imsi) {
		StatisticThreadManager.getInstance().executeDelayed(
				new DetailedStatUploadTask(actionId, slotId, localIp, remoteIp, loginType, scene,
						status,
						sourceSceneSlotId,
						ext1, ext2, imei, ext3, ext4, imsi),
				POST_COS_TIME);
	}

	
	public static void reportDetailed(
			String actionId,
			String slotId,
			String localIp,
			String remoteIp,
			String loginType,
			String scene,
			String status,
			String sourceSceneSlotId,
			String ext1,
			String ext2,
			String ext3,
			String ext4,
			String imei) {
		// Same as reportExtended with imsi set to null.
		reportExtended(actionId, slotId, localIp, remoteIp, loginType,
				scene,
				status,
				sourceSceneSlotId, ext1, ext2, ext3, ext4, imei, null);

	}

	public static void reportCounted(String launchTime, String dexOptTime,
			int status) {
		StatisticThreadManager.getInstance().executeDelayed(
				new MemoryStatUploadTask(launchTime, status, dexOptTime),
				POST_COS_TIME);
	}

	public static void reportTriple(String launchTime, String dexOptTime,
			String status) {
		StatisticThreadManager.getInstance().executeDelayed(
				new StartupStatUploadTask(launchTime, dexOptTime, status),
				POST_COS_TIME);
	}

	public static void reportDownload(DownloadInfo downloadInfo, String preActivityName, String pre_page,
			String act_pre_page, String pushInfo) {
		StatisticThreadManager.getInstance().executeDelayed(
				new DownloadStatUploadTask(downloadInfo, preActivityName, pushInfo, pre_page, act_pre_page),
				POST_COS_TIME);
	}

	public static void reportWithAlias(
			String actionId,
			String slotId,
			String localIp,
			String remoteIp,
			String loginType,
			String scene,
			String status,
			String sourceSceneSlotId,
			String ext1,
			String ext2,
			String ext3,
			String ext4,
			String imei,
			String imsi) {
		// Same as reportFull with appList set to null.
		reportFull(actionId, slotId, localIp, remoteIp, loginType,
				scene, status,
				sourceSceneSlotId,
				ext1, ext2, ext3, ext4, imei, imsi, null);
	}

	public static void reportFull(
			String actionId,
			String slotId,
			String localIp,
			String remoteIp,
			String loginType,
			String scene,
			String status,
			String sourceSceneSlotId,
			String ext1,
			String ext2,
			String ext3,
			String ext4,
			String imei,
			String imsi,
			String appList) {
		StatisticThreadManager.getInstance().executeDelayed(
				new FullStatUploadTask(actionId, slotId, localIp, loginType, scene,
						remoteIp, status,
						sourceSceneSlotId,
						ext1, ext2, ext3, ext4, imei, imsi, appList),
				POST_COS_TIME);
	}

	/**
	 * 触发上报
	 */
	public static void uploadNow() {
		// Adds no delay of its own; when the upload happens is up to STUploader.scheduleUpload.
		STUploader.getInstance().scheduleUpload();
	}

	public static void reportSingle(String requestInfo) {
		StatisticThreadManager.getInstance().executeDelayed(new NetUserUploadTask(requestInfo), POST_COS_TIME);
	}

	public static void reportExit() {
		StatisticThreadManager.getInstance().executeDelayed(new SettingsStatUploadTask(), POST_COS_TIME);
	}

	public static void reportPair(String onOff, String status) {
		StatisticThreadManager.getInstance().executeDelayed(new SettingCheckboxStatTask(onOff, status), POST_COS_TIME);

	}

	/**
	 * 以列表的形式上报多个统计数据
	 */
	public static void reportList(List<STItem> itemList) {
		StatisticThreadManager.getInstance().executeDelayed(new StatisticListUploadTask(itemList), POST_COS_TIME);

	}

	/**
	 * extraInfo 不参与上报
	 */
	public static void reportTimed(String uploadJSONArray,String downloadJSONArray,long upSize, long down,
			long average, long timeinterval, String connectionType, String extraInfo) {

		// extraInfo is dropped here; the other seven values go to NetworkSpeedUploadTask after the
		// delay.
		StatisticThreadManager
				.getInstance()
				.executeDelayed(
						new NetworkSpeedUploadTask(uploadJSONArray,downloadJSONArray, upSize, down, average,
								timeinterval,
								connectionType),
						POST_COS_TIME);

	}

	
	/**
	 * 
	 * 从推送打开时，上报相关信息
	 */
	public static void reportPushLaunch(Uri uri) {
		// A null URI, or one without a from_push query parameter, reports nothing and sends no
		// broadcast.
		if (uri == null) {
			return;
		}
		String fromPush = uri.getQueryParameter("from_push");
		if (fromPush == null) {
			return;
		}

		// The close-system-dialogs broadcast goes out for any from_push value, before deciding
		// whether anything is reported.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		AstApp.getInstanceBlocking().sendBroadcast(intent);

		// Operation pushes report action _1_20 with status 4 when operation_push_download is
		// operation_download and 5 otherwise; the last argument, which reportDetailed calls imei,
		// is 1 in both cases.
		if ("operation_push".equals(fromPush)) {
			String operationPushDownload = uri.getQueryParameter("operation_push_download");
			if ("operation_download".equals(operationPushDownload)) {

				StatisticManager.reportDetailed("_1_20", null, null, null, null, null,
						"4",
						"_1_20", null, null, null, null, "1");
			} else {
				StatisticManager.reportDetailed("_1_20", null, null, null, null, null,
						"5",
						"_1_20", null, null, null, null, "1");
			}
		} else if ("update_push".equals(fromPush)) {
			String action = uri.getQueryParameter("from_action");
			// For update pushes, from_action minor reports status 4 and action reports status 5;
			// any other value reports nothing. Query values map by position: first_lev to
			// actionId, second_lev to slotId, path1 to sourceSceneSlotId, path2 to ext1, path3 to
			// ext2, path4 to ext3 and curPath to ext4.
			if ("minor".equals(action)) {
				StatisticManager.reportDetailed(uri.getQueryParameter("first_lev"),
						uri.getQueryParameter("second_lev"), null, null, null, null,
						"4",
						uri.getQueryParameter("path1"), uri.getQueryParameter("path2"),
						uri.getQueryParameter("path3"), uri.getQueryParameter("path4"),
						uri.getQueryParameter("curPath"), "1");
			} else if ("action".equals(action)) {
				StatisticManager.reportDetailed(uri.getQueryParameter("first_lev"),
						uri.getQueryParameter("second_lev"), null, null, null, null,
						"5",
						uri.getQueryParameter("path1"), uri.getQueryParameter("path2"),
						uri.getQueryParameter("path3"), uri.getQueryParameter("path4"),
						uri.getQueryParameter("curPath"), "1");
			}
		}
	}
}
