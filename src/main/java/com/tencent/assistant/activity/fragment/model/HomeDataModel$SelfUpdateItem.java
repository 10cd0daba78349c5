package com.tencent.assistant.activity.fragment.model;

import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;

/**
 * Carries the self-update info for one home list entry.
 */
public class HomeDataModel$SelfUpdateItem {
	public SelfUpdateInfo info;
}
