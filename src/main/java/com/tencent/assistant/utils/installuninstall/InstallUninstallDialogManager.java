/*
 * Shows install and uninstall dialogs for a task and, by default, holds the calling thread until
 * the user answers. showDialog and showDialogWithResult build a dialog description for the given
 * type. They wrap it with this manager in a message, send it to a handler on the app's main
 * looper, and then wait on the instance lock until release runs. Dialog callback classes report
 * back through the static accessors, setting dialogConfirmed or result before calling
 * releaseWaiters. A static busy flag is shared by every instance; while it is set, a show call
 * returns its default answer without posting.
 */
package com.tencent.assistant.utils.installuninstall;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.st.BusinessSTManager;
import com.tencent.assistant.utils.DialogUtils;
import com.tencent.assistant.utils.FunctionUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;

import com.tencent.qqappmarket.hd.R;
import unnamed.DownloadTwoBtnDialogInfo;
import unnamed.InstallDialogHandler;
import unnamed.InstallOneBtnDialogInfo;
import unnamed.InstallTwoBtnDialogInfo;
import unnamed.ManagerTwoBtnDialogInfo;
import unnamed.PlainTwoBtnDialogInfo;
import unnamed.ResumeDownloadRunnable;
import unnamed.ResumeMiddleDownloadRunnable;
import unnamed.SpaceNotEnoughDialogInfo;

public class InstallUninstallDialogManager {
    /**
     * Created once in the static initializer below; every instance posts its dialogs through it.
     */
    private static Handler mainHandler = null;
    /**
     * Shared across all instances and set from outside by setDialogBusy; release clears it, so a
     * finished dialog lets the next show call through.
     */
    private static boolean dialogBusy = false;
    private InstallUninstallHelper.TaskBean task;
    /**
     * Guards released; the waiter in await and the notifier in release both synchronize on it.
     */
    private final Object lock = new Object();
    /**
     * Answer of showDialog; reset to false at the start of each call and written by callbacks, or
     * by displayDialog when showing fails.
     */
    private boolean dialogConfirmed = false;
    /**
     * Answer of showDialogWithResult; it stays RESULT_CANCEL when the call is skipped, when no
     * dialog is built, or when nobody sets another value before release.
     */
    private InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT result = InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_CANCEL;
    /**
     * When false, show calls return right after posting with the default answer, and release skips
     * the notify.
     */
    private boolean needWait = true;
    /**
     * Private and not reassigned in this class, so the busy check in the show calls and the busy
     * reset in release always apply.
     */
    private boolean dedupEnabled = true;
    /**
     * Reset by postDialog before each post and set by release; await loops until it is true.
     */
    private boolean released = false;

    // Accessors used by the dialog callbacks
    public static InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT setResult(InstallUninstallDialogManager manager,
            InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT result) {
        // Callbacks must call this before releaseWaiters, because the lock hand-off in release is
        // what makes the new value visible to the thread returning from await.
        manager.result = result;
        return result;
    }

    public static void releaseWaiters(InstallUninstallDialogManager manager) {
        manager.release();
    }

    public static void reportStat(InstallUninstallDialogManager manager, int scene, int status, String packageName, int versionCode) {
        manager.reportDialogStat(scene, status, packageName, versionCode);
    }

    /**
     * Same ordering rule as setResult; the argument is returned unchanged.
     */
    public static boolean setDialogConfirmed(InstallUninstallDialogManager manager, boolean confirmed) {
        manager.dialogConfirmed = confirmed;
        return confirmed;
    }

    /**
     * Null until a show call passes its busy check, since only then is task stored.
     */
    public static InstallUninstallHelper.TaskBean getTask(InstallUninstallDialogManager manager) {
        return manager.task;
    }

    /**
     * Static, so it affects the show calls of every instance.
     */
    public static boolean setDialogBusy(boolean bool) {
        dialogBusy = bool;
        return bool;
    }

    // Blocks the calling thread until a dialog callback releases it
    private void await() {
        // The while loop guards against spurious wakeups; an interrupt is printed and ends the
        // wait early, and the show call then returns whatever answer is set at that moment, often
        // the default.
        synchronized (this.lock) {
            try {
                while (!this.released) {
                    this.lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void release() {
        // Sets released only when needWait is true; with needWait false nobody is blocked, and
        // released keeps its value until the next postDialog resets it.
        if (this.needWait) {
            synchronized (this.lock) {
                this.released = true;
                this.lock.notifyAll();
            }
        }
        // Clears the shared busy flag even when no thread waited, so later dialogs on any instance
        // are not skipped.
        if (this.dedupEnabled) {
            dialogBusy = false;
        }
    }

    public void setNeedWait(boolean needWait) {
        this.needWait = needWait;
    }

    /**
     * Returns false without posting if another dialog is marked busy, or for a type with no
     * builder here (the two install space types). Otherwise it returns the confirmed flag after
     * release, or right after posting when needWait is false.
     */
    public boolean showDialog(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE type, InstallUninstallHelper.TaskBean task) {
        this.dialogConfirmed = false;
        if (this.dedupEnabled && dialogBusy) {
            return this.dialogConfirmed;
        }
        // Stored before building because the builders read this.task.
        this.task = task;
        AppConst.DialogInfo dialogInfo = null;
        switch (type) {
            case HAS_INSTALLED:
                dialogInfo = buildHasInstalledDialog();
                break;
            case DOWNLOAD_SPACE_NOT_ENOUGH:
                dialogInfo = buildDownloadSpaceDialog();
                dialogInfo.durationMillis = 203001;
                break;
            case BROKEN:
                dialogInfo = buildBrokenDialog();
                break;
            case ROM_UNSUPPORT:
                dialogInfo = buildRomUnsupportedDialog();
                break;
            case DIFF_SIGNATURE:
                dialogInfo = buildDiffSignatureDialog();
                break;
            default:
                break;
        }
        if (dialogInfo == null) {
            return this.dialogConfirmed;
        }
        dialogInfo.cancelable = true;
        postDialog(dialogInfo);
        if (this.needWait) {
            await();
        }
        return this.dialogConfirmed;
    }

    /**
     * Same flow as showDialog but only for the two install space types, returning which button was
     * pressed; any other type returns RESULT_CANCEL.
     */
    public InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT showDialogWithResult(InstallUninstallDialogManager.DIALOG_DEALWITH_TYPE type, InstallUninstallHelper.TaskBean task) {
        this.result = InstallUninstallDialogManager.DIALOG_DEALWITH_RESULT.RESULT_CANCEL;
        if (this.dedupEnabled && dialogBusy) {
            return this.result;
        }
        this.task = task;
        AppConst.DialogInfo dialogInfo = null;
        switch (type) {
            case INSTALL_SPACE_NOT_ENOUGH:
                // The first prompt forwards to the space clean-up page. The AGAIN type, which
                // InstallStorageLowManager picks once a clean-up has already run, forwards to the
                // installed-app manager instead.
                dialogInfo = buildInstallSpaceDialog(FunctionUtils.InstallSpaceNotEnoughForwardPage.SPACE_CLEAR_MANAGER);
                dialogInfo.durationMillis = 203002;
                break;
            case INSTALL_SPACE_NOT_ENOUGH_AGAIN:
                dialogInfo = buildInstallSpaceDialog(FunctionUtils.InstallSpaceNotEnoughForwardPage.INSTALLED_APP_MANAGER);
                dialogInfo.durationMillis = 203002;
                break;
            default:
                break;
        }
        if (dialogInfo == null) {
            return this.result;
        }
        dialogInfo.cancelable = true;
        postDialog(dialogInfo);
        if (this.needWait) {
            await();
        }
        return this.result;
    }

    private void postDialog(AppConst.DialogInfo dialogInfo) {
        // Both manager and the constructor-held outerManager end up pointing at this instance.
        InstallUninstallDialogManager.InstallUninstallDialogInfo mInstallUninstallDialog = new InstallUninstallDialogManager.InstallUninstallDialogInfo(this);
        mInstallUninstallDialog.manager = this;
        mInstallUninstallDialog.dialogInfo = dialogInfo;
        Message msg = new Message();
        msg.obj = mInstallUninstallDialog;
        // released must be reset before sendMessage; if it were reset afterwards, a fast release
        // from the main thread could be wiped out and await would block forever.
        synchronized (this.lock) {
            this.released = false;
        }
        mainHandler.sendMessage(msg);
    }

    public void displayDialog(AppConst.DialogInfo info) {
        try {
            // With no current activity nothing can be shown, so the answer is set to false and the
            // waiting thread is released instead of blocking; any exception takes the same path.
            // result is not touched and keeps the RESULT_CANCEL set at the start of
            // showDialogWithResult.
            if (AstApp.getCurrentActivity() == null) {
                this.dialogConfirmed = false;
                release();
            } else if (info instanceof AppConst.TwoBtnDialogInfo) {
                DialogUtils.showTwoButtonDialog((AppConst.TwoBtnDialogInfo) info);
            } else if (info instanceof AppConst.OneBtnDialogInfo) {
                DialogUtils.showOneButtonDialog((AppConst.OneBtnDialogInfo) info);
            }
        } catch (Exception e) {
            this.dialogConfirmed = false;
            release();
        }
    }

    private InstallUninstallDialogManager.MyTwoBtnDialogInfo buildHasInstalledDialog() {
        InstallUninstallDialogManager.MyTwoBtnDialogInfo installUninstallDialog = new ManagerTwoBtnDialogInfo(this);
        installUninstallDialog.task = this.task;
        LocalApkInfo localApk = ApkResourceManager.getInstance().getApkInfoByPackage(this.task.packageName);
        // The message depends on the installed copy. Equal versions give install_dialog_message,
        // and a task version below the installed one gives install_dialog_message_2 (task 5,
        // installed 7). A higher task version, or no installed copy, leaves the message unset.
        if (localApk == null) {
        } else if (this.task.versionCode == localApk.versionCode) {
            installUninstallDialog.message = getStringRes(R.string.install_dialog_message);
        } else if (this.task.versionCode < localApk.versionCode) {
            installUninstallDialog.message = getStringRes(R.string.install_dialog_message_2);
        }
        // Falls back to the generic title when the task has no app name; this.task must not be
        // null here, unlike in buildRomUnsupportedDialog.
        if (TextUtils.isEmpty(this.task.appName)) {
            installUninstallDialog.title = getStringRes(R.string.install_dialog_title);
        } else {
            installUninstallDialog.title = this.task.appName;
        }
        installUninstallDialog.leftText = getStringRes(R.string.install_dialog_cancel);
        installUninstallDialog.rightText = getStringRes(R.string.install_dialog_install);
        installUninstallDialog.cancelable = true;
        return installUninstallDialog;
    }

    public AppConst.TwoBtnDialogInfo buildDownloadSpaceDialog() {
        // Public, unlike the other builders, and the only one that does not read this.task.
        AppConst.TwoBtnDialogInfo dialog = new InstallTwoBtnDialogInfo(this);
        dialog.title = getStringRes(R.string.download_space_dialog_title);
        dialog.message = getStringRes(R.string.download_space_dialog_message);
        dialog.leftText = getStringRes(R.string.download_space_dialog_cancel);
        dialog.rightText = getStringRes(R.string.download_space_dialog_clean);
        dialog.cancelable = true;
        return dialog;
    }

    private AppConst.TwoBtnDialogInfo buildInstallSpaceDialog(FunctionUtils.InstallSpaceNotEnoughForwardPage type) {
        int msgResId;
        int resId;
        AppConst.TwoBtnDialogInfo dialog = new SpaceNotEnoughDialogInfo(this, type);
        dialog.title = getStringRes(R.string.install_space_dialog_title);
        // The forward page picks the text: INSTALLED_APP_MANAGER gives the "again" message with
        // the uninstall button, and any other page gives the first message with the clean button.
        // The left button is always continue.
        if (type == FunctionUtils.InstallSpaceNotEnoughForwardPage.INSTALLED_APP_MANAGER) {
            msgResId = R.string.install_space_dialog_message_again;
            resId = R.string.install_space_dialog_uninstall;
        } else {
            msgResId = R.string.install_space_dialog_message;
            resId = R.string.install_space_dialog_clean;
        }
        dialog.message = getStringRes(msgResId);
        dialog.leftText = getStringRes(R.string.install_space_dialog_continue);
        dialog.rightText = getStringRes(resId);
        dialog.cancelable = true;
        return dialog;
    }

    private InstallUninstallDialogManager.MyTwoBtnDialogInfo buildBrokenDialog() {
        // Button texts come from the delete and redownload strings, and DownloadTwoBtnDialogInfo
        // handles the clicks.
        InstallUninstallDialogManager.MyTwoBtnDialogInfo installUninstallDialog = new DownloadTwoBtnDialogInfo(this);
        installUninstallDialog.task = this.task;
        installUninstallDialog.title = getStringRes(R.string.install_broken_dialog_title);
        installUninstallDialog.message = getStringRes(R.string.install_broken_dialog_message);
        installUninstallDialog.leftText = getStringRes(R.string.install_broken_dialog_delete);
        installUninstallDialog.rightText = getStringRes(R.string.install_broken_dialog_redownload);
        installUninstallDialog.cancelable = true;
        return installUninstallDialog;
    }

    private InstallUninstallDialogManager.MyOneBtnDialogInfo buildRomUnsupportedDialog() {
        InstallUninstallDialogManager.MyOneBtnDialogInfo installUninstallDialog = new InstallOneBtnDialogInfo(this);
        installUninstallDialog.task = this.task;
        // The only builder that tolerates a null task, falling back to the generic title.
        if (this.task == null || TextUtils.isEmpty(this.task.appName)) {
            installUninstallDialog.title = getStringRes(R.string.install_rom_dialog_title);
        } else {
            installUninstallDialog.title = this.task.appName;
        }
        installUninstallDialog.message = getStringRes(R.string.install_rom_dialog_message);
        installUninstallDialog.buttonText = getStringRes(R.string.install_rom_dialog_button);
        installUninstallDialog.cancelable = true;
        return installUninstallDialog;
    }

    private InstallUninstallDialogManager.MyTwoBtnDialogInfo buildDiffSignatureDialog() {
        InstallUninstallDialogManager.MyTwoBtnDialogInfo installUninstallDialog = new PlainTwoBtnDialogInfo(this);
        installUninstallDialog.task = this.task;
        if (TextUtils.isEmpty(this.task.appName)) {
            installUninstallDialog.title = getStringRes(R.string.install_signature_dialog_title);
        } else {
            installUninstallDialog.title = this.task.appName;
        }
        installUninstallDialog.message = getStringRes(R.string.install_signature_dialog_message);
        installUninstallDialog.leftText = getStringRes(R.string.install_signature_dialog_cancel);
        installUninstallDialog.rightText = getStringRes(R.string.install_signature_dialog_ok);
        installUninstallDialog.cancelable = true;
        return installUninstallDialog;
    }

    public void showMessage(String packageName) {
        // Runs ResumeDownloadRunnable on a worker from TemporaryThreadManager, so the caller does
        // not block.
        TemporaryThreadManager.getInstance().execute(new ResumeDownloadRunnable(this, packageName));
    }

    public void showNotice(String downloadInfo) {
        // Same as showMessage but with ResumeMiddleDownloadRunnable, given the download info
        // string.
        TemporaryThreadManager.getInstance().execute(new ResumeMiddleDownloadRunnable(this, downloadInfo));
    }

    private String getStringRes(int id) {
        // Blocks until the application instance is available, then loads the string from its base
        // context.
        Context ctx = AstApp.getInstanceBlocking().getBaseContext();
        return ctx.getString(id);
    }

    private void reportDialogStat(int scene, int status, String packageName, int versionCode) {
        // Forwards to BusinessSTManager with a zero byte and null for the last two arguments.
        BusinessSTManager.getInstance().reportAction(scene, status, packageName, versionCode, (byte) 0, null);
    }

    static {
        // Runs at class load, so the handler is bound to the main looper before any instance can
        // post.
        mainHandler = new InstallDialogHandler(AstApp.getInstanceBlocking().getMainLooper());
        dialogBusy = false;
    }

    /**
     * Base for two-button dialog infos that keep the task and the manager that built them, so
     * click handlers can report back through the static accessors.
     */
    public abstract static class MyTwoBtnDialogInfo extends AppConst.TwoBtnDialogInfo {
        protected InstallUninstallHelper.TaskBean task;
        final InstallUninstallDialogManager owner;

        public MyTwoBtnDialogInfo(InstallUninstallDialogManager installUninstallDialogManager) {
            this.owner = installUninstallDialogManager;
        }
    }

    /**
     * Which dialog to show: the download or install space checks, a package already installed, a
     * broken archive, an APK the ROM does not support, or a signature that differs from the
     * installed one.
     */
    public enum DIALOG_DEALWITH_TYPE {
        HAS_INSTALLED,
        DOWNLOAD_SPACE_NOT_ENOUGH,
        INSTALL_SPACE_NOT_ENOUGH,
        INSTALL_SPACE_NOT_ENOUGH_AGAIN,
        BROKEN,
        ROM_UNSUPPORT,
        DIFF_SIGNATURE
    }

    /**
     * The user's answer to a two-button dialog; RESULT_CANCEL also stands for no answer.
     */
    public enum DIALOG_DEALWITH_RESULT {
        RESULT_CANCEL,
        RESULT_LEFT_BUTTON,
        RESULT_RIGHT_BUTTON
    }

    /**
     * Message payload sent to mainHandler, carrying the dialog info together with the manager that
     * posted it.
     */
    public static class InstallUninstallDialogInfo {
        public AppConst.DialogInfo dialogInfo;
        public InstallUninstallDialogManager manager;
        final InstallUninstallDialogManager outerManager;

        public InstallUninstallDialogInfo(InstallUninstallDialogManager installUninstallDialogManager) {
            this.outerManager = installUninstallDialogManager;
        }
    }

    /**
     * One-button counterpart of MyTwoBtnDialogInfo, also keeping the task and the owning manager.
     */
    public abstract static class MyOneBtnDialogInfo extends AppConst.OneBtnDialogInfo {
        protected InstallUninstallHelper.TaskBean task;
        final InstallUninstallDialogManager owner;

        public MyOneBtnDialogInfo(InstallUninstallDialogManager installUninstallDialogManager) {
            this.owner = installUninstallDialogManager;
        }
    }
}
