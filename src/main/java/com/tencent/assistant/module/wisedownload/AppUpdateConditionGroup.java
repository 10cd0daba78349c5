/*
 * Condition group for app-update downloads. Its switch reads the UPDATE wise-control setting, and
 * its extra check is a WiseDownloadUpdateOtherCondition, set once the base constructor has built
 * the switch, primary and time conditions.
 */
package com.tencent.assistant.module.wisedownload;

import com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE;
import com.tencent.assistant.Settings;
import com.tencent.assistant.module.wisedownload.condition.WiseDownloadUpdateOtherCondition;

public class AppUpdateConditionGroup extends BaseConditionGroup {
    
    public AppUpdateConditionGroup() {
        initConditions();
    }
    
    public void initConditions() {
        otherCondition = new WiseDownloadUpdateOtherCondition(this);
    }

    @Override
    public boolean checkSwitchSetting() {
        return Settings.getInstance().isWiseControlEnabled(WISE_DOWNLOAD_SWITCH_TYPE.UPDATE);
    }
}
