/*
 * ChannelAppInfo is a JCE record pairing a package name and channel id with an opaque byte array,
 * a URL, two ints and a list of UserInfo. writeTo emits tags 0 to 6, skipping the byte array,
 * apurl and the list when they are null, and readFrom requires only tags 0 and 1. readFrom decodes
 * the byte array and the list by passing static prototypes, declared at the end of the class, that
 * are created on the first read and shared across instances. clone is shallow, so a copy shares
 * the same byte array and list.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ChannelAppInfo extends JceStruct implements Cloneable {

	public String pkgName = "";

	public String channelId = "";

	/**
	 * Opaque bytes at tag 2; nothing in this class interprets them.
	 */
	public byte[] recommendData = null;

	public String apurl = "";

	public int orderDiff = 0;

	public int count = 0;

	public ArrayList userInfoList = null;

	public ChannelAppInfo() {
	}

	/**
	 * A null argument gives false; the byte array is compared through JceUtil.equals along with
	 * the other six fields.
	 */
	public boolean equals(Object o) {
		if (null == o)
			return false;

		ChannelAppInfo _ex = (ChannelAppInfo) o;
		return true && JceUtil.equals(this.pkgName, _ex.pkgName)
				&& JceUtil.equals(this.channelId, _ex.channelId)
				&& JceUtil.equals(this.recommendData, _ex.recommendData)
				&& JceUtil.equals(this.apurl, _ex.apurl)
				&& JceUtil.equals(this.orderDiff, _ex.orderDiff)
				&& JceUtil.equals(this.count, _ex.count)
				&& JceUtil.equals(this.userInfoList, _ex.userInfoList);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // never happen
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(pkgName, 0);
		_os.write(channelId, 1);
		if (recommendData != null) {
			_os.write(recommendData, 2);
		}
		if (apurl != null) {
			_os.write(apurl, 3);
		}
		_os.write(orderDiff, 4);
		_os.write(count, 5);
		if (userInfoList != null) {
			_os.write(userInfoList, 6);
		}
	}

	public void readFrom(JceInputStream _is) {

		pkgName = _is.readString(0, true);
		channelId = _is.readString(1, true);
		
		
		// The one-byte array only marks tag 2 as a byte array for the reader; its content is never
		// used as data.
		if (recommendDataDefault == null) {
			recommendDataDefault = new byte[] {
				(byte) 0
			};

		}
		recommendData = ((byte[]) _is.read(recommendDataDefault, 2, false));
		apurl = _is.readString(3, false);
		// orderDiff and count keep their current value if their tag is absent, 0 on a fresh
		// object.
		orderDiff = _is.read(orderDiff, 4, false);
		count = _is.read(count, 5, false);
		// Holds one UserInfo so the reader decodes tag 6 entries as UserInfo.
		if (userInfoListDefault == null) {
			userInfoListDefault = new ArrayList();
			userInfoListDefault.add(new UserInfo());
		}
		userInfoList = (ArrayList) _is.read(userInfoListDefault, 6, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.pkgName, "pkgName");
		_ds.display(this.channelId, "channelId");
		_ds.display(this.recommendData, "recommendData");
		_ds.display(this.apurl, "apurl");
		_ds.display(this.orderDiff, "orderDiff");
		_ds.display(this.count, "count");
		_ds.display(this.userInfoList, "userInfoList");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.pkgName, true);
		_ds.displaySimple(this.channelId, true);
		_ds.displaySimple(this.recommendData, true);
		_ds.displaySimple(this.apurl, true);
		_ds.displaySimple(this.orderDiff, true);
		_ds.displaySimple(this.count, true);
		_ds.displaySimple(this.userInfoList, false);
	}

	/**
	 * Static, so each prototype is built once per class rather than on every decode.
	 */
	static byte[] recommendDataDefault;
	static ArrayList userInfoListDefault;
}
