/*
 * When the process id is known, takes a snapshot of seven switches and sends each one as its own
 * "hd_setting_checkbox" log. Each setting is numbered 1 to 7, with value "1" for on and "0" for
 * off.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.qq.st.STUploader;
import com.qq.st.SettingCheckboxItem;
import com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;

public final class SettingsStatUploadTask implements Runnable {
    @Override
    public void run() {
        // An empty process id string means no settings are read and nothing is sent.
        if (Global.getPidForUse().length() != 0) {
            SettingCheckboxItem settingCheckboxItem = new SettingCheckboxItem();
            // Setting numbers are fixed: 1 is the software update prompt, 2 is auto-delete of
            // packages, 3 is the root permission request, 4 is the recommend-message push, 5 is
            // the phone manager push, 6 is the smart update switch, and 7 is the privacy
            // protection display.
            settingCheckboxItem.settingName = String.valueOf(1);
            // Booleans become "1" or "0". For example, with auto-delete switched on, item 2
            // becomes name "2", value "1", target "1".
            settingCheckboxItem.settingValue = String.valueOf(Settings.getInstance().isSoftwareUpdatePrompt() ? 1 : 0);
            // Every snapshot item uses target "1", while single-change records use "0".
            settingCheckboxItem.settingTarget = String.valueOf(1);
            SettingCheckboxItem settingCheckboxItem2 = new SettingCheckboxItem();
            settingCheckboxItem2.settingName = String.valueOf(2);
            settingCheckboxItem2.settingValue = String.valueOf(Settings.getInstance().isRequestAutoDelPackage() ? 1 : 0);
            settingCheckboxItem2.settingTarget = String.valueOf(1);
            SettingCheckboxItem settingCheckboxItem3 = new SettingCheckboxItem();
            settingCheckboxItem3.settingName = String.valueOf(3);
            settingCheckboxItem3.settingValue = String.valueOf(Settings.getInstance().isRequestRootPermission() ? 1 : 0);
            settingCheckboxItem3.settingTarget = String.valueOf(1);
            SettingCheckboxItem settingCheckboxItem4 = new SettingCheckboxItem();
            settingCheckboxItem4.settingName = String.valueOf(4);
            settingCheckboxItem4.settingValue = String.valueOf(Settings.getInstance().isRecommendMessagePushPrompt() ? 1 : 0);
            settingCheckboxItem4.settingTarget = String.valueOf(1);
            SettingCheckboxItem settingCheckboxItem5 = new SettingCheckboxItem();
            settingCheckboxItem5.settingName = String.valueOf(5);
            settingCheckboxItem5.settingValue = String.valueOf(Settings.getInstance().isPhoneManagerPushPrompt() ? 1 : 0);
            settingCheckboxItem5.settingTarget = String.valueOf(1);
            SettingCheckboxItem settingCheckboxItem6 = new SettingCheckboxItem();
            settingCheckboxItem6.settingName = String.valueOf(6);
            // Item 6 reads the switch for the UPDATE type only.
            settingCheckboxItem6.settingValue = String.valueOf(Settings.getInstance().isWiseShowSwitchOn(WISE_DOWNLOAD_SWITCH_TYPE.UPDATE) ? 1 : 0);
            settingCheckboxItem6.settingTarget = String.valueOf(1);
            SettingCheckboxItem settingCheckboxItem7 = new SettingCheckboxItem();
            settingCheckboxItem7.settingName = String.valueOf(7);
            settingCheckboxItem7.settingValue = String.valueOf(Settings.getInstance().isPrivacyProtectShow() ? 1 : 0);
            settingCheckboxItem7.settingTarget = String.valueOf(1);
            // All seven items are built before any is sent, so they record the settings at a
            // single moment. Each send is asynchronous, so this method returns without waiting for
            // the uploads.
            STUploader.getInstance().submitLogAsync(AstApp.getInstanceBlocking(), "hd_setting_checkbox", settingCheckboxItem.toLogString());
            STUploader.getInstance().submitLogAsync(AstApp.getInstanceBlocking(), "hd_setting_checkbox", settingCheckboxItem2.toLogString());
            STUploader.getInstance().submitLogAsync(AstApp.getInstanceBlocking(), "hd_setting_checkbox", settingCheckboxItem3.toLogString());
            STUploader.getInstance().submitLogAsync(AstApp.getInstanceBlocking(), "hd_setting_checkbox", settingCheckboxItem4.toLogString());
            STUploader.getInstance().submitLogAsync(AstApp.getInstanceBlocking(), "hd_setting_checkbox", settingCheckboxItem5.toLogString());
            STUploader.getInstance().submitLogAsync(AstApp.getInstanceBlocking(), "hd_setting_checkbox", settingCheckboxItem6.toLogString());
            STUploader.getInstance().submitLogAsync(AstApp.getInstanceBlocking(), "hd_setting_checkbox", settingCheckboxItem7.toLogString());
        }
    }
}
