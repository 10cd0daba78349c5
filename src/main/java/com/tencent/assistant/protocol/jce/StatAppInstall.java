/*
 * Holds one app install statistics record and converts it to and from the Jce tagged binary
 * format, with 37 fields under tags 0 to 36 in declaration order. writeTo and readFrom must keep
 * the same tag for each field, and display and displaySimple render the same fields as text. A
 * transient tag object stays with the record locally and is left out of serialization and equals.
 * readFrom lazily builds shared static samples that tell the stream how to decode the byte-array
 * and Reporter tags.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Wire struct StatAppInstall: 37 fields at tags 0 to 36, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class StatAppInstall extends JceStruct implements Cloneable
{
	/**
	 * Tag 0 is a string here, so writeTo skips it when it is null and the receiver then sees no
	 * tag 0 at all.
	 */
	public String packageName = "";
	public int versionCode = 0;
	/**
	 * Always written at tag 2, even when false.
	 */
	public boolean isUpdate = false;
	public byte opType = 0;
	public byte localApkFlag = 0;
	public int scene = 0;
	public String slotId = "";
	public long appId = 0L;
	public long apkId = 0L;
	public String extraData = "";
	public long searchId = 0L;
	public int actionFlag = 0;
	public String sourceExtra = "";
	public int taskFlag = 0;
	public String callerVia = "";
	/**
	 * Starts null and is written at tag 15 only after a caller sets it.
	 */
	public byte[] recommendData = null;
	public long pushId = 0L;
	public String traceId = "";
	public long sourceTime = 0L;
	public String guid = "";
	public int sourceScene = 0;
	public long completeTime = 0L;
	public String model = "";
	public long timeOffset = 0L;
	public String channelId = "";
	/**
	 * Starts null and is written at tag 25 only when set; its read at tag 25 uses the shared
	 * cache_reporter sample.
	 */
	public Reporter reporter = null;
	public int uiType = 0;
	public int sourceType = 0;
	public String sourceSlot = "";
	public long endTime = 0L;
	public byte unpkgFlag = 0;
	public byte installType = 0;
	public String failDetail = "";
	public byte passInstallCheck = 0;
	public String signatureMd5 = "";
	public String manifestMd5 = "";
	public byte appType = 0;

	public StatAppInstall()
	{
	}

	/**
	 * Local companion object kept with the record while the install is pending. It is not part of
	 * the wire struct: writeTo and readFrom leave it out.
	 */
	private transient Object tag = null;

	/**
	 * Returns the local object as set; this value is never sent over the wire.
	 */
	public Object getTag()
	{
		return tag;
	}

	/**
	 * Replacing the tag changes neither equals, writeTo nor the display output, because none of
	 * them read it.
	 */
	public void setTag(Object tag)
	{
		this.tag = tag;
	}

	/**
	 * Returns false for null. Otherwise it compares the 37 wire fields in tag order and ignores
	 * tag, so two records that differ only in their local tag are equal.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatAppInstall oo = (StatAppInstall) o;
		return JceUtil.equals(this.packageName, oo.packageName) && JceUtil.equals(this.versionCode, oo.versionCode) && JceUtil.equals(this.isUpdate, oo.isUpdate) && JceUtil.equals(this.opType, oo.opType) && JceUtil.equals(this.localApkFlag, oo.localApkFlag) && JceUtil.equals(this.scene, oo.scene) && JceUtil.equals(this.slotId, oo.slotId) && JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.apkId, oo.apkId) && JceUtil.equals(this.extraData, oo.extraData) && JceUtil.equals(this.searchId, oo.searchId) && JceUtil.equals(this.actionFlag, oo.actionFlag) && JceUtil.equals(this.sourceExtra, oo.sourceExtra) && JceUtil.equals(this.taskFlag, oo.taskFlag) && JceUtil.equals(this.callerVia, oo.callerVia) && JceUtil.equals(this.recommendData, oo.recommendData) && JceUtil.equals(this.pushId, oo.pushId) && JceUtil.equals(this.traceId, oo.traceId) && JceUtil.equals(this.sourceTime, oo.sourceTime) && JceUtil.equals(this.guid, oo.guid) && JceUtil.equals(this.sourceScene, oo.sourceScene) && JceUtil.equals(this.completeTime, oo.completeTime) && JceUtil.equals(this.model, oo.model) && JceUtil.equals(this.timeOffset, oo.timeOffset) && JceUtil.equals(this.channelId, oo.channelId) && JceUtil.equals(this.reporter, oo.reporter) && JceUtil.equals(this.uiType, oo.uiType) && JceUtil.equals(this.sourceType, oo.sourceType) && JceUtil.equals(this.sourceSlot, oo.sourceSlot) && JceUtil.equals(this.endTime, oo.endTime) && JceUtil.equals(this.unpkgFlag, oo.unpkgFlag) && JceUtil.equals(this.installType, oo.installType) && JceUtil.equals(this.failDetail, oo.failDetail) && JceUtil.equals(this.passInstallCheck, oo.passInstallCheck) && JceUtil.equals(this.signatureMd5, oo.signatureMd5) && JceUtil.equals(this.manifestMd5, oo.manifestMd5) && JceUtil.equals(this.appType, oo.appType);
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
	 * These statics are shared by every instance and created on the first readFrom. They act only
	 * as type templates for tags 15 and 25.
	 */
	static byte[] cache_recommendData;
	static Reporter cache_reporter;
	/**
	 * Cloneable is implemented, so the catch branch is not expected; if it were reached, null
	 * would be returned.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (StatAppInstall)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Writes tags 0 to 36 in ascending order. Primitives and the boolean are always written, zeros
	 * and false included. Each string, byte-array or struct field is skipped while null, and tag
	 * is never written.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (packageName != null)
			_os.write(packageName, 0);
		_os.write(versionCode, 1);
		_os.write(isUpdate, 2);
		_os.write(opType, 3);
		_os.write(localApkFlag, 4);
		_os.write(scene, 5);
		if (slotId != null)
			_os.write(slotId, 6);
		_os.write(appId, 7);
		_os.write(apkId, 8);
		if (extraData != null)
			_os.write(extraData, 9);
		_os.write(searchId, 10);
		_os.write(actionFlag, 11);
		if (sourceExtra != null)
			_os.write(sourceExtra, 12);
		_os.write(taskFlag, 13);
		if (callerVia != null)
			_os.write(callerVia, 14);
		if (recommendData != null)
			_os.write(recommendData, 15);
		_os.write(pushId, 16);
		if (traceId != null)
			_os.write(traceId, 17);
		_os.write(sourceTime, 18);
		if (guid != null)
			_os.write(guid, 19);
		_os.write(sourceScene, 20);
		_os.write(completeTime, 21);
		if (model != null)
			_os.write(model, 22);
		_os.write(timeOffset, 23);
		if (channelId != null)
			_os.write(channelId, 24);
		if (reporter != null)
			_os.write(reporter, 25);
		_os.write(uiType, 26);
		_os.write(sourceType, 27);
		if (sourceSlot != null)
			_os.write(sourceSlot, 28);
		_os.write(endTime, 29);
		_os.write(unpkgFlag, 30);
		_os.write(installType, 31);
		if (failDetail != null)
			_os.write(failDetail, 32);
		_os.write(passInstallCheck, 33);
		if (signatureMd5 != null)
			_os.write(signatureMd5, 34);
		if (manifestMd5 != null)
			_os.write(manifestMd5, 35);
		_os.write(appType, 36);
	}

	/**
	 * Reads tags 0 to 36 in writeTo's order, all as optional. Numeric and boolean reads fall back
	 * to the current field value; for example, if tag 36 is absent, appType stays 0 on a fresh
	 * object. String fields take whatever readString returns, with no fallback to their ""
	 * defaults.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.packageName = _is.readString(0, false);
		this.versionCode = _is.read(versionCode, 1, false);
		this.isUpdate = _is.read(isUpdate, 2, false);
		this.opType = _is.read(opType, 3, false);
		this.localApkFlag = _is.read(localApkFlag, 4, false);
		this.scene = _is.read(scene, 5, false);
		this.slotId = _is.readString(6, false);
		this.appId = _is.read(appId, 7, false);
		this.apkId = _is.read(apkId, 8, false);
		this.extraData = _is.readString(9, false);
		this.searchId = _is.read(searchId, 10, false);
		this.actionFlag = _is.read(actionFlag, 11, false);
		this.sourceExtra = _is.readString(12, false);
		this.taskFlag = _is.read(taskFlag, 13, false);
		this.callerVia = _is.readString(14, false);
		// Built on the first call only, then shared by all instances for the tag 15 read.
		if (cache_recommendData == null)
		{
			cache_recommendData = new byte[1];
			cache_recommendData[0] = 0;
		}
		this.recommendData = _is.read(cache_recommendData, 15, false);
		this.pushId = _is.read(pushId, 16, false);
		this.traceId = _is.readString(17, false);
		this.sourceTime = _is.read(sourceTime, 18, false);
		this.guid = _is.readString(19, false);
		this.sourceScene = _is.read(sourceScene, 20, false);
		this.completeTime = _is.read(completeTime, 21, false);
		this.model = _is.readString(22, false);
		this.timeOffset = _is.read(timeOffset, 23, false);
		this.channelId = _is.readString(24, false);
		if (cache_reporter == null)
		{
			cache_reporter = new Reporter();
		}
		this.reporter = (Reporter) _is.read(cache_reporter, 25, false);
		this.uiType = _is.read(uiType, 26, false);
		this.sourceType = _is.read(sourceType, 27, false);
		this.sourceSlot = _is.readString(28, false);
		this.endTime = _is.read(endTime, 29, false);
		this.unpkgFlag = _is.read(unpkgFlag, 30, false);
		this.installType = _is.read(installType, 31, false);
		this.failDetail = _is.readString(32, false);
		this.passInstallCheck = _is.read(passInstallCheck, 33, false);
		this.signatureMd5 = _is.readString(34, false);
		this.manifestMd5 = _is.readString(35, false);
		this.appType = _is.read(appType, 36, false);
	}

	/**
	 * Writes each wire field with its name at indentation _level, in tag order; tag is not shown.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(packageName, "packageName");
		_ds.display(versionCode, "versionCode");
		_ds.display(isUpdate, "isUpdate");
		_ds.display(opType, "opType");
		_ds.display(localApkFlag, "localApkFlag");
		_ds.display(scene, "scene");
		_ds.display(slotId, "slotId");
		_ds.display(appId, "appId");
		_ds.display(apkId, "apkId");
		_ds.display(extraData, "extraData");
		_ds.display(searchId, "searchId");
		_ds.display(actionFlag, "actionFlag");
		_ds.display(sourceExtra, "sourceExtra");
		_ds.display(taskFlag, "taskFlag");
		_ds.display(callerVia, "callerVia");
		_ds.display(recommendData, "recommendData");
		_ds.display(pushId, "pushId");
		_ds.display(traceId, "traceId");
		_ds.display(sourceTime, "sourceTime");
		_ds.display(guid, "guid");
		_ds.display(sourceScene, "sourceScene");
		_ds.display(completeTime, "completeTime");
		_ds.display(model, "model");
		_ds.display(timeOffset, "timeOffset");
		_ds.display(channelId, "channelId");
		_ds.display(reporter, "reporter");
		_ds.display(uiType, "uiType");
		_ds.display(sourceType, "sourceType");
		_ds.display(sourceSlot, "sourceSlot");
		_ds.display(endTime, "endTime");
		_ds.display(unpkgFlag, "unpkgFlag");
		_ds.display(installType, "installType");
		_ds.display(failDetail, "failDetail");
		_ds.display(passInstallCheck, "passInstallCheck");
		_ds.display(signatureMd5, "signatureMd5");
		_ds.display(manifestMd5, "manifestMd5");
		_ds.display(appType, "appType");
	}

	/**
	 * Writes the values without names in tag order. Only appType, the last field, passes false, so
	 * a field appended after it has to take that false and appType must switch to true.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(packageName, true);
		_ds.displaySimple(versionCode, true);
		_ds.displaySimple(isUpdate, true);
		_ds.displaySimple(opType, true);
		_ds.displaySimple(localApkFlag, true);
		_ds.displaySimple(scene, true);
		_ds.displaySimple(slotId, true);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(apkId, true);
		_ds.displaySimple(extraData, true);
		_ds.displaySimple(searchId, true);
		_ds.displaySimple(actionFlag, true);
		_ds.displaySimple(sourceExtra, true);
		_ds.displaySimple(taskFlag, true);
		_ds.displaySimple(callerVia, true);
		_ds.displaySimple(recommendData, true);
		_ds.displaySimple(pushId, true);
		_ds.displaySimple(traceId, true);
		_ds.displaySimple(sourceTime, true);
		_ds.displaySimple(guid, true);
		_ds.displaySimple(sourceScene, true);
		_ds.displaySimple(completeTime, true);
		_ds.displaySimple(model, true);
		_ds.displaySimple(timeOffset, true);
		_ds.displaySimple(channelId, true);
		_ds.displaySimple(reporter, true);
		_ds.displaySimple(uiType, true);
		_ds.displaySimple(sourceType, true);
		_ds.displaySimple(sourceSlot, true);
		_ds.displaySimple(endTime, true);
		_ds.displaySimple(unpkgFlag, true);
		_ds.displaySimple(installType, true);
		_ds.displaySimple(failDetail, true);
		_ds.displaySimple(passInstallCheck, true);
		_ds.displaySimple(signatureMd5, true);
		_ds.displaySimple(manifestMd5, true);
		_ds.displaySimple(appType, false);
	}

}
