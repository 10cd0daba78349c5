/*
 * Describes one search result entry and serializes it with JCE. writeTo emits tags 0 to 7 in
 * order, skipping any null reference field, and readFrom restores them with only type (tag 0)
 * required. An entry can carry a package list, top and bottom texts, one AppDetail and a list of
 * AppDetail objects. Three static prototypes are built on the first readFrom and then shared; they
 * tell the reader which element or struct types to decode for tags 3, 6 and 7.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 单条搜索结果数据
 * 
 */
public final class SearchRspItem extends JceStruct implements
		Cloneable{
	/**
	 * Prototype list holding one empty string, so tag 3 is decoded as a list of strings.
	 */
	static ArrayList defaultPkgNameList;
	static AppDetail defaultAppDetail;
	/**
	 * Prototype list holding one AppDetail, so tag 7 is decoded as a list of AppDetail structs.
	 */
	static ArrayList defaultAppList;

	public SearchRspItem() {
	}

	/**
	 * 展示类型
	 */
	public int type = 0;

	public int getType() {
		return type;
	}

	/**
	 * 包名
	 */
	public String pkgName = "";

	/**
	 * 下载次数描述
	 */
	public String downloadRateDesc = "";

	public ArrayList pkgNameList = null;

	public String topDesc = "";

	public String bottomDesc = "";

	public AppDetail appDetail = null;

	public ArrayList appList = null;

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SearchRspItem other = (SearchRspItem) o;
		return (JceUtil.equals(this.type, other.type))
				&& (JceUtil.equals(this.pkgName, other.pkgName))
				&& (JceUtil.equals(this.downloadRateDesc, other.downloadRateDesc))
				&& (JceUtil.equals(this.pkgNameList, other.pkgNameList))
				&& (JceUtil.equals(this.topDesc, other.topDesc))
				&& (JceUtil.equals(this.bottomDesc, other.bottomDesc))
				&& (JceUtil.equals(this.appDetail, other.appDetail))
				&& (JceUtil.equals(this.appList, other.appList));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	/**
	 * Every field except type is guarded by a null check, so a null reference drops its tag from
	 * the output instead of being written.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.type, 0);
		if (null != this.pkgName) {
			_os.write(this.pkgName, 1);
		}
		if (null != this.downloadRateDesc) {
			_os.write(this.downloadRateDesc, 2);
		}
		if (null != this.pkgNameList) {
			_os.write(this.pkgNameList, 3);
		}
		if (null != this.topDesc) {
			_os.write(this.topDesc, 4);
		}
		if (null != this.bottomDesc) {
			_os.write(this.bottomDesc, 5);
		}
		if (null != this.appDetail) {
			_os.write(this.appDetail, 6);
		}
		if (null != this.appList) {
			_os.write(this.appList, 7);
		}
	}

	public void readFrom(JceInputStream _is) {
		// type is read as required (true); every later tag is read as optional (false).
		this.type = (int) _is.read(type, 0, true);
		this.pkgName = _is.readString(1, false);
		this.downloadRateDesc = _is.readString(2, false);
		if (null == defaultPkgNameList) {
			defaultPkgNameList = new ArrayList();
			defaultPkgNameList.add("");
		}
		this.pkgNameList = (ArrayList) _is.read(defaultPkgNameList, 3, false);
		this.topDesc = _is.readString(4, false);
		this.bottomDesc = _is.readString(5, false);
		// A fresh AppDetail acts as the struct template for tag 6. It is created once and reused
		// by every later readFrom call.
		if (null == defaultAppDetail) {
			defaultAppDetail = new AppDetail();
		}
		this.appDetail = (AppDetail) _is.read(defaultAppDetail, 6, false);
		if (null == defaultAppList) {
			defaultAppList = new ArrayList();
			AppDetail var_appdetail = new AppDetail();
			defaultAppList.add(var_appdetail);
		}
		this.appList = (ArrayList) _is.read(defaultAppList, 7, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.type, "type");
		_ds.display(this.pkgName, "pkgName");
		_ds.display(this.downloadRateDesc, "downloadRateDesc");
		_ds.display(this.pkgNameList, "pkgNameList");
		_ds.display(this.topDesc, "topDesc");
		_ds.display(this.bottomDesc, "bottomDesc");
		_ds.display(this.appDetail, "appDetail");
		_ds.display(this.appList, "appList");
	}

	/**
	 * The flag is false only for the last field, matching display order; keep it false on
	 * whichever field ends up last.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.pkgName, true);
		_ds.displaySimple(this.downloadRateDesc, true);
		_ds.displaySimple(this.pkgNameList, true);
		_ds.displaySimple(this.topDesc, true);
		_ds.displaySimple(this.bottomDesc, true);
		_ds.displaySimple(this.appDetail, true);
		_ds.displaySimple(this.appList, false);
	}
}
