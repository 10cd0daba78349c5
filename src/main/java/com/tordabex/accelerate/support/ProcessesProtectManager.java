/*
 * Keeps a list of protected package names as one slash-separated string under processes_list in
 * the protect_processes preferences. The lazily created singleton seeds that list with
 * defaultProcesses while the first-run flag is unset. addProcess, addProcesses and removeProcess
 * each rewrite the whole string through commit, and getProtectProcesses splits it back into an
 * array.
 */
package com.tordabex.accelerate.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProcessesProtectManager {
	
	private static final String PROCESSES_LIST = "processes_list";
	private static final String PROTECT_PROCESSES_SPF = "protect_processes";
	
	private static final String FIRST_RUN = "accelerate_first_run";
	private static final String ACCELERATE_TIME = "accelerate_time";
	
	private static ProcessesProtectManager instance;
	
	/**
	 *  首次运行时默认加入保护列表的进程
	 */
	private static final String[] defaultProcesses = new String[]{
		"com.tencent.mm","com.tencent.mobileqq","com.tencent.qqpinyin",
		"com.sohu.inputmethod.sogou","com.baidu.input","com.iflytek.inputmethod",
		"com.tencent.android.qqdownloader","com.tencent.qqpimsecure",
		"com.tencent.qqappmarket.hd"        
	 };
	
	private SharedPreferences preferences;
	
	private ProcessesProtectManager(Context context) {
		super();
		// Only the SharedPreferences object is kept; the passed context is not stored.
		preferences = context.getApplicationContext().getSharedPreferences(PROTECT_PROCESSES_SPF, Context.MODE_PRIVATE);
		boolean isFirstRun = preferences.getBoolean(FIRST_RUN, true);
		// The flag is written only after seeding, so the defaults go in once. If a list already
		// exists, addProcesses skips names already present.
		if (isFirstRun) {
			addProcesses(defaultProcesses);
			preferences.edit().putBoolean(FIRST_RUN, false).commit();
		}
	}
	
	public static ProcessesProtectManager getInstance(Context context) {
		if (instance == null) {
			instance = new ProcessesProtectManager(context);
		}
		return instance;
	}
	
	/**
	 * Appends with no duplicate check, so adding a stored name again puts it in twice;
	 * removeProcess later drops every copy.
	 */
	public void addProcess(String packageName) {
		StringBuilder sb = new StringBuilder();
		String oldList = preferences.getString(PROCESSES_LIST, null);
		if (!TextUtils.isEmpty(oldList)) {
			sb.append(oldList);
			sb.append("/");
			sb.append(packageName);
		} else {
			sb.append(packageName);
		}
		LogUtils.log("saveResult = " + sb);
		preferences.edit().putString(PROCESSES_LIST, sb.toString()).commit();
	}
	
	public void addProcesses(String[] packagesName) {
		if (packagesName == null || packagesName.length == 0) {
			return;
		}
		Set<String> oldSet = null;
		StringBuilder sb = new StringBuilder();
		String oldList = preferences.getString(PROCESSES_LIST, null);
		// The set holds only names already stored, so names repeated within packagesName are not
		// compared with each other.
		if (!TextUtils.isEmpty(oldList)) {
			String[] processes = oldList.split("/");
			oldSet = new HashSet<String>(Arrays.asList(processes));
			sb.append(oldList);
			sb.append("/");
		}
		// Worked case: with "a/b" stored and input {"c","b"}, "c" is not last and gives "a/b/c/",
		// "b" is skipped, and the trim below yields "a/b/c".
		for (int i = 0; i < packagesName.length; i++) {
			if (oldSet != null) {
				if (!oldSet.contains(packagesName[i])) {
					if (i != packagesName.length - 1) {
						sb.append(packagesName[i]);
						sb.append("/");
					} else {
						sb.append(packagesName[i]);
					}
				}
			} else {
				if (i != packagesName.length - 1) {
					sb.append(packagesName[i]);
					sb.append("/");
				} else {
					sb.append(packagesName[i]);
				}
			}
		}
		// The trim is needed when the last input name was skipped, or when only the old list and
		// its separator are in the builder.
		if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '/') {
			sb.setLength(sb.length() - 1);
		}
		LogUtils.log("saveResult = " + sb);
		preferences.edit().putString(PROCESSES_LIST, sb.toString()).commit();
	}
	
	/**
	 * Returns true only if the name was stored as an entry. For example, removing "b" from
	 * "a/b/c" leaves "a/c".
	 */
	public boolean removeProcess(String packageName) {
		boolean removeSuccessful = false;
		String oldProcess = preferences.getString(PROCESSES_LIST, null);
		if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(oldProcess)) {
			List<String> processes = new ArrayList<String>(Arrays.asList(oldProcess.split("/")));
			if (processes.removeAll(Collections.singleton(packageName))) {
				oldProcess = TextUtils.join("/", processes);
				preferences.edit().putString(PROCESSES_LIST, oldProcess).commit();
				removeSuccessful = true;
			}
		}
		return removeSuccessful;
	}
	
	public String[] getProtectProcesses() {
		String[] processes = null;
		String protectProcessStr = preferences.getString(PROCESSES_LIST, null);
		LogUtils.log("protectProcessStr = " + protectProcessStr);
		// Returns null, not an empty array, when nothing is stored.
		if (!TextUtils.isEmpty(protectProcessStr)) {
			processes = protectProcessStr.split("/");
		}
		return processes;
	}
	
	/**
	 * Gives 0 when no time was ever written; this class stores nothing under ACCELERATE_TIME.
	 */
	public long getAccelerateTime() {
		return preferences.getLong(ACCELERATE_TIME, 0);
	}
	
}
