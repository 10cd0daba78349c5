/*
 * Other condition for the wise upload group: it passes only when no merge, download or install is
 * running and the manager holds at least one failed-merge record. loadConfig reads no
 * configuration.
 */
package com.tencent.assistant.module.wiseUpload;

import com.tencent.assistant.module.wisedownload.BaseConditionGroup;
import com.tencent.assistant.module.wisedownload.condition.ThresholdCondition;

public class WiseUploadOtherCondition extends ThresholdCondition {
    public WiseUploadOtherCondition() {
        super();
    }

    @Override  // com.tencent.assistant.module.wisedownload.condition.ThresholdCondition
    public void loadConfig(BaseConditionGroup group) {
    }

    @Override  // com.tencent.assistant.module.wisedownload.condition.ThresholdCondition
    public boolean checkCondition() {
        return WiseUploadManager.isNetworkIdle() && WiseUploadManager.getInstance().hasRecords();
    }
}
