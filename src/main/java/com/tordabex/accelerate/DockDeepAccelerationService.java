package com.tordabex.accelerate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tordabex.accelerate.models.MAPackageInfo;
import com.tordabex.accelerate.support.AutorunAppManager;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;

import unnamed.DeepAccelerationTask;

public class DockDeepAccelerationService extends Service {
	/**
	 * Static and volatile, so a stop request set in onStart is seen by the background loop between
	 * packages.
	 */
	private volatile static boolean stopped = false;

	// Accessor used by the background task of this service
	public static void runKillPackages(DockDeepAccelerationService service, ArrayList packages) {
		service.killPackages(packages);
	}
	
	@Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        XLog.debug("miles","DockDeepAccelerationService--onCreate");
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        // Any start without fromDock=true is a stop request. It sets stopped, so a running
        // killPackages loop exits before its next package.
        boolean needStart = intent.getBooleanExtra("fromDock",false);
        if (!needStart) {
        	stopSelf();
        	stopped = true;
        	return;
        }
        // Cleared before queueing work, or a stop from an earlier screen-on would end this run at
        // once.
        stopped = false;
        XLog.debug("miles", "DockDeepAccelerationService. onStart calld.");
        ArrayList<MAPackageInfo> disabledPackageInfos = AutorunAppManager.getInstance().getDisabledPackages(this);
        if(disabledPackageInfos != null && !disabledPackageInfos.isEmpty()) {
        	XLog.debug("miles","Disabled packages not null. size is "+disabledPackageInfos.size());
        	TemporaryThreadManager.getInstance().execute(new DeepAccelerationTask(this, disabledPackageInfos));
        } else {
        	XLog.debug("miles","Disabled packages = null. Just return.");
        }
    }

    @Override
    public void onDestroy()
    {
        XLog.debug("miles","DockDeepAccelerationService--onDestroy");
        super.onDestroy();
    }
    
    /**
     * Running packages are skipped. stopped is checked only between packages, so the package in
     * progress always finishes.
     */
    private void killPackages(ArrayList<MAPackageInfo> packages) {
    	AutorunAppManager.getInstance().setCancelled(Boolean.valueOf(false));
    	for (MAPackageInfo info : packages) {
    		if (stopped) {
    			break; //stop
    		}
    		if(AutorunAppManager.isPackageRunning(info.packageName,this)) {
            	XLog.debug("miles","package " + info.packageName + " is running. do not kill it.. just return.");
            	continue;
            } 
            XLog.debug("miles", "DockDeepAccelerationService >> runDeepAcceleration: " + info.packageName);
            AutorunAppManager.getInstance().runDeepAcceleration(this, info, false, false);	
    	}
    }
}
