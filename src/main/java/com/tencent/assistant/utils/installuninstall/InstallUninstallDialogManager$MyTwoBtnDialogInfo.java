package com.tencent.assistant.utils.installuninstall;

import com.tencent.assistant.AppConst$TwoBtnDialogInfo;

/**
 * Base for two-button dialogs built by the manager. The builder sets the task after construction.
 */
public abstract class InstallUninstallDialogManager$MyTwoBtnDialogInfo extends AppConst$TwoBtnDialogInfo {
    protected InstallUninstallHelper$TaskBean task;
    final InstallUninstallDialogManager owner;

    public InstallUninstallDialogManager$MyTwoBtnDialogInfo(InstallUninstallDialogManager installUninstallDialogManager) {
        this.owner = installUninstallDialogManager;
    }
}
