/*
 * Holds two ordinal-indexed tables for switches over threshold conditions: condition types get
 * case numbers 1 to 4 and trigger actions get 1 to 6. Unlisted constants keep 0. A constant
 * missing from its enum at run time is skipped through the caught NoSuchFieldError, so class
 * loading still completes.
 */
package unnamed;

import com.tencent.assistant.module.wisedownload.condition.ThresholdCondition;

public class ThresholdConditionSwitchMap {
	/**
	 * The type order here is switch 1, time 2, primary 3 and other 4. ConditionTypeSwitchMap
	 * instead numbers primary 2 and time 3, so case numbers from the two tables cannot be swapped.
	 */
	public static final int[] $SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TYPE = new int[ThresholdCondition.CONDITION_TYPE.values().length];
	/**
	 * Declared without a value and assigned in the static block, after all type entries are
	 * written.
	 */
	public static final int[] $SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TRIGGER_ACTION;

	static {
		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TYPE[ThresholdCondition.CONDITION_TYPE.CONDITION_SWITCH.ordinal()]=1;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TYPE[ThresholdCondition.CONDITION_TYPE.CONDITION_TIME.ordinal()]=2;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TYPE[ThresholdCondition.CONDITION_TYPE.CONDITION_PRIMARY.ordinal()]=3;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TYPE[ThresholdCondition.CONDITION_TYPE.CONDITION_OTHER.ordinal()]=4;
		}
		catch(NoSuchFieldError e) {
		}

		// Sized from CONDITION_TRIGGER_ACTION.values(); it must be created before the writes
		// below, or they would throw NullPointerException.
		$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TRIGGER_ACTION=new int[ThresholdCondition.CONDITION_TRIGGER_ACTION.values().length];

		try {
			// Screen on, user present, connect, connect changed, disconnect and battery changed
			// take 1 to 6 in that order.
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TRIGGER_ACTION[ThresholdCondition.CONDITION_TRIGGER_ACTION.SCREEN_ON.ordinal()]=1;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TRIGGER_ACTION[ThresholdCondition.CONDITION_TRIGGER_ACTION.USER_PRESENT.ordinal()]=2;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TRIGGER_ACTION[ThresholdCondition.CONDITION_TRIGGER_ACTION.CONNECT.ordinal()]=3;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TRIGGER_ACTION[ThresholdCondition.CONDITION_TRIGGER_ACTION.CONNECT_CHANGED.ordinal()]=4;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TRIGGER_ACTION[ThresholdCondition.CONDITION_TRIGGER_ACTION.DISCONNECT.ordinal()]=5;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$module$wisedownload$condition$ThresholdCondition$CONDITION_TRIGGER_ACTION[ThresholdCondition.CONDITION_TRIGGER_ACTION.BATTERY_CHANGED.ordinal()]=6;
		}
		catch(NoSuchFieldError e) {
		}
	}
}
