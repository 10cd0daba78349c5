/*
 * CommentDetail is a JCE record describing one comment: creation time, score, uin, nickname,
 * version code, device info, brand and text. Every one of its eight tags is written
 * unconditionally and read as required, so a stream must carry all of tags 0 to 7 for readFrom to
 * take it. It is nested at tag 1 inside CommentAppForAccessRsp and decoded through that class's
 * shared prototype.
 */
package com.tencent.qqappmarket.hd.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommentDetail extends JceStruct implements Cloneable {

	/**
	 * createdTime and uin are longs written at tags 0 and 2; score and versionCode are ints.
	 */
	public long createdTime = 0;
	public int score = 0;
	public long uin = 0;
	public String nickName = "";
	public int versionCode = 0;
	public String deviceInfo = "";
	public String brand = "";
	public String content = "";

	public CommentDetail() {
	}

	/**
	 * A null argument gives false; otherwise all eight fields must match.
	 */
	public boolean equals(Object o) {
		if (null == o)
			return false;

		CommentDetail _ex = (CommentDetail) o;
		return true && JceUtil.equals(this.createdTime, _ex.createdTime)
				&& JceUtil.equals(this.score, _ex.score)
				&& JceUtil.equals(this.uin, _ex.uin)
				&& JceUtil.equals(this.nickName, _ex.nickName)
				&& JceUtil.equals(this.versionCode, _ex.versionCode)
				&& JceUtil.equals(this.deviceInfo, _ex.deviceInfo)
				&& JceUtil.equals(this.brand, _ex.brand)
				&& JceUtil.equals(this.content, _ex.content);
	}

	/**
	 * Prints a stack trace and always returns 0, so every CommentDetail hashes alike.
	 */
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
		_os.write(createdTime, 0);
		_os.write(score, 1);
		_os.write(uin, 2);
		// The four strings are written without a null check, so they should be non-null before
		// writeTo; the "" defaults satisfy this until a caller assigns null.
		_os.write(nickName, 3);
		_os.write(versionCode, 4);
		_os.write(deviceInfo, 5);
		_os.write(brand, 6);
		_os.write(content, 7);
	}

	public void readFrom(JceInputStream _is) {

		// All eight reads pass true for required, and the numeric fields pass their current value
		// as the fallback.
		createdTime = _is.read(createdTime, 0, true);
		score = _is.read(score, 1, true);
		uin = _is.read(uin, 2, true);
		nickName = _is.readString(3, true);
		versionCode = _is.read(versionCode, 4, true);
		deviceInfo = _is.readString(5, true);
		brand = _is.readString(6, true);
		content = _is.readString(7, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.createdTime, "createdTime");
		_ds.display(this.score, "score");
		_ds.display(this.uin, "uin");
		_ds.display(this.nickName, "nickName");
		_ds.display(this.versionCode, "versionCode");
		_ds.display(this.deviceInfo, "deviceInfo");
		_ds.display(this.brand, "brand");
		_ds.display(this.content, "content");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.createdTime, true);
		_ds.displaySimple(this.score, true);
		_ds.displaySimple(this.uin, true);
		_ds.displaySimple(this.nickName, true);
		_ds.displaySimple(this.versionCode, true);
		_ds.displaySimple(this.deviceInfo, true);
		_ds.displaySimple(this.brand, true);
		// Only the last field passes false, ending the simple one-line form.
		_ds.displaySimple(this.content, false);
	}
}
