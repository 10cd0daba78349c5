package com.tencent.assistant.activity.fragment.model;

import java.util.ArrayList;

/**
 * Banners and their links are kept in two separate untyped lists.
 */
public class HomeDataModel$BannerItem {
	public ArrayList banners;
	public ArrayList bannerLinks;
}
