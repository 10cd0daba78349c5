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

/**
 * Root and USB command helpers, plus checks run before an install.
 */
public class InstallUnstallUtil
{

    public InstallUnstallUtil()
    {
    }

    /**
     * Clears AuthorReceiver state first. Succeeds if the Aurora root or USB channel is ready, or
     * if prepareRoot returns 0.
     */
    public static boolean requestRootPermission()
    {
        if(Global.isDevStatus())
        {
            Log.w("hd.dev", "requestRootPermission");
        }
        AuthorReceiver.clearAll();
        AuroraClient.initialize(AstApp.getInstanceBlocking());
        
        return AuroraClient.rootReady || AuroraClient.usbReady || CommandShell2.prepareRoot(AstApp.getInstanceBlocking()) == 0;
    }

    /**
     * Succeeds only if the command output contains "Success". With no channel or no response, the
     * default result is returned.
     */
    public static SilentInstallResponse silentInstall(String s)
    {
        SilentInstallResponse silentinstallresponse;
        YYBNDK yybndk;
        String s1;
        int i;
        silentinstallresponse = new SilentInstallResponse();
        yybndk = new YYBNDK();
        try
        {
            yybndk.getFilePermission(s);
        }
        catch(Throwable _ex) { }
        if(s.startsWith("/data/data"))
            try
            {
                int j = yybndk.getFilePermission(s);
                // Checks the last decimal digit of the returned value. 511 is 0777 in octal.
                if(j % 10 < 6)
                    yybndk.setFilePermission(s, 511);
            }
            catch(Throwable _ex) { }
        s1 = null;
        // Paths with shell-sensitive characters are moved to a temporary name for the install command
        if(s.contains(" ") || s.contains("\n") || s.contains("\r") || s.contains("'") || s.contains("\""))
        {
            File file = new File(s);
            String s4 = file.getParent();
            i = (new Random()).nextInt(100000);
            s1 = (new StringBuilder()).append(s4).append("/").append(System.currentTimeMillis()).append("-").append(i).append(".apk").toString();
            file.renameTo(new File(s1));
        }
        if(!AuroraClient.usbReady && !AuroraClient.rootReady)
            CommandShell2.acquireRoot(0, AstApp.getInstanceBlocking());
        if(AuroraClient.rootReady || AuroraClient.usbReady)
        {
            AuroraClient auroraclient = new AuroraClient();
            AuroraResponse auroraresponse;
            int k;
            if(s1 == null)
                k = 0;
            else
                k = 1;
            // Timeout is 180000 ms, or three minutes.
            if(k == 0)
                auroraresponse = auroraclient.sendCommand(AuroraClient.buildInstallCommand(s, 0), 180000);
            else
                auroraresponse = auroraclient.sendCommand(AuroraClient.buildInstallCommand(s1, 0), 180000);
            auroraclient.close();
            if(auroraresponse != null && auroraresponse.data != null)
            {
                silentinstallresponse.output = new String(auroraresponse.data);
                String s2 = silentinstallresponse.output;
                boolean flag1 = false;
                if(s2 != null)
                {
                    flag1 = silentinstallresponse.output.contains("Success");
                    if(flag1)
                        silentinstallresponse.success = true;
                }
            }
            // Renames the file back so callers keep the original path.
            if(s1 != null)
            {
                File file1 = new File(s1);
                String s3 = s;
                file1.renameTo(new File(s3));
            }
        }
        return silentinstallresponse;
    }

    /**
     * Returns false without a ready channel, for names outside [A-Za-z0-9._], or when the output
     * lacks "Success". Timeout is 80000 ms.
     */
    public static boolean silentUninstall(String s)
    {
        if(Global.isDevStatus())
        {
            Log.w("hd.dev", (new StringBuilder()).append("silentUninstall ").append(s).toString());
        }
        boolean flag;
        String s1;
        if(!AuroraClient.available)
            AuroraClient.initialize(AstApp.getInstanceBlocking());
        if(!AuroraClient.rootReady && !AuroraClient.usbReady)
            CommandShell2.prepareRoot(AstApp.getInstanceBlocking());
        if(AuroraClient.rootReady || AuroraClient.usbReady)
        {
            // Only plain package names may reach the shell command
            if(s == null || !s.matches("[A-Za-z0-9._]+"))
                return false;
            AuroraClient auroraclient = new AuroraClient();
            AuroraResponse auroraresponse = auroraclient.sendCommandDirect((new StringBuilder()).append("/system/bin/pm uninstall ").append(s).toString(), 80000);
            auroraclient.close();
            if(auroraresponse == null || auroraresponse.data == null)
                flag = false;
            else
            if(auroraresponse.data != null)
            {
                s1 = new String(auroraresponse.data);
                if(s1 != null)
                    flag = s1.contains("Success");
                else
                    flag = false;
            } else
            {
                flag = false;
            }
        } else
        {
            flag = false;
        }
        return flag;
    }

    public static void openApkInstaller(String s)
    {
        File file = new File(s);
        String s1 = file.getParent();
        String s2 = (new File(s1)).getParent();
        String s3 = (new File(s2)).getParent();
        // For files under /data/data, the file and its three parent directories are set to 509
        // (0775 in octal) so the system installer can read them.
        boolean flag = s.startsWith("/data/data");
        if(flag)
            try
            {
                YYBNDK yybndk = new YYBNDK();
                yybndk.setFilePermission(file.getAbsolutePath(), 509);
                yybndk.setFilePermission(s2, 509);
                yybndk.setFilePermission(s3, 509);
                yybndk.setFilePermission(s1, 509);
            }
            catch(Throwable throwable)
            {
                throwable.printStackTrace();
            }
        Intent intent = new Intent("android.intent.action.VIEW");
        StringBuilder stringbuilder = new StringBuilder();
        Uri uri = Uri.parse(stringbuilder.append("file://").append(s).toString());
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when starting from the
        // application context.
        intent.setFlags(268435456);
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

    /**
     * A null context falls back to the application. Start failures are only printed.
     */
    public static void openUninstallIntent(Context context, String s)
    {
        if(context == null)
            context = AstApp.getInstanceBlocking();
        Uri uri = Uri.parse((new StringBuilder()).append("package:").append(s).toString());
        Intent intent = new Intent("android.intent.action.DELETE", uri);
        // Outside an activity, as with the application fallback, the screen needs its own task
        // (268435456 is FLAG_ACTIVITY_NEW_TASK), as in openApkInstaller.
        if(!(context instanceof android.app.Activity))
            intent.setFlags(268435456);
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
     * Counts as a match when there is no expected signature, the package is not installed, or no
     * signature is recorded. The comparison ignores case.
     */
    public static boolean isPackageSignatureMatch(String s, String s1)
    {
        LocalApkInfo localapkinfo = ApkResourceManager.getInstance().getApkInfoByPackage(s);
        boolean flag;
        if(TextUtils.isEmpty(s1) || localapkinfo == null || TextUtils.isEmpty(localapkinfo.signatureMd5) || s1.equalsIgnoreCase(localapkinfo.signatureMd5))
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * An unreadable minimum SDK parses to 0 and is treated as supported.
     */
    public static boolean isApkSupportedByRom(String s)
    {
        int i = CommonUtil.getSdkVersion();
        int j = CommonUtil.parseIntOrZero(ApkUtil.getMinSdkVersion(s));
        boolean flag;
        if(j <= 0 || j <= i)
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * Needs more than three times the file size free, and storage not low. A 100 MB APK needs over
     * 300 MB free. The product is computed as a float.
     */
    public static boolean hasEnoughSpace(long l)
    {
        boolean flag1;
        boolean flag = true;
        if(DeviceUtils.getDataAvailableSpace() > l * 3.0F)
            flag1 = flag;
        else
            flag1 = false;
        if(flag1)
        {
            if(!flag1 || isStorageLow())
                flag = false;
        } else
        {
            flag = flag1;
        }
        return flag;
    }

    /**
     * The threshold is the smaller of 500 MB (524288000 bytes) and 10% of total space. On 4 GB
     * total that is about 410 MB; on 32 GB it is 500 MB.
     */
    public static boolean isStorageLow()
    {
        return DeviceUtils.getDataAvailableSpace() <= Math.min(524288000L, DeviceUtils.getDataTotalSpace() * 10L / 100L);
    }
}
