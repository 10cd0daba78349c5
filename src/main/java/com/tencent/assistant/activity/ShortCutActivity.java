/*
 * Acts as an invisible trampoline: onCreate reads the launching intent's extras, hands off the
 * work and finishes at once. A non-empty pkgName wins and is processed on a background thread
 * through ShortCutCreateRunnable; otherwise a non-empty url is opened directly. For a package,
 * installOrOpenApp tries three outcomes in order: launch it if installed, install a matching APK
 * found in the download directory, or else open the package's details link.
 */
package com.tencent.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.link.IntentUtils;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.st.STInfo;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.FileUtil;
import com.tencent.assistant.utils.STLog;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

import java.util.Arrays;
import java.util.List;

import unnamed.ShortCutCreateRunnable;

public class ShortCutActivity extends TXBaseActivity {
    /**
     * Static bridge that lets code outside this class reach the private installOrOpenApp.
     */
    public static void callInstallOrOpenApp(ShortCutActivity activity, Context context, String packageName, String channelId) {
        activity.installOrOpenApp(context, packageName, channelId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreenObserver();
        // finish is called right after the hand-off; the runnable receives this activity both as
        // the activity and as the context and may run while the screen is closing.
        finish();
    }

    private void initScreenObserver() {
        Intent intent = getIntent();
        String packageName = intent.getStringExtra("pkgName");
        String channelId = intent.getStringExtra("channelId");
        String url = intent.getStringExtra("url");
        // With neither extra set, nothing happens beyond finishing.
        if (!TextUtils.isEmpty(packageName)) {
            TemporaryThreadManager.getInstance().execute(new ShortCutCreateRunnable(this, this, packageName, channelId));
        } else if (!TextUtils.isEmpty(url)) {
            IntentUtils.openLink(this, url);
        }
    }

    private void installOrOpenApp(Context activity, String packageName, String channelId) {
        // Installed apps are launched and reported, and the method returns before any file scan.
        if (ApkResourceManager.getInstance().getApkInfo(packageName) != null) {
            AppDownloadMiddleResolver.launchApp(packageName);
            STLog.report(6, new STInfo(204004, 2000, "04_001", 200, null));
            return;
        }
        // Despite its name, this call is the local APK lookup; a non-null result is installed
        // instead of opening the details page.
        LocalApkInfo info = reportScreenStatistics(packageName);
        if (info != null) {
            installLocalApk(info);
            STLog.report(6, new STInfo(204004, 2000, "05_001", 200, null));
            return;
        }
        String eventLink = "ptmast://appdetails?pname=" + packageName + "&oplist=3";
        // The channel id is appended only when non-empty; for example channel "abc" adds
        // "&channelid=abc" to the query.
        if (!TextUtils.isEmpty(channelId)) {
            eventLink = new StringBuilder(eventLink).append("&channelid=").append(channelId).toString();
        }
        IntentUtils.openLink(activity, eventLink);
    }

    private void installLocalApk(LocalApkInfo info) {
        // The status is set on the info before the info is used to find the download path.
        info.status = 2;
        String path = ApkResourceManager.getInstance().findDownloadPath(info);
        // path fills two argument positions, and the final false flag is fixed for every install
        // started here.
        InstallUninstallHelper.getInstance().installApk(path, info.packageName, info.appLabel, info.filePath, info.versionCode, info.signatureMd5, path, info.fileSize, false);
    }

    /**
     * Scans the APK directory and builds info from the first file whose name contains packageName
     * and whose APK is of that package, or returns null. Listing errors count as no files. The
     * name match is a substring, so a file for "com.a.b" is read for "com.a" but not taken.
     */
    public LocalApkInfo reportScreenStatistics(String packageName) {
        String filepath = FileUtil.getApkDir();
        List<String> fileList = null;
        try {
            // Both lower- and upper-case extensions are listed; an exception leaves fileList null,
            // which the check below treats as no files.
            fileList = FileUtil.listFilesByExtension(filepath, Arrays.asList(new String[]{"apk", "APK"}));
        } catch (Exception e) {
        }
        if (fileList != null && fileList.size() > 0) {
            for (String name : fileList) {
                if (!TextUtils.isEmpty(name) && name.contains(packageName)) {
                    LocalApkInfo info = ApkUtil.buildArchiveApkInfo(name);
                    if (info != null && packageName.equals(info.packageName)) {
                        return info;
                    }
                }
            }
        }
        return null;
    }
}
