package com.tencent.assistant.activity.fragment.model;

import com.tencent.assitant.giftpkg.GiftAppInfo;

/**
 * Public fields with no checks. Nothing here ties type to which item field is set.
 */
public class HomeDataModel {
	public int type;
	public HomeDataModel$SubjectItem subject;
	public HomeDataModel$NormalItem normal;
	public HomeDataModel$BestHdItem bestHd;
	public HomeDataModel$CategoryItem category;
	public HomeDataModel$BannerItem banner;
	public HomeDataModel$SelfUpdateItem selfUpdate;
	public HomeDataModel$InstalledNecessaryItem installedNecessary;
	public HomeDataModel$FriendsPlayItem friendsPlay;
	public HomeDataModel$ChickenItem chicken;
	public GiftAppInfo giftApp;
}
