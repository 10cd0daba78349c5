/*
 * Keeps device facts in static fields and answers device queries through platform services.
 * initDisplay must run before the screen fields, density, multiTouchSupported or largeScreen are
 * read; until then the numeric fields hold 0, and BitmapUtil reads density. initDisplay also
 * stores the root status in Settings and, on the first run, the request-root preference. The other
 * methods query connectivity, memory, storage, identifiers and build properties, and several of
 * them return a fallback such as -1, an empty string or a string of zeros instead of throwing.
 */
package com.tencent.assistant.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst.ROOT_STATUS;
import com.tencent.assistant.Settings;
import com.tencent.assistant.kapalaiadapter.KapalaiAdapterUtil;
import com.tencent.assistant.kapalaiadapter.MobileIssueSettings;

import java.io.File;

public class DeviceUtils {

	public static int shortSide;
	public static int longSide;
	public static float density;
	public static int screenWidth;
	public static int screenHeight;

	public static String cachedModel;

	public static boolean multiTouchSupported = true;
	/**
	 * Private, and only ever cleared by initDisplay, never set back to true, so one failed size
	 * check keeps it false for the rest of the process.
	 */
	private static boolean largeScreen = true;

	public static void initDisplay(Context c) {
		int configOrientation = c.getResources().getConfiguration().orientation;
		// In portrait the width is taken as the short side, in landscape the height; an undefined
		// orientation uses the minimum and maximum of the two.
		if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
			shortSide = c.getResources().getDisplayMetrics().widthPixels;
			longSide = c.getResources().getDisplayMetrics().heightPixels;
		} else if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			shortSide = c.getResources().getDisplayMetrics().heightPixels;
			longSide = c.getResources().getDisplayMetrics().widthPixels;
		} else {
			int l = c.getResources().getDisplayMetrics().widthPixels;
			int w = c.getResources().getDisplayMetrics().heightPixels;
			shortSide = Math.min(l, w);
			longSide = Math.max(l, w);
		}
		screenWidth = c.getResources().getDisplayMetrics().widthPixels;
		screenHeight = c.getResources().getDisplayMetrics().heightPixels;
		density = c.getResources().getDisplayMetrics().density;

		// A longer side under 800 px, or a density of 1 or less, clears largeScreen: 480x800 at
		// density 1.5 keeps it, while 480x800 at density 1.0 clears it.
		int side = shortSide > longSide ? shortSide : longSide;
		if (side < 800 || density <= 1f)
			largeScreen = false;

		// Below SDK 7 the first test already clears the flag; from SDK 7 on, isMultiTouchSupported
		// always returns true.
		if (CommonUtil.getSdkVersion() < 7 || !CommonUtil.isMultiTouchSupported()) {
			multiTouchSupported = false;
		}

		// 记录手机Root状态
		Settings.getInstance().setRootStatus(getRootStatus());
		// 首次启动时记录手机是否Root过
		if (Settings.getInstance().getBoolean("device_first_boot", true)) {
			// device_first_boot defaults to true, so the first call sets the request-root
			// preference from the current status and then clears the flag; later calls only
			// refresh the stored root status.
			if (DeviceUtils.getRootStatus() == ROOT_STATUS.ROOTED) {
				Settings.getInstance().setRequestRootPermission(true);
			} else {
				Settings.getInstance().setRequestRootPermission(false);
			}
			Settings.getInstance().putValue("device_first_boot", false);
		}
	}

	/**
	 * 获取当前连接网络的类型.
	 * @param context
	 * @return 0：wifi 1:3g net 2:2g net -1:invalid
	 */
	public static final int getNetworkType3(Context context) {
		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cwjManager != null) {
			NetworkInfo active = cwjManager.getActiveNetworkInfo();
			if (active != null && active.isAvailable()) {
				int iNetType = active.getType();
				// Any active connection that is not Wi-Fi, not only a mobile one, is classified by
				// the telephony network type, so anything other than GPRS, EDGE or CDMA reports 1.
				if (ConnectivityManager.TYPE_WIFI != iNetType) {
					switch (((TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
						return 2;
					default:
						return 1;
					}
				} else {
					return 0;
				}
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * 线程池的容量
	 */
	public static int getPoolSize() {
		return 4;
	}

	public static final int getMaxMemoryMb() {
		// Integer division truncates: a heap limit of 201326592 bytes gives 192.
		return (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
	}

	/**
	 * 可使用内存与48MB的比值
	 */
	public static final float getMemoryRatio() {
		int maxMemory = getMaxMemoryMb();
		// For example, 192 MB gives 4.0 and 64 MB gives about 1.33.
		float memory = maxMemory / 48.0f;

		return memory;
	}

	/**
	 * 数据盘的剩余空间
	 */
	public static long getDataAvailableSpace() {
		long availableSpace = -1L;
		File path = Environment.getDataDirectory();
		if (!path.exists()) {
			availableSpace = -1L;
		} else {
			StatFs stat = new StatFs(path.getPath());
			@SuppressWarnings("deprecation")
			long blockSize = stat.getBlockSize();
			@SuppressWarnings("deprecation")
			long availableBlocks = stat.getAvailableBlocks();
			// Bytes are available blocks times block size, so 1000 blocks of 4096 bytes give
			// 4096000; -1 means the data directory does not exist.
			availableSpace = availableBlocks * blockSize;
		}
		return availableSpace;
	}

	/**
	 * 数据盘的总空间
	 */
	public static long getDataTotalSpace() {
		long totalSpace = -1L;
		File path = Environment.getDataDirectory();
		if (!path.exists()) {
			totalSpace = -1L;
		} else {
			StatFs stat = new StatFs(path.getPath());
			@SuppressWarnings("deprecation")
			long blockSize = stat.getBlockSize();
			@SuppressWarnings("deprecation")
			long totalBlocks = stat.getBlockCount();
			// Total blocks times block size, in bytes.
			totalSpace = totalBlocks * blockSize;
		}
		return totalSpace;
	}

	/**
	 * sdcard的剩余空间
	 */
	public static long getExternalAvailableSpace() {
		long availableSpace = -1L;
		// Stays -1 when external storage is unavailable or its root directory is missing.
		if (FileUtil.isExternalStorageAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			if (path.exists()) {
				StatFs stat = new StatFs(path.getPath());
				@SuppressWarnings("deprecation")
				long blockSize = stat.getBlockSize();
				@SuppressWarnings("deprecation")
				long availableBlocks = stat.getAvailableBlocks();
				availableSpace = availableBlocks * blockSize;
			}
		}
		return availableSpace;
	}

	/**
	 * 获取DEVICE_ID
	 */
	public static String getDeviceId2() {
		// per stays -1 if the permission check throws, so the identifier is then not read. 0 is
		// PackageManager.PERMISSION_GRANTED; in every other case, and when the read throws, the
		// 15-zero placeholder is returned.
		int per = -1;
		try {
			per = AstApp.getInstanceBlocking().checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE);
		} catch (Exception ex) {

		}
		String temp = "000000000000000";
		try {
			if (per == 0) {
				temp = ((TelephonyManager) AstApp.getInstanceBlocking()
						.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			}
		} catch (Throwable e) {
		}
		return temp;
	}

	/**
	 * 获取IMSI
	 */
	public static String getSubscriberId2() {
		// 如果没有权限，就不要调用此接口
		String s = "000000";
		// Unlike the check in getDeviceId2, this one is not wrapped, so an exception here reaches
		// the caller; a failed read keeps the placeholder.
		int per = AstApp.getInstanceBlocking().checkCallingOrSelfPermission(
				android.Manifest.permission.READ_PHONE_STATE);
		if (per != PackageManager.PERMISSION_GRANTED) {
			return s;
		}
		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) AstApp
					.getInstanceBlocking().getSystemService(Context.TELEPHONY_SERVICE);
			s = mTelephonyMgr.getSubscriberId();
		} catch (Exception e) {

		}
		return s;
	}

	/**
	 * 获取IMSI
	 */
	public static String getImsi() {
		// 如果没有权限，就不要调用此接口
		String s = "000000";
		int per = AstApp.getInstanceBlocking().checkCallingOrSelfPermission(
				android.Manifest.permission.READ_PHONE_STATE);
		if (per != PackageManager.PERMISSION_GRANTED) {
			return s;
		}
		// If the adapter is disabled, the placeholder is returned even when the permission is
		// granted.
		if(!MobileIssueSettings.disableImsiAdapter){
			s = KapalaiAdapterUtil.getInstance().getImsi(AstApp.getInstanceBlocking());
		}
		return s;
	}
	
	public static String getMacAddress() {
		// Returns the empty string when the Wi-Fi service or its connection info is unavailable,
		// or when any call throws.
		String macAddress = "";
		try {
			WifiManager wifi = (WifiManager) AstApp.getInstanceBlocking().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info != null) {
				macAddress = info.getMacAddress();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return macAddress;
	}

	public static String getSerialNumber() {
		return android.os.Build.SERIAL;
	}

	/**
	 * 获取android_id
	 */
	public static String getAndroidId() {
		return android.provider.Settings.Secure.getString(AstApp.getInstanceBlocking()
				.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}

	/**
	 * 从文件读取aid
	 */
	public static String getAidFromFile() {
		// Reads the .aid file in the external root directory; returns "" when external storage is
		// unavailable.
		if (FileUtil.isExternalStorageAvailable()) {
			return FileUtil.readFile(FileUtil.getExternalRootDir() + "/" + ".aid");
		}
		return "";
	}
	
	public static ROOT_STATUS getRootStatus() {
		int rootFlag = RootUtils.getRootFlags(false);
		// A positive flag means rooted, 0 means unrooted and a negative flag means unknown.
		return rootFlag > 0 ? ROOT_STATUS.ROOTED
				: (rootFlag == 0 ? ROOT_STATUS.UNROOTED : ROOT_STATUS.UNKNOWN);
	}
	
	/**
	 * 0 means not loaded yet, so only a positive version code is cached; after a failed lookup
	 * this returns 0 and tries again on the next call.
	 */
	static int cachedVersionCode = 0;
	public static int getVersionCode() {
		if(cachedVersionCode > 0)
			return cachedVersionCode;
		try {
			PackageInfo pi = AstApp.getInstanceBlocking().getPackageManager()
					.getPackageInfo(AstApp.getInstanceBlocking().getPackageName(), 0);
	
			if (pi != null) {
				cachedVersionCode = pi.versionCode;
			}
	
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return cachedVersionCode;
	}


	/**
	 * 检查CPU架构是否为arm。
	 */
	public static boolean isArmCpu() {
		// The ABI string joins both ABIs with a comma, so either one containing "arm" counts:
		// "x86,armeabi" returns true.
		String cpu = getCpuAbi().toString();
		if (!TextUtils.isEmpty(cpu) && cpu.contains("arm")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 返回CPU_ABI和CPU_ABI2
	 */
    public static String getCpuAbi() {
		return Build.CPU_ABI + "," + Build.CPU_ABI2;
	}

	public static String getDeviceModel() {
		// An empty or null model is read again on each call; otherwise the first value is reused.
		if (TextUtils.isEmpty(cachedModel)) {
			cachedModel = android.os.Build.MODEL;
		}

		return cachedModel;
	}

	public static String getDeviceName() {
		String manufacturer = android.os.Build.MANUFACTURER;
		// A manufacturer "A" and a model "B" give "A-B".
		return manufacturer + "-" + android.os.Build.MODEL;
	}

	public static boolean isScreenOn2(Context context) {
		boolean result = false;
		try {
			// Any failure, including a missing power service, returns false.
			result = ((PowerManager) (context
					.getSystemService(Context.POWER_SERVICE))).isScreenOn();
		} catch (Throwable e) {
		}
		return result;
	}
}
