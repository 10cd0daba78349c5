/*
 * Keeps a condition controller in a static field shared by every caller. Each start command queues
 * a WiseDownloadConditionInitTask on TemporaryThreadManager and marks the service started in
 * Settings. onDestroy and onLowMemory both destroy the controller, clear the field and mark the
 * service stopped.
 */
package com.tencent.assistant.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.wisedownload.WiseDownloadConditionControler;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;

import unnamed.WiseDownloadConditionInitTask;

public class WiseDownloadService extends Service
{
	private static WiseDownloadConditionControler conditionControler = null;

	public static WiseDownloadConditionControler getConditionControler()
	{
		return conditionControler;
	}

	/**
	 * Returns its argument, which after the assignment is also the stored value.
	 */
	public static WiseDownloadConditionControler setConditionControler(WiseDownloadConditionControler conditionControler)
	{
		WiseDownloadService.conditionControler= conditionControler;
		return conditionControler;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		XLog.debug("hd_wise", "onStartCommand conditionControler == null: " + (conditionControler == null));
		TemporaryThreadManager.getInstance().execute(new WiseDownloadConditionInitTask(this));
		Settings.getInstance().setWiseDownloadServiceStarted(true);
		// START_STICKY asks the system to recreate the service after a kill and call
		// onStartCommand again, possibly with a null intent, which this method never reads.
		return Service.START_STICKY;
	}
	
	@Override
	public void onDestroy()
	{
		if (conditionControler != null)
			conditionControler.destroy();
		conditionControler = null;
		Settings.getInstance().setWiseDownloadServiceStarted(false);
		super.onDestroy();
	}
	
	@Override
	public void onLowMemory()
	{
		// Low memory tears down the controller and clears the started flag while the service
		// itself keeps running.
		if (conditionControler != null)
			conditionControler.destroy();
		conditionControler = null;
		Settings.getInstance().setWiseDownloadServiceStarted(false);
		super.onLowMemory();
	}
}
