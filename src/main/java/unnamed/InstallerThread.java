package unnamed;

import com.tencent.assistant.event.EventDispatcher;
import com.tencent.assistant.utils.installuninstall.InstallUnstallUtil;
import com.tencent.assistant.utils.installuninstall.InstallUninstallDialogManager;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

/**
 * Worker of the pending queue: installs each task through the system installer, one at a time.
 * After the installer is opened it waits until the app comes back to the front; the front
 * listener has by then cleared the task's pending marker if the package is installed. With an
 * empty queue it sleeps until startInstallThread wakes it.
 */
public class InstallerThread extends Thread {

    final InstallUninstallHelper helper;
    /** The task being installed, read by the helper's duplicate check and front listener. */
    public volatile InstallUninstallHelper.TaskBean currentTask;

    public InstallerThread(InstallUninstallHelper helper) {
        super("InstallerThread");
        this.helper = helper;
    }

    @Override
    public void run() {
        while (true) {
            if (InstallUninstallHelper.pendingQueueEmpty(this.helper)) {
                this.currentTask = null;
                InstallUninstallHelper.awaitWork(this.helper);
                continue;
            }
            InstallUninstallHelper.TaskBean task = this.helper.pollPendingTask();
            if (task == null) {
                continue;
            }
            this.currentTask = task;
            InstallUninstallDialogManager dialogManager = new InstallUninstallDialogManager();
            if (InstallUninstallHelper.checkPrerequisites(this.helper, dialogManager, task)) {
                install(task);
            }
            this.currentTask = null;
        }
    }

    private void install(InstallUninstallHelper.TaskBean task) {
        EventDispatcher dispatcher = InstallUninstallHelper.getEventDispatcher(this.helper);
        dispatcher.sendMessage(dispatcher.obtainMessage(1026, task));
        task.pending = task.filePath;
        InstallUnstallUtil.openApkInstaller(task.filePath);
        Object lock = InstallUninstallHelper.getInstallWaitLock();
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        boolean installed = task.pending == null;
        if (!installed) {
            task.failDetail = "system installer left without install";
        }
        dispatcher.sendMessage(dispatcher.obtainMessage(installed ? 1027 : 1028, task));
    }
}
