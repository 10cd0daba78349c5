package com.tencent.assistant.utils.installuninstall;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.qq.aurora.AuroraClient;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.event.EventDispatcher;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.st.InstallStManager;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.io.File;
import java.util.ArrayList;

import unnamed.FailureToastTask;
import unnamed.InstallHandler;
import unnamed.InstallHelperRunnable;
import unnamed.InstallerThread;
import unnamed.ResultToastTask;
import unnamed.SilentUninstallRunnable;
import unnamed.TaskRunnerThread;
import com.tencent.assistant.event.listener.UIEventListener;

/**
 * Singleton that routes work into two queues. pendingTasks is drained by installerThread, which is
 * woken through workerLock. activeTasks holds both silent installs and uninstalls; it is drained
 * by taskRunnerThread, which is woken through uninstallWaitLock.
 */
public class InstallUninstallHelper
{

    private static final Object installWaitLock = new Object();
    private static final Object uninstallWaitLock = new Object();
    private static InstallUninstallHelper instance;
    private static InstallUninstallHelper.AppGoFrontListener appGoFrontListener;
    /**
     * Built when the class loads, so the application instance must already exist. Messages posted
     * here are handled on the main looper.
     */
    private static Handler handler = new InstallHandler(AstApp.getInstanceBlocking().getMainLooper());
    private static final Object workerLock = new Object();
    /**
     * Set when the system uninstall screen is opened. It is cleared only by the app-to-front
     * listener.
     */
    static boolean uninstalling;

    private AppSystemInstalledWaiter systemInstalledWaiter;
    private final Object queueLock = new Object();
    private ArrayList pendingTasks = new ArrayList();
    private final Object listLock = new Object();
    private ArrayList listItems = new ArrayList();
    InstallerThread installerThread;
    private boolean ready;
    private final Object activeLock = new Object();
    private ArrayList activeTasks;
    private TaskRunnerThread taskRunnerThread;
    private EventDispatcher eventDispatcher;
    private boolean settingsFlag;

    /**
     * The static accessors below give the worker threads and runnables access to private state and
     * methods.
     */
    public static AppSystemInstalledWaiter setSystemInstalledWaiter(InstallUninstallHelper helper, AppSystemInstalledWaiter waiter)
    {
        helper.systemInstalledWaiter = waiter;
        return waiter;
    }

    public static void dispatchResultToast(InstallUninstallHelper helper, int i, boolean flag, String s,
            InstallUninstallHelper.TaskBean taskbean)
    {
        helper.showResultToast(i, flag, s, taskbean);
    }

    public static void enqueueUninstall(InstallUninstallHelper helper, String s, String packageName, String signature)
    {
        helper.queueUninstall(s, packageName, signature);
    }

    public static boolean checkPrerequisites(InstallUninstallHelper helper, InstallUninstallDialogManager manager,
            InstallUninstallHelper.TaskBean taskbean)
    {
        return helper.checkInstallPrerequisites(manager, taskbean);
    }

    public static boolean pendingQueueEmpty(InstallUninstallHelper helper)
    {
        return helper.isPendingQueueEmpty();
    }

    public static void awaitWork(InstallUninstallHelper helper)
    {
        helper.waitForWork();
    }

    public static AppSystemInstalledWaiter getSystemInstalledWaiter(InstallUninstallHelper helper)
    {
        return helper.systemInstalledWaiter;
    }

    public static boolean activeQueueEmpty(InstallUninstallHelper helper)
    {
        return helper.isActiveQueueEmpty();
    }

    public static EventDispatcher getEventDispatcher(InstallUninstallHelper helper)
    {
        return helper.eventDispatcher;
    }

    public static Object getInstallWaitLock()
    {
        return installWaitLock;
    }

    public static Object getUninstallWaitLock()
    {
        return uninstallWaitLock;
    }

    /**
     * Runs once per process because getInstance creates the single instance lazily. It registers
     * the app-to-front listener.
     */
    private InstallUninstallHelper()
    {
        installerThread = new InstallerThread(this);
        ready = false;
        activeTasks = new ArrayList();
        taskRunnerThread = new TaskRunnerThread(this, null);
        eventDispatcher = AstApp.getInstanceBlocking().getEventDispatcher();
        // Read once here. While it is true, getInstallMode also accepts a ready root or USB
        // channel as enough for silent mode.
        settingsFlag = Settings.getInstance().isApkDownloadPending();
        appGoFrontListener = new InstallUninstallHelper.AppGoFrontListener();
        registerAppGoFrontListener();
    }

    public static synchronized InstallUninstallHelper getInstance()
    {
        if(instance == null)
            instance = new InstallUninstallHelper();
        return instance;
    }

    public synchronized void scheduleDownloadInstall(DownloadInfo downloadinfo, boolean flag)
    {
        TemporaryThreadManager.getInstance().execute(new InstallHelperRunnable(this, downloadinfo, flag));
    }

    /**
     * s3 is the APK path. An empty path returns before any event is sent. Mode 0 uses the pending
     * queue, mode 1 the active queue, and mode -2 posts to the main-thread handler.
     */
    public void installApk(String s, String s1, String s2, String s3, int i, String s4, String s5, 
            long l, boolean flag)
    {
        if(TextUtils.isEmpty(s3))
            return;
        eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1143, s));
        int j = getInstallMode();
        if(Global.isDevStatus())
        {
            String s6 = String.valueOf(j);
            Log.w("hd.dev", (new StringBuilder()).append("installApk ").append(s6).toString());
        }
        if(j == 0)
            queueInstall(s3, s1, i, s2, s4, s5, l);
        else
        if(j == 1)
            queueDownloadedInstall(s, s3, s1, i, s2, s4, s5, l, flag);
        else
        if(j == -2)
        {
            InstallUninstallHelper.TaskBean taskbean = new InstallUninstallHelper.TaskBean(1, 1, s3, s1, i, s2, s4, s5, l, flag);
            taskbean.setSource(s);
            // When the app is in the background, the task goes to the pending queue instead.
            // Returning here also skips the settingsFlag reset below.
            if(!AstApp.getInstanceBlocking().getForeground())
            {
                queueInstall(s3, s1, i, s2, s4, s5, l);
                return;
            }
            postInstallTask(taskbean);
        }
        // Cleared after the first install request, so from then on getInstallMode depends only on
        // the root-permission setting.
        if(settingsFlag)
        {
            Settings.getInstance().isApkNotDownloaded();
            settingsFlag = false;
        }
    }

    /**
     * s1 is the package name, and an empty one is ignored. If root permission is requested, the
     * uninstall runs silently on a pool thread. Otherwise the system screen opens and uninstalling
     * stays true until the app returns to the front.
     */
    public void uninstallApp(Context context, String s, String s1, long l, String s2)
    {
        if(TextUtils.isEmpty(s1))
        {
            return;
        } else
        {
            eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1144));
            if(Settings.getInstance().isRequestRootPermission())
            {
                TemporaryThreadManager.getInstance().execute(new SilentUninstallRunnable(this, s1, l, s, s2));
            } else
            {
                uninstalling = true;
                InstallUnstallUtil.openUninstallIntent(context, s1);
            }
            return;
        }
    }

    /**
     * Returns true only when the signature matches, space is enough (or the user chose to
     * continue), the archive is valid and the minimum SDK is met. Each rejection reports an
     * install end with its reason, mapping type 0 to byte 1 and any other type to 0.
     */
    private boolean checkInstallPrerequisites(InstallUninstallDialogManager installuninstalldialogmanager, InstallUninstallHelper.TaskBean taskbean)
    {
        boolean flag = false;
        if(!InstallUnstallUtil.isPackageSignatureMatch(taskbean.packageName, taskbean.signature))
        {
            // needWait is set only around the dialog call and is always cleared right after it
            // returns.
            installuninstalldialogmanager.setNeedWait(true);
            boolean flag1 = installuninstalldialogmanager.showDialog(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.DIFF_SIGNATURE, taskbean);
            installuninstalldialogmanager.setNeedWait(false);
            // On confirmation the reinstall runs here. The method still returns false so the
            // caller does not install a second time, and the install is reported as "diff
            // signature" either way.
            if(flag1)
                performInstall(taskbean);
            InstallStManager.getInstance().reportInstallEnd(taskbean.packageName, taskbean.versionCode, (byte)1, taskbean.type != 0 ? (byte)0 : (byte)1, "diff signature", false);
        } else
        {
            if(!InstallUnstallUtil.hasEnoughSpace(taskbean.fileSize))
            {
                installuninstalldialogmanager.setNeedWait(true);
                InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT dialog_dealwith_result = installuninstalldialogmanager.showDialogWithResult(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.INSTALL_SPACE_NOT_ENOUGH, taskbean);
                installuninstalldialogmanager.setNeedWait(false);
                InstallStManager.getInstance().reportInstallEnd(taskbean.packageName, taskbean.versionCode, (byte)1, taskbean.type != 0 ? (byte)0 : (byte)1, "space not enough", false);
                // Right button: the storage-low handler decides, and its cancel aborts. Any other
                // result aborts only on cancel. Continuing still reports "space not enough".
                if(dialog_dealwith_result == InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_RIGHT_BUTTON ? InstallStorageLowManager.getInstance().handleStorageLow(taskbean) == InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_CANCEL : dialog_dealwith_result == InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_CANCEL)
                    return flag;
            }
            if(ApkUtil.isApkArchiveInvalid(AstApp.getInstanceBlocking(), taskbean.filePath))
            {
                installuninstalldialogmanager.showDialog(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.BROKEN, taskbean);
                InstallStManager.getInstance().reportInstallEnd(taskbean.packageName, taskbean.versionCode, (byte)1, taskbean.type != 0 ? (byte)0 : (byte)1, "broken", false);
            } else
            if(!InstallUnstallUtil.isApkSupportedByRom(taskbean.filePath))
            {
                installuninstalldialogmanager.showDialog(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.ROM_UNSUPPORT, taskbean);
                InstallStManager.getInstance().reportInstallEnd(taskbean.packageName, taskbean.versionCode, (byte)1, taskbean.type != 0 ? (byte)0 : (byte)1, "rom unsupport", false);
            } else
            {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Replaces a package whose installed signature differs. It blocks on installWaitLock until the
     * listener notifies on app return, so it must not run on the main thread. An interrupt is
     * treated like a normal wake-up.
     */
    private void performInstall(InstallUninstallHelper.TaskBean taskbean)
    {
        if(taskbean == null)
            return;
        if(taskbean.type == 1)
        {
            InstallUnstallUtil.openUninstallIntent(AstApp.getCurrentActivity(), taskbean.packageName);
            try
            {
                synchronized(installWaitLock)
                {
                    installWaitLock.wait();
                }
            }
            catch(InterruptedException _ex) { }
            // Installs only if the package is gone, meaning the user accepted the uninstall.
            LocalApkInfo localapkinfo = ApkResourceManager.getInstance().getApkInfoByPackage(taskbean.packageName);
            if(localapkinfo == null)
                InstallUnstallUtil.openApkInstaller(taskbean.filePath);
        } else
        {
            // Silent uninstall first. On failure it falls back to the system screen and waits the
            // same way.
            eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1029, taskbean));
            boolean flag = InstallUnstallUtil.silentUninstall(taskbean.packageName);
            eventDispatcher.sendMessage(eventDispatcher.obtainMessage(flag ? 1030 : 1031, taskbean));
            showResultToast(-1, flag, null, taskbean);
            if(!flag)
            {
                InstallUnstallUtil.openUninstallIntent(AstApp.getCurrentActivity(), taskbean.packageName);
                try
                {
                    synchronized(installWaitLock)
                    {
                        installWaitLock.wait();
                    }
                }
                catch(InterruptedException _ex) { }
            }
            // If the old package is still installed, nothing is installed and no result toast is
            // shown.
            LocalApkInfo localapkinfo1 = ApkResourceManager.getInstance().getApkInfoByPackage(taskbean.packageName);
            if(localapkinfo1 == null)
            {
                eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1026, taskbean));
                SilentInstallResponse silentinstallresponse = InstallUnstallUtil.silentInstall(taskbean.filePath);
                boolean flag1 = silentinstallresponse.success;
                taskbean.output = silentinstallresponse.output;
                eventDispatcher.sendMessage(eventDispatcher.obtainMessage(flag1 ? 1027 : 1028, taskbean));
                if(!flag1)
                {
                    // Case-insensitive match gives the storage failure its own message. Any
                    // failure then falls back to the system installer.
                    if(silentinstallresponse.output.toUpperCase().contains("INSTALL_FAILED_INSUFFICIENT_STORAGE"))
                        showResultToast(1, flag1, AstApp.getInstanceBlocking().getResources().getString(2131362226, new Object[] {
                            taskbean.appName
                        }), taskbean);
                    else
                        showResultToast(1, flag1, null, taskbean);
                    if(!TextUtils.isEmpty(taskbean.filePath))
                        InstallUnstallUtil.openApkInstaller(taskbean.filePath);
                } else
                {
                    showResultToast(1, flag1, null, taskbean);
                }
            }
        }
    }

    /**
     * Returns only 1 (silent, active queue) or 0 (pending queue). For example, a device marked
     * ROOTED with the setting off and no ready channel gets 0.
     */
    public int getInstallMode()
    {
        int i = 1;
        int j = 0;
        if(Settings.getInstance().getRootStatus() == AppConst.ROOT_STATUS.ROOTED || Settings.getInstance().isRequestRootPermission() || AuroraClient.rootReady || AuroraClient.usbReady)
        {
            if(settingsFlag)
            {
                if(Settings.getInstance().isRequestRootPermission() || AuroraClient.rootReady || AuroraClient.usbReady)
                    j = 1;
            } else
            {
                j = !Settings.getInstance().isRequestRootPermission() ? 0 : i;
            }
        }
        return j;
    }

    /**
     * The message has what = 0 and carries the task in obj.
     */
    private void postInstallTask(InstallUninstallHelper.TaskBean taskbean)
    {
        Message message = new Message();
        message.obj = taskbean;
        handler.sendMessage(message);
    }

    private boolean isPendingQueueEmpty()
    {
        synchronized(queueLock)
        {
            return pendingTasks.isEmpty();
        }
    }

    /**
     * FIFO order. Returns null when the queue is empty.
     */
    public InstallUninstallHelper.TaskBean pollPendingTask()
    {
        synchronized(queueLock)
        {
            InstallUninstallHelper.TaskBean taskbean;
            if(!pendingTasks.isEmpty())
                taskbean = (InstallUninstallHelper.TaskBean)pendingTasks.remove(0);
            else
                taskbean = null;
            return taskbean;
        }
    }

    /**
     * Returns on any notify, spurious wake-up or interrupt, so a return says nothing about the
     * queue's state.
     */
    private void waitForWork()
    {
        synchronized(workerLock)
        {
            try
            {
                workerLock.wait();
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        }
    }

    public void queueInstall(String s, String s1, int i, String s2, String s3, String s4, long l)
    {
        if(!TextUtils.isEmpty(s))
            enqueueTask(new InstallUninstallHelper.TaskBean(1, 1, s, s1, i, s2, s3, s4, l, true), false);
    }

    /**
     * Caller must hold queueLock. The duplicate key is the package name (ignoring case) plus the
     * version code, checked against the running task too. An empty package name counts as a
     * duplicate, so it is never queued.
     */
    private boolean containsPendingTask(InstallUninstallHelper.TaskBean taskbean)
    {
        if(TextUtils.isEmpty(taskbean.packageName))
            return true;
        InstallUninstallHelper.TaskBean taskbean1 = installerThread.currentTask;
        if(taskbean1 != null && taskbean.packageName.equalsIgnoreCase(taskbean1.packageName) && taskbean1.versionCode == taskbean.versionCode)
            return true;
        int i = pendingTasks.size();
        int j = 0;
        while(j < i) 
        {
            InstallUninstallHelper.TaskBean taskbean2 = (InstallUninstallHelper.TaskBean)pendingTasks.get(j);
            if(taskbean2 != null && !TextUtils.isEmpty(taskbean2.packageName) && taskbean.packageName.equalsIgnoreCase(taskbean2.packageName) && taskbean2.versionCode == taskbean.versionCode)
                return true;
            j++;
        }
        return false;
    }

    /**
     * The worker is started and notified even when a duplicate is dropped.
     */
    private void enqueueTask(InstallUninstallHelper.TaskBean taskbean, boolean flag)
    {
        synchronized(queueLock)
        {
            if(!containsPendingTask(taskbean))
                pendingTasks.add(taskbean);
        }
        startInstallThread();
    }

    /**
     * A Thread can be started only once. isAlive is false both before start and after the thread
     * ends; in the second case start throws, and a new thread replaces it.
     */
    public synchronized void startInstallThread()
    {
        if(installerThread != null && !installerThread.isAlive())
        {
            try
            {
                installerThread.start();
            }
            catch(IllegalThreadStateException _ex)
            {
                installerThread = new InstallerThread(this);
                installerThread.start();
            }
        }
        synchronized(workerLock)
        {
            workerLock.notifyAll();
        }
    }

    private boolean isActiveQueueEmpty()
    {
        synchronized(activeLock)
        {
            return activeTasks.isEmpty();
        }
    }

    public InstallUninstallHelper.TaskBean pollActiveTask()
    {
        synchronized(activeLock)
        {
            InstallUninstallHelper.TaskBean taskbean;
            if(!activeTasks.isEmpty())
                taskbean = (InstallUninstallHelper.TaskBean)activeTasks.remove(0);
            else
                taskbean = null;
            return taskbean;
        }
    }

    /**
     * Start events are sent while activeLock is held: 1026 for status 1, 1029 for status -1.
     */
    public void addActiveTask(InstallUninstallHelper.TaskBean taskbean)
    {
        synchronized(activeLock)
        {
            activeTasks.add(taskbean);
            if(taskbean.status == 1)
                eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1026, taskbean));
            else
            if(taskbean.status == -1)
                eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1029, taskbean));
        }
        startUninstallThread();
    }

    /**
     * Same duplicate rule as containsPendingTask. The running task is read outside activeLock.
     */
    public boolean containsActiveTask(String s, long l)
    {
        if(TextUtils.isEmpty(s))
            return true;
        InstallUninstallHelper.TaskBean taskbean = taskRunnerThread.currentTask;
        if(taskbean != null && s.equalsIgnoreCase(taskbean.packageName) && l == taskbean.versionCode)
            return true;
        synchronized(activeLock)
        {
            int i = activeTasks.size();
            int j = 0;
            do
            {
                if(j < i)
                {
                    InstallUninstallHelper.TaskBean taskbean1 = (InstallUninstallHelper.TaskBean)activeTasks.get(j);
                    if(taskbean1 != null && !TextUtils.isEmpty(taskbean1.packageName) && s.equalsIgnoreCase(taskbean1.packageName) && l == taskbean1.versionCode)
                        return true;
                } else
                {
                    return false;
                }
                j++;
            } while(true);
        }
    }

    public void queueDownloadedInstall(String s, String s1, String s2, int i, String s3, String s4, String s5, long l, boolean flag)
    {
        // Skips an empty path, a duplicate package/version, or a file that does not exist. The int
        // version is widened to long for the check.
        if(TextUtils.isEmpty(s1) || containsActiveTask(s2, i) || !(new File(s1)).exists())
        {
            return;
        } else
        {
            InstallUninstallHelper.TaskBean taskbean = new InstallUninstallHelper.TaskBean(0, 1, s1, s2, i, s3, s4, s5, l, flag);
            taskbean.setSource(s);
            addActiveTask(taskbean);
            return;
        }
    }

    public static void queueUninstallFor(InstallUninstallHelper helper, String s, String packageName, String signature)
    {
        helper.queueUninstall(s, packageName, signature);
    }

    private void queueUninstall(String s, String packageName, String signature)
    {
        if(TextUtils.isEmpty(packageName))
            return;
        // Status -1 marks an uninstall task for the active-queue runner.
        InstallUninstallHelper.TaskBean taskbean = new InstallUninstallHelper.TaskBean(0, -1, packageName, signature);
        taskbean.setSource(s);
        addActiveTask(taskbean);
    }

    public synchronized void startUninstallThread()
    {
        if(taskRunnerThread != null && !taskRunnerThread.isAlive())
        {
            try
            {
                taskRunnerThread.start();
            }
            catch(IllegalThreadStateException _ex)
            {
                taskRunnerThread = new TaskRunnerThread(this, null);
                taskRunnerThread.start();
            }
        }
        synchronized(uninstallWaitLock)
        {
            uninstallWaitLock.notifyAll();
        }
    }

    private void registerAppGoFrontListener()
    {
        AstApp.getInstanceBlocking().getEventController().addUIListener(1032, appGoFrontListener);
    }

    /**
     * True only when both workers have a current task at the same time.
     */
    public boolean isBusy()
    {
        return taskRunnerThread.currentTask != null && installerThread.currentTask != null;
    }

    /**
     * Shows nothing while the app is in the background. i == 1 is an install result and needs a
     * task. i == -1 is an uninstall result and needs an app name. The toast is posted to the main
     * handler.
     */
    private void showResultToast(int i, boolean flag, String s, InstallUninstallHelper.TaskBean taskbean)
    {
        if(!AstApp.getInstanceBlocking().getForeground())
            return;
        if(i == 1)
        {
            if(taskbean == null)
                return;
            if(TextUtils.isEmpty(s))
                s = AstApp.getInstanceBlocking().getResources().getString(flag ? 2131362227 : 2131362225, new Object[] {
                    taskbean.appName
                });
            HandlerUtils.getMainHandler().post(new ResultToastTask(this, s));
        } else
        if(i == -1 && !TextUtils.isEmpty(taskbean.appName))
        {
            String s1 = AstApp.getInstanceBlocking().getResources().getString(flag ? 2131362229 : 2131362228, new Object[] {
                taskbean.appName
            });
            HandlerUtils.getMainHandler().post(new FailureToastTask(this, s1));
        }
    }

    /**
     * One install or uninstall job. type 1 goes through the system installer (pending queue), type
     * 0 runs silently (active queue); status 1 installs and -1 uninstalls. It is the obj of the
     * install events 1026 to 1031.
     */
    public static class TaskBean
    {
        public int type;
        public int status;
        public String filePath;
        public String packageName;
        public int versionCode;
        public String appName;
        public String signature;
        public String downloadTicket;
        public long fileSize;
        public boolean isAutoInstall;
        public String source;
        /** The APK handed to the system installer, until its package shows up as installed. */
        public String pending;
        /** What the silent install command printed. */
        public String output;
        /** Why the install failed, for the install report. */
        public String failDetail;

        public TaskBean()
        {
        }

        public TaskBean(int type, int status, String packageName, String appName)
        {
            this.type = type;
            this.status = status;
            this.packageName = packageName;
            this.appName = appName;
        }

        public TaskBean(int type, int status, String filePath, String packageName, int versionCode, String appName,
                String signature, String downloadTicket, long fileSize, boolean isAutoInstall)
        {
            this(type, status, packageName, appName);
            this.filePath = filePath;
            this.versionCode = versionCode;
            this.signature = signature;
            this.downloadTicket = downloadTicket;
            this.fileSize = fileSize;
            this.isAutoInstall = isAutoInstall;
        }

        public void setSource(String source)
        {
            this.source = source;
        }
    }

    public static class AppGoFrontListener implements UIEventListener
    {

        public AppGoFrontListener()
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
                InstallUninstallHelper.TaskBean taskbean = InstallUninstallHelper.getInstance().installerThread.currentTask;
                if(taskbean != null && taskbean.pending != null && ApkResourceManager.getInstance().getApkInfoByPackage(taskbean.packageName) != null)
                    taskbean.pending = null;
                synchronized(InstallUninstallHelper.getInstallWaitLock())
                {
                    InstallUninstallHelper.getInstallWaitLock().notifyAll();
                }
            }
        }
    }
}
