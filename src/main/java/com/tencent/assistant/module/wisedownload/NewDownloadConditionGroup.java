package com.tencent.assistant.module.wisedownload;

import com.tencent.assistant.AppConst.WISE_DOWNLOAD_SWITCH_TYPE;
import com.tencent.assistant.Settings;
import com.tencent.assistant.module.wisedownload.condition.WiseDownloadNewOtherCondition;

/**
 * Condition group for new downloads, governed by the NEW_DOWNLOAD wise-control switch.
 */
public class NewDownloadConditionGroup extends BaseConditionGroup {
    
    public NewDownloadConditionGroup() {
        initConditions();
    }
    
    public void initConditions() {
        otherCondition = new WiseDownloadNewOtherCondition(this);
    }

    @Override
    public boolean checkSwitchSetting() {
        return Settings.getInstance().isWiseControlEnabled(WISE_DOWNLOAD_SWITCH_TYPE.NEW_DOWNLOAD);
    }
}
