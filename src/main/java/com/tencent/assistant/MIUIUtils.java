/*
 * Detects MIUI from build properties: the presence of any of three ro.miui keys means MIUI, and
 * any exception means not MIUI. getMiuiVersion returns {"MIUI", version name}, passing "0" as the
 * default and keeping "0" if reading fails.
 */
package com.tencent.assistant;

import java.io.IOException;

public class MIUIUtils {
	public static boolean isMiui() {
		try {
			final BuildProperties prop = BuildProperties.create();
			return prop.getProperty("ro.miui.ui.version.code", null) != null
					|| prop.getProperty("ro.miui.ui.version.name", null) != null
					|| prop.getProperty("ro.miui.internal.storage", null) != null;
		} catch (Exception e) {
			return false;
		}
	}

	public static String[] getMiuiVersion() {
		String[] ret = new String[2];
		ret[0] = "MIUI";
		ret[1] = "0";
		try {
			final BuildProperties prop = BuildProperties.create();
			ret[1] = prop.getProperty("ro.miui.ui.version.name", "0");
		} catch (Exception e) {
		}
		return ret;
	}
}
