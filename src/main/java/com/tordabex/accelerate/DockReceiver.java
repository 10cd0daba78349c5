/*
 * Routes broadcast actions to the acceleration services and to a wakeup alarm. The acceleration
 * actions, or a null action, start DockAccelerationService for a run, while the init actions start
 * it with isInit so that it only sets up. Screen-off arms an alarm that sends the
 * DEEP_ACCELERATION broadcast 30 seconds later. Screen-on cancels that alarm and tells
 * DockDeepAccelerationService to stop. When the alarm's broadcast arrives and the plugin proxy is
 * enabled, the deep service is started with fromDock set to true.
 */
package com.tordabex.accelerate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.tencent.assistant.plugin.PluginProxyManager;
import com.tencent.assistant.utils.XLog;

public class DockReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        XLog.debug("miles", "DockReceiver--onReceive. action = " + action);

        // A null action also takes this branch, so an intent with no action starts a normal
        // acceleration run.
        if (action == null || "com.tencent.qqappmarket.hd.action.acceleration".equals(action)
                || "com.tencent.android.qqdownloaderv5.action.acceleration".equals(action)) {
            
            Intent serviceIntent = new Intent();
            serviceIntent.setClass(context,DockAccelerationService.class);
            context.startService(serviceIntent);
        }
        else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            scheduleDeepAcceleration(context);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            cancelDeepAcceleration(context);
        } else if ("com.tencent.qqappmarket.hd.action.DEEP_ACCELERATION".equals(action)){
        	XLog.debug("miles","com.tencent.qqappmarket.hd.action.DEEP_ACCELERATION received. ");
        	if(PluginProxyManager.isEnabled()) {
        		//start
        		startDeepAcceleration(context);
        	}
        } else if ("com.tencent.qqappmarket.hd.action.acceleration.init".equals(action) ||
        		"com.tencent.android.qqdownloaderv5.action.acceleration.init".equals(action)){
        	Intent serviceIntent = new Intent();
            serviceIntent.putExtra("isInit", true);
            serviceIntent.setClass(context,DockAccelerationService.class);
            context.startService(serviceIntent);
        }
    }

    private void scheduleDeepAcceleration(Context context)
    {
        Intent intent = new Intent("com.tencent.qqappmarket.hd.action.DEEP_ACCELERATION");
        // The request code is fixed for the class, so this pending intent matches the one built in
        // cancelDeepAcceleration; that match is what lets am.cancel find the alarm.
        PendingIntent p = PendingIntent.getBroadcast(context, getRequestCode(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device;
        // the alarm fires at now + 30000 ms, for example at 120000 ms of uptime it fires at 150000
        // ms.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 30000L, p);
    }
    private void cancelDeepAcceleration(Context context)
    {
    	Intent intent = new Intent("com.tencent.qqappmarket.hd.action.DEEP_ACCELERATION");
        // FLAG_CANCEL_CURRENT also cancels any existing matching pending intent before am.cancel
        // runs.
        PendingIntent p = PendingIntent.getBroadcast(context, getRequestCode(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(p);
        XLog.debug("miles","start DockDeepAccelerationService");
        Intent i = new Intent();
        i.setClass(context,DockDeepAccelerationService.class);
        // fromDock false is the stop request to the deep service; it is sent on every screen-on,
        // even when no alarm is pending.
        i.putExtra("fromDock", false);//stop
        context.startService(i);
    }
    private void startDeepAcceleration(Context context)
    {
    	XLog.debug("miles","start DockDeepAccelerationService");
        Intent intent = new Intent();
        intent.setClass(context,DockDeepAccelerationService.class);
        intent.putExtra("fromDock", true);
        context.startService(intent);
    }
    
    public final int getRequestCode()
    {
        // Hashes the simple class name, so the code is the same on every call; a subclass would
        // get a different code.
        return getClass().getSimpleName().hashCode();
    }
}
