/*
 * Coordinates APK installs and uninstalls through two worker threads that start on first use, each
 * fed by its own lock-guarded FIFO queue. installApk picks a route with getInstallMode. Mode 0
 * adds a type 1 task to pendingTasks, which installerThread consumes. Mode 1 adds a type 0 task to
 * activeTasks, which taskRunnerThread consumes. Each enqueue starts or wakes the matching thread.
 * A request counts as a duplicate when its package name (ignoring case) and version code match a
 * queued task or the task a thread is running, and duplicates are dropped. Progress goes out as
 * numbered EventDispatcher events and main-thread toasts, and the listener for event 1032 wakes
 * both threads and releases any thread blocked in performInstall.
 */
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

import com.tencent.qqappmarket.hd.R;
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

public class InstallUninstallHelper
{

    /**
     * performInstall waits on this lock after opening a system screen, and the event 1032 listener
     * calls notifyAll on it so that thread can continue.
     */
    private static final Object installWaitLock = new Object();
    /**
     * startUninstallThread calls notifyAll on this lock after every addition to activeTasks; other
     * classes reach it through getUninstallWaitLock.
     */
    private static final Object uninstallWaitLock = new Object();
    private static InstallUninstallHelper instance;
    /**
     * Static, but assigned by the constructor and registered for event 1032 there.
     */
    private static InstallUninstallHelper.AppGoFrontListener appGoFrontListener;
    /**
     * Built on the main looper when the class loads, so AstApp must already be available by then;
     * postInstallTask hands TaskBeans to it.
     */
    private static Handler handler = new InstallHandler(AstApp.getInstanceBlocking().getMainLooper());
    /**
     * waitForWork blocks on this lock and startInstallThread calls notifyAll on it; notifyAll
     * reaches only threads already waiting, so a notify sent earlier is not remembered.
     */
    private static final Object workerLock = new Object();
    /**
     * Set by uninstallApp when it opens the system uninstall screen, and cleared by the event 1032
     * listener.
     */
    static boolean uninstalling;

    private AppSystemInstalledWaiter systemInstalledWaiter;
    /**
     * Guards pendingTasks; containsPendingTask relies on its caller already holding it.
     */
    private final Object queueLock = new Object();
    /**
     * FIFO of type 1 TaskBeans for installerThread; pollPendingTask removes from the head.
     */
    private ArrayList pendingTasks = new ArrayList();
    private final Object listLock = new Object();
    private ArrayList listItems = new ArrayList();
    /**
     * Replaced by a new instance when start fails on a finished thread; containsPendingTask reads
     * its currentTask to catch duplicates of the running task.
     */
    InstallerThread installerThread;
    private boolean ready;
    /**
     * Guards activeTasks; containsActiveTask takes it itself.
     */
    private final Object activeLock = new Object();
    /**
     * FIFO of type 0 TaskBeans for taskRunnerThread.
     */
    private ArrayList activeTasks;
    private TaskRunnerThread taskRunnerThread;
    private EventDispatcher eventDispatcher;
    /**
     * Starts as Settings.isApkDownloadPending(); the first installApk call clears it, which
     * changes the rule getInstallMode applies.
     */
    private boolean settingsFlag;

    /**
     * These static methods bridge to private state and methods, taking the helper as an explicit
     * argument.
     */
    public static AppSystemInstalledWaiter setSystemInstalledWaiter(InstallUninstallHelper helper, AppSystemInstalledWaiter waiter)
    {
        helper.systemInstalledWaiter = waiter;
        return waiter;
    }

    public static void dispatchResultToast(InstallUninstallHelper helper, int action, boolean success, String message,
            InstallUninstallHelper.TaskBean taskBean)
    {
        helper.showResultToast(action, success, message, taskBean);
    }

    public static void enqueueUninstall(InstallUninstallHelper helper, String source, String packageName, String signature)
    {
        helper.queueUninstall(source, packageName, signature);
    }

    public static boolean checkPrerequisites(InstallUninstallHelper helper, InstallUninstallDialogManager manager,
            InstallUninstallHelper.TaskBean taskBean)
    {
        return helper.checkInstallPrerequisites(manager, taskBean);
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
     * Both worker threads are only constructed here and start on the first enqueue. The listener
     * is registered once, because getInstance builds a single instance.
     */
    private InstallUninstallHelper()
    {
        installerThread = new InstallerThread(this);
        ready = false;
        activeTasks = new ArrayList();
        taskRunnerThread = new TaskRunnerThread(this, null);
        eventDispatcher = AstApp.getInstanceBlocking().getEventDispatcher();
        settingsFlag = Settings.getInstance().isApkDownloadPending();
        appGoFrontListener = new InstallUninstallHelper.AppGoFrontListener();
        registerAppGoFrontListener();
    }

    /**
     * Lazy singleton, synchronized so that concurrent first calls cannot build two helpers, each
     * of which would register its own listener.
     */
    public static synchronized InstallUninstallHelper getInstance()
    {
        if(instance == null)
            instance = new InstallUninstallHelper();
        return instance;
    }

    /**
     * Returns at once; the runnable does its work on a TemporaryThreadManager pool thread.
     */
    public synchronized void scheduleDownloadInstall(DownloadInfo downloadInfo, boolean isAutoInstall)
    {
        TemporaryThreadManager.getInstance().execute(new InstallHelperRunnable(this, downloadInfo, isAutoInstall));
    }

    /**
     * filePath is the APK path. An empty path returns before any event is sent. Mode 0 uses the pending
     * queue, mode 1 the active queue, and mode -2 posts to the main-thread handler.
     */
    public void installApk(String source, String packageName, String appName, String filePath, int versionCode, String signature, String downloadTicket, 
            long fileSize, boolean isAutoInstall)
    {
        if(TextUtils.isEmpty(filePath))
            return;
        eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1143, source));
        // Read before settingsFlag is cleared below, so the first request still uses the
        // settingsFlag rule. getInstallMode returns only 0 or 1.
        int mode = getInstallMode();
        if(Global.isDevStatus())
        {
            String modeText = String.valueOf(mode);
            Log.w("hd.dev", (new StringBuilder()).append("installApk ").append(modeText).toString());
        }
        // Mode 0 builds a type 1 task with isAutoInstall forced to true and no source. Mode 1
        // keeps the caller's source and isAutoInstall.
        if(mode == 0)
            queueInstall(filePath, packageName, versionCode, appName, signature, downloadTicket, fileSize);
        else
        if(mode == 1)
            queueDownloadedInstall(source, filePath, packageName, versionCode, appName, signature, downloadTicket, fileSize, isAutoInstall);
        else
        if(mode == -2)
        {
            InstallUninstallHelper.TaskBean taskBean = new InstallUninstallHelper.TaskBean(1, 1, filePath, packageName, versionCode, appName, signature, downloadTicket, fileSize, isAutoInstall);
            taskBean.setSource(source);
            // When the app is in the background, the request falls back to the pending queue, and
            // the task built above is dropped along with its source.
            if(!AstApp.getInstanceBlocking().getForeground())
            {
                queueInstall(filePath, packageName, versionCode, appName, signature, downloadTicket, fileSize);
                return;
            }
            postInstallTask(taskBean);
        }
        // Once this is cleared, later getInstallMode calls no longer consider rootReady or
        // usbReady for the mode. They depend only on the root-permission setting.
        if(settingsFlag)
        {
            Settings.getInstance().isApkNotDownloaded();
            settingsFlag = false;
        }
    }

    /**
     * An empty packageName is ignored. If root permission is requested, the
     * uninstall runs silently on a pool thread. Otherwise the system screen opens and uninstalling
     * stays true until the app returns to the front.
     */
    public void uninstallApp(Context context, String source, String packageName, long versionCode, String appName)
    {
        if(TextUtils.isEmpty(packageName))
        {
            return;
        } else
        {
            // Event 1144 is sent before either uninstall path runs.
            eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1144));
            if(Settings.getInstance().isRequestRootPermission())
            {
                TemporaryThreadManager.getInstance().execute(new SilentUninstallRunnable(this, packageName, versionCode, source, appName));
            } else
            {
                uninstalling = true;
                InstallUnstallUtil.openUninstallIntent(context, packageName);
            }
            return;
        }
    }

    /**
     * The checks run in a fixed order: signature, then free space, then archive validity, then
     * minimum SDK. A failing check shows its dialog, reports the install end with a reason string
     * and returns false. Only the space check lets the user continue. The method returns true only
     * when the later checks pass as well.
     */
    private boolean checkInstallPrerequisites(InstallUninstallDialogManager dialogManager, InstallUninstallHelper.TaskBean taskBean)
    {
        boolean ok = false;
        // A signature mismatch always ends with false. performInstall runs only if the user
        // confirms, replacing the package itself, and the report is sent either way.
        if(!InstallUnstallUtil.isPackageSignatureMatch(taskBean.packageName, taskBean.signature))
        {
            // setNeedWait(true) brackets the blocking dialog call and is reset as soon as the call
            // returns.
            dialogManager.setNeedWait(true);
            boolean confirmed = dialogManager.showDialog(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.DIFF_SIGNATURE, taskBean);
            dialogManager.setNeedWait(false);
            if(confirmed)
                performInstall(taskBean);
            // The fourth report argument is 1 for type 0 tasks and 0 for any other type; a type 1
            // task, for example, reports 0.
            InstallStManager.getInstance().reportInstallEnd(taskBean.packageName, taskBean.versionCode, (byte)1, taskBean.type != 0 ? (byte)0 : (byte)1, "diff signature", false);
        } else
        {
            if(!InstallUnstallUtil.hasEnoughSpace(taskBean.fileSize))
            {
                dialogManager.setNeedWait(true);
                InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT choice = dialogManager.showDialogWithResult(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.INSTALL_SPACE_NOT_ENOUGH, taskBean);
                dialogManager.setNeedWait(false);
                // The "space not enough" report is sent before the user's choice is examined, so
                // it goes out even when the install continues.
                InstallStManager.getInstance().reportInstallEnd(taskBean.packageName, taskBean.versionCode, (byte)1, taskBean.type != 0 ? (byte)0 : (byte)1, "space not enough", false);
                // With the right button, the storage-low handler decides, and its RESULT_CANCEL
                // aborts. With any other button, only RESULT_CANCEL aborts. For example, the left
                // button falls through to the archive check.
                if(choice == InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_RIGHT_BUTTON ? InstallStorageLowManager.getInstance().handleStorageLow(taskBean) == InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_CANCEL : choice == InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_CANCEL)
                    return ok;
            }
            if(ApkUtil.isApkArchiveInvalid(AstApp.getInstanceBlocking(), taskBean.filePath))
            {
                dialogManager.showDialog(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.BROKEN, taskBean);
                InstallStManager.getInstance().reportInstallEnd(taskBean.packageName, taskBean.versionCode, (byte)1, taskBean.type != 0 ? (byte)0 : (byte)1, "broken", false);
            } else
            if(!InstallUnstallUtil.isApkSupportedByRom(taskBean.filePath))
            {
                dialogManager.showDialog(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.ROM_UNSUPPORT, taskBean);
                InstallStManager.getInstance().reportInstallEnd(taskBean.packageName, taskBean.versionCode, (byte)1, taskBean.type != 0 ? (byte)0 : (byte)1, "rom unsupport", false);
            } else
            {
                ok = true;
            }
        }
        return ok;
    }

    /**
     * Only the signature-mismatch path calls this. An APK with another signature cannot update the
     * installed package, so the installed package is removed first and the new one installed
     * afterwards.
     */
    private void performInstall(InstallUninstallHelper.TaskBean taskBean)
    {
        if(taskBean == null)
            return;
        // For type 1 tasks, removal goes through the system uninstall screen. The thread then
        // blocks until event 1032 notifies installWaitLock, and an interrupt ends the wait
        // silently.
        if(taskBean.type == 1)
        {
            InstallUnstallUtil.openUninstallIntent(AstApp.getCurrentActivity(), taskBean.packageName);
            try
            {
                synchronized(installWaitLock)
                {
                    installWaitLock.wait();
                }
            }
            catch(InterruptedException _ex) { }
            // The installer opens only if the old package is gone; if the user kept it, the task
            // ends here with nothing installed.
            LocalApkInfo installedInfo = ApkResourceManager.getInstance().getApkInfoByPackage(taskBean.packageName);
            if(installedInfo == null)
                InstallUnstallUtil.openApkInstaller(taskBean.filePath);
        } else
        {
            // Other types first try a shell uninstall over root or USB. Event 1029 is sent before
            // it, then 1030 on success or 1031 on failure, followed by an uninstall toast.
            eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1029, taskBean));
            boolean uninstalled = InstallUnstallUtil.silentUninstall(taskBean.packageName);
            eventDispatcher.sendMessage(eventDispatcher.obtainMessage(uninstalled ? 1030 : 1031, taskBean));
            showResultToast(-1, uninstalled, null, taskBean);
            // When the silent uninstall fails, the system screen is opened and the thread waits on
            // installWaitLock, as in the type 1 path.
            if(!uninstalled)
            {
                InstallUnstallUtil.openUninstallIntent(AstApp.getCurrentActivity(), taskBean.packageName);
                try
                {
                    synchronized(installWaitLock)
                    {
                        installWaitLock.wait();
                    }
                }
                catch(InterruptedException _ex) { }
            }
            LocalApkInfo installedInfo = ApkResourceManager.getInstance().getApkInfoByPackage(taskBean.packageName);
            if(installedInfo == null)
            {
                eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1026, taskBean));
                SilentInstallResponse installResponse = InstallUnstallUtil.silentInstall(taskBean.filePath);
                boolean installed = installResponse.success;
                // The shell output is stored on the task before event 1027 or 1028 carries the
                // task.
                taskBean.output = installResponse.output;
                eventDispatcher.sendMessage(eventDispatcher.obtainMessage(installed ? 1027 : 1028, taskBean));
                if(!installed)
                {
                    // Upper-casing makes the match case-insensitive. output is never null here,
                    // since it starts as "unknown" and is only replaced by a String built from
                    // response bytes.
                    if(installResponse.output.toUpperCase().contains("INSTALL_FAILED_INSUFFICIENT_STORAGE"))
                        showResultToast(1, installed, AstApp.getInstanceBlocking().getResources().getString(R.string.install_no_space_toast, new Object[] {
                            taskBean.appName
                        }), taskBean);
                    else
                        showResultToast(1, installed, null, taskBean);
                    // A failed silent install still falls back to the system installer when a path
                    // is known.
                    if(!TextUtils.isEmpty(taskBean.filePath))
                        InstallUnstallUtil.openApkInstaller(taskBean.filePath);
                } else
                {
                    showResultToast(1, installed, null, taskBean);
                }
            }
        }
    }

    /**
     * Returns 0 unless the device is rooted, root permission is requested, or AuroraClient reports
     * root or USB ready. While settingsFlag is set, a ready AuroraClient alone gives 1; after the
     * flag clears, only the requested root permission does. Example: a rooted device with
     * permission not requested and usbReady gives 1 on the first install and 0 afterwards.
     */
    public int getInstallMode()
    {
        int i = 1;
        int mode = 0;
        if(Settings.getInstance().getRootStatus() == AppConst.ROOT_STATUS.ROOTED || Settings.getInstance().isRequestRootPermission() || AuroraClient.rootReady || AuroraClient.usbReady)
        {
            if(settingsFlag)
            {
                if(Settings.getInstance().isRequestRootPermission() || AuroraClient.rootReady || AuroraClient.usbReady)
                    mode = 1;
            } else
            {
                mode = !Settings.getInstance().isRequestRootPermission() ? 0 : i;
            }
        }
        return mode;
    }

    /**
     * The message's what stays 0; InstallHandler on the main looper receives the task as obj.
     */
    private void postInstallTask(InstallUninstallHelper.TaskBean taskBean)
    {
        Message message = new Message();
        message.obj = taskBean;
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
     * Non-blocking: returns null when the queue is empty. A caller that gets null can block in
     * waitForWork until the next enqueue wakes it.
     */
    public InstallUninstallHelper.TaskBean pollPendingTask()
    {
        synchronized(queueLock)
        {
            InstallUninstallHelper.TaskBean taskBean;
            if(!pendingTasks.isEmpty())
                taskBean = (InstallUninstallHelper.TaskBean)pendingTasks.remove(0);
            else
                taskBean = null;
            return taskBean;
        }
    }

    /**
     * Returns when startInstallThread calls notifyAll, and also after an interrupt, which is only
     * printed. Java also allows spurious wake-ups, so the queue has to be checked again after it
     * returns.
     */
    private void waitForWork()
    {
        synchronized(workerLock)
        {
            try
            {
                workerLock.wait();
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty paths are dropped. Queued tasks are type 1, status 1, with isAutoInstall set to true.
     */
    public void queueInstall(String filePath, String packageName, int versionCode, String appName, String signature, String downloadTicket, long fileSize)
    {
        if(!TextUtils.isEmpty(filePath))
            enqueueTask(new InstallUninstallHelper.TaskBean(1, 1, filePath, packageName, versionCode, appName, signature, downloadTicket, fileSize, true), false);
    }

    /**
     * The caller must hold queueLock. An empty package name counts as a duplicate, so such tasks
     * are never queued. Package names compare ignoring case and versions must be equal: a queued
     * com.Foo v3 blocks com.foo v3 but not com.foo v4.
     */
    private boolean containsPendingTask(InstallUninstallHelper.TaskBean taskBean)
    {
        if(TextUtils.isEmpty(taskBean.packageName))
            return true;
        InstallUninstallHelper.TaskBean current = installerThread.currentTask;
        if(current != null && taskBean.packageName.equalsIgnoreCase(current.packageName) && current.versionCode == taskBean.versionCode)
            return true;
        int i = pendingTasks.size();
        int j = 0;
        while(j < i) 
        {
            InstallUninstallHelper.TaskBean queued = (InstallUninstallHelper.TaskBean)pendingTasks.get(j);
            if(queued != null && !TextUtils.isEmpty(queued.packageName) && taskBean.packageName.equalsIgnoreCase(queued.packageName) && queued.versionCode == taskBean.versionCode)
                return true;
            j++;
        }
        return false;
    }

    /**
     * Only the duplicate check and the add happen under queueLock. The thread start and wake-up
     * run after the lock is released, even when the task was a duplicate.
     */
    private void enqueueTask(InstallUninstallHelper.TaskBean taskBean, boolean flag)
    {
        synchronized(queueLock)
        {
            if(!containsPendingTask(taskBean))
                pendingTasks.add(taskBean);
        }
        startInstallThread();
    }

    /**
     * A Thread can run only once, and start() on a finished thread throws
     * IllegalThreadStateException, so a fresh InstallerThread replaces it. synchronized stops two
     * callers from swapping the thread at the same time.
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
        // The notify is sent even when the thread was just started, so a worker already waiting in
        // waitForWork sees the new task.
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
            InstallUninstallHelper.TaskBean taskBean;
            if(!activeTasks.isEmpty())
                taskBean = (InstallUninstallHelper.TaskBean)activeTasks.remove(0);
            else
                taskBean = null;
            return taskBean;
        }
    }

    /**
     * The start event, 1026 for installs or 1029 for uninstalls, is sent while activeLock is held,
     * so events go out in queue order. There is no duplicate check here; queueDownloadedInstall
     * calls containsActiveTask before calling this.
     */
    public void addActiveTask(InstallUninstallHelper.TaskBean taskBean)
    {
        synchronized(activeLock)
        {
            activeTasks.add(taskBean);
            if(taskBean.status == 1)
                eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1026, taskBean));
            else
            if(taskBean.status == -1)
                eventDispatcher.sendMessage(eventDispatcher.obtainMessage(1029, taskBean));
        }
        startUninstallThread();
    }

    /**
     * Matches the same way as containsPendingTask, but takes activeLock itself; the running task
     * is read before the lock is taken. An empty package name counts as present.
     */
    public boolean containsActiveTask(String packageName, long versionCode)
    {
        if(TextUtils.isEmpty(packageName))
            return true;
        InstallUninstallHelper.TaskBean current = taskRunnerThread.currentTask;
        if(current != null && packageName.equalsIgnoreCase(current.packageName) && versionCode == current.versionCode)
            return true;
        synchronized(activeLock)
        {
            int i = activeTasks.size();
            int j = 0;
            do
            {
                if(j < i)
                {
                    InstallUninstallHelper.TaskBean queued = (InstallUninstallHelper.TaskBean)activeTasks.get(j);
                    if(queued != null && !TextUtils.isEmpty(queued.packageName) && packageName.equalsIgnoreCase(queued.packageName) && versionCode == queued.versionCode)
                        return true;
                } else
                {
                    return false;
                }
                j++;
            } while(true);
        }
    }

    /**
     * Empty paths, duplicates and files missing from disk are all skipped silently. Anything else
     * is queued as a type 0, status 1 task.
     */
    public void queueDownloadedInstall(String source, String filePath, String packageName, int versionCode, String appName, String signature, String downloadTicket, long fileSize, boolean isAutoInstall)
    {
        if(TextUtils.isEmpty(filePath) || containsActiveTask(packageName, versionCode) || !(new File(filePath)).exists())
        {
            return;
        } else
        {
            InstallUninstallHelper.TaskBean taskBean = new InstallUninstallHelper.TaskBean(0, 1, filePath, packageName, versionCode, appName, signature, downloadTicket, fileSize, isAutoInstall);
            taskBean.setSource(source);
            addActiveTask(taskBean);
            return;
        }
    }

    /**
     * Static bridge to queueUninstall, identical to enqueueUninstall.
     */
    public static void queueUninstallFor(InstallUninstallHelper helper, String source, String packageName, String signature)
    {
        helper.queueUninstall(source, packageName, signature);
    }

    /**
     * Queued as a type 0, status -1 task with no duplicate check, so addActiveTask sends event
     * 1029 for it.
     */
    private void queueUninstall(String source, String packageName, String signature)
    {
        if(TextUtils.isEmpty(packageName))
            return;
        InstallUninstallHelper.TaskBean taskBean = new InstallUninstallHelper.TaskBean(0, -1, packageName, signature);
        taskBean.setSource(source);
        addActiveTask(taskBean);
    }

    /**
     * Applies startInstallThread's restart logic to taskRunnerThread, then wakes any thread
     * waiting on uninstallWaitLock.
     */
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
        // Event 1032 is the only event subscribed here.
        AstApp.getInstanceBlocking().getEventController().addUIListener(1032, appGoFrontListener);
    }

    public boolean isBusy()
    {
        // True only while both worker threads hold a current task at the same time.
        return taskRunnerThread.currentTask != null && installerThread.currentTask != null;
    }

    /**
     * Shows nothing while the app is in the background. action == 1 is an install result and needs a
     * task. action == -1 is an uninstall result and needs an app name. The toast is posted to the main
     * handler.
     */
    private void showResultToast(int action, boolean success, String message, InstallUninstallHelper.TaskBean taskBean)
    {
        if(!AstApp.getInstanceBlocking().getForeground())
            return;
        if(action == 1)
        {
            if(taskBean == null)
                return;
            // A message from the caller, such as the no-space text, replaces the default success
            // or failure string.
            if(TextUtils.isEmpty(message))
                message = AstApp.getInstanceBlocking().getResources().getString(success ? R.string.install_succeeded_toast : R.string.install_failed_toast, new Object[] {
                    taskBean.appName
                });
            HandlerUtils.getMainHandler().post(new ResultToastTask(this, message));
        } else
        if(action == -1 && !TextUtils.isEmpty(taskBean.appName))
        {
            String failureText = AstApp.getInstanceBlocking().getResources().getString(success ? R.string.uninstall_succeeded_toast : R.string.uninstall_failed_toast, new Object[] {
                taskBean.appName
            });
            HandlerUtils.getMainHandler().post(new FailureToastTask(this, failureText));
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

        /**
         * Used for uninstall tasks. filePath, versionCode and the other fields keep their
         * defaults: null, 0 or false.
         */
        public TaskBean(int type, int status, String packageName, String appName)
        {
            this.type = type;
            this.status = status;
            this.packageName = packageName;
            this.appName = appName;
        }

        /**
         * The install constructor; it chains to the four-argument constructor for the shared
         * fields.
         */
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

    /**
     * Handles event 1032, for which the helper's constructor registers it.
     */
    public static class AppGoFrontListener implements UIEventListener
    {

        public AppGoFrontListener()
        {
        }

        @Override
        public void handleUIEvent(Message message)
        {
            if(message.what == 1032)
            {
                // Starts or wakes both worker threads so that queued work continues.
                InstallUninstallHelper.getInstance().startInstallThread();
                InstallUninstallHelper.getInstance().startUninstallThread();
                InstallUninstallHelper.uninstalling = false;
                InstallUninstallHelper.TaskBean taskBean = InstallUninstallHelper.getInstance().installerThread.currentTask;
                // pending is cleared only once the package is found installed; otherwise it stays
                // on the running task.
                if(taskBean != null && taskBean.pending != null && ApkResourceManager.getInstance().getApkInfoByPackage(taskBean.packageName) != null)
                    taskBean.pending = null;
                // Releases any thread blocked in performInstall after it opened a system screen.
                synchronized(InstallUninstallHelper.getInstallWaitLock())
                {
                    InstallUninstallHelper.getInstallWaitLock().notifyAll();
                }
            }
        }
    }
}
