package com.tordabex.accelerate;

import android.os.AsyncTask;

import com.tencent.assistant.utils.XLog;
import com.tencent.tmsecure.module.optimize.OptimizeManager;
import com.tencent.tmsecure.module.optimize.RunningProcessEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class MobileAccelerateTask extends AsyncTask {
	private OptimizeManager optimizeManager;
	private boolean returnFreedMemory;

	@Override
	protected Object doInBackground(Object[] params) {
		// execute(list) hands an Object[] holding the protect list, not a List[].
		return runAccelerate((List<String>) params[0]);
	}

	public MobileAccelerateTask(OptimizeManager manager, boolean returnFreedMemory) {
		this.optimizeManager = manager;
		this.returnFreedMemory = returnFreedMemory;
	}

	protected Long runAccelerate(List<String>... params) {
		XLog.info(PluginAccelerateEntry.TAG, ">>into doInbackground>>");
		List<String> protectArrays = params[0];
		long killCount = 0;
		long beforeFree = 0, afterFree = 0, deltaMemFree = 0;
		beforeFree = optimizeManager.getMemoryHelper().getFreeMemery();
		killCount = killProcesses(protectArrays);
		afterFree = optimizeManager.getMemoryHelper().getFreeMemery();
		// Can be negative if free memory dropped during the kill.
		deltaMemFree = afterFree - beforeFree;
		XLog.info(PluginAccelerateEntry.TAG, ">>deltaMemFree=" + deltaMemFree + " killFree=" + killCount);
		// Returns the freed memory or the number of killed processes, depending on the constructor
		// flag.
		if (this.returnFreedMemory) {
			return Long.valueOf(deltaMemFree);
		}
		else {
			return Long.valueOf(killCount);
		}

	}

	private long killProcesses(List<String> protectedArray) {
		List<RunningProcessEntity> runningProcessList = null;
		// A failure to list processes is swallowed and the task reports 0.
		try {
			runningProcessList = optimizeManager.getRunningProcessList(true, false);
		}
		catch (Exception e) {

		}
		if (runningProcessList != null && runningProcessList.size() > 0) {
			ArrayList<String> killList = new ArrayList<String>();
			for (RunningProcessEntity rpe : runningProcessList) {
				XLog.info("PluginAccelerateEntry", rpe.mProcessEntity.mPackageName);
				// A null protect list protects nothing, but the qqpimsecure package is always
				// skipped.
				if (protectedArray == null || !protectedArray.contains(rpe.mProcessEntity.mPackageName)) {

					// 手机加速不杀腾讯管家自身
					if ("com.tencent.qqpimsecure".equals(rpe.mProcessEntity.mPackageName)) {
						continue;
					}
					else {
						// A package with several running processes is added once per process.
						killList.add(rpe.mProcessEntity.mPackageName);
					}
				}
			}
			if (killList.size() > 0) {
				long killCount = 0;
				try {
					killCount = optimizeManager.killTasks(killList, true);
				}
				catch (Throwable e) {

				}
				return killCount;

			}
		}
		return 0;
	}

}
