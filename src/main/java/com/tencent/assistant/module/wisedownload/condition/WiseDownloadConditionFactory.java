/*
 * Builds one ThresholdCondition for a condition group by mapping the requested type to the
 * primary, time or switch check. A null group, or any type outside those three, yields null.
 */
package com.tencent.assistant.module.wisedownload.condition;

import com.tencent.assistant.module.wisedownload.BaseConditionGroup;

public class WiseDownloadConditionFactory {
    public static ThresholdCondition createCondition(BaseConditionGroup baseConditionGroup, ThresholdCondition.CONDITION_TYPE condition_type) {
        ThresholdCondition thresholdCondition = null;
        if (baseConditionGroup != null) {
            // Switching on a null type throws NullPointerException, but only once the group is
            // non-null.
            switch (condition_type) {
                case CONDITION_PRIMARY:
                    thresholdCondition = new WiseDownloadPrimaryCondition(baseConditionGroup);
                    break;
                case CONDITION_TIME:
                    thresholdCondition = new WiseDownloadTimeCondition(baseConditionGroup);
                    break;
                case CONDITION_SWITCH:
                    thresholdCondition = new WiseDownloadSwitchCondition(baseConditionGroup);
                    break;
            }
        }
        return thresholdCondition;
    }
}
