// Stand-in for the outside phone-security SDK (com.tencent.tmsecure): the phone speed-up, done
// with Android's ActivityManager: the running processes, the memory figures and ending background
// processes. It works with the context given to TMSApplication.init.
package com.tencent.tmsecure.module.optimize;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.tmsecure.common.TMSApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class OptimizeManager {

    private final IMemoryHelper memoryHelper = new IMemoryHelper() {
        public long getTotalMemery() {
            return memoryInfo().totalMem / 1024;
        }

        public long getFreeMemery() {
            return memoryInfo().availMem / 1024;
        }
    };

    private static ActivityManager activityManager() {
        return (ActivityManager) TMSApplication.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager().getMemoryInfo(info);
        return info;
    }

    /** Total and free memory, in KB. */
    public IMemoryHelper getMemoryHelper() {
        return memoryHelper;
    }

    /**
     * One entry per package of each running process; without system apps when excludeSystem is
     * set, and without this app unless includeSelf is set.
     */
    public List<RunningProcessEntity> getRunningProcessList(boolean excludeSystem, boolean includeSelf) {
        Context context = TMSApplication.getContext();
        PackageManager pm = context.getPackageManager();
        List<RunningProcessEntity> result = new ArrayList<RunningProcessEntity>();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager().getRunningAppProcesses();
        if (processes == null) {
            return result;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pkgList == null) {
                continue;
            }
            for (String pkg : process.pkgList) {
                if (!includeSelf && context.getPackageName().equals(pkg)) {
                    continue;
                }
                if (excludeSystem && isSystemApp(pm, pkg)) {
                    continue;
                }
                RunningProcessEntity entity = new RunningProcessEntity();
                entity.mProcessEntity.mPackageName = pkg;
                result.add(entity);
            }
        }
        return result;
    }

    private static boolean isSystemApp(PackageManager pm, String pkg) {
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Ends the background processes of each given package (each once). Returns the number of
     * packages when returnCount is set, else the memory freed, in KB (0 if none was).
     */
    public long killTasks(List<String> packages, boolean returnCount) {
        ActivityManager am = activityManager();
        long before = memoryHelper.getFreeMemery();
        LinkedHashSet<String> distinct = new LinkedHashSet<String>(packages);
        for (String pkg : distinct) {
            am.killBackgroundProcesses(pkg);
        }
        if (returnCount) {
            return distinct.size();
        }
        return Math.max(0, memoryHelper.getFreeMemery() - before);
    }
}
