/*
 * Runs install and uninstall tasks one at a time on its own thread: first the task given at
 * construction, then tasks polled from the helper's active queue. currentTask holds each task
 * while it runs and is cleared afterwards. Each outcome is sent as an event message carrying the
 * task, followed by a result toast.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.event.EventDispatcher;
import com.tencent.assistant.utils.installuninstall.InstallUnstallUtil;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;
import com.tencent.assistant.utils.installuninstall.SilentInstallResponse;

/**
 * Worker of the active queue: silent installs (status 1) and silent uninstalls (status -1)
 * through the root channel. A silent step that fails falls back to the system screen. With an
 * empty queue it sleeps until startUninstallThread wakes it.
 */
public class TaskRunnerThread extends Thread {

    final InstallUninstallHelper helper;
    /** Run before anything is taken from the queue; null for none. */
    private InstallUninstallHelper.TaskBean firstTask;
    /** The task being run, read by the helper's duplicate check. */
    public volatile InstallUninstallHelper.TaskBean currentTask;

    public TaskRunnerThread(InstallUninstallHelper helper, InstallUninstallHelper.TaskBean firstTask) {
        super("TaskRunnerThread");
        this.helper = helper;
        this.firstTask = firstTask;
    }

    @Override
    public void run() {
        while (true) {
            // The first task is taken once and then cleared, so every later pass of the loop draws
            // only from the queue.
            InstallUninstallHelper.TaskBean task = this.firstTask;
            this.firstTask = null;
            if (task == null) {
                if (InstallUninstallHelper.activeQueueEmpty(this.helper)) {
                    this.currentTask = null;
                    Object lock = InstallUninstallHelper.getUninstallWaitLock();
                    synchronized (lock) {
                        try {
                            // This wait has no timeout, so only a notify on the shared lock or an
                            // interrupt lets the loop look at the queue again. An interrupt is
                            // only printed, and the loop goes on.
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    continue;
                }
                task = this.helper.pollActiveTask();
                // The poll can still return null after the emptiness check, and in that case the
                // loop simply starts over.
                if (task == null) {
                    continue;
                }
            }
            this.currentTask = task;
            // A task with any other status is skipped, though it is still held in currentTask
            // until the check finishes.
            if (task.status == 1) {
                install(task);
            } else if (task.status == -1) {
                uninstall(task);
            }
            this.currentTask = null;
        }
    }

    private void install(InstallUninstallHelper.TaskBean task) {
        EventDispatcher dispatcher = InstallUninstallHelper.getEventDispatcher(this.helper);
        // When the prerequisites fail, only the failure event 1028 is sent; no toast is shown and
        // no installer screen is opened.
        if (!InstallUninstallHelper.checkPrerequisites(this.helper, new InstallUninstallDialogManager(), task)) {
            task.failDetail = "prerequisites";
            dispatcher.sendMessage(dispatcher.obtainMessage(1028, task));
            return;
        }
        SilentInstallResponse response = InstallUnstallUtil.silentInstall(task.filePath);
        task.output = response.output;
        // On failure, the installer's output is also stored as the task's fail detail.
        if (!response.success) {
            task.failDetail = response.output;
        }
        dispatcher.sendMessage(dispatcher.obtainMessage(response.success ? 1027 : 1028, task));
        InstallUninstallHelper.dispatchResultToast(this.helper, 1, response.success, null, task);
        // The system installer is opened only when there is a file path to give it.
        if (!response.success && !TextUtils.isEmpty(task.filePath)) {
            InstallUnstallUtil.openApkInstaller(task.filePath);
        }
    }

    private void uninstall(InstallUninstallHelper.TaskBean task) {
        EventDispatcher dispatcher = InstallUninstallHelper.getEventDispatcher(this.helper);
        boolean success = InstallUnstallUtil.silentUninstall(task.packageName);
        // 1030 reports success and 1031 reports failure; the -1 passed to the toast matches the
        // uninstall status.
        dispatcher.sendMessage(dispatcher.obtainMessage(success ? 1030 : 1031, task));
        InstallUninstallHelper.dispatchResultToast(this.helper, -1, success, null, task);
        if (!success) {
            InstallUnstallUtil.openUninstallIntent(AstApp.getCurrentActivity(), task.packageName);
        }
    }
}
