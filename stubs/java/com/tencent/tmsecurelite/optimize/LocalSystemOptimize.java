// Stand-in for the outside phone-security SDK (com.tencent.tmsecurelite): the system optimize
// service done in this process on the files under the root it is given (the shared storage):
// app caches are the installed apps' Android/data/<package>/cache folders (findAppsWithCache alone
// reports them), the rubbish scan reports the Android/data and Android/obb folders of packages that
// are not installed (what removed apps left behind, category 2), installer packages (*.apk,
// category 1), big files (other files of BIG_FILE bytes or more, category 3, not suggested: the user
// picks them) and temporary files, log files and LOST.DIR (category 4), and cleaning deletes the
// given paths.
// There is no root here.
package com.tencent.tmsecurelite.optimize;

import com.tencent.tmsecurelite.commom.DataEntity;
import com.tencent.tmsecurelite.commom.TmsCallbackStub;

import org.json.JSONArray;
import org.json.JSONException;

import android.app.ActivityThread;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Carries out the optimize service on plain files under root, in this process. startScanRubbish
 * runs scan on its own thread, which reports findings through report as DataEntity records of
 * size, description and one path, and clears scanThread in a finally so that another scan can
 * start. cancelScanRubbish only sets the cancelled flag that scan and walk poll. cleanRubbishAsync
 * deletes, on a second thread, the paths a caller picked from those reports. sizeOf, delete and
 * walk stop MAX_DEPTH levels down, so deeper content is neither counted, deleted nor scanned.
 */
public class LocalSystemOptimize implements ISystemOptimize {

    private static final int MAX_DEPTH = 8;

    private static final long BIG_FILE = 10L << 20;

    private final File root;
    private volatile Thread scanThread;
    private volatile boolean cancelled;

    public LocalSystemOptimize(File root) {
        this.root = root;
    }

    private File[] appDataDirs() {
        File[] dirs = new File(new File(root, "Android"), "data").listFiles(dir -> installed(dir.getName()));
        return dirs == null ? new File[0] : dirs;
    }

    /** Whether the package a folder of Android/data or Android/obb is named for is installed. */
    private static boolean installed(String pkg) {
        try {
            ActivityThread.currentApplication().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static long sizeOf(File file, int depth) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = depth < MAX_DEPTH ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child, depth + 1);
            }
        }
        return size;
    }

    private static boolean delete(File file, int depth) {
        File[] children = file.isDirectory() && depth < MAX_DEPTH ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child, depth + 1);
            }
        }
        return file.delete() || !file.exists();
    }

    public ArrayList findAppsWithCache() {
        ArrayList apps = new ArrayList();
        for (File dir : appDataDirs()) {
            File cache = new File(dir, "cache");
            long size = cache.isDirectory() ? sizeOf(cache, 0) : 0;
            if (size > 0) {
                DataEntity entity = new DataEntity();
                try {
                    entity.put("PackageName", dir.getName());
                    entity.put("AppName", dir.getName());
                    entity.put("CacheSize", size);
                } catch (JSONException e) {
                    continue;
                }
                apps.add(entity);
            }
        }
        return apps;
    }

    public boolean clearAppsCache() {
        boolean all = true;
        for (File dir : appDataDirs()) {
            File[] children = new File(dir, "cache").listFiles();
            if (children != null) {
                for (File child : children) {
                    all &= delete(child, 0);
                }
            }
        }
        return all;
    }

    /** The settings here never change, so the answer comes at once. */
    public void updateTmsConfigAsync(TmsCallbackStub callback) {
        if (callback != null) {
            callback.onResultGot(0, new DataEntity());
        }
    }

    /**
     * A start while a scan runs, or one without a listener, gives -1. A cancel seen inside walk
     * only ends that branch. scan answers onScanCanceled at its next top-level entry, so a cancel
     * during the last entry ends with onScanFinished instead.
     */
    public synchronized int startScanRubbish(final RubbishScanListenerStub listener) {
        if (scanThread != null || listener == null) {
            return -1;
        }
        cancelled = false;
        scanThread = new Thread("rubbish-scan") {
            public void run() {
                try {
                    scan(listener);
                } finally {
                    synchronized (LocalSystemOptimize.this) {
                        scanThread = null;
                    }
                }
            }
        };
        scanThread.start();
        return 0;
    }

    public synchronized int cancelScanRubbish() {
        if (scanThread == null) {
            return -1;
        }
        cancelled = true;
        return 0;
    }

    private void scan(RubbishScanListenerStub listener) {
        listener.onScanStarted();
        File[] top = root.listFiles();
        int total = top == null ? 0 : top.length;
        int done = 0;
        if (top != null) {
            for (File file : top) {
                if (cancelled) {
                    listener.onScanCanceled();
                    return;
                }
                if (!"Android".equals(file.getName())) {
                    walk(listener, file, 0);
                } else {
                    for (String area : new String[] {"data", "obb"}) {
                        File[] dirs = new File(file, area).listFiles(dir -> !installed(dir.getName()));
                        for (File dir : dirs == null ? new File[0] : dirs) {
                            report(listener, 2, true, sizeOf(dir, 0), dir.getName(), "Android/" + area + "/" + dir.getName(), dir);
                        }
                    }
                }
                listener.onScanProgressChanged(++done * 100 / Math.max(total, 1));
            }
        }
        listener.onScanFinished();
    }

    private void walk(RubbishScanListenerStub listener, File file, int depth) {
        if (cancelled) {
            return;
        }
        String name = file.getName().toLowerCase();
        if (file.isDirectory()) {
            if ("lost.dir".equals(name)) {
                long size = sizeOf(file, 0);
                if (size > 0) {
                    report(listener, 4, true, size, null, "其他垃圾", file);
                }
                return;
            }
            File[] children = depth < MAX_DEPTH ? file.listFiles() : null;
            if (children != null) {
                for (File child : children) {
                    walk(listener, child, depth + 1);
                }
            }
        } else if (name.endsWith(".apk")) {
            report(listener, 1, true, file.length(), null, file.getName(), file);
        } else if (name.endsWith(".tmp") || name.endsWith(".log")) {
            report(listener, 4, true, file.length(), null, name.endsWith(".tmp") ? "临时文件" : "日志文件", file);
        } else if (file.length() >= BIG_FILE) {
            report(listener, 3, false, file.length(), null, file.getName(), file);
        }
    }

    private static void report(RubbishScanListenerStub listener, int category, boolean suggest,
            long size, String pkg, String desc, File path) {
        DataEntity entity = new DataEntity();
        try {
            entity.put("rubbish.suggest", suggest);
            entity.put("rubbish.size", size);
            entity.put("app.name", pkg == null ? "" : pkg);
            entity.put("app.pkg", pkg == null ? "" : pkg);
            entity.put("rubbish.desc", desc);
            JSONArray paths = new JSONArray();
            paths.put(path.getAbsolutePath());
            entity.put("rubbish.path.array", paths);
        } catch (JSONException e) {
            return;
        }
        listener.onRubbishFound(category, entity);
    }

    public void cleanRubbishAsync(final TmsCallbackStub callback, final ArrayList paths) {
        new Thread("rubbish-clean") {
            public void run() {
                int failed = 0;
                if (paths != null) {
                    for (Object path : paths) {
                        if (path != null && !delete(new File(String.valueOf(path)), 0)) {
                            failed++;
                        }
                    }
                }
                if (callback != null) {
                    callback.onResultGot(failed == 0 ? 0 : -1, new DataEntity());
                }
            }
        }.start();
    }

    public boolean askForRoot() {
        return false;
    }
}
