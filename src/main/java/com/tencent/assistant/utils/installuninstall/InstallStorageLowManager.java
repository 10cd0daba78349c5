package com.tencent.assistant.utils.installuninstall;

import com.tencent.assistant.Settings;
import com.tencent.assistant.utils.XLog;

public class InstallStorageLowManager {
    private static InstallStorageLowManager instance = null;
    private final Object lock = new Object();
    private boolean notified = false;

    private InstallStorageLowManager() {
    }

    public static synchronized InstallStorageLowManager getInstance() {
        if (instance == null) {
            instance = new InstallStorageLowManager();
        }
        return instance;
    }

    /**
     * Blocks until notifyWaiters runs on another thread, returning at once if one already ran
     * since the last wake, which it consumes; an interrupt is logged and also ends the wait.
     */
    public void await() {
        synchronized (this.lock) {
            try {
                while (!this.notified) {
                    this.lock.wait();
                }
                this.notified = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyWaiters() {
        synchronized (this.lock) {
            this.notified = true;
            this.lock.notifyAll();
        }
    }

    /**
     * Returns RESULT_LEFT_BUTTON once space suffices; otherwise the last dialog result after the
     * user stops choosing the right button.
     */
    public InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT handleStorageLow(InstallUninstallHelper.TaskBean task) {
        InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE type;
        InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT result = InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_RIGHT_BUTTON;
        if (!InstallUnstallUtil.hasEnoughSpace(task.fileSize)) {
            int waitTimes = 1;
            InstallUninstallDialogManager manager = new InstallUninstallDialogManager();
            boolean needRecheck = true;
            synchronized (this.lock) {
                // A wake passed on by an earlier task that found space is not for this one.
                this.notified = false;
            }
            // Keeps asking while the user picks the right button (clean up and retry)
            while (needRecheck) {
                needRecheck = false;
                XLog.debug("million", "InstallStorageLowManager.storageLowClear retry " + waitTimes + " times wait begin...");
                // Even the first pass blocks here until some other thread calls notifyWaiters
                // (or has called it since this task began to handle the low space).
                await();
                XLog.debug("million", "InstallStorageLowManager.storageLowClear retry " + waitTimes + " times wait end...");
                if (InstallUnstallUtil.hasEnoughSpace(task.fileSize)) {
                    // Passes the wake on to the next task blocked here to recheck space too.
                    notifyWaiters();
                    return InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_LEFT_BUTTON;
                }
                // Makes showDialogWithResult block this thread until a dialog callback releases
                // it.
                manager.setNeedWait(true);
                // Once a clean has run, the dialog forwards to the installed app manager instead
                // of the space clear manager.
                if (Settings.getInstance().getBoolean("key_space_clean_has_run_clean", false)) {
                    type = InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.INSTALL_SPACE_NOT_ENOUGH_AGAIN;
                } else {
                    type = InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE.INSTALL_SPACE_NOT_ENOUGH;
                }
                result = manager.showDialogWithResult(type, task);
                manager.setNeedWait(false);
                // RESULT_CANCEL, which is also returned when another dialog is busy, ends the
                // loop.
                if (result == InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_RIGHT_BUTTON) {
                    needRecheck = true;
                }
                waitTimes++;
            }
            return result;
        }
        result = InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_LEFT_BUTTON;
        return result;
    }
}
