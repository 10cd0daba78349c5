package com.tencent.assistant.utils.installuninstall;

import com.tencent.assistant.AppConst$OneBtnDialogInfo;

/**
 * Base for one-button dialogs built by the manager. The builder sets the task after construction.
 */
public abstract class InstallUninstallDialogManager$MyOneBtnDialogInfo extends AppConst$OneBtnDialogInfo {
    protected InstallUninstallHelper$TaskBean task;
    final InstallUninstallDialogManager owner;

    public InstallUninstallDialogManager$MyOneBtnDialogInfo(InstallUninstallDialogManager installUninstallDialogManager) {
        this.owner = installUninstallDialogManager;
    }
}
