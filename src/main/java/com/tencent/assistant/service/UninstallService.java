/*
 * Hands each start intent to an UninstallTask on one background thread created in onCreate, so
 * tasks run one at a time in arrival order. onDestroy calls shutdown, which lets queued tasks
 * finish but refuses new ones.
 */
package com.tencent.assistant.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.UninstallTask;

public class UninstallService  extends Service {
	public static String surveyUrl = "http://survey.example/o/dom/uninstall/survey.jsp";
	private ExecutorService executor = null;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if(executor == null)
			executor = Executors.newSingleThreadExecutor();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.d("uninstall", "start UninstallService");
		submitSurvey(intent);
		// If the system restarts the service after killing it, the intent can be null, and it is
		// passed to the task unchanged.
		return START_STICKY_COMPATIBILITY;
	}
	

	@SuppressLint("WorldReadableFiles")
	private void submitSurvey(Intent intent) {
		// The executor is null only after onDestroy, and intents that arrive then are dropped.
		if(executor != null){
			executor.execute(new UninstallTask(this,intent));
		}
	}
	
	@Override
	public void onDestroy()
	{
		Log.d("uninstall", "stop UninstallService");
		if(executor != null){
			executor.shutdown();
			executor = null;
		}
		super.onDestroy();
		Log.d("uninstall", "kill UninstallService process");
	}
}
