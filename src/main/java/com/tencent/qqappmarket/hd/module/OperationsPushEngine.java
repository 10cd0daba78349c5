/*
 * Fetches operational push content from a server and, when conditions allow, shows it as a system
 * notification. requestPushIfDue is the entry point: between 08:00 and 22:59, and at most once per
 * 20 minutes, it hands this shared Runnable to a worker thread. run builds device attributes,
 * prefixes a command word to the encoded request, posts it, decodes the reply from byte offset 4
 * and passes the target list to showPush. showPush filters on foreground state, time since the app
 * came to the front, network type, titles already shown and installed packages, then builds the
 * notification and its custom view. State kept across runs lives in Settings keys, not in fields.
 */
package com.tencent.qqappmarket.hd.module;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.qq.AppService.AstApp;
import com.qq.st.MD5;
import com.qq.st.StatisticManager;
import com.qq.util.Command;
import com.qq.util.ProcessUtils;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.link.LinkProxyActivity;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.login.utils.LoginUtils;
import com.tencent.assistant.manager.notification.NotificationService;
import com.tencent.assistant.net.SocketRequest;
import com.tencent.assistant.utils.BitmapUtil;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.JceUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.data.HDSetting;
import com.tencent.qqappmarket.hd.jce.AttrInfo;
import com.tencent.qqappmarket.hd.jce.HDPReleaseTypeInfo;
import com.tencent.qqappmarket.hd.jce.HDPTargetInfo;
import com.tencent.qqappmarket.hd.jce.QueryHDPushInfoRequest;
import com.tencent.qqappmarket.hd.jce.QueryHDPushInfoResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * 运营push
 */
public class OperationsPushEngine implements Runnable {

	/**
	 * Single shared instance; the same object is also the Runnable queued by requestPushIfDue.
	 */
	private static volatile OperationsPushEngine instance = null;

	/**
	 * Lazily creates the instance; synchronized so concurrent first calls cannot create two
	 * engines.
	 */
	public static synchronized OperationsPushEngine getInstance() {
		if (instance == null) {
			instance = new OperationsPushEngine();
		}
		return instance;
	}

	/**
	 * Synchronized so two callers cannot both read an old timestamp and queue the request twice.
	 */
	public synchronized void requestPushIfDue() {

		// Quiet hours: hour 23 and hours 0 to 7 return at once. For example, 22:59 gives hour 22
		// and passes, while 07:59 gives hour 7 and returns.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (hour >= 23 || hour < 8) {
			return;
		}

		// 20分钟请求一次Push数据
		long lastSaveAt = Settings.getInstance().getLong(
				"last_get_push", 0L);
		long now = System.currentTimeMillis();
		long interval = now - lastSaveAt;
		// 20 * 60 * 1000 = 1,200,000 ms. With no saved value the stored 0 makes the interval huge,
		// so the first call always queues. The timestamp is saved when the task is queued, not
		// when it succeeds, so a failed request still waits the full 20 minutes. If the clock
		// moves backwards the interval is negative and nothing is sent until it catches up.
		if (interval >= 20 * 60 * 1000) {

			TemporaryThreadManager.getInstance().execute(this);

			Settings.getInstance().putValue("last_get_push", now);
		}

	}

	/**
	 * Runs on a TemporaryThreadManager worker, so blocking network calls are allowed here and in
	 * the methods it calls.
	 */
	@Override
	public void run() {

		// 请求push信息
		QueryHDPushInfoRequest req = new QueryHDPushInfoRequest();

		// attr
		ArrayList attrInfos = buildAttrList();
		req.setAttrInfos(attrInfos);

		// send request
		String url = "http://push.example:8080";
		byte[] postData = encodeRequest(req);
		byte[] rawData = sendRequest(url, postData);

		// A missing reply, or one too short to reach offset 4, is dropped without retry.
		if (rawData == null || rawData.length < 4)
			return;

		// Decoding starts at offset 4, skipping the leading bytes that precede the JCE body. Any
		// non-zero result code ends the run.
		QueryHDPushInfoResponse rsp = (QueryHDPushInfoResponse) JceUtils
				.decodeStructAt(rawData, 4, QueryHDPushInfoResponse.class);
		if (rsp == null || rsp.getResultCode() != 0)
			return;

		XLog.debug("OperationsPush", "ResultCode = " + rsp.getResultCode()
				+ " PushPrompt = "
				+ Settings.getInstance().isRecommendMessagePushPrompt());

		// The request is sent even when the user has turned push prompts off; only the display
		// depends on the setting.
		if (Settings.getInstance().isRecommendMessagePushPrompt()) {
			// 推送开关打开时展示
			showPush(rsp.getHdpResults());

		}

	}

	/**
	 * Opens a connection, posts the body, reads the whole reply with gzip handling and then
	 * releases the connection. Timeouts are 10 s to connect and 15 s to read.
	 */
	private byte[] sendRequest(String url, byte[] postData) {
		SocketRequest request = new SocketRequest(url, true, null, postData,
				null);
		request.setContentType("text/json;charset=utf-8");
		request.setConnectTimeout(10000);
		request.setReadTimeout(15000);
		request.connect();
		request.send();

		boolean gzip = true;
		byte[] rawData = request.readResponse(gzip);
		// 释放连接
		request.release();

		return rawData;
	}

	// 请求消息编码，组装
	private byte[] encodeRequest(QueryHDPushInfoRequest req) {

		// The reply is the command bytes followed by the encoded body. For example, with a 4-byte
		// command and a 20-byte body, withHeader is 24 bytes and the body starts at index 4.
		byte[] jceBuf = JceUtils.encodeStruct(req); // 编码后的信息，不包含协议头

		// 命令字 + 消息体
		byte[] out = Command.intToBytes(3407);
		byte[] withHeader = new byte[out.length + jceBuf.length];
		System.arraycopy(out, 0, withHeader, 0, out.length);
		System.arraycopy(jceBuf, 0, withHeader, out.length, jceBuf.length);

		return withHeader;

	}

	// 构造预定义属性
	private ArrayList buildAttrList() {

		// Builds the attribute list the server targets on: uin when non-empty, the network type
		// (always added), and the CPU architecture mapped to a number.
		ArrayList resultAttrs = new ArrayList();

		// uin
		String userUin = String.valueOf(LoginUtils.getUin());
		if (!TextUtils.isEmpty(userUin)) {
			AttrInfo userUinAttr = new AttrInfo("hdp_uin", userUin, 0);
			resultAttrs.add(userUinAttr);
		}

		// net mode
		int netType = DeviceUtils.getNetworkType3(AstApp
				.getInstanceBlocking());
		AttrInfo netAttr = new AttrInfo("hdp_net", String.valueOf(netType),
				0);
		resultAttrs.add(netAttr);

		// arch，转换为数字编号
		String arch = DeviceUtils.getCpuAbi();
		// Checked in order, arm before x86. So "armeabi-v7a" gives "1", "x86_64" gives "2" and any
		// other non-empty ABI gives "10". An empty ABI is left as is and still added.
		if (!TextUtils.isEmpty(arch)) {

			if (arch.toLowerCase().contains("arm")) {
				arch = String.valueOf(1);
			} else if (arch.toLowerCase().contains("x86")) {
				arch = String.valueOf(2);
			} else {
				arch = String.valueOf(10);
			}
		}

		AttrInfo archAttr = new AttrInfo("hdp_arch", arch, 0);
		resultAttrs.add(archAttr);

		return resultAttrs;
	}

	// 某个网络类型下应该展示的push信息
	private HDPTargetInfo findTargetInfo(ArrayList infos, int netType) {

		// Returns the first target whose showAt list holds netType, so list order decides which
		// target wins. Null entries are skipped, and null is returned when no entry matches.
		XLog.debug("OperationsPush", "netType = " + netType);

		Iterator it = infos.iterator();

		while (it.hasNext()) {

			HDPTargetInfo info = (HDPTargetInfo) it.next();

			if (info == null)
				continue;

			ArrayList showAt = info.showAt;

			XLog.debug("OperationsPush", "info.vShowAt = " + info.showAt);

			Iterator at = showAt.iterator();
			while (at.hasNext()) {
				// showAt holds boxed Integers, which are unboxed for the comparison.
				int atNetType = (Integer) at.next();
				if (atNetType == netType) {
					return info;
				}
			}
		}

		return null;
	}

	@SuppressLint("NewApi")
	private void showPush(ArrayList list) {

		// Each guard returns quietly; a push is shown only when every check passes.
		if (list == null || list.size() <= 0) {
			return;
		}

		// 读取应用进入前台的时间
		long appBeginAtFrontTime = Settings.getInstance().getLong(
				"app_begin_at_front_time", 0L);
		XLog.debug("OperationsPush", "appAtFrontTime = " + appBeginAtFrontTime);
		// Zero means no time has been recorded for the app coming to the front, so nothing is
		// shown.
		if (appBeginAtFrontTime == 0) {
			return;
		}

		// 1.在前台，不弹出push
		boolean isAppFront = ProcessUtils.isAppForeground(android.os.Process.myPid());
		XLog.debug("OperationsPush", "isAppFront = " + isAppFront);
		if (isAppFront) {
			return;
		}

		long now = System.currentTimeMillis();
		// Example: with operationPushGap = 3600 the gap is 3,600,000 ms. If the app came to the
		// front 30 minutes ago, duration is 1,800,000, which is below the gap, so the method
		// returns.
		long duration = now - appBeginAtFrontTime;
		// 2.进入前台后间隔不足时不push
		if (duration < HDSetting.operationPushGap * 1000L) {
			return;
		}

		// 3.网络类型为-1时不展示
		int networkType = DeviceUtils.getNetworkType3(AstApp
				.getInstanceBlocking());
		if (networkType == -1) {
			return;
		}
		// The push chosen is the one meant for the current network type.
		HDPTargetInfo targetInfo = findTargetInfo(list, networkType);
		if (targetInfo == null) {
			return;
		}

		Bitmap bmp = null;

		// The try covers the rest of the method; the finally recycles the downloaded bitmap on
		// every exit path, including the early returns.
		try {
			// 收集数据来显示
			String pushTitle = targetInfo.title;
			String pushText = targetInfo.description;
			int eTemplate = targetInfo.template;
			String iconUrl = targetInfo.iconUrl;
			String iconUrl_large = targetInfo.iconUrlEx;

			HDPReleaseTypeInfo releaseTypeInfo = targetInfo.releaseTypeInfo;
			int releaseType = releaseTypeInfo.eType;
			String param1 = releaseTypeInfo.param1;

			XLog.debug("OperationsPush", "pushTitle = " + pushTitle
					+ " eTemplate = " + eTemplate);

			// 4.已推送过的title不展示
			boolean isPushed = isTitlePushed(pushTitle);
			XLog.debug("OperationsPush", "isPushed = " + isPushed);
			if (isPushed) {
				return;
			}

			// 5.如果是已安装应用不展示
			boolean isInstalled = isAppInstalled(releaseType, param1);
			if (isInstalled) {
				return;
			}

			// 构造点击跳转
			Intent link = new Intent(AstApp.getInstanceBlocking(),
					LinkProxyActivity.class);
			link.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			link.putExtra("is_from_push_click", true);
			Uri linkuri = null;
			// Release type 0 builds an app-details link from the package name in param1. Any other
			// type treats param1 as a link and appends the tracking query: with "&" when param1
			// already has "?", otherwise starting a query with "?".
			if (releaseType == 0) {
				linkuri = Uri
						.parse("pmast://appdetails?pname="
								+ param1
								+ "&from_push=operation_push&path1=_1_20&push_start_path=_1_33");
			} else {
				linkuri = param1.contains("?") ? Uri.parse(param1
						+ "&selflink=1"
						+ "&from_push=operation_push&path1=_1_20&push_start_path=_1_33") : Uri
						.parse(param1
								+ "?selflink=1"
								+ "&from_push=operation_push&path1=_1_20&push_start_path=_1_33");
			}
			link.setData(linkuri);

			// Pending Intent 构造
			PendingIntent pending = PendingIntent.getActivity(
					AstApp.getInstanceBlocking(), 0, link, 0);
			// The title is passed as both title and message, and pushText becomes the ticker. true
			// sets auto-cancel and false leaves the notification clearable.
			Notification notification = buildNotification(
					AstApp.getInstanceBlocking(), true, pushTitle, pushTitle,
					pending, pushText, false);

			// 图标
			if (eTemplate == 1 && Build.MODEL.startsWith("MI")) {

				// 小米机器用基础模板
				bmp = downloadBitmap(iconUrl_large);

			} else if (eTemplate == 1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

				// 先拿大图标
				bmp = downloadBitmap(iconUrl_large);

			} else {

				// 默认逻辑
				bmp = downloadBitmap(iconUrl);
			}

			// 自定义push样式
			RemoteViews views = buildRemoteViews(pushTitle, pushText,
					eTemplate, releaseTypeInfo, bmp);

			// A null view (template 1 without a bitmap, or a template other than 0 or 1) means
			// nothing is posted and the title is not recorded.
			if (views != null) {

				// 适配背景色
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {

					if (Global.isDevStatus()) {
						Log.w("hd.dev", "setBackgroundResource---> NotificationCardX");
					}

					views.setInt(R.id.notification_card_main,
							"setBackgroundResource", R.color.notification_bg);
				}

				// 样式1：基础模板;小米机器，基础模板
				if (eTemplate == 1 && Build.MODEL.startsWith("MI")) {

					notification.contentView = views;

				} else if (eTemplate == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

					// 样式2：大图模板
					notification.priority = Notification.PRIORITY_MAX;
					notification.bigContentView = views;

				} else {

					// 样式3：普通视图
					notification.contentView = views;
				}

				// 展示push
				NotificationManager nm = (NotificationManager) AstApp
						.getInstanceBlocking().getSystemService(
								Context.NOTIFICATION_SERVICE);
				try {
					// Foreground is checked again because the bitmap download may have taken
					// seconds. Id 119 is fixed, so a new push replaces the one still shown. The
					// title is recorded and the statistics reported only after notify returns.
					boolean isAppFront2 = ProcessUtils.isAppForeground(android.os.Process.myPid());
					if (isAppFront2)
						;
					else {
						nm.notify(119, notification);

						// 记录已推送的title
						recordPushTitle(pushTitle);

						// 统计上报
						StatisticManager.reportDetailed("_1_20", null, null,
								null, null, null, "6", "_1_20", null, null,
								null, null, "2");
					}

				} catch (Throwable e) {
					// Failures while posting are caught here, so the outer finally still recycles
					// the bitmap.
					e.printStackTrace();
				}

			}

		} catch (Throwable e) {
			XLog.debug("OperationsPush", "operation_push e = " + e.getMessage());

		} finally {
			if (bmp != null) {
				bmp.recycle();
			}
		}
	}

	/**
	 * Returns null for an empty URL. Exceptions are not caught here and propagate to the catch in
	 * showPush.
	 */
	private Bitmap downloadBitmap(String url) {

		if (TextUtils.isEmpty(url)) {
			return null;
		}

		Bitmap bmp = null;
		SocketRequest request = new SocketRequest(url, false, null, null, null);
		request.setContentType("text/json;charset=utf-8");
		request.setConnectTimeout(10000);
		request.setReadTimeout(15000);
		request.connect();
		request.send();
		boolean gzip = true;
		byte[] rawData = request.readResponse(gzip);
		// 释放连接
		request.release();

		bmp = BitmapUtil.decodeSampledBitmap(rawData);

		return bmp;
	}

	// 记录已推送的title，同一内容不重复push
	private void recordPushTitle(String pushTitle) {

		// Stores a growing semicolon-separated list of MD5 hex digests; the first entry has no
		// separator. After two pushes the value is "h1;h2".
		String title = Settings.getInstance().getString(
				"notify_push_title", "");
		if (TextUtils.isEmpty(title)) {
			Settings.getInstance().putValue("notify_push_title",
					MD5.md5HexOfString(pushTitle));
		} else {
			StringBuilder sb = new StringBuilder(title);
			sb.append(";").append(MD5.md5HexOfString(pushTitle));
			Settings.getInstance().putValue("notify_push_title",
					sb.toString());
		}

	}

	/**
	 * Splits the stored list on ";" and compares each non-empty part with the title's digest. Hex
	 * digests contain no ";", so the split is unambiguous.
	 */
	private boolean isTitlePushed(String pushTitle) {

		boolean result = false;

		String title = Settings.getInstance().getString(
				"notify_push_title", "");
		if (!TextUtils.isEmpty(title)) {
			String[] titles = title.split(";");
			for (String s : titles) {
				if (!TextUtils.isEmpty(s)
						&& MD5.md5HexOfString(pushTitle).equals(s)) {
					return true;
				}
			}
		}

		return result;
	}

	// 已安装处理
	private boolean isAppInstalled(int releaseType, String param1) {

		boolean isInstalled = false;
		// For other release types, or an empty package name, the app is treated as not installed.
		if (releaseType == 0 && !TextUtils.isEmpty(param1)) {
			return ApkResourceManager.getInstance()
					.getApkInfoByPackage(param1) != null;
		}

		return isInstalled;
	}

	// 自定义push样式
	private RemoteViews buildRemoteViews(String title, String content,
			int eTemplate, HDPReleaseTypeInfo info, Bitmap res) {

		// Template 0 uses the simple layout: text and icon are set when present, and the button
		// shows only for release type 0 with a non-empty param2. Template 1 creates the
		// big-picture layout only when a usable bitmap exists. Any other template returns null.
		int type = info.eType;
		String targetUrl = info.param1;
		String btnName = info.param2;

		RemoteViews views = null;

		if (eTemplate == 0) {

			// 基础模板
			Intent intent = new Intent();
			views = new RemoteViews(AstApp.getInstanceBlocking()
					.getPackageName(), R.layout.simple_rich_notification);

			// 文本
			if (!TextUtils.isEmpty(title)) {
				views.setTextViewText(R.id.notify_title1, title);
			}

			if (!TextUtils.isEmpty(content)) {
				views.setTextViewText(R.id.notify_content1, content);
			}

			// 图标
			if (res != null && !res.isRecycled()) {
				views.setImageViewBitmap(R.id.icon1, res);
			}

			// 按钮
			if (!TextUtils.isEmpty(btnName) && type == 0) {
				views.setViewVisibility(R.id.notify_btn1, View.VISIBLE);

			} else {
				views.setViewVisibility(R.id.notify_btn1, View.GONE);
			}

			// 点击交互
			intent.setClass(AstApp.getInstanceBlocking(),
					NotificationService.class);
			intent.putExtra("notification_id", 119);
			intent.putExtra("release_type_param1",
					targetUrl);

			// The button starts NotificationService with notification id 119 and param1. The
			// pending intent is attached even when the button is GONE.
			PendingIntent pendIntent = PendingIntent.getService(
					AstApp.getInstanceBlocking(), 119, intent,
					Intent.FLAG_ACTIVITY_NEW_TASK);
			views.setOnClickPendingIntent(R.id.notify_btn1, pendIntent);

		} else if (eTemplate == 1) {

			// 大图模板
			if (res != null && !res.isRecycled()) {

				views = new RemoteViews(AstApp.getInstanceBlocking()
						.getPackageName(), R.layout.bigpic_rich_notification);

				// 图标
				views.setImageViewBitmap(R.id.icon1, res);
			}

		}

		return views;
	}

	public Notification buildNotification(Context context,
			boolean setSmallIcon, CharSequence title, CharSequence message,
			PendingIntent intent, CharSequence ticker, boolean canClear) {

		// Empty title, message or ticker is replaced by a single space.
		if (TextUtils.isEmpty(title)) {
			title = " ";
		}

		if (TextUtils.isEmpty(message)) {
			message = " ";
		}

		if (TextUtils.isEmpty(ticker)) {
			ticker = " ";
		}

		Notification notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.when = System.currentTimeMillis();
		notification.setLatestEventInfo(context, title.toString(),
				message.toString(), intent);

		// setSmallIcon adds FLAG_AUTO_CANCEL, so a tap dismisses the notification. canClear adds
		// FLAG_NO_CLEAR.
		if (setSmallIcon) {
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		}

		if (canClear) {
			notification.flags |= Notification.FLAG_NO_CLEAR;
		}

		notification.contentIntent = intent;
		notification.tickerText = ticker;

		return notification;
	}

}
