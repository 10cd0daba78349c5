/*
 * Supplies fixed flavor values to Global, the tag "TMAF" for QUA and build checks and the suffix
 * "hz" for version names, and keeps the device GUID read during Global.init().
 */
package com.tencent.assistant;

import com.qq.AppService.AstApp;
import com.qq.provider.SysInfoManager;

public class GlobalProxy {

	public static volatile String sysInfo;

	protected static void loadSysInfo() {
		String temp = SysInfoManager.getDeviceGuid(AstApp.getInstanceBlocking());
		// 存储sysInfo
		synchronized (GlobalProxy.class) {
			sysInfo = temp;
		}
	}

	/**
	 * 获取代理标识
	 * 
	 * @return 代理标识
	 */
	protected static final String getFlavorTag() {
		return "TMAF";
	}

	/**
	 * 获取代理的后缀标识
	 */
	protected static final String getSuffix() {
		return "hz";
	}

}
