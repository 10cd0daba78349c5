package com.qq.util;

import android.app.ActivityManager;
import android.content.Context;

import com.qq.AppService.AstApp;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * The name of a process, and whether it runs in the foreground.
 */
public class ProcessUtils {

    /**
     * Reads the name from /proc/pid/cmdline; null when it cannot be read.
     */
    public static String getProcessName(int pid) {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/" + pid + "/cmdline");
            byte[] buffer = new byte[256];
            int len = in.read(buffer);
            if (len <= 0) {
                return null;
            }
            int end = 0;
            while (end < len && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, "UTF-8").trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks the name up among the running app processes; null when the pid is not among them.
     */
    public static String queryProcessName(Context context, int pid) {
        ActivityManager.RunningAppProcessInfo info = findProcess(context, pid);
        return info != null ? info.processName : null;
    }

    /**
     * True when the process is the one the user sees.
     */
    public static boolean isAppForeground(int pid) {
        ActivityManager.RunningAppProcessInfo info = findProcess(AstApp.getInstanceBlocking(), pid);
        return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private static ActivityManager.RunningAppProcessInfo findProcess(Context context, int pid) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info;
            }
        }
        return null;
    }
}
