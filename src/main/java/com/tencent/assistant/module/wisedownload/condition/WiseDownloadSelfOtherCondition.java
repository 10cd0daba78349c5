/*
 * Allows a self-update download only when its pending bytes are nonzero and free storage covers
 * them plus the configured margin in megabytes. After checkCondition resets the code to OK, the
 * first failing test sets FAIL_OTHER_NO_APP or FAIL_OTHER_SPACE.
 */
package com.tencent.assistant.module.wisedownload.condition;

import com.tencent.assistant.module.wisedownload.BaseConditionGroup;
import com.tencent.assistant.module.wisedownload.WiseDownloadUtil;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;

public class WiseDownloadSelfOtherCondition extends ThresholdCondition {
    /**
     * Margin in megabytes. It stays 0 without a config, so then only the pending bytes must fit.
     */
    private int minSpaceCapacity;

    public WiseDownloadSelfOtherCondition(BaseConditionGroup baseConditionGroup) {
        loadConfig(baseConditionGroup);
    }

    @Override
    public void loadConfig(BaseConditionGroup baseConditionGroup) {
        if (baseConditionGroup != null) {
            AutoDownloadCfg downloadCfg = baseConditionGroup.getDownloadCfg();
            if (downloadCfg != null) {
                this.minSpaceCapacity = downloadCfg.minSpaceCapacity;
            }
        }
    }

    @Override
    public boolean checkCondition() {
        setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.OK);
        return checkFreeSpace();
    }

    private boolean checkFreeSpace() {
        long selfUpdatePendingBytes = WiseDownloadUtil.Base.getSelfUpdatePendingBytes();
        if (selfUpdatePendingBytes == 0) {
            setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_OTHER_NO_APP);
            return false;
        }
        // For example, 10485760 pending bytes and minSpaceCapacity 20 require 10485760 + 20971520
        // = 31457280 bytes free.
        boolean hasEnoughSpace = hasEnoughSpace(selfUpdatePendingBytes + (((long) this.minSpaceCapacity) * 1024 * 1024));
        if (!hasEnoughSpace) {
            setResultCode(ThresholdCondition.CONDITION_RESULT_CODE.FAIL_OTHER_SPACE);
        }
        return hasEnoughSpace;
    }
}
