/*
 * TMS SDK service subclass whose create and start hooks only call the parent, adding no behaviour
 * of their own.
 */
package com.tordabex.accelerate;

import android.content.Intent;

import com.tencent.tmsecure.common.TMSService;

public final class DockSecureService extends TMSService
{
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
	}
	
}
