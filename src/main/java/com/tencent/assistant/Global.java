/*
 * Holds process-wide app identity and configuration in static fields: build status, channel id,
 * version strings, the QUA string, the PID, and the Terminal and TerminalExtra device records.
 * init() fills these once, under a lock, in a fixed order because later steps read earlier
 * results; the QUA needs appStatus, display size and channel id. Several getters build their value
 * lazily when it is still unset, so they also work before init(). The server address helpers take
 * a host from a Settings url override first, then from a DevSettings numeric id, then from a
 * Settings numeric id. PID changes are persisted by tasks run on TemporaryThreadManager.
 */
package com.tencent.assistant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.protocol.jce.Terminal;
import com.tencent.assistant.protocol.jce.TerminalExtra;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.FileUtil;
import com.tencent.assistant.utils.QUABuilder;
import com.tencent.assistant.utils.RootUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.ProcessFileStringWriteTask;
import unnamed.ProcessIdFileRecordTask;
import unnamed.ProcessIdFileWriteTask;
import unnamed.AidFileWriteTask;

public class Global {
	/**
	 * Evaluated at class load, before appStatus is assigned on the next line, and set again by
	 * init() once the DEV status is known.
	 */
	public static boolean isDev = isDevStatus();
	public static AppStatus appStatus = AppStatus.OFFICIAL;// 默认为正式版

	private static String channelId;
	private static String buildVersion;
	private static String qua;
	private static Terminal terminal;
	/**
	 * Empty means no PID; the value "NA", whether read from the file or passed to setPid, is
	 * stored as empty instead.
	 */
	private static volatile String pid = "";
	private static String tag = "";

	private static short flags = 0;

	/**
	 * Set only after every init step has finished, so an exception part-way leaves it false and
	 * the next init() call runs all steps again.
	 */
	private static boolean initialized = false;

	private static TerminalExtra terminalExtra = null;

	/**
	 * 获取PID
	 * 
	 * @return
	 */
	public static String getPid() {
		return pid;
	}

	public static void init() {
		synchronized ("NA") {
			if (initialized)
				return;
			// appStatus must be final before isDev is recomputed and before initQua reads it to
			// choose the build type.
			if (DevSettings.getInstance().isDevMode()) {
				appStatus = AppStatus.DEV;
			}
			isDev = isDevStatus();
			// The display must be initialised before initQua, which copies DeviceUtils.screenWidth
			// and screenHeight into the QUA.
			DeviceUtils.initDisplay(AstApp.getInstanceBlocking());
			initChannelId();
			GlobalProxy.loadSysInfo();
			loadPid();
			initAppVersionBuild();
			initTerminal();
			initQua();
			initTerminalExtra();
			initialized = true;
		}
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static boolean isDevStatus() {
		return appStatus == AppStatus.DEV;
	}

	/**
	 * Any build other than the official release: dev and gray builds.
	 */
	public static boolean isTestVersion() {
		return appStatus != AppStatus.OFFICIAL;
	}

	private static String getProxyTag() {
		return GlobalProxy.getFlavorTag();
	}

	public static boolean isTmalBuild() {
		return "TMAL".equals(getProxyTag());
	}

	public static String getServerAddress() {
		String server_address = "main.server.example";
		String serverUrl = Settings.getInstance().getServerUrl();
		if (!TextUtils.isEmpty(serverUrl)) {
			return serverUrl.substring(serverUrl.indexOf("://") + 3);
		}
		// A negative DevSettings id means no developer override, so the id stored in Settings is
		// used instead.
		int netId = DevSettings.getInstance().getServerAddress();
		XLog.debug("Config", "***************** global getServerAddress =" + netId);
		if (netId < 0) {
			netId = Settings.getInstance().getServerAddress();
		}
		// Ids 1 to 6 pick an alternate host; any other id, including 0, keeps the default assigned
		// above.
		switch (netId) {
		case 1: {
			server_address = "dev2.server.example";
			break;
		}
		case 2: {
			server_address = "test.server.example";
			break;
		}
		case 3: {
			server_address = "stage2.server.example";
			break;
		}
		case 4: {
			server_address = "stage4.server.example";
			break;
		}
		case 5: {
			server_address = "stage5.server.example";
			break;
		}
		case 6: {
			server_address = "stage3.server.example";
			break;
		}
		}
		return server_address;
	}

	public static String getServerAddressHd() {
		String server_address = "http://hd.server.example/data.htm";
		String serverUrl = Settings.getInstance().getServerUrl();
		if (!TextUtils.isEmpty(serverUrl)) {
			return serverUrl + "/data.htm";
		}
		int netId = DevSettings.getInstance().getServerAddress();
		XLog.debug("Config", "***************** global getServerAddressHD =" + netId);
		if (netId < 0) {
			netId = Settings.getInstance().getServerAddress();
		}
		// Only ids 7 and 1 pick an alternate page; every other id falls to the default branch.
		switch (netId) {
		case 7: {
			server_address = "http://hd-stage.server.example/wmarket/data.htm";
			break;
		}
		case 1: {
			server_address = "http://hd-test.server.example/wmarket/test.htm";
			break;
		}
		default:
			server_address = "http://hd.server.example/data.htm";
			break;
		}
		return server_address;
	}

	/**
	 * A url the code names, sent to Settings' server url instead (same path and query) when that
	 * is set.
	 */
	public static String getServerUrl(String url) {
		String serverUrl = Settings.getInstance().getServerUrl();
		if (TextUtils.isEmpty(serverUrl) || url == null) {
			return url;
		}
		int hostStart = url.indexOf("://") + 3;
		int pathStart = url.indexOf('/', hostStart);
		return serverUrl + (pathStart < 0 ? "/" : url.substring(pathStart));
	}

	public static String getQua() {
		// Built once on demand; later changes to appStatus or the channel id are not reflected
		// because qua is never reset here.
		if (qua == null) {
			initQua();
		}
		return qua;
	}

	public static final String getValidPid() {
		// Normalises "NA" to empty without touching the file, unlike getPidOrLoad, which rereads
		// the .pid file in that case.
		if (TextUtils.isEmpty(pid) || pid.equals("NA")) {
			pid = "";
		}
		return pid;
	}

	public static final String getPidOrLoad() {
		if (TextUtils.isEmpty(pid) || pid.equals("NA")) {
			loadPid();
		}
		return pid;
	}

	public static final String getPidForUse() {
		return getPidOrLoad();
	}

	public static final String getPidAlt() {
		return getPidOrLoad();
	}

	public static final void setPid(String pid2) {
		// Null or empty input is ignored. Traced through both blocks: "NA" clears pid and
		// schedules ProcessIdFileWriteTask, and then, since pid is now empty, also
		// ProcessFileStringWriteTask("NA"); a new value is stored and schedules only
		// ProcessIdFileRecordTask, because pid already equals it when the second check runs; an
		// unchanged value schedules nothing.
		if (!TextUtils.isEmpty(pid2)) {
			if (pid2.equals("NA")) {
				pid = "";
				// 从PID更新中写入无效PID
				TemporaryThreadManager.getInstance().execute(new ProcessIdFileWriteTask());
			} else if (TextUtils.isEmpty(pid) || !pid.equals(pid2)) {
				pid = pid2;
				// 从PID更新中写入新的PID
				TemporaryThreadManager.getInstance().execute(new ProcessIdFileRecordTask());
			}
			if (TextUtils.isEmpty(pid) || !pid.equals(pid2)) {
				if (!pid2.equals("NA")) {
					pid = pid2;
				}
				TemporaryThreadManager.getInstance().execute(new ProcessFileStringWriteTask(pid2));
			}
		}
	}

	private static void initTerminalExtra() {
		String[] screen;
		terminalExtra = new TerminalExtra();
		terminalExtra.cpuName = DeviceInfoUtil.getCpuName();
		terminalExtra.memorySize = DeviceInfoUtil.getMemorySize();
		terminalExtra.cpuCores = DeviceInfoUtil.getCpuCores();
		terminalExtra.cpuMaxFreq = DeviceInfoUtil.getCpuMaxFreq();
		terminalExtra.cpuMinFreq = DeviceInfoUtil.getCpuMinFreq();
		// Index 0 is taken as the width and index 1 as the height.
		screen = DeviceInfoUtil.getScreenSize();
		terminalExtra.screenWidth = screen[0];
		terminalExtra.screenHeight = screen[1];
	}

	/**
	 * 获取终端信息
	 * 
	 * @return
	 */
	public static final Terminal getTerminal() {
		return getTerminalField();
	}

	public static final Terminal getTerminalField() {
		return terminal;
	}

	public static TerminalExtra getTerminalExtra() {
		return terminalExtra;
	}

	/**
	 * @return the tag
	 */
	public static String getTag() {
		return tag;
	}

	/**
	 * @param tag
	 *            the tag to set
	 */
	public static void setTag(String tag) {
		Global.tag = tag;
	}

	/**
	 * Assembles the QUA from values fixed at init time, so it must run after the status, display
	 * and channel id steps; getChannelId would still load the channel itself if it were unset.
	 */
	private static void initQua() {
		QUABuilder quaBuilder = new QUABuilder();
		String buildType = "DEV";
		switch (appStatus) {
		case DEV: {
			buildType = "DEV";
			break;
		}
		case GRAY: {
			buildType = "P";
			break;
		}
		case OFFICIAL: {
			buildType = "";
			break;
		}
		}
		quaBuilder.setProduct(getProxyTag());// TMAF 这是本程序的product属性
		quaBuilder.setSubId(getBuildNo());// 编译号
		quaBuilder.setType(buildType);// DEV为开发版，P为灰度版，正式版为空
		quaBuilder.setQua(getChannelId());// 设置QUA字段的渠道ID部分
		quaBuilder.setVersion(getOsVersion());// 设置QUA字段的系统版本部分
		quaBuilder.setHeight(DeviceUtils.screenHeight);// 设置QUA字段的分辨率部分
		quaBuilder.setWidth(DeviceUtils.screenWidth);
		quaBuilder.setMemoryLevel(getRootStatus().ordinal()); // 设置QUA字段ROOT部分
		quaBuilder.setGuid(getDeviceInfo());
		quaBuilder.setBrand(getAppVersion());
		quaBuilder.setRootFlags(RootUtils.getRootFlags(false));// 设置QUA字段的ROOT包信息flags部分
		qua = quaBuilder.build();
		XLog.debug("Config", "qua:" + qua);
	}

	private static AppConst.ROOT_STATUS getRootStatus() {
		return Settings.getInstance().getRootStatus();
	}

	public static String getBuildNo() {
		if ("0144".contains("BuildNo")) {
			return "0000";
		}
		return "0144";
	}

	public static String getAppVersionBuild() {
		if (TextUtils.isEmpty(buildVersion)) {
			initAppVersionBuild();
		}
		return buildVersion;
	}

	public static String getAppVersion() {
		String builNo = DevSettings.getInstance().getAppVersion();
		XLog.debug("Config", "***************** global getAppVersion =" + builNo);
		// A non-empty DevSettings value overrides the version code stored in Settings.
		if (TextUtils.isEmpty(builNo)) {
			builNo = Settings.getInstance().getVersionCode();
		}

		return builNo;
	}

	public static int getVersionCode() {
		String pkName = AstApp.getInstanceBlocking().getPackageName();
		int versionCode = 0;
		try {
			// Stays 0 when the package lookup throws.
			versionCode = AstApp.getInstanceBlocking().getPackageManager().getPackageInfo(pkName, 0).versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}

	public static String getVersionName() {
		StringBuffer sb = new StringBuffer();
		String pkName = AstApp.getInstanceBlocking().getPackageName();
		try {
			// With versionName "7.2" this yields "7.2.0144.hz"; if the lookup throws, the builder
			// stays empty and only ".hz" is returned.
			sb.append(AstApp.getInstanceBlocking().getPackageManager().getPackageInfo(pkName, 0).versionName);
			sb.append(".").append(getBuildNo());
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Exception e) {
		}
		String sunfix = GlobalProxy.getSuffix();
		if (!TextUtils.isEmpty(sunfix)) {
			sb.append(".").append(sunfix);
		}
		return sb.toString();
	}

	public static String getChannelId() {
		if (TextUtils.isEmpty(channelId)) {
			initChannelId();
		}
		return channelId;
	}

	private static String getOsVersion() {
		StringBuffer result = new StringBuffer();
		String os_version = Build.VERSION.RELEASE;
		if (TextUtils.isEmpty(os_version)) {
			result.append("NA");
		} else {
			result.append(os_version);
		}
		// Combines release and SDK level, e.g. "10_29"; an empty release gives "NA_29".
		return result.append("_").append(Build.VERSION.SDK_INT).toString();
	}

	private static StringBuffer sanitizeField(String field) {
		StringBuffer result = new StringBuffer();
		if (TextUtils.isEmpty(field)) {
			result.append("NA");
		} else {
			char[] chars = field.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// Drops space and control characters plus / _ & | -, e.g. "Mi Note-3" becomes
				// "MiNote3"; removing "_" keeps the "_" separators used by getDeviceInfo
				// unambiguous.
				if ((chars[i]) > ' ' && (chars[i]) != '/' && (chars[i]) != '_' && (chars[i]) != '&'
						&& (chars[i]) != '|' && (chars[i]) != '-') {
					result.append((chars[i]));
				}
			}
		}
		return result;
	}

	private static String getDeviceInfo() {
		StringBuffer result = new StringBuffer();
		// Joins four sanitised build fields as BRAND_MODEL_MANUFACTURER_PRODUCT, each shown as
		// "NA" when empty.
		result.append(sanitizeField(android.os.Build.BRAND)).append("_");
		result.append(sanitizeField(android.os.Build.MODEL)).append("_");
		result.append(sanitizeField(android.os.Build.MANUFACTURER)).append("_");
		result.append(sanitizeField(android.os.Build.PRODUCT));
		return result.toString();
	}

	private static void loadPid() {
		// Reads the .pid file in the app's private files directory; empty content or "NA" both
		// leave the PID empty.
		String string = FileUtil.readFile(AstApp.getInstanceBlocking().getFilesDir().getAbsolutePath() + "/.pid");
		if (!TextUtils.isEmpty(string) && !string.equals("NA")) {
			pid = string;
		} else {
			pid = "";
		}
	}

	private static void initTerminal() {
		String androidId = DeviceUtils.getAndroidId();
		String storedAndroidId = DeviceUtils.getAidFromFile();

		terminal = new Terminal();
		terminal.androidId = androidId;
		terminal.storedAndroidId = storedAndroidId;
		terminal.imei = DeviceUtils.getDeviceId2();
		terminal.imsi = DeviceUtils.getImsi();
		terminal.serialNumber = DeviceUtils.getSerialNumber();
		terminal.macAddress = DeviceUtils.getMacAddress();

		// 将AID写入文件中
		if (!TextUtils.isEmpty(androidId) && TextUtils.isEmpty(storedAndroidId)) {
			// Copies the Android id to its file on a worker thread only when a live id exists and
			// no stored copy was found.
			TemporaryThreadManager.getInstance().execute(new AidFileWriteTask(androidId));
		}
	}

	private static void initAppVersionBuild() {
		String pkName = AstApp.getInstanceBlocking().getPackageName();
		try {
			// Yields e.g. "7.2 build0144", with no space before the build number; "NA" if the
			// package is not found.
			buildVersion = new StringBuffer().append(
					AstApp.getInstanceBlocking().getPackageManager().getPackageInfo(pkName, 0).versionName).append(
					" build").append(getBuildNo()).toString();
		} catch (PackageManager.NameNotFoundException e) {
			buildVersion = "NA";
		}
	}

	private static void initChannelId() {
		String channel = DevSettings.getInstance().getChannelId();
		XLog.debug("Config", "***************** global getChannelId =" + channel);
		// Empty, "NA" and "0" all count as unset, so the lookup goes on to Settings and then to
		// the bundled asset.
		if (!(TextUtils.isEmpty(channel) || channel.equals("NA") || channel.equals("0"))) {
			channelId = channel;
			return;
		}
		channel = Settings.getInstance().getChannelId();

		if (!(TextUtils.isEmpty(channel) || channel.equals("NA") || channel.equals("0"))) {
			channelId = channel;
			return;
		}

		AssetManager mgr = AstApp.getInstanceBlocking().getAssets();
		InputStream in = null;
		BufferedReader bufReader = null;
		StringBuffer buffer = new StringBuffer();
		try {
			in = mgr.open("channel.ini");
			bufReader = new BufferedReader(new InputStreamReader(in));
			String lineTxt = null;
			// Only the first line is read: "CHANNEL=1234" gives "1234", "a=b=c" gives "b", and a
			// line without "=" gives "NA".
			while ((lineTxt = bufReader.readLine()) != null) {
				String[] contents = lineTxt.split("=");
				if (contents != null && contents.length >= 2) {
					buffer.append(contents[1]);
				} else {
					buffer.append("NA");
				}
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
			buffer.append("NA");
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String channelId = buffer.toString();
		// A usable asset value is saved to Settings, so later startups take it from the second
		// lookup instead of reading the asset.
		if ("0".equals(channelId) || "NA".equals(channelId)) {
			Global.channelId = "NA";
		} else {
			Global.channelId = channelId;
			Settings.getInstance().setChannelId(channelId);
		}
	}

	public static short getFlags() {
		return Global.flags;
	}

	public static void setFlags(final short flags) {
		Global.flags = flags;
	}

	public static String getRdmUuid() {
		Context context = AstApp.getInstanceBlocking();
		try {
			// Returns the "com.tencent.rdm.uuid" meta-data string from the manifest, or "" when it
			// is absent or the lookup throws.
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (null != appInfo && null != appInfo.metaData) {
				String uuid = appInfo.metaData.getString("com.tencent.rdm.uuid");
				if (null != uuid) {
					return uuid;
				}
			}
		} catch (Exception e) {

		}
		return "";
	}

	public static String getDexCrc() {
		String sourceName = AstApp.getInstanceBlocking().getApplicationInfo().sourceDir;
		String crc = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(sourceName);
			final ZipEntry entry = zipFile.getEntry("classes.dex");
			if (null != entry) {
				// Reports the CRC of classes.dex inside the installed APK as uppercase hex, e.g.
				// 0x1a2b3c4d gives "1A2B3C4D"; the result stays null when the entry is absent or
				// reading fails.
				crc = Long.toHexString(entry.getCrc()).toUpperCase();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				zipFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return crc;
	}

	/**
	 * 版本类型：开发版、灰度版、正式版
	 */
	public enum AppStatus {
		DEV, GRAY, OFFICIAL
	}
}
