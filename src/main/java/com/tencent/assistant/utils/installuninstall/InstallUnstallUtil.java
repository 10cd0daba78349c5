/*
 * Low-level install and uninstall operations: shell commands over root or USB through
 * AuroraClient, the system installer and uninstall screens opened by intent, and the checks run
 * before an install (signature, minimum SDK, free space). The silent methods first make sure root
 * or USB access is ready. They report success only when the shell output contains "Success".
 */
package com.tencent.assistant.utils.installuninstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.qq.AppService.AuthorReceiver;
import com.qq.aurora.AuroraClient;
import com.qq.aurora.AuroraResponse;
import com.qq.command.CommandShell2;
import com.tencent.assistant.Global;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.CommonUtil;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.jni.YYBNDK;

import java.io.File;
import java.util.Random;

public class InstallUnstallUtil
{

    public InstallUnstallUtil()
    {
    }

    public static boolean requestRootPermission()
    {
        if(Global.isDevStatus())
        {
            Log.w("hd.dev", "requestRootPermission");
        }
        AuthorReceiver.clearAll();
        AuroraClient.initialize(AstApp.getInstanceBlocking());
        
        // prepareRoot runs only when AuroraClient reports neither root nor USB ready after
        // initialize, and a return of 0 counts as success.
        return AuroraClient.rootReady || AuroraClient.usbReady || CommandShell2.prepareRoot(AstApp.getInstanceBlocking()) == 0;
    }

    public static SilentInstallResponse silentInstall(String apkPath)
    {
        SilentInstallResponse result;
        YYBNDK ndk;
        String tempPath;
        int suffix;
        result = new SilentInstallResponse();
        ndk = new YYBNDK();
        try
        {
            ndk.getFilePermission(apkPath);
        }
        catch(Throwable _ex) { }
        if(apkPath.startsWith("/data/data"))
            try
            {
                int mode = ndk.getFilePermission(apkPath);
                // Only the last decimal digit of the returned mode is checked. For example, 644
                // gives 4, which is below 6, so it is changed, while 666 gives 6 and is left
                // alone.
                if(mode % 10 < 6)
                    ndk.setFilePermission(apkPath, 511);
            }
            catch(Throwable _ex) { }
        tempPath = null;
        // Paths with shell-sensitive characters are moved to a temporary name for the install command
        if(apkPath.contains(" ") || apkPath.contains("\n") || apkPath.contains("\r") || apkPath.contains("'") || apkPath.contains("\""))
        {
            File file = new File(apkPath);
            String parentDir = file.getParent();
            // The temporary name stays in the same directory as <parent>/<millis>-<0..99999>.apk;
            // for example, /sdcard/a b.apk becomes /sdcard/<millis>-42.apk.
            suffix = (new Random()).nextInt(100000);
            tempPath = (new StringBuilder()).append(parentDir).append("/").append(System.currentTimeMillis()).append("-").append(suffix).append(".apk").toString();
            file.renameTo(new File(tempPath));
        }
        // One root attempt is made when neither channel is ready, and the check below decides
        // whether any command is sent.
        if(!AuroraClient.usbReady && !AuroraClient.rootReady)
            CommandShell2.acquireRoot(0, AstApp.getInstanceBlocking());
        if(AuroraClient.rootReady || AuroraClient.usbReady)
        {
            AuroraClient client = new AuroraClient();
            AuroraResponse response;
            int useTemp;
            if(tempPath == null)
                useTemp = 0;
            else
                useTemp = 1;
            if(useTemp == 0)
                response = client.sendCommand(AuroraClient.buildInstallCommand(apkPath, 0), 180000);
            else
                response = client.sendCommand(AuroraClient.buildInstallCommand(tempPath, 0), 180000);
            client.close();
            // Without response data, the result keeps success false and output "unknown".
            if(response != null && response.data != null)
            {
                result.output = new String(response.data);
                String output = result.output;
                boolean success = false;
                if(output != null)
                {
                    success = result.output.contains("Success");
                    if(success)
                        result.success = true;
                }
            }
        }
        // The APK gets its original name back whether or not the install succeeded, so callers
        // such as the installer fallback can still use apkPath.
        if(tempPath != null)
        {
            File tempFile = new File(tempPath);
            tempFile.renameTo(new File(apkPath));
        }
        return result;
    }

    public static boolean silentUninstall(String packageName)
    {
        if(Global.isDevStatus())
        {
            Log.w("hd.dev", (new StringBuilder()).append("silentUninstall ").append(packageName).toString());
        }
        boolean success;
        String output;
        // Initializes AuroraClient only when it is not available, then makes one root attempt if
        // neither channel is ready.
        if(!AuroraClient.available)
            AuroraClient.initialize(AstApp.getInstanceBlocking());
        if(!AuroraClient.rootReady && !AuroraClient.usbReady)
            CommandShell2.prepareRoot(AstApp.getInstanceBlocking());
        if(AuroraClient.rootReady || AuroraClient.usbReady)
        {
            // Only plain package names may reach the shell command
            if(packageName == null || !packageName.matches("[A-Za-z0-9._]+"))
                return false;
            AuroraClient client = new AuroraClient();
            AuroraResponse response = client.sendCommandDirect((new StringBuilder()).append("/system/bin/pm uninstall ").append(packageName).toString(), 80000);
            client.close();
            // A missing response or missing data counts as failure; otherwise success needs
            // "Success" in the output.
            if(response == null || response.data == null)
                success = false;
            else
            if(response.data != null)
            {
                output = new String(response.data);
                if(output != null)
                    success = output.contains("Success");
                else
                    success = false;
            } else
            {
                success = false;
            }
        } else
        {
            success = false;
        }
        return success;
    }

    /**
     * For /data/data paths, permissions change on the file and three ancestors. For
     * /data/data/p/files/a.apk, these are the file, /data/data/p/files, /data/data/p and
     * /data/data.
     */
    public static void openApkInstaller(String apkPath)
    {
        File file = new File(apkPath);
        String dir = file.getParent();
        String parentDir = (new File(dir)).getParent();
        String grandParentDir = (new File(parentDir)).getParent();
        boolean inAppData = apkPath.startsWith("/data/data");
        if(inAppData)
            try
            {
                YYBNDK ndk = new YYBNDK();
                ndk.setFilePermission(file.getAbsolutePath(), 509);
                ndk.setFilePermission(parentDir, 509);
                ndk.setFilePermission(grandParentDir, 509);
                ndk.setFilePermission(dir, 509);
            }
            catch(Throwable throwable)
            {
                throwable.printStackTrace();
            }
        Intent intent = new Intent("android.intent.action.VIEW");
        StringBuilder uriBuilder = new StringBuilder();
        Uri uri = Uri.parse(uriBuilder.append("file://").append(apkPath).toString());
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            AstApp.getInstanceBlocking().startActivity(intent);
            return;
        }
        catch(Exception _ex)
        {
            _ex.printStackTrace();
            return;
        }
    }

    public static void openUninstallIntent(Context context, String packageName)
    {
        // A null context falls back to the application.
        if(context == null)
            context = AstApp.getInstanceBlocking();
        Uri uri = Uri.parse((new StringBuilder()).append("package:").append(packageName).toString());
        Intent intent = new Intent("android.intent.action.DELETE", uri);
        // Outside an activity, as with the application fallback, the screen needs its own task
        // (268435456 is FLAG_ACTIVITY_NEW_TASK), as in openApkInstaller.
        if(!(context instanceof android.app.Activity))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            context.startActivity(intent);
            return;
        }
        catch(Exception _ex)
        {
            _ex.printStackTrace();
            return;
        }
    }

    /**
     * A mismatch needs both signatures known and different ignoring case. An empty expected
     * signature, a package that is not installed, or a missing stored MD5 all count as a match.
     */
    public static boolean isPackageSignatureMatch(String packageName, String expectedSignature)
    {
        LocalApkInfo installedInfo = ApkResourceManager.getInstance().getApkInfoByPackage(packageName);
        boolean matches;
        if(TextUtils.isEmpty(expectedSignature) || installedInfo == null || TextUtils.isEmpty(installedInfo.signatureMd5) || expectedSignature.equalsIgnoreCase(installedInfo.signatureMd5))
            matches = true;
        else
            matches = false;
        return matches;
    }

    public static boolean isApkSupportedByRom(String apkPath)
    {
        int sdkVersion = CommonUtil.getSdkVersion();
        int minSdkVersion = CommonUtil.parseIntOrZero(ApkUtil.getMinSdkVersion(apkPath));
        boolean supported;
        // A minimum SDK of 0 or below counts as supported; for example, a minimum SDK of 21 is
        // rejected on SDK 19.
        if(minSdkVersion <= 0 || minSdkVersion <= sdkVersion)
            supported = true;
        else
            supported = false;
        return supported;
    }

    /**
     * Free data space must exceed three times the APK size and storage must not be low; a 100 MB
     * APK, for example, needs over 300 MB free. The product is a float, so very large sizes lose
     * precision.
     */
    public static boolean hasEnoughSpace(long fileSize)
    {
        boolean enoughSpace;
        boolean result = true;
        if(DeviceUtils.getDataAvailableSpace() > fileSize * 3.0F)
            enoughSpace = result;
        else
            enoughSpace = false;
        if(enoughSpace)
        {
            if(!enoughSpace || isStorageLow())
                result = false;
        } else
        {
            result = enoughSpace;
        }
        return result;
    }

    public static boolean isStorageLow()
    {
        // Storage counts as low when free space is at most the smaller of 524288000 bytes (500
        // MiB) and 10% of total. For example, 4,000,000,000 total bytes gives a threshold of
        // 400,000,000 bytes.
        return DeviceUtils.getDataAvailableSpace() <= Math.min(524288000L, DeviceUtils.getDataTotalSpace() * 10L / 100L);
    }
}
