/*
 * Describes one entry of a home page list: a type code plus one field per kind of entry content,
 * any of which may stay null, and the nested classes that carry those contents. Several wrappers
 * hold a single app model or a jce record. The list wrappers create their list in the constructor
 * and cap it in addApp: 12 apps for InstalledNecessaryItem and 6 for SubjectItem, while
 * FriendsPlayItem accepts any number. ChickenItem loads its texts lazily from a string-array
 * resource and returns one at random.
 */
package com.tencent.assistant.activity.fragment.model;

import com.tencent.assitant.giftpkg.GiftAppInfo;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.List;
import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;
import com.qq.AppService.AstApp;
import java.util.Random;
import com.tencent.qqappmarket.hd.jce.Banner;
import com.tencent.qqappmarket.hd.jce.Union;

public class HomeDataModel {
	public int type;
	public HomeDataModel.SubjectItem subject;
	public HomeDataModel.NormalItem normal;
	public HomeDataModel.BestHdItem bestHd;
	public HomeDataModel.CategoryItem category;
	public HomeDataModel.BannerItem banner;
	public HomeDataModel.SelfUpdateItem selfUpdate;
	public HomeDataModel.InstalledNecessaryItem installedNecessary;
	public HomeDataModel.FriendsPlayItem friendsPlay;
	public HomeDataModel.ChickenItem chicken;
	public GiftAppInfo giftApp;

	public static class InstalledNecessaryItem {
		public List apps = null;

		public InstalledNecessaryItem() {
			this.apps = new ArrayList(12);
		}

		/**
		 * Calls past the twelfth app are dropped silently, so a 13th addApp leaves the list at 12
		 * entries.
		 */
		public void addApp(SimpleAppModel app) {
			if (this.apps.size() < 12)
				this.apps.add(app);
		}
	}

	public static class BestHdItem {
		public SimpleAppModel app;
	}

	public static class BannerItem {
		public ArrayList banners;
		public ArrayList bannerLinks;
	}

	public static class SelfUpdateItem {
		public SelfUpdateInfo info;
	}

	public static class ChickenItem {
		public ArrayList texts = null;

		public String getRandomText() {
			// The list is loaded on the first call, and again whenever it is null or empty, by
			// copying each entry of the resource array in order.
			if ((this.texts == null) || (this.texts.size() <= 0)) {
				this.texts = new ArrayList();
				String[] entries = AstApp.getInstanceBlocking().getResources().getStringArray(R.array.home_chicken_texts);
				if (entries != null) {
					for (int i = 0;; i++) {
						if (i >= entries.length) {
							break;
						}
						this.texts.add(entries[i]);
					}
				}
			}
			int i = this.texts.size();
			// A new Random is made on each call and picks an index from 0 to size minus 1; with 5
			// texts, nextInt(5) yields 0 to 4, each equally likely.
			int j = new Random().nextInt(i);
			return (String) this.texts.get(j);
		}
	}

	public static class CategoryItem {
		public Banner banner;
	}

	public static class FriendsPlayItem {
		public List apps = null;

		public FriendsPlayItem() {
			this.apps = new ArrayList();
		}

		public void addApp(SimpleAppModel app) {
			this.apps.add(app);
		}
	}

	public static class NormalItem {
		public SimpleAppModel app;
	}

	public static class SubjectItem {
		public Union union;
		public List apps = null;

		public SubjectItem() {
			this.apps = new ArrayList(6);
		}

		public void addApp(SimpleAppModel app) {
			// Calls past the sixth app are ignored, so the list never holds more than 6 entries.
			if (this.apps.size() < 6)
				this.apps.add(app);
		}
	}
}
