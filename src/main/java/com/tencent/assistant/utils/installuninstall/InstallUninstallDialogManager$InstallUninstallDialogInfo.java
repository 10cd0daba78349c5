package com.tencent.assistant.utils.installuninstall;

import com.tencent.assistant.AppConst$DialogInfo;

/**
 * Message payload for mainHandler. postDialog sets both the dialog and the manager to the posting
 * instance.
 */
public class InstallUninstallDialogManager$InstallUninstallDialogInfo {
    public AppConst$DialogInfo dialogInfo;
    public InstallUninstallDialogManager manager;
    final InstallUninstallDialogManager outerManager;

    public InstallUninstallDialogManager$InstallUninstallDialogInfo(InstallUninstallDialogManager installUninstallDialogManager) {
        this.outerManager = installUninstallDialogManager;
    }
}
