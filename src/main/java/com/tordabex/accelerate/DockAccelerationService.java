/*
 * Background service that initialises the TMS SDK when it is created and launches a worker thread
 * named "phone-accel" on each ordinary start. The static accessors give outside classes, such as
 * the worker and the config that are handed this service, access to the private optimize manager,
 * the memory helper, the result writer and the task killer. If SDK init fails, the service posts
 * event 1146 to the plugin dispatcher, writes "resultcode:-1" to scanresult, clears enabled and
 * stops itself. The manager and the memory helper are assigned only when init succeeds.
 */
package com.tordabex.accelerate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.tencent.assistant.login.PluginLoginIn;
import com.tencent.assistant.utils.FileUtil;
import com.tencent.assistant.utils.XLog;
import com.tencent.tmsecure.common.ManagerCreator;
import com.tencent.tmsecure.common.TMSApplication;
import com.tencent.tmsecure.module.optimize.IMemoryHelper;
import com.tencent.tmsecure.module.optimize.OptimizeManager;
import com.tencent.tmsecure.module.optimize.RunningProcessEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DockAccelerationConfig;
import unnamed.DockAccelerationWorker;

public class DockAccelerationService extends Service {

	/**
	 * Cleared only when SDK init fails; onStart checks it before it spawns a worker, so no worker
	 * runs without an initialised manager.
	 */
	private boolean enabled = true;
    private OptimizeManager optimizeManager;
    private IMemoryHelper memoryHelper;

    // Accessors used by the helper classes of this service
    public static OptimizeManager getOptimizeManager(DockAccelerationService service)
    {
        return service.optimizeManager;
    }

    public static void callWriteResult(DockAccelerationService service, String result)
    {
        service.writeResult(result);
    }

    public static long callKillBackgroundTasks(DockAccelerationService service)
    {
        return service.killBackgroundTasks();
    }

    public static IMemoryHelper getMemoryHelper(DockAccelerationService service)
    {
        return service.memoryHelper;
    }

	@Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        XLog.debug("Donald", "DockAccelerationService--onCreate");
        super.onCreate();

        try
        {
            // Any Throwable here, errors included, takes the failure path, and the return skips
            // the manager lookups below.
            TMSApplication.init(getApplicationContext(), null, new DockAccelerationConfig(this));
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            Log.e("Donald", "siganture error while calling TMSApplication.init()!");
            Message msg = PluginLoginIn.getEventDispatcher().obtainMessage(1146);
            PluginLoginIn.getEventDispatcher().sendMessage(msg);

            StringBuilder sb = new StringBuilder();
            sb.append("resultcode:").append("-1");
            writeResult(sb.toString());

            enabled = false;
            // stopSelf alone does not guard onStart; the enabled flag cleared above is what stops
            // a worker from being started.
            this.stopSelf();
            return;
        }

        optimizeManager = ManagerCreator.getManager(OptimizeManager.class);
        memoryHelper = optimizeManager.getMemoryHelper();
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        XLog.debug("Donald", "DockAccelerationService--onStartCommand");

        // A start whose intent carries isInit=true only gets the service created and the SDK
        // initialised, without running a worker. A null intent counts as an ordinary start.
        if (intent == null || intent.getBooleanExtra("isInit", false) == false)
        {
            if (enabled)
            {
                // Each ordinary start creates a new thread, so overlapping starts can run several
                // workers at the same time.
                new Thread(new DockAccelerationWorker(this, null), "phone-accel").start();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    private void writeResult(String result)
    {
        XLog.debug("Donald", "writeResult--result = " + result);
        // Writes under the name scanresult, the same file name that DockStartActivity deletes.
        FileUtil.writeFile("scanresult", result, 1);
    }

    /**
     * Asks the SDK to kill every listed running package except this app's own and
     * com.tencent.qqpimsecure. It returns the memory that killTasks reports as saved, or 0 when
     * the list can't be fetched, is empty, leaves no targets, or killTasks throws.
     */
    private long killBackgroundTasks()
    {
        long savedMem = 0;
        
        List<RunningProcessEntity> allRunningProcess = null;
        try
        {
            // A failure while listing processes is swallowed; the list stays null and the method
            // returns 0.
            allRunningProcess = optimizeManager.getRunningProcessList(true, false);
        }
        catch (Throwable e)
        {
        }

        if (allRunningProcess != null && allRunningProcess.size() > 0)
        {
            List<String> targetPackageList = new ArrayList<String>();
            for (RunningProcessEntity runningProcessEntity : allRunningProcess)
            {
                Log.v("Donald", "RunningappPkg:" + runningProcessEntity.mProcessEntity.mPackageName);
                // A package with several processes is added once per process, so the target list
                // can hold the same name more than once.
                if (!getApplicationContext().getPackageName().equals(runningProcessEntity.mProcessEntity.mPackageName)
                        && !"com.tencent.qqpimsecure".equals(runningProcessEntity.mProcessEntity.mPackageName))
                {
                    targetPackageList.add(runningProcessEntity.mProcessEntity.mPackageName);
                }
            }

            try
            {
                if (targetPackageList.size() > 0)
                {
                    XLog.debug("Donald", "start killing tasks...");
                    savedMem = optimizeManager.killTasks(targetPackageList, false);
                }
            }
            catch (Throwable e)
            {
                XLog.debug("Donald", "TMS sdk. OptimizeManager killTasks method throws a Throwable.");
                e.printStackTrace();
            }

        }

        return savedMem;
    }
}
