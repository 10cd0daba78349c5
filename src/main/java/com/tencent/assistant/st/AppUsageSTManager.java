/*
 * Singleton for app-usage statistics with type code 17. scheduleUsageReport hands an
 * InstalledAppStatTask built with this manager to TemporaryThreadManager's executor and returns at
 * once. flush does nothing.
 */
package com.tencent.assistant.st;

import com.tencent.assistant.utils.TemporaryThreadManager;

import unnamed.InstalledAppStatTask;

public class AppUsageSTManager extends AbstractSTManager {
	private static AppUsageSTManager instance = null;

	public static synchronized AppUsageSTManager getInstance() {
		if (instance == null) {
			instance = new AppUsageSTManager();
		}
		return instance;
	}

	@Override
	public void flush() {

	}

	@Override
	public byte getType() {
		return 17;
	}
	
	public void scheduleUsageReport(){
		TemporaryThreadManager.getInstance().execute(new InstalledAppStatTask(this));
	}
}
