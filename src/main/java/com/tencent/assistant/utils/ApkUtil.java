/*
 * Static helpers for installed and archived packages: launcher shortcut broadcasts and lookups,
 * version and gray-code checks, LocalApkInfo building, manifest minSdkVersion reading, recent-task
 * diffing, per-uid traffic and free storage. Lookups such as getInstalledPackageInfo,
 * buildLocalApkInfo and getGrayCode turn a missing package into null or 0 rather than throwing.
 * The shortcut helpers first resolve an app's trimmed label, because the lookups match launcher
 * rows by title and the broadcasts carry it as the shortcut name. getRecentTaskList keeps state
 * across calls in RecentTaskTable: each call diffs the live task list against the list the
 * previous call stored, and then replaces the stored list.
 */
package com.tencent.assistant.utils;

import com.qq.st.MD5;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.db.table.RecentTaskTable;
import com.tencent.assistant.kapalaiadapter.KapalaiAdapterUtil;
import com.tencent.assistant.kapalaiadapter.MobileIssueSettings;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.AppTrafficData;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.st.DevProcessSTManager;

import com.tencent.qqappmarket.hd.R;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkUtil {
    /**
     * Sends an install-shortcut broadcast carrying the package's launch intent, icon resource and
     * trimmed label. The application's own package uses the given context. Any other package needs
     * its own package context, because ShortcutIconResource.fromContext resolves the icon id
     * against that context's package. Returns true even when the package is not found; in that
     * case the exception is printed and nothing is sent.
     */
    public static boolean addShortcutForPackage(Context context, String packageName) {
        try {
            Context packageContext = AstApp.getInstanceBlocking().getPackageName().equals(packageName) ? context : context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            PackageManager packageManager = packageContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(packageContext, applicationInfo.icon);
            String label = applicationInfo.loadLabel(packageManager).toString().trim();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // A false duplicate extra asks the launcher not to add a second shortcut with the same
            // name.
            intent.putExtra("duplicate", false);
            intent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
            intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
            intent.putExtra("android.intent.extra.shortcut.NAME", label);
            context.sendBroadcast(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds the same broadcast as addShortcutForPackage, but with a bitmap icon and a
     * caller-supplied name and target intent.
     */
    public static void addShortcut(Context context, Bitmap bitmap, String name, Intent intent) {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutIntent.putExtra("duplicate", false);
        shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
        shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
        shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", name);
        context.sendBroadcast(shortcutIntent);
    }

    /**
     * The name and target intent extras together tell the launcher which shortcut to remove.
     */
    public static void removeShortcut(Context context, String name, Intent intent) {
        Intent shortcutIntent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", name);
        shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
        context.sendBroadcast(shortcutIntent);
    }

    /**
     * Resolves the package's trimmed label the same way addShortcutForPackage does. It then looks
     * for a favorites row with that title in the two fixed launcher URIs and, unless
     * MobileIssueSettings.skipAdapterShortcutQuery is set, in the URI from KapalaiAdapterUtil. A
     * match in any of them gives true. Any exception, such as an unknown package or a refused
     * query, stops the checks and returns whatever was found so far.
     */
    public static boolean hasShortcut(Context context, String packageName) {
        boolean found = false;
        try {
            String label;
            if (AstApp.getInstanceBlocking().getPackageName().equals(packageName)) {
                PackageManager packageManager = context.getPackageManager();
                label = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).loadLabel(packageManager).toString().trim();
            } else {
                PackageManager packageManager = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getPackageManager();
                label = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).loadLabel(packageManager).toString().trim();
            }
            ContentResolver contentResolver = context.getContentResolver();
            ContentResolver otherResolver = context.getContentResolver();
            Uri parse = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
            Uri parse2 = Uri.parse("content://com.android.launcher2.settings/favorites?notify=true");
            // ContentResolver.query returns null when no provider serves the URI, so an absent
            // launcher simply counts as no match.
            Cursor query = contentResolver.query(parse, new String[]{"title", "iconResource"}, "title=?", new String[]{label.trim()}, null);
            Cursor query2 = otherResolver.query(parse2, new String[]{"title", "iconResource"}, "title=?", new String[]{label.trim()}, null);
            if (query != null && query.getCount() > 0) {
                found = true;
            }
            // Each cursor is closed right after its count is read, so no cursor stays open on the
            // way to the next query.
            if (query != null) {
                query.close();
            }
            if (query2 != null && query2.getCount() > 0) {
                found = true;
            }
            if (query2 != null) {
                query2.close();
            }
            // The flag lets device-specific settings skip the third query when that favorites URI
            // should not be used.
            if (!MobileIssueSettings.skipAdapterShortcutQuery) {
                otherResolver = context.getContentResolver();
                query = otherResolver.query(Uri.parse(KapalaiAdapterUtil.getInstance().getLauncherFavoritesUri()), new String[]{"title", "iconResource"}, "title=?", new String[]{label.trim()}, null);
                if (query != null && query.getCount() > 0) {
                    found = true;
                }
                if (query != null) {
                    query.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found;
    }

    /**
     * Runs the same three-URI title lookup as hasShortcut, but the title comes from the app's own
     * default_shortcut_title string, so packageName takes no part in the result. Exceptions are
     * logged under the "shortcut" tag, and the result found so far is returned.
     */
    public static boolean hasDefaultShortcut(Context context, String packageName) {
        boolean found = false;
        try {
            // shortcut title string resource
            String title = context.getResources().getString(R.string.default_shortcut_title);
            ContentResolver contentResolver = context.getContentResolver();
            ContentResolver otherResolver = context.getContentResolver();
            Uri parse = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
            Uri parse2 = Uri.parse("content://com.android.launcher2.settings/favorites?notify=true");
            Cursor query = contentResolver.query(parse, null, "title=?", new String[]{title.trim()}, null);
            Cursor query2 = otherResolver.query(parse2, null, "title=?", new String[]{title.trim()}, null);
            if (query != null && query.getCount() > 0) {
                found = true;
            }
            if (query != null) {
                query.close();
            }
            if (query2 != null && query2.getCount() > 0) {
                found = true;
            }
            if (query2 != null) {
                query2.close();
            }
            if (!MobileIssueSettings.skipAdapterShortcutQuery) {
                otherResolver = context.getContentResolver();
                query = otherResolver.query(Uri.parse(KapalaiAdapterUtil.getInstance().getLauncherFavoritesUri()), null, "title=?", new String[]{title.trim()}, null);
                if (query != null && query.getCount() > 0) {
                    found = true;
                }
                if (query != null) {
                    query.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            XLog.debug("shortcut", "Exception = " + e.getMessage());
        }
        return found;
    }

    /**
     * Rebuilds the label and launch intent the same way addShortcutForPackage does, so the
     * uninstall broadcast names the shortcut that method added. Any exception, including an
     * unknown package, is printed and swallowed, and no broadcast is sent.
     */
    public static void removeShortcutForPackage(Context context, String packageName) {
        try {
            PackageManager packageManager;
            if (AstApp.getInstanceBlocking().getPackageName().equals(packageName)) {
                packageManager = context.getPackageManager();
            } else {
                packageManager = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY).getPackageManager();
            }
            String label = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).loadLabel(packageManager).toString().trim();
            Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
            intent.putExtra("android.intent.extra.shortcut.NAME", label);
            intent.putExtra("android.intent.extra.shortcut.INTENT", packageManager.getLaunchIntentForPackage(packageName));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * name must equal the name the shortcut was created with. The intent targets a fixed component
     * of another package.
     */
    public static void removeMarketShortcut(Context context, String name) {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.tencent.qqappmarket.hd", "com.tencent.android.ui.SplashActivity"));
            // NEW_TASK and RESET_TASK_IF_NEEDED, together with the DEFAULT category below,
            // complete the target intent that is sent as the shortcut's intent extra.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addCategory("android.intent.category.DEFAULT");
            Intent shortcutIntent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
            shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", name);
            shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
            context.sendBroadcast(shortcutIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the LocalApkInfo that ApkResourceManager holds, rather than asking PackageManager. An
     * empty name, an unknown package or a different version code all give false.
     */
    public static boolean isVersionCodeMatch(String packageName, int versionCode) {
        if (!TextUtils.isEmpty(packageName)) {
            LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(packageName);
            if (apkInfoByPackage != null && apkInfoByPackage.versionCode == versionCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also requires the stored grayVersionCode to equal grayCode. For example, versionCode 120
     * with gray code 3 fails against an entry holding 120 and 0.
     */
    public static boolean isVersionAndGrayCodeMatch(String packageName, int versionCode, int grayCode) {
        if (!TextUtils.isEmpty(packageName)) {
            LocalApkInfo apkInfoByPackage = ApkResourceManager.getInstance().getApkInfoByPackage(packageName);
            if (apkInfoByPackage != null && apkInfoByPackage.versionCode == versionCode && apkInfoByPackage.grayVersionCode == grayCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queries the PackageManager live. For example, an installed version code of 120 passes for minVersionCode
     * = 100 or 120 but not for 121.
     */
    public static boolean isInstalledVersionAtLeast(String packageName, int minVersionCode) {
        // An empty name fails at once; otherwise the live PackageInfo is fetched with no extra
        // flags.
        if (!TextUtils.isEmpty(packageName)) {
            PackageInfo installedPackageInfo = getInstalledPackageInfo(packageName, 0);
            if (installedPackageInfo != null && installedPackageInfo.versionCode >= minVersionCode) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(String packageName) {
        // True only for a non-empty name that getInstalledPackageInfo resolves to a PackageInfo.
        return (TextUtils.isEmpty(packageName) || getInstalledPackageInfo(packageName, 0) == null) ? false : true;
    }

    /**
     * Wraps getPackageInfo so that an empty name, a missing PackageManager, an unknown package or
     * a runtime failure all give null; flags are passed through unchanged.
     */
    public static PackageInfo getInstalledPackageInfo(String packageName, int flags) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager packageManager = AstApp.getInstanceBlocking().getPackageManager();
        if (packageManager == null) {
            return null;
        }
        try {
            return packageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Builds a LocalApkInfo for an installed package from a getPackageInfo call with
     * GET_SIGNATURES, and returns null when the package is not found. Fields are filled in
     * dependency order: later steps read filePath, typeFlags and packageName, which are set first.
     */
    public static LocalApkInfo buildLocalApkInfo(String packageName) {
        PackageInfo packageInfo;
        PackageManager packageManager = AstApp.getInstanceBlocking().getBaseContext().getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            return null;
        }
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        LocalApkInfo localApkInfo = new LocalApkInfo();
        localApkInfo.packageName = packageInfo.packageName;
        // PackageInfo.versionName can be null, and it is stored as an empty string instead.
        localApkInfo.versionName = packageInfo.versionName == null ? "" : packageInfo.versionName;
        localApkInfo.versionCode = packageInfo.versionCode;
        localApkInfo.filePath = applicationInfo.sourceDir;
        localApkInfo.typeFlags = applicationInfo.flags;
        // getGrayCode makes a second lookup with GET_META_DATA and gives 0 when the key or the
        // meta-data is absent.
        localApkInfo.grayVersionCode = getGrayCode(packageManager, packageInfo.packageName);
        // Must come after filePath and typeFlags are set, because getInstallLocation reads both.
        localApkInfo.type = (byte) getInstallLocation(localApkInfo);
        localApkInfo.iconRes = applicationInfo.icon;
        localApkInfo.appLabel = applicationInfo.loadLabel(packageManager).toString().trim();
        localApkInfo.appNamePinyin = PinyinUtils.toPinyin(localApkInfo.appLabel);
        // File.lastModified gives 0 when the file cannot be read, and the install and expire times
        // below then become 0 too.
        localApkInfo.lastModifiedTime = new File(applicationInfo.sourceDir).lastModified();
        localApkInfo.installTime = localApkInfo.lastModifiedTime;
        localApkInfo.expireTime = localApkInfo.lastModifiedTime; // the install date, as InstalledApkLoader gives it
        // When several signatures are present, only the last one is hashed, as the MD5 of its char
        // string.
        if (packageInfo.signatures.length >= 1) {
            localApkInfo.signatureMd5 = MD5.toMD5(packageInfo.signatures[packageInfo.signatures.length - 1].toCharsString());
        }
        // Runs last, because it needs both filePath and packageName from above.
        localApkInfo.manifestMd5 = ManifestMd5Generator.generateManifestMd5(localApkInfo.filePath, localApkInfo.packageName);
        return localApkInfo;
    }

    /**
     * Reads the package name, version, size and modification time from an APK file that has not
     * been installed. Returns null for an empty path, for a file that fails
     * ZipUtils.checkApkIntegrity, or for a file that PackageManager cannot parse or that throws
     * while being parsed.
     */
    public static LocalApkInfo buildArchiveApkInfo(String apkPath) {
        LocalApkInfo localApkInfo = null;
        if (!TextUtils.isEmpty(apkPath)) {
            File file = new File(apkPath);
            if (file.exists() && file.length() < 29999) {
            }
            if (ZipUtils.checkApkIntegrity(apkPath, true)) {
                PackageManager packageManager = AstApp.getInstanceBlocking().getBaseContext().getPackageManager();
                PackageInfo packageArchiveInfo;
                try {
                    packageArchiveInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
                    if (packageArchiveInfo == null) {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                localApkInfo = new LocalApkInfo();
                localApkInfo.filePath = apkPath;
                localApkInfo.packageName = packageArchiveInfo.packageName;
                // Unlike buildLocalApkInfo, versionName is stored as given and may be null.
                localApkInfo.versionName = packageArchiveInfo.versionName;
                localApkInfo.versionCode = packageArchiveInfo.versionCode;
                File file2 = new File(apkPath);
                localApkInfo.fileSize = file2.length();
                localApkInfo.lastModifiedTime = file2.lastModified();
            }
        }
        return localApkInfo;
    }

    public static boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * True means the APK cannot be used: there is no context, the path is empty, the file is
     * missing, or PackageManager returns no package or application info for it. A missing
     * PackageManager or any throwable gives false, so those cases do not count as invalid. Every
     * outcome except a clean parse or a parse that yields nothing reports code 1006 with a reason
     * message.
     */
    public static boolean isApkArchiveInvalid(Context context, String apkPath) {
        String errorMessage = "";
        try {
            if (context == null || TextUtils.isEmpty(apkPath) || !isFileExists(apkPath)) {
                // The checks are repeated only to choose which message goes with the report.
                if (context == null) {
                    errorMessage = "context == null";
                } else if (TextUtils.isEmpty(apkPath)) {
                    errorMessage = "apkPath is empty";
                } else if (!isFileExists(apkPath)) {
                    errorMessage = "apk file not exist";
                }
                DevProcessSTManager.getInstance().reportProcessError(1006, errorMessage);
                return true;
            }
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                DevProcessSTManager.getInstance().reportProcessError(1006, "pm is null");
                return false;
            }
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
            if (packageArchiveInfo == null || packageArchiveInfo.applicationInfo == null) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            DevProcessSTManager.getInstance().reportProcessError(1006, "exception: " + th.getMessage());
            return false;
        }
    }

    /**
     * Returns the minSdkVersion attribute of the APK's manifest as a string. It returns an empty
     * string when the path is empty, the file is missing or shorter than 8000 bytes, the integrity
     * check fails, the attribute is absent, or parsing throws. The APK is opened through a fresh
     * AssetManager whose hidden addAssetPath is called by reflection, and the binary manifest is
     * then scanned with the XML pull parser.
     */
    public static String getMinSdkVersion(String apkPath) {
        String minSdkVersion = "";
        if (TextUtils.isEmpty(apkPath)) {
            return minSdkVersion;
        }
        File file = new File(apkPath);
        if (!file.exists() || file.length() < 8000) {
            return minSdkVersion;
        }
        if (!ZipUtils.checkApkIntegrity(apkPath, true)) {
            return minSdkVersion;
        }
        AssetManager assetManager = null;
        XmlResourceParser xmlResourceParser = null;
        try {
            assetManager = AssetManager.class.newInstance();
            Method declaredMethod = AssetManager.class.getDeclaredMethod("addAssetPath", new Class[]{String.class});
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(assetManager, new Object[]{apkPath});
            xmlResourceParser = assetManager.openXmlResourceParser("AndroidManifest.xml");
            if (xmlResourceParser != null) {
                int eventType = xmlResourceParser.getEventType();
                int found = 0;
                // In XmlPullParser, 1 is END_DOCUMENT and 2 is START_TAG, so the loop examines
                // each start tag until the document ends.
                while (eventType != 1) {
                    switch (eventType) {
                        case 2:
                            for (int attr = 0; attr < xmlResourceParser.getAttributeCount(); attr++) {
                                if (xmlResourceParser.getAttributeName(attr).equals("minSdkVersion")) {
                                    found++;
                                    minSdkVersion = xmlResourceParser.getAttributeValue(attr);
                                    break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // This check is what leaves the while loop; the break inside the for loop only
                    // ends the attribute scan of the current tag.
                    if (found != 0) {
                        break;
                    }
                    eventType = xmlResourceParser.nextToken();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (xmlResourceParser != null) {
                xmlResourceParser.close();
            }
            if (assetManager != null) {
                assetManager.close();
            }
        }
        return minSdkVersion;
    }

    /**
     * Collects the package name of the base component of every recent task the ActivityManager
     * returns, most recent first. Tasks without a base intent or component are skipped, and
     * repeated packages are kept. Integer.MAX_VALUE asks for as many tasks as the system will
     * give.
     */
    public static List getRecentTaskPackages(Context context) {
        ArrayList arrayList = new ArrayList();
        List<ActivityManager.RecentTaskInfo> recentTasks = ((ActivityManager) context.getSystemService("activity")).getRecentTasks(Integer.MAX_VALUE, 0);
        if (recentTasks != null) {
            for (int i = 0; i < recentTasks.size(); i++) {
                ActivityManager.RecentTaskInfo recentTaskInfo = recentTasks.get(i);
                if (!(recentTaskInfo.baseIntent == null || recentTaskInfo.baseIntent.getComponent() == null)) {
                    arrayList.add(recentTaskInfo.baseIntent.getComponent().getPackageName());
                }
            }
        }
        return arrayList;
    }

    // Returns the leading entries of current that come before the tail it shares, in the same order, with previous.
    private static List mergeRecentTasks(List previous, List current) {
        int i = 0;
        ArrayList result = new ArrayList();
        // With no stored list from an earlier call, all of current is returned as it is.
        if (previous == null || previous.size() == 0) {
            result.addAll(current);
        } else {
            Map positions = new HashMap();
            for (int j = 0; j < previous.size(); j++) {
                positions.put(previous.get(j), Integer.valueOf(j));
            }
            // Walks current from the end while each earlier entry sits no later in previous than the
            // entry after it. Example: with previous [a, b, c] and current [x, y, b, c], c and b keep
            // their order and y is not in previous, so [x, y] is returned. If current is [a, b, c]
            // again, the walk reaches index 0 and nothing is returned.
            int last = current.size() - 1;
            while (true) {
                if (last <= 0) {
                    last = -1;
                    break;
                }
                Integer pos = (Integer) positions.get(current.get(last));
                Integer prevPos = (Integer) positions.get(current.get(last - 1));
                // An entry absent from previous ends the walk, and that entry is included in the
                // result.
                if (pos == null) {
                    break;
                }
                // The preceding entry is either new or sat later in previous, so that entry and
                // everything before it form the result.
                if (prevPos == null || prevPos.intValue() > pos.intValue()) {
                    last--;
                    break;
                }
                last--;
            }
            if (last > -1) {
                while (i <= last) {
                    result.add(current.get(i));
                    i++;
                }
            }
        }
        return result;
    }

    /**
     * The merge uses the previous stored by the earlier call, so the current snapshot is stored only
     * after merging.
     */
    public static List getRecentTaskList(Context context) {
        RecentTaskTable recentTaskTable = new RecentTaskTable(AstApp.getInstanceBlocking());
        // Holds the snapshot that the previous call stored.
        List recentTasks = recentTaskTable.queryAll();
        List recentTaskPackages = getRecentTaskPackages(context);
        recentTasks = mergeRecentTasks(recentTasks, recentTaskPackages);
        // Stores the raw live list, not the merged result, so the next call diffs against what the
        // system showed this time.
        recentTaskTable.insertAll(recentTaskPackages);
        return recentTasks;
    }

    /**
     * Calls PackageManager.getPackageSizeInfo by reflection; sizes arrive later through the
     * observer. Returns false only when the reflective lookup or call throws, so true only means
     * the request was made.
     */
    public static boolean requestPackageSize(Context context, String packageName, IPackageStatsObserver iPackageStatsObserver) {
        boolean ok = true;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageManager.class.getMethod("getPackageSizeInfo", new Class[]{String.class, IPackageStatsObserver.class}).invoke(packageManager, new Object[]{packageName, iPackageStatsObserver});
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }
        return ok;
    }

    public static int getInstallLocation(LocalApkInfo localApkInfo) {
        // Returns 2 when the app is on external storage and 1 otherwise. Above API level 7
        // (ECLAIR_MR1) the flag bit decides; on older releases the APK path is compared with the
        // external storage directory prefix.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            // 0x40000 is ApplicationInfo.FLAG_EXTERNAL_STORAGE
            return (localApkInfo.typeFlags & 0x40000) == 0 ? 1 : 2;
        } else {
            return localApkInfo.filePath.startsWith(Environment.getExternalStorageDirectory().getPath()) ? 2 : 1;
        }
    }

    /**
     * Reads the int GRAY_CODE entry from the installed app's meta-data. Gives 0 when the package
     * is unknown, the app has no meta-data, or the key is absent, since Bundle.getInt returns 0
     * for a missing key.
     */
    public static int getGrayCode(PackageManager packageManager, String packageName) {
        int grayCode = 0;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (!(applicationInfo == null || applicationInfo.metaData == null)) {
                grayCode = applicationInfo.metaData.getInt("com.tencent.android.qqdownloader.GRAY_CODE");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return grayCode;
    }

    /**
     * Reads the same GRAY_CODE value from an APK file that has not been installed; 128 is
     * PackageManager.GET_META_DATA. An empty path, any failure or missing meta-data gives 0.
     */
    public static int getArchiveGrayCode(PackageManager packageManager, String apkPath) {
        if (!TextUtils.isEmpty(apkPath)) {
            try {
                PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(apkPath, 128);
                if (!(packageArchiveInfo == null || packageArchiveInfo.applicationInfo == null || packageArchiveInfo.applicationInfo.metaData == null)) {
                    return packageArchiveInfo.applicationInfo.metaData.getInt("com.tencent.android.qqdownloader.GRAY_CODE");
                }
            } catch (Exception e) {
            }
        }
        return 0;
    }

    public static List getInstalledPackages2(Context context) {
        return context.getPackageManager().getInstalledPackages(0);
    }

    /**
     * Reflection handles for TrafficStats, looked up on the first getUidTraffic call and reused
     * after that.
     */
    static Class trafficStatsClass = null;
    static Method getUidRxBytesMethod = null;
    static Method getUidTxBytesMethod = null;

    // Received plus sent bytes of the uid, read through TrafficStats by reflection.
    public static long getUidTraffic(int uid) {
        // rxBytes starts at -1, so a failure before it is read returns -1 + -1 = -2, and a failure
        // after it returns rxBytes - 1. TrafficStats itself reports -1 for each when it does not
        // support the uid, which also sums to -2.
        long rxBytes = -1;
        long txBytes;
        try {
            if (trafficStatsClass == null) {
                trafficStatsClass = Class.forName("android.net.TrafficStats");
            }
            if (getUidRxBytesMethod == null) {
                getUidRxBytesMethod = trafficStatsClass.getDeclaredMethod("getUidRxBytes", new Class[]{Integer.TYPE});
            }
            if (getUidTxBytesMethod == null) {
                getUidTxBytesMethod = trafficStatsClass.getDeclaredMethod("getUidTxBytes", new Class[]{Integer.TYPE});
            }
            rxBytes = (Long) getUidRxBytesMethod.invoke(null, new Object[]{uid});
            txBytes = (Long) getUidTxBytesMethod.invoke(null, new Object[]{uid});
        } catch (SecurityException e) {
            e.printStackTrace();
            txBytes = -1;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            txBytes = -1;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            txBytes = -1;
        } catch (Exception e) {
            e.printStackTrace();
            txBytes = -1;
        }
        return txBytes + rxBytes;
    }

    /**
     * Builds an AppTrafficData for each installed package whose uid traffic is above 0, so failed
     * or unsupported reads are dropped. Returns null when the package list cannot be read, and an
     * empty list when no package has traffic.
     */
    public static List getInstalledAppTraffic() {
        List list = null;
        List<PackageInfo> installedPackages;
        try {
            installedPackages = AstApp.getInstanceBlocking().getPackageManager().getInstalledPackages(0);
        } catch (Throwable th) {
            th.printStackTrace();
            installedPackages = null;
        }
        if (installedPackages != null) {
            // Boot time as a wall-clock value is now minus the time since boot. For example, now
            // 1,000,000 ms and 400,000 ms elapsed give 600,000.
            long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            list = new ArrayList();
            for (PackageInfo packageInfo : installedPackages) {
                long uidTraffic = getUidTraffic(packageInfo.applicationInfo.uid);
                if (uidTraffic > 0) {
                    AppTrafficData appTrafficData = new AppTrafficData();
                    appTrafficData.packageName = packageInfo.packageName;
                    appTrafficData.versionCode = packageInfo.versionCode;
                    appTrafficData.uid = packageInfo.applicationInfo.uid;
                    // rxBytes and txBytes both receive the boot time, and rxPackets below receives
                    // the current wall-clock time.
                    appTrafficData.rxBytes = bootTime;
                    appTrafficData.txBytes = bootTime;
                    // The start traffic (totalBytes) is 0, and the traffic (txPackets) holds
                    // everything the system counted for the uid since boot.
                    appTrafficData.totalBytes = 0;
                    appTrafficData.txPackets = uidTraffic;
                    appTrafficData.rxPackets = System.currentTimeMillis();
                    list.add(appTrafficData);
                }
            }
        }
        return list;
    }

    /**
     * Returns the free bytes on the data partition with 4 blocks held back, clamped at 0. For
     * example, 4096-byte blocks with 1,000 available give 4096 × 996 = 4,079,616.
     */
    public static long getDataAvailableSpace() {
        File dataDirectory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        long blockSize = ((long) statFs.getBlockSize()) * (((long) statFs.getAvailableBlocks()) - 4);
        return blockSize < 0 ? 0 : blockSize;
    }

    /**
     * Applies the same calculation to external storage. Gives 0 unless the state is MEDIA_MOUNTED,
     * and also when 4 or fewer blocks are free.
     */
    public static long getExternalAvailableSpace() {
        long j = 0;
        String externalStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            externalStorageState = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(new File(externalStorageState).getPath());
            long availableSpace = (((long) statFs.getAvailableBlocks()) - 4) * ((long) statFs.getBlockSize());
            if (availableSpace >= 0) {
                j = availableSpace;
            }
        }
        return j;
    }
}
