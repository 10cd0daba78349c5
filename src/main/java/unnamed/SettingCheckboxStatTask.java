/*
 * Uploads one setting-change record with a target of "0", which sets it apart from the full
 * snapshot, whose target is "1". It then writes the record to the debug log.
 */
package unnamed;

import com.qq.st.STUploader;
import com.qq.st.SettingCheckboxItem;
import com.tencent.assistant.utils.XLog;

public final class SettingCheckboxStatTask implements Runnable {
    final String settingName;
    final String settingValue;

    public SettingCheckboxStatTask(String settingName, String settingValue) {
        this.settingName = settingName;
        this.settingValue = settingValue;
    }

    @Override
    public void run() {
        SettingCheckboxItem settingCheckboxItem = new SettingCheckboxItem();
        settingCheckboxItem.settingName = this.settingName;
        settingCheckboxItem.settingValue = this.settingValue;
        settingCheckboxItem.settingTarget = String.valueOf(0);
        STUploader.getInstance().uploadSettingCheckboxItem(settingCheckboxItem);
        XLog.debug("xfl", "statisticSettingCheckbox item = " + settingCheckboxItem.toLogString());
    }
}
