/*
 * Maps each network APN constant to a fixed case number from 1 to 13, indexed by the constant's
 * ordinal, so a switch can branch on it whatever the enum's declared order. Slots for constants
 * not listed stay 0.
 */
package unnamed;

import com.tencent.assistant.net.APN;

public class ApnSwitchMap {
	/**
	 * Sized from APN.values() at class load, so every ordinal has a slot; an entry of 0 means no
	 * case number was assigned.
	 */
	public static final int[] $SwitchMap$com$tencent$assistant$net$APN = new int[APN.values().length];

	static {
		// Each assignment sits in its own try, so a constant missing from APN at run time raises
		// NoSuchFieldError only for that entry and the rest are still filled.
		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.UN_DETECT.ordinal()]=1;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.WIFI.ordinal()]=2;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.CMWAP.ordinal()]=3;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.CMNET.ordinal()]=4;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.UNIWAP.ordinal()]=5;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.UNINET.ordinal()]=6;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.WAP3G.ordinal()]=7;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.NET3G.ordinal()]=8;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.CTWAP.ordinal()]=9;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.CTNET.ordinal()]=10;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.UNKNOWN.ordinal()]=11;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.UNKNOW_WAP.ordinal()]=12;
		}
		catch(NoSuchFieldError e) {
		}

		try {
			$SwitchMap$com$tencent$assistant$net$APN[APN.NO_NETWORK.ordinal()]=13;
		}
		catch(NoSuchFieldError e) {
		}
	}
}
