/*
 * Stores each statistics item as a UTF-8 report line in StatisticTable under its type, then calls
 * StatisticManager.flushStatistics. Each single-item upload method goes through saveAndUpload,
 * then saveItem, then toBytes. The network-flow batch is saved in one call and flushed once.
 * uploadCombinedEvents receives rows already grouped by log name and posts each group through
 * submitLogWithResult. A group's rows are deleted only when its post returns 200. One shared
 * instance comes from getInstance.
 */
package com.qq.st;

import android.content.Context;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.db.table.StatisticTable;
import com.tencent.assistant.utils.StatisticThreadManager;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.UploadTask;

/**
 * 统计上报：各类统计条目先按类型存入StatisticTable，再由StatisticManager分组读出，
 * 以日志名(如hd_download)为单位POST到统计服务器，成功后删除已上报的行
 */
public class STUploader {

	/**
	 * 服务器时间接口，返回毫秒数
	 */
	public static String serverTimeUrl = "http://stat.example/webservices/servertime.do";

	/**
	 * 日志上报接口
	 */
	public static String logUrl = "http://stat.example/webservices/hdlog.do";

	// StatisticTable中各类条目的type，与StatisticManager分组的type一致
	public static final int TYPE_BUSINESS = 1;
	public static final int TYPE_STARTUP = 2;
	public static final int TYPE_APP_LIST = 4;
	public static final int TYPE_NETWORK_SPEED = 6;
	public static final int TYPE_NETWORK_FLOW = 7;
	public static final int TYPE_DOWNLOAD = 8;
	public static final int TYPE_SETTING_CHECKBOX = 10;

	private static STUploader instance;

	private STUploader() {
	}

	/**
	 * Synchronized, so callers racing on first use still get the same single instance.
	 */
	public static synchronized STUploader getInstance() {
		if (instance == null) {
			instance = new STUploader();
		}
		return instance;
	}

	/**
	 * 在统计线程中上报已安装应用列表，再上报缓存的统计
	 */
	public void scheduleUpload() {
		StatisticThreadManager.getInstance().execute(new UploadTask(this));
	}

	public static void triggerAppListUpload(STUploader uploader) {
		uploader.saveItem(TYPE_APP_LIST, new AppListStatisticItem());
		StatisticManager.flushStatistics();
	}

	public void uploadBusinessItem(BuissnesStatisticItem item) {
		saveAndUpload(TYPE_BUSINESS, item);
	}

	public void uploadStartupItem(StartupStatisticItem item) {
		saveAndUpload(TYPE_STARTUP, item);
	}

	public void uploadNetworkSpeedItem(NetworkSpeedStatisticItem item) {
		saveAndUpload(TYPE_NETWORK_SPEED, item);
	}

	public void uploadDownloadItem(DownloadStatisticItem item) {
		saveAndUpload(TYPE_DOWNLOAD, item);
	}

	public void uploadSettingCheckboxItem(SettingCheckboxItem item) {
		saveAndUpload(TYPE_SETTING_CHECKBOX, item);
	}

	/**
	 * items为StatisticItem的列表
	 */
	public void uploadNetworkFlowItems(List items) {
		// A null or empty list returns before touching the table, so nothing is flushed either.
		if (items == null || items.isEmpty()) {
			return;
		}
		List<byte[]> dataList = new ArrayList<byte[]>();
		for (Iterator it = items.iterator(); it.hasNext();) {
			// The raw list is cast element by element, so a non-StatisticItem element throws
			// ClassCastException; items whose report line is null are left out of the batch.
			byte[] data = toBytes(((StatisticItem) it.next()).buildReport());
			if (data != null) {
				dataList.add(data);
			}
		}
		// The whole batch goes in one save and is followed by a single flush, not one flush per
		// item.
		StatisticTable.getInstance().saveDataList(TYPE_NETWORK_FLOW, dataList);
		StatisticManager.flushStatistics();
	}

	/**
	 * 按日志名上报各组条目，上报成功(200)的组从表中删除
	 */
	public void uploadCombinedEvents(Map<String, List<STItem>> data) {
		// The context is fetched once and shared by the posts of every group.
		Context context = AstApp.getInstanceBlocking();
		for (Map.Entry<String, List<STItem>> entry : data.entrySet()) {
			List<STItem> items = entry.getValue();
			StringBuilder sb = new StringBuilder();
			List<Long> ids = new ArrayList<Long>();
			for (STItem item : items) {
				// A newline goes only between lines, so three rows "a", "b", "c" become "a\nb\nc"
				// with no trailing newline.
				if (sb.length() > 0) {
					sb.append("\n");
				}
				// Despite its name, this field holds the whole stored report line.
				sb.append(item.deviceId);
				ids.add(Long.valueOf(item.id));
			}
			// Any other status, including -1 from a failed post, leaves the group's rows in the
			// table.
			if (submitLogWithResult(context, entry.getKey(), sb.toString()) == 200) {
				StatisticTable.getInstance().deleteByIds(ids);
			}
		}
	}

	public void submitLog(Context context, String logName, String content) {
		submitLogWithResult(context, logName, content);
	}

	/**
	 * Returns at once; the post runs on the statistics thread and its status is discarded.
	 */
	public void submitLogAsync(final Context context, final String logName, final String content) {
		StatisticThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				submitLogWithResult(context, logName, content);
			}
		});
	}

	/**
	 * POST一条日志，返回HTTP状态码；出错时返回-1
	 */
	public int submitLogWithResult(Context context, String logName, String content) {
		HttpClient httpClient = null;
		try {
			HttpPost request = new HttpPost(Global.getServerUrl(logUrl));
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("logname", logName));
			params.add(new BasicNameValuePair("content", content));
			// The form carries two fields, logname and content, encoded as UTF-8.
			request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			httpClient = new DefaultHttpClient();
			// 15000 ms limit for connecting and for each socket read.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
			HttpResponse response = httpClient.execute(request);
			int code = response.getStatusLine().getStatusCode();
			if (response.getEntity() != null) {
				// The body is consumed so the connection is finished with before the manager is
				// shut down.
				response.getEntity().consumeContent();
			}
			return code;
		} catch (Throwable e) {
			e.printStackTrace();
			return -1;
		} finally {
			// Each call builds its own client, so its connection manager is shut down every time,
			// on failure as well.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	private void saveAndUpload(int type, StatisticItem item) {
		saveItem(type, item);
		StatisticManager.flushStatistics();
	}

	private void saveItem(int type, StatisticItem item) {
		// A null report line stores nothing, though saveAndUpload still flushes.
		byte[] data = toBytes(item.buildReport());
		if (data != null) {
			StatisticTable.getInstance().saveData(type, data);
		}
	}

	private static byte[] toBytes(String line) {
		if (line == null) {
			return null;
		}
		try {
			// UTF-8 must be supported on every Java platform, so the null from the catch is not
			// expected in practice.
			return line.getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}
}
