/*
 * Picks the badge drawable for an app in a list of a given type: the banner flag wins over locked,
 * and only type 8 also checks the special flag.
 */
package com.tencent.assistant.activity.fragment.adapter;

import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.R;

public class AdapterHelper {
	// returns the drawable id of the flag icon for the given list type, or -1 if none
	public static int getFlagIconResId(SimpleAppModel simpleAppModel, byte type) {
		int res;
		int iconRes = -1;
		if (simpleAppModel != null) {
			// A null model, or a type outside 0 to 8, matches no case and keeps -1.
			switch (type) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
				if (simpleAppModel.hasBannerFlag()) {
					iconRes = R.drawable.app_badge_banner;
				} else if (simpleAppModel.isLocked()) {
					iconRes = R.drawable.app_badge_locked;
				}
				break;
			// For types 4 and 7 the banner flag is ignored; only a locked app gets a badge.
			case 4:
			case 7:
				if (simpleAppModel.isLocked()) {
					res = R.drawable.app_badge_locked;
				} else {
					return -1;
				}
				iconRes = res;
				break;
			case 8:
				if (simpleAppModel.hasBannerFlag()) {
					iconRes = R.drawable.app_badge_banner;
				} else if (simpleAppModel.isLocked()) {
					iconRes = R.drawable.app_badge_locked;
				} else if (simpleAppModel.isSpecialType()) {
					iconRes = R.drawable.app_badge_special;
				}
				break;
			}
		}
		return iconRes;
	}
}
