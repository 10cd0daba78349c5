/*
 * Condition group for wise upload: the switch check passes whenever the stored upload setting is
 * anything but 1, and the constructor installs a WiseUploadOtherCondition as the other condition.
 */
package com.tencent.assistant.module.wiseUpload;

import com.tencent.assistant.Settings;
import com.tencent.assistant.module.wisedownload.BaseConditionGroup;

public class WiseUploadConditionGroup extends BaseConditionGroup {
    public WiseUploadConditionGroup() {
        super();
        this.initConditions();
    }

    @Override  // com.tencent.assistant.module.wisedownload.BaseConditionGroup
    public boolean checkSwitchSetting() {
        return Settings.getInstance().getWiseUploadDiffRelatedFile() != 1;
    }

    public void initConditions() {
        this.otherCondition = new WiseUploadOtherCondition();
    }
}
