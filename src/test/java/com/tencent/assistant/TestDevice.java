package com.tencent.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * What the device does beside the app in tests: a data partition of a given size (its folder is
 * ANDROID_DATA, set for surefire), and installs as the system installer makes them: the package
 * carries a signature and its APK's path, as every installed package does, and PACKAGE_ADDED
 * announces it (an update, as on a device, with EXTRA_REPLACING, then PACKAGE_REPLACED).
 */
public class TestDevice {

    /** The data partition (Environment.getDataDirectory()) and external storage report free bytes. */
    public static void freeSpace(long bytes) {
        long blocks = bytes / ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (blocks * 2), (int) blocks, (int) blocks);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) (blocks * 2), (int) blocks, (int) blocks);
    }

    /**
     * Installs a package as a device holds it (signed, with a signature made from its name when
     * it has none; its APK's path on the data partition when it names none; the APK's size as
     * the package's size) and announces it.
     */
    public static void install(PackageInfo info) {
        if (info.applicationInfo != null && info.applicationInfo.sourceDir == null) {
            info.applicationInfo.sourceDir = new File(Environment.getDataDirectory(), "app/" + info.packageName + "/base.apk").getPath();
            info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        }
        sign(info);
        Context context = RuntimeEnvironment.getApplication();
        boolean replacing = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(info.packageName) != null;
        shadowOf(context.getPackageManager()).installPackage(info);
        PackageStats stats = new PackageStats(info.packageName);
        if (info.applicationInfo != null) {
            stats.codeSize = new File(info.applicationInfo.sourceDir).length();
        }
        shadowOf(context.getPackageManager()).addPackage(info, stats);
        Uri uri = Uri.parse("package:" + info.packageName);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, uri).putExtra(Intent.EXTRA_REPLACING, replacing));
        if (replacing) {
            context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, uri).putExtra(Intent.EXTRA_REPLACING, true));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs the app's own package as a device signs every package (Robolectric installs it
     * unsigned); FreshProcess does it as each test's application starts.
     */
    public static void signOwnPackage(Context context) {
        sign(shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()));
    }

    private static void sign(PackageInfo info) {
        if (info.signatures == null || info.signatures.length == 0) {
            info.signatures = new Signature[] {new Signature(String.format("%08x", Integer.valueOf(info.packageName.hashCode())))};
        }
    }

    /** Removes a package as the system does once the user confirms its uninstall, and announces it. */
    public static void uninstall(String packageName) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).deletePackage(packageName);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs an APK file as the system installer does once the user confirms. */
    public static PackageInfo installApk(File apk) {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        install(info);
        return info;
    }
}
