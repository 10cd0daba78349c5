/*
 * Loads a native library during class initialization and exposes its watch entry point, plus a
 * helper that finds the current Android user's serial number. The static block first tries the
 * normal lookup by library name and, if that throws, loads the .so file by absolute path under the
 * app's own data directory. getSerialNumber uses reflection to call Process.myUserHandle and
 * UserManager.getSerialNumberForUser, returning the serial as a decimal string, or null when the
 * user service is missing or one of the caught reflection exceptions occurs.
 */
package com.tencent.assistant.manager;

import android.annotation.SuppressLint;
import android.os.Process;
import android.util.Log;

import com.qq.AppService.AstApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ScheduledExecutorService;

@SuppressLint({"SdCardPath"})
public class SelfUninstallManager {
    private static SelfUninstallManager instance = null;
    private boolean enabled = false;
    private ScheduledExecutorService executor = null;

    // Bound to the native library loaded below; if both loads failed, calling it throws
    // UnsatisfiedLinkError.
    public native int watch(String watchDir, String packageName, String userSerial); /* 注意：这是一个 native 方法 */

    static {
        Log.i("uninstall", "load yyb_uninsatll lib");
        // Catching Throwable keeps a missing library from failing class initialization; the
        // fallback path is built from the running package name.
        try {
            System.loadLibrary("yyb_uninstall");
        } catch (Throwable e) {
            try {
                Log.i("uninstall", "load yyb_uninsatll.so failed, load form appself's path");
                System.load("/data/data/" + AstApp.getInstance().getPackageName() + "/lib/lib" + "yyb_uninstall" + ".so");
            } catch (Throwable loadError) {
                Log.e("uninstall", "load yyb_uninsatll.so failed : ", e);
            }
        }
    }

    public static synchronized SelfUninstallManager getInstance() {
        SelfUninstallManager selfUninstallManager;
        synchronized (SelfUninstallManager.class) {
            if (instance == null) {
                instance = new SelfUninstallManager();
            }
            selfUninstallManager = instance;
        }
        return selfUninstallManager;
    }

    public String getSerialNumber() {
        String serial = null;
        // "user" is the UserManager service name. A method that is absent on the running platform
        // raises NoSuchMethodException, which is logged and leaves the result null.
        Object systemService = AstApp.getInstance().getSystemService("user");
        if (systemService == null) {
            Log.e("uninstall", "userManager not exsit !!!");
        } else {
            try {
                Method myUserHandle = Process.class.getMethod("myUserHandle", new Class[0]);
                Object userHandle = myUserHandle.invoke(Process.class, new Object[0]);
                // The serial comes back boxed as a Long and is turned into its decimal string, so
                // 0 becomes "0".
                serial = String.valueOf(((Long) systemService.getClass().getMethod("getSerialNumberForUser", new Class[]{userHandle.getClass()}).invoke(systemService, new Object[]{userHandle})).longValue());
            } catch (NoSuchMethodException e) {
                Log.e("uninstall", "", e);
            } catch (IllegalArgumentException e) {
                Log.e("uninstall", "", e);
            } catch (IllegalAccessException e) {
                Log.e("uninstall", "", e);
            } catch (InvocationTargetException e) {
                Log.e("uninstall", "", e);
            }
        }
        return serial;
    }
}
