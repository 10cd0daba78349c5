package com.tencent.assistant.activity.fragment.adapter;

	/**
	 * Divider layout for a row. applyStyle sets all three dividers for each value.
	 */
	public  enum   PopLeftNavListViewAdapter$UI_STYLE{
		ONLY_STYLE,
		TOP_STYLE,
		BOTTOM_STYLE,
		NORMAL_STYLE,
	};
