/*
 * Produces device and app memory figures as strings in megabytes and limits a per-screen statistic
 * report to once per calendar day. The memory getters read ActivityManager, Debug, the runtime or
 * /proc/meminfo and reduce each value to kilobytes. formatMemorySize then divides by 1024 once
 * more. The daily check compares the current time with the midnight after a timestamp stored under
 * the caller's key in the mem_statistic_sp preferences. That timestamp is written only through
 * putLongPref, because reportOncePerDay stores nothing itself.
 */
package com.tencent.assistant.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.text.format.Time;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.thumbnailCache.ThumbnailCache;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class MemStatisticUtil {

	/**
	 * One ActivityManager is fetched when the class loads and is shared by every getter that
	 * queries the system memory service.
	 */
	private static ActivityManager activityManager;
	static {
		try{
			activityManager = (ActivityManager)AstApp.getInstanceBlocking().getSystemService(Context.ACTIVITY_SERVICE);
		}catch(Exception e){
			activityManager = (ActivityManager)AstApp.getInstanceBlocking().getSystemService(Context.ACTIVITY_SERVICE);
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 获得手机总内存
	 */
	@SuppressLint("NewApi")
	public static String getTotalMemory() {
		String totalMem = "";
		// From Jelly Bean on, MemoryInfo.totalMem gives the total in bytes; older releases lack
		// that field, so the total is parsed from /proc/meminfo instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(mi);
			// Bytes are divided by 1024 here and again in formatMemorySize: 2147483648 bytes
			// becomes 2097152 KB, then "2048".
			totalMem = formatMemorySize(mi.totalMem / 1024);
		} else {
			totalMem = readProcMemInfo();
		}
		return totalMem;
	}
	
	/**
	 * 获得手机当前可用内存
	 * 
	 * @return
	 */
	public static String getAvailMemory() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		return formatMemorySize(mi.availMem / 1024);
	}
	
	/**
	 * 低内存阀值
	 * 
	 * @return
	 */
	public static String getLowMemoryThreshold() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		return formatMemorySize(mi.threshold / 1024);
	}

	/**
	 * 虚拟机可用的最大堆内存
	 * 
	 * @return
	 */
	public static String getMaxMemory() {
		return formatMemorySize(Runtime.getRuntime().maxMemory() / 1024);
	}

	/**
	 * 应用使用的Dalvik内存
	 * 
	 */
	public static String getDalvikPss() {
		Debug.MemoryInfo mi = getAppMemoryInfo();
		// dalvikPss and nativePss are already in kilobytes, so no extra division is done; an empty
		// string means the process was not found.
		return mi != null ? formatMemorySize(mi.dalvikPss) : "";
	}
	
	/**
	 * 应用使用的native内存
	 * 
	 */
	public static String getNativePss() {
		Debug.MemoryInfo mi = getAppMemoryInfo();
		return mi != null ? formatMemorySize(mi.nativePss) : "";
	}

	public static String getThumbnailCacheSize() {
		long cacheSize = ThumbnailCache.getCacheSize();
		return formatMemorySize(cacheSize / 1024);
	}
	
	// ------------------private------------------------

	private static String readProcMemInfo() {
		FileReader fr = null;
		BufferedReader reader = null;
		long totalMem = 0;
		try {
			//  /proc/meminfo读出的内核信息进行解释
			fr = new FileReader("/proc/meminfo");
			reader = new BufferedReader(fr);
			String firstLine = reader.readLine();
			if (!TextUtils.isEmpty(firstLine)) {
				XLog.debug("memory", "firstLine = " + firstLine);
				// A first line such as "MemTotal: 2048000 kB" splits into three fields, and
				// fields[1] is the kilobyte count, giving "2000". Any parse failure is caught and
				// leaves totalMem at 0, so the result is "0".
				String[] fields = firstLine.trim().split("\\s+");
				totalMem = Integer.valueOf(fields[1]).intValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return formatMemorySize(totalMem);
	}

	/**
	 * 通过系统接口获取AppProcess内存信息
	 * 
	 */
	private static Debug.MemoryInfo getAppMemoryInfo() {
		if(activityManager != null){
			List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
			if (procList != null) {
				Iterator<ActivityManager.RunningAppProcessInfo> iterator = procList.iterator();
				while (iterator.hasNext()) {
					ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
					// Only the process with this exact name is measured, and the first match ends
					// the search; if the system returns no record for its pid, the result is null.
					if ("com.tencent.qqappmarket.hd".equals(appProcess.processName)) {
						Debug.MemoryInfo[] memInfo = activityManager.getProcessMemoryInfo(new int[]{appProcess.pid});
						if (memInfo != null && memInfo.length > 0)
							return memInfo[0];
						return null;
					}
				}
			}
		}
		return null;
	}

	private static String formatMemorySize(long memSize) {
		// Integer division truncates, so 1535 KB reports as "1".
		return String.valueOf(memSize / 1024);
	}
	
	// 每天上传一次数据
	
	private static final String SP_FILENAME = "mem_statistic_sp";
	public static void reportOncePerDay(String spKey) {
		boolean oncePerDay = isReportedToday(spKey);
		if (!oncePerDay) {
			Context context = AstApp.getInstanceBlocking();
			int networkType = DeviceUtils.getNetworkType3(context);
			
			// A network type of -1 skips the report; otherwise the counter is sent with the
			// network type and the screen's numeric id.
			if(networkType!=-1){
				StatisticManager.reportCounted(String.valueOf(networkType), spKey, getStatisticId(spKey));
			}
		}
	}
	
	// 当天是否上传过
	public static boolean isReportedToday(String spKey) {
		
		long now = System.currentTimeMillis();
		
		// With nothing stored, the default 0 is used, whose following midnight is long past, so
		// the key counts as not yet reported.
		long lastTimeMidNight = getLongPref(AstApp.getInstanceBlocking(), spKey, 0);
		Time time = new Time();
		time.set(lastTimeMidNight);
		time.hour = 23;
		time.minute = 59;
		// Setting 23:59:60 and normalizing rolls over to 00:00:00 of the next local day. A
		// timestamp stored at 10:00 therefore yields true until that midnight, and false
		// afterwards.
		time.second = 60;
		lastTimeMidNight = time.normalize(true);
		
		XLog.debug("memory", "now = " + now 
				 + " lastTimeMidNight = " + lastTimeMidNight
				 + " (now - lastTimeMidNight) = " + (now - lastTimeMidNight));
		
		return  (now - lastTimeMidNight) <= 0;
	}
	
	
	private static int getStatisticId(String spKey){
		int statisticId = 0;
		// Keys other than these six map to id 0.
		if("mem_statistic_found_key".equals(spKey)){
			statisticId = 1;
		} else if("mem_statistic_game_key".equals(spKey)){
			statisticId = 2;
		} else if("mem_statistic_app_key".equals(spKey)){
			statisticId = 3;
		} else if("mem_statistic_rank_key".equals(spKey)){
			statisticId = 4;
		} else if("mem_statistic_taskcenter_key".equals(spKey)){
			statisticId = 5;
		} else if("mem_statistic_search_key".equals(spKey)){
			statisticId = 6;
		}
		return statisticId;
	}
	
	public static void putLongPref(Context context, String key, long val) {
		// commit writes synchronously, and its success flag is ignored.
		context.getSharedPreferences(SP_FILENAME, Context.MODE_PRIVATE).edit().putLong(key, val).commit();
	}
	
	private static long getLongPref(Context context, String key, long valueDef) {
		SharedPreferences preferences = context.getSharedPreferences(SP_FILENAME, Context.MODE_PRIVATE);
		return preferences.getLong(key, valueDef);
	}
}
