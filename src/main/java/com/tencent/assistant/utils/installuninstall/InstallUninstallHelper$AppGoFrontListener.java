package com.tencent.assistant.utils.installuninstall;

import android.os.Message;

import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;

public class InstallUninstallHelper$AppGoFrontListener implements UIEventListener
{

    public InstallUninstallHelper$AppGoFrontListener()
    {
    }

    /**
     * On app return: wakes or restarts both workers, clears uninstalling, drops the current task's
     * pending marker once its package is installed, and releases threads waiting in
     * performInstall.
     */
    @Override
    public void handleUIEvent(Message message)
    {
        if(message.what == 1032)
        {
            InstallUninstallHelper.getInstance().startInstallThread();
            InstallUninstallHelper.getInstance().startUninstallThread();
            InstallUninstallHelper.uninstalling = false;
            InstallUninstallHelper$TaskBean taskbean = InstallUninstallHelper.getInstance().installerThread.currentTask;
            if(taskbean != null && taskbean.pending != null && ApkResourceManager.getInstance().getApkInfoByPackage(taskbean.packageName) != null)
                taskbean.pending = null;
            synchronized(InstallUninstallHelper.getInstallWaitLock())
            {
                InstallUninstallHelper.getInstallWaitLock().notifyAll();
            }
        }
    }
}
