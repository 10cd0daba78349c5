/*
 * Runs on the IntentService worker thread and turns an intent's extras into a change of one
 * package's autorun state. onHandleIntent reads the package name and the target state from the
 * extras and passes them to accelerateApp. accelerateApp then does the work through the
 * AutorunAppManager singleton.
 */
package com.tordabex.accelerate;

import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.tordabex.accelerate.models.MAPackageInfo;
import com.tordabex.accelerate.support.AutorunAppManager;

public class CommandHandleService extends IntentService
{
	public CommandHandleService()
	{
		super("accelerate");
		Log.d("CommandHandleService", "CommandHandleService");
	}
	
	private Service service;

	@Override
	public Context getApplicationContext()
	{
		return super.getApplicationContext();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Log.d("CommandHandleService", "CommandHandleService--onHandleIntent");
		// A null intent is ignored, and so is an intent that has no extras.
		if (intent == null)
		{
			return;
		}
		
		Bundle extras = intent.getExtras();
		if (extras != null)
		{
			String packagename = extras.getString("package");
			// A missing "tostate" extra reads as false, and a missing "package" extra reads as
			// null; both are passed on as they are.
			boolean tostate = extras.getBoolean("tostate");
			accelerateApp(packagename, tostate);
		}
	}

	private void accelerateApp(String packagename, boolean tostate)
	{
		// Clears the manager's cancelled flag before it looks up the package and applies the
		// state.
		AutorunAppManager.getInstance().setCancelled(Boolean.valueOf(false));
		MAPackageInfo packageinfo = AutorunAppManager.getInstance().getPackageInfo(this, packagename);
		AutorunAppManager.getInstance().setAutorunState(this, packageinfo, tostate);

	}
}
