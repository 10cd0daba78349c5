/*
 * Holds one app's listing data (identity, download stats, rating, version, file size, links,
 * snapshots, price, topics) and moves it to and from the Jce tagged binary format. writeTo emits
 * the fields under their tags, and readFrom fills the same fields back in the same tag order, so
 * the two methods must change together. display and displaySimple render the fields as text.
 * Nested struct and list fields are decoded through static sample objects that every instance
 * shares and readFrom creates on first use. GetGroupAppsRsp carries a list of these as its
 * groupApps.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.assistant.protocol.jce.SimpleAppInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct AppDetail: 36 fields at tags 0 to 35, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class AppDetail extends JceStruct implements Cloneable
{
	/**
	 * Like every numeric field, appId is written on every call to writeTo, so a value of 0 still
	 * goes on the wire under tag 0.
	 */
	public long appId = 0L;
	public String packageName = "";
	public String appName = "";
	public String author = "";
	public long downloadTimes = 0L;
	/**
	 * Struct and list fields start null, so writeTo leaves their tags out until they are set.
	 * String fields start as "" and are therefore written by default.
	 */
	public RatingInfo rating = null;
	public String iconUrl = "";
	public int versionCode = 0;
	public long ranking = 0L;
	public long popularity = 0L;
	public String versionName = "";
	public long fileSize = 0L;
	public String category = "";
	public String description = "";
	public String downloadUrl = "";
	public long updateTime = 0L;
	public long flags = 0L;
	/**
	 * The elements are SnapshotsPic structs under tag 17. readFrom learns this element type from
	 * cache_snapshots.
	 */
	public ArrayList<SnapshotsPic> snapshots = null;
	public String newFeature = "";
	public int uploadTime = 0;
	public String developer = "";
	public String categoryName = "";
	/**
	 * Holds Long values under tag 22. The sample list readFrom uses for this tag holds a single
	 * 0L, which gives only the element type.
	 */
	public ArrayList<Long> ratingDetail = null;
	public SimpleAppInfo appInfo = null;
	public long downloadCount = 0L;
	public long refreshTime = 0L;
	public String name = "";
	public String coverUrl = "";
	public String editorComment = "";
	public String rankingText = "";
	/**
	 * A list of TagMap structs under tag 30, decoded through the cache_topicList sample.
	 */
	public ArrayList<TagMap> topicList = null;
	public PriceInfo priceInfo = null;
	public String apkMd5 = "";
	public String apkUrl = "";
	public int categoryId = 0;
	public String statValue = "";

	/**
	 * Leaves every field at its declared default. A caller sets fields before writeTo, or calls
	 * readFrom to fill them from a stream.
	 */
	public AppDetail()
	{
	}

	/**
	 * Compares all 36 fields in declaration order through JceUtil.equals and stops at the first
	 * mismatch. A null list or struct field matches only another null.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		AppDetail oo = (AppDetail) o;
		return JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.appName, oo.appName) && JceUtil.equals(this.author, oo.author) && JceUtil.equals(this.downloadTimes, oo.downloadTimes) && JceUtil.equals(this.rating, oo.rating) && JceUtil.equals(this.iconUrl, oo.iconUrl) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.ranking, oo.ranking) && JceUtil.equals(this.popularity, oo.popularity) && JceUtil.equals(this.versionName, oo.versionName) && JceUtil.equals(this.fileSize, oo.fileSize) && JceUtil.equals(this.category, oo.category) && JceUtil.equals(this.description, oo.description) && JceUtil.equals(this.downloadUrl, oo.downloadUrl) && JceUtil.equals(this.updateTime, oo.updateTime) && JceUtil.equals(this.flags, oo.flags) && JceUtil.equals(this.snapshots, oo.snapshots) && JceUtil.equals(this.newFeature, oo.newFeature) && JceUtil.equals(this.uploadTime, oo.uploadTime) && JceUtil.equals(this.developer, oo.developer) && JceUtil.equals(this.categoryName, oo.categoryName) && JceUtil.equals(this.ratingDetail, oo.ratingDetail) && JceUtil.equals(this.appInfo, oo.appInfo) && JceUtil.equals(this.downloadCount, oo.downloadCount) && JceUtil.equals(this.refreshTime, oo.refreshTime) && JceUtil.equals(this.name, oo.name) && JceUtil.equals(this.coverUrl, oo.coverUrl) && JceUtil.equals(this.editorComment, oo.editorComment) && JceUtil.equals(this.rankingText, oo.rankingText) && JceUtil.equals(this.topicList, oo.topicList) && JceUtil.equals(this.priceInfo, oo.priceInfo) && JceUtil.equals(this.apkMd5, oo.apkMd5) && JceUtil.equals(this.apkUrl, oo.apkUrl) && JceUtil.equals(this.categoryId, oo.categoryId) && JceUtil.equals(this.statValue, oo.statValue);
	}

	/**
	 * Every instance hashes to 0, and each call prints a stack trace.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * These static templates are shared by all instances. readFrom creates each one the first time
	 * it is needed and hands it to the stream reader, so the reader knows which type to build for
	 * tags 5, 17, 22, 23, 30 and 31.
	 */
	static RatingInfo cache_rating;
	static volatile ArrayList<SnapshotsPic> cache_snapshots;
	static volatile ArrayList<Long> cache_ratingDetail;
	static SimpleAppInfo cache_appInfo;
	static volatile ArrayList<TagMap> cache_topicList;
	static PriceInfo cache_priceInfo;
	/**
	 * super.clone copies the fields shallowly, so the copy and the original share the same lists
	 * and nested structs, such as snapshots and rating. Changing an element through one of them is
	 * visible through the other.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (AppDetail)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Writes tags in ascending order from 0 to 35, matching readFrom. Numeric fields are always
	 * written, and object fields only when they are non-null. For example, a freshly built
	 * instance writes tag 0 (appId 0) and tags 1 to 4, then skips tag 5 because rating is null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(appId, 0);
		if (packageName != null)
			_os.write(packageName, 1);
		if (appName != null)
			_os.write(appName, 2);
		if (author != null)
			_os.write(author, 3);
		_os.write(downloadTimes, 4);
		if (rating != null)
			_os.write(rating, 5);
		if (iconUrl != null)
			_os.write(iconUrl, 6);
		_os.write(versionCode, 7);
		_os.write(ranking, 8);
		_os.write(popularity, 9);
		if (versionName != null)
			_os.write(versionName, 10);
		_os.write(fileSize, 11);
		if (category != null)
			_os.write(category, 12);
		if (description != null)
			_os.write(description, 13);
		if (downloadUrl != null)
			_os.write(downloadUrl, 14);
		_os.write(updateTime, 15);
		_os.write(flags, 16);
		if (snapshots != null)
			_os.write(snapshots, 17);
		if (newFeature != null)
			_os.write(newFeature, 18);
		_os.write(uploadTime, 19);
		if (developer != null)
			_os.write(developer, 20);
		if (categoryName != null)
			_os.write(categoryName, 21);
		if (ratingDetail != null)
			_os.write(ratingDetail, 22);
		if (appInfo != null)
			_os.write(appInfo, 23);
		_os.write(downloadCount, 24);
		_os.write(refreshTime, 25);
		if (name != null)
			_os.write(name, 26);
		if (coverUrl != null)
			_os.write(coverUrl, 27);
		if (editorComment != null)
			_os.write(editorComment, 28);
		if (rankingText != null)
			_os.write(rankingText, 29);
		if (topicList != null)
			_os.write(topicList, 30);
		if (priceInfo != null)
			_os.write(priceInfo, 31);
		if (apkMd5 != null)
			_os.write(apkMd5, 32);
		if (apkUrl != null)
			_os.write(apkUrl, 33);
		_os.write(categoryId, 34);
		if (statValue != null)
			_os.write(statValue, 35);
	}

	/**
	 * Every read passes false for the required flag, so a missing tag does not throw. Numeric
	 * reads pass the current field value as the default. String reads take no default, so the ""
	 * initial value plays no part there.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.appId = _is.read(appId, 0, false);
		this.packageName = _is.readString(1, false);
		this.appName = _is.readString(2, false);
		this.author = _is.readString(3, false);
		this.downloadTimes = _is.read(downloadTimes, 4, false);
		// The template is created only once, on the first readFrom. Later reads from any instance
		// reuse it.
		if (cache_rating == null)
		{
			cache_rating = new RatingInfo();
		}
		this.rating = (RatingInfo) _is.read(cache_rating, 5, false);
		this.iconUrl = _is.readString(6, false);
		this.versionCode = _is.read(versionCode, 7, false);
		this.ranking = _is.read(ranking, 8, false);
		this.popularity = _is.read(popularity, 9, false);
		this.versionName = _is.readString(10, false);
		this.fileSize = _is.read(fileSize, 11, false);
		this.category = _is.readString(12, false);
		this.description = _is.readString(13, false);
		this.downloadUrl = _is.readString(14, false);
		this.updateTime = _is.read(updateTime, 15, false);
		this.flags = _is.read(flags, 16, false);
		if (cache_snapshots == null)
		{
			// One SnapshotsPic is placed in the list because an element is needed to give the
			// reader the list's element type.
			ArrayList<SnapshotsPic> _sample = new ArrayList<SnapshotsPic>();
			SnapshotsPic _tempVar0 = new SnapshotsPic();
			_sample.add(_tempVar0);
			cache_snapshots = _sample;
		}
		// The cast is needed because the reader returns an object whose type comes from the
		// template passed in.
		this.snapshots = (ArrayList<SnapshotsPic>) _is.read(cache_snapshots, 17, false);
		this.newFeature = _is.readString(18, false);
		this.uploadTime = _is.read(uploadTime, 19, false);
		this.developer = _is.readString(20, false);
		this.categoryName = _is.readString(21, false);
		if (cache_ratingDetail == null)
		{
			// Uses the same pattern as snapshots: one boxed 0L marks the list as a list of Long.
			ArrayList<Long> _sample = new ArrayList<Long>();
			Long _tempVar1 = 0L;
			_sample.add(_tempVar1);
			cache_ratingDetail = _sample;
		}
		this.ratingDetail = (ArrayList<Long>) _is.read(cache_ratingDetail, 22, false);
		if (cache_appInfo == null)
		{
			cache_appInfo = new SimpleAppInfo();
		}
		this.appInfo = (SimpleAppInfo) _is.read(cache_appInfo, 23, false);
		this.downloadCount = _is.read(downloadCount, 24, false);
		this.refreshTime = _is.read(refreshTime, 25, false);
		this.name = _is.readString(26, false);
		this.coverUrl = _is.readString(27, false);
		this.editorComment = _is.readString(28, false);
		this.rankingText = _is.readString(29, false);
		if (cache_topicList == null)
		{
			// One empty TagMap serves as the element template for tag 30.
			ArrayList<TagMap> _sample = new ArrayList<TagMap>();
			TagMap _tempVar2 = new TagMap();
			_sample.add(_tempVar2);
			cache_topicList = _sample;
		}
		this.topicList = (ArrayList<TagMap>) _is.read(cache_topicList, 30, false);
		if (cache_priceInfo == null)
		{
			cache_priceInfo = new PriceInfo();
		}
		this.priceInfo = (PriceInfo) _is.read(cache_priceInfo, 31, false);
		this.apkMd5 = _is.readString(32, false);
		this.apkUrl = _is.readString(33, false);
		this.categoryId = _is.read(categoryId, 34, false);
		this.statValue = _is.readString(35, false);
	}

	/**
	 * Writes one labelled entry per field, in declaration order, at the nesting depth _level.
	 * Nested structs and lists are passed through to JceDisplayer as whole values.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appId");
		_ds.display(packageName, "packageName");
		_ds.display(appName, "appName");
		_ds.display(author, "author");
		_ds.display(downloadTimes, "downloadTimes");
		_ds.display(rating, "rating");
		_ds.display(iconUrl, "iconUrl");
		_ds.display(versionCode, "versionCode");
		_ds.display(ranking, "ranking");
		_ds.display(popularity, "popularity");
		_ds.display(versionName, "versionName");
		_ds.display(fileSize, "fileSize");
		_ds.display(category, "category");
		_ds.display(description, "description");
		_ds.display(downloadUrl, "downloadUrl");
		_ds.display(updateTime, "updateTime");
		_ds.display(flags, "flags");
		_ds.display(snapshots, "snapshots");
		_ds.display(newFeature, "newFeature");
		_ds.display(uploadTime, "uploadTime");
		_ds.display(developer, "developer");
		_ds.display(categoryName, "categoryName");
		_ds.display(ratingDetail, "ratingDetail");
		_ds.display(appInfo, "appInfo");
		_ds.display(downloadCount, "downloadCount");
		_ds.display(refreshTime, "refreshTime");
		_ds.display(name, "name");
		_ds.display(coverUrl, "coverUrl");
		_ds.display(editorComment, "editorComment");
		_ds.display(rankingText, "rankingText");
		_ds.display(topicList, "topicList");
		_ds.display(priceInfo, "priceInfo");
		_ds.display(apkMd5, "apkMd5");
		_ds.display(apkUrl, "apkUrl");
		_ds.display(categoryId, "categoryId");
		_ds.display(statValue, "statValue");
	}

	/**
	 * Writes values only, without field names. Every field except the last passes true as the
	 * separator flag.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(appName, true);
		_ds.displaySimple(author, true);
		_ds.displaySimple(downloadTimes, true);
		_ds.displaySimple(rating, true);
		_ds.displaySimple(iconUrl, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(ranking, true);
		_ds.displaySimple(popularity, true);
		_ds.displaySimple(versionName, true);
		_ds.displaySimple(fileSize, true);
		_ds.displaySimple(category, true);
		_ds.displaySimple(description, true);
		_ds.displaySimple(downloadUrl, true);
		_ds.displaySimple(updateTime, true);
		_ds.displaySimple(flags, true);
		_ds.displaySimple(snapshots, true);
		_ds.displaySimple(newFeature, true);
		_ds.displaySimple(uploadTime, true);
		_ds.displaySimple(developer, true);
		_ds.displaySimple(categoryName, true);
		_ds.displaySimple(ratingDetail, true);
		_ds.displaySimple(appInfo, true);
		_ds.displaySimple(downloadCount, true);
		_ds.displaySimple(refreshTime, true);
		_ds.displaySimple(name, true);
		_ds.displaySimple(coverUrl, true);
		_ds.displaySimple(editorComment, true);
		_ds.displaySimple(rankingText, true);
		_ds.displaySimple(topicList, true);
		_ds.displaySimple(priceInfo, true);
		_ds.displaySimple(apkMd5, true);
		_ds.displaySimple(apkUrl, true);
		_ds.displaySimple(categoryId, true);
		// statValue is the last field, so it passes false and nothing follows it.
		_ds.displaySimple(statValue, false);
	}

}
