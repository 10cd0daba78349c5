package com.tencent.assistant.utils;

import android.os.Build;
import android.webkit.WebView;

import com.qq.AppService.AstApp;
import com.qq.util.ProcessUtils;

/**
 * WebView may not share its data directory between processes (Android 9 and later). The app runs
 * pages in more than one process, so each process other than the main one gets its own WebView
 * data directory, set once and before any WebView is created.
 */
public class WebviewHackUtils {

	private static boolean applied = false;

	public static synchronized void applyHack() {
		if (applied) {
			return;
		}
		applied = true;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			return;
		}
		AstApp app = AstApp.getInstance();
		String processName = ProcessUtils.getProcessName(android.os.Process.myPid());
		if (app == null || processName == null || processName.equals(app.getPackageName())) {
			return;
		}
		try {
			WebView.setDataDirectorySuffix(processName.replace(':', '_').replace('.', '_'));
		} catch (IllegalStateException e) {
			// A WebView was already created in this process.
			e.printStackTrace();
		}
	}
}
