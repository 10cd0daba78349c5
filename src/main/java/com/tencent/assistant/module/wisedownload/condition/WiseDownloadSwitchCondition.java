/*
 * Passes or fails on the group's switch flag, which is read once in loadConfig; a null group
 * leaves the flag false.
 */
package com.tencent.assistant.module.wisedownload.condition;

import com.tencent.assistant.module.wisedownload.BaseConditionGroup;
import com.tencent.assistant.utils.XLog;

public class WiseDownloadSwitchCondition extends ThresholdCondition {
    private boolean switchOpen;

    public WiseDownloadSwitchCondition(BaseConditionGroup baseConditionGroup) {
        loadConfig(baseConditionGroup);
    }

    @Override
    public void loadConfig(BaseConditionGroup baseConditionGroup) {
        if (baseConditionGroup != null) {
            this.switchOpen = baseConditionGroup.isSwitchEnabled();
            XLog.debug("hd_wise", "UserisSwitchOpen: " + this.switchOpen);
        }
    }

    @Override
    public boolean checkCondition() {
        // Returns the flag captured at load time, so a later change to the group is seen only
        // after loadConfig runs again.
        return this.switchOpen;
    }
}
