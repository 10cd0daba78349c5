/*
 * Maps the three threshold condition types to case numbers by ordinal for switch use: switch 1,
 * primary 2, time 3. Other constants keep 0, and a constant missing at run time is skipped through
 * the caught NoSuchFieldError.
 */
package unnamed;

import com.tencent.assistant.module.wisedownload.condition.ThresholdCondition;

public class ConditionTypeSwitchMap {
	public static final int[] $SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TYPE = new int[ThresholdCondition.CONDITION_TYPE.values().length];

	static {
		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TYPE[ThresholdCondition.CONDITION_TYPE.CONDITION_SWITCH.ordinal()]=1;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TYPE[ThresholdCondition.CONDITION_TYPE.CONDITION_PRIMARY.ordinal()]=2;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TYPE[ThresholdCondition.CONDITION_TYPE.CONDITION_TIME.ordinal()]=3;
		}
		catch(NoSuchFieldError e) {
		}
	}
}
