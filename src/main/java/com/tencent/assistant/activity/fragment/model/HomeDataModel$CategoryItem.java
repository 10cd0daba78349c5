package com.tencent.assistant.activity.fragment.model;

import com.tencent.qqappmarket.hd.jce.Banner;

/**
 * Wraps a single Banner for one category entry.
 */
public class HomeDataModel$CategoryItem {
	public Banner banner;
}
