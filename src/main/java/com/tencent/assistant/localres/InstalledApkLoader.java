/*
 * Builds installed-app records from the PackageManager, reusing a cached record when its cacheSize
 * still equals the APK file's lastModified time. A full pass also reads label, icon, signature MD5
 * and manifest MD5. A basic pass reads only package, version, path, flags, uid, gray code and
 * install location. isChanged reports whether the most recent pass saw new, modified or removed
 * packages.
 */
package com.tencent.assistant.localres;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qq.AppService.AstApp;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.utils.ApkUtil;
import com.qq.st.MD5;
import com.tencent.assistant.utils.ManifestMd5Generator;
import com.tencent.assistant.utils.PinyinUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstalledApkLoader {

    public final static String TAG = InstalledApkLoader.class.getSimpleName();
    private Context context = AstApp.getInstanceBlocking();
    private boolean changed = false;

    protected InstalledApkLoader() {

    }

    /**
     * Returns a new map of current packages, or null if the PackageManager gives no list; reused
     * records are the caller's objects, updated in place.
     */
    public Map<String, LocalApkInfo> loadInstalledApks(Map<String, LocalApkInfo> cachedApks,
            boolean basicOnly) {

        changed = false;

        // A null cache is treated as empty, so every package is built new.
        if (cachedApks == null) {
            cachedApks = new HashMap<String, LocalApkInfo>();
        }

        Map<String, LocalApkInfo> validPackages = null;

        PackageManager pm = context.getPackageManager();
        validPackages = new HashMap<String, LocalApkInfo>();

        List<PackageInfo> packages = pm.getInstalledPackages(0);

        if (packages == null) {
            return null;
        }

        for (PackageInfo pkgInfo : packages) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            LocalApkInfo localApkInfo = cachedApks.get(pkgInfo.packageName);
            File file = new File(appInfo.sourceDir);

            // An unchanged file keeps the cached record, with its label, signature and other
            // fields, but refreshes flags and install location and resets fileSize to 0.
            if (localApkInfo != null && localApkInfo.cacheSize == file.lastModified()) {
                // 未变化
                validPackages.put(localApkInfo.packageName, localApkInfo);
                localApkInfo.typeFlags = appInfo.flags;
                localApkInfo.fileSize = 0L;
                localApkInfo.type = (byte) ApkUtil.getInstallLocation(localApkInfo);
                continue;
            }

            changed = true;

            LocalApkInfo apkInfo = new LocalApkInfo();
            apkInfo.packageName = pkgInfo.packageName;
            apkInfo.versionName = (pkgInfo.versionName == null) ? "" : pkgInfo.versionName;
            apkInfo.versionCode = pkgInfo.versionCode;
            apkInfo.filePath = appInfo.sourceDir;
            apkInfo.typeFlags = appInfo.flags;
            apkInfo.extraFlags = appInfo.uid;
            apkInfo.signatureHash = ApkUtil.getGrayCode(pm, pkgInfo.packageName);
            apkInfo.type = (byte) ApkUtil.getInstallLocation(apkInfo);

            // A basic pass stops here, so cacheSize, expireTime, label and digests are set only on
            // full-pass records.
            if (!basicOnly) {
                apkInfo.iconRes = appInfo.icon;
                apkInfo.appLabel = appInfo.loadLabel(pm).toString().trim();
                // 当Label为app包名的时候重取一次
                if ((apkInfo.appLabel != null)
                        && (apkInfo.appLabel.equals(pkgInfo.packageName))
                        && (pkgInfo.applicationInfo.labelRes != 0)) {
                    // On failure the label from loadLabel is kept.
                    try {
                        apkInfo.appLabel = pm.getResourcesForApplication(pkgInfo.applicationInfo)
                                .getString(pkgInfo.applicationInfo.labelRes);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                apkInfo.fileSize = 0L;

                apkInfo.cacheSize = file.lastModified();

                // expireTime is carried over from an older record of the same package; if the
                // result is -1 it takes the lastModified time.
                if (localApkInfo != null) {
                    apkInfo.expireTime = localApkInfo.expireTime;
                }

                if (apkInfo.expireTime == -1) {
                    apkInfo.expireTime = apkInfo.cacheSize;
                }

                // The pinyin form of the label serves as both extraInfo and sortKey.
                apkInfo.extraInfo = PinyinUtils.toPinyin(apkInfo.appLabel);
                apkInfo.sortKey = apkInfo.extraInfo;

                try {
                    // 签名信息
                    PackageInfo packageInfo = pm.getPackageInfo(apkInfo.packageName,
                            PackageManager.GET_SIGNATURES);
                    // Only the last signature is hashed: its character string goes through MD5 and
                    // the result fills both signatureMd5 and signature. An app without signatures
                    // leaves both unset.
                    if (packageInfo.signatures.length >= 1) {

                        StringBuilder sBuilder = new StringBuilder();
                        sBuilder.append(packageInfo.signatures[packageInfo.signatures.length - 1]
                                .toCharsString());
                        apkInfo.signatureMd5 = MD5.toMD5(sBuilder.toString());
                        apkInfo.signature = apkInfo.signatureMd5;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // extraPath and manifestMd5 both hold the manifest digest; ApkResourceManager
                // treats a non-empty extraPath as a record with full details.
                apkInfo.extraPath = ManifestMd5Generator.generateManifestMd5(
                        apkInfo.filePath, apkInfo.packageName);
                apkInfo.manifestMd5 = apkInfo.extraPath;
            }
            validPackages.put(apkInfo.packageName, apkInfo);

            // Yields between packages so this long loop gives other threads a chance to run.
            Thread.yield();
        }

        // A size difference means packages were added or removed since the cache was built, even
        // when every remaining record was reused.
        if (validPackages.size() != cachedApks.size()) {
            changed = true;
        }

        // Only a full pass runs ManifestMd5Generator, so only it clears that generator's cache
        // directory.
        if (!basicOnly) {
            // clear temp dir
            ManifestMd5Generator.clearCacheDir();
        }

        return validPackages;
    }

    /**
     * Reflects only the most recent loadInstalledApks call, which resets it at the start.
     */
    public boolean isChanged() {
        return changed;
    }
}
