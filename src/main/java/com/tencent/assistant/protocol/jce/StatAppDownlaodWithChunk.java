/*
 * Holds one app download statistics record, with per-chunk and speed sub-lists, and converts it to
 * and from the Jce tagged binary format. writeTo emits the fields under tags 0 to 38 and readFrom
 * reads the same tags back, so both must keep the same tag for each field. display and
 * displaySimple render the same fields as text in the same order. readFrom builds static sample
 * objects once and shares them across all instances; they tell the stream what type to decode at
 * the byte-array, struct and list tags. Callers fill the public fields or setters and then call
 * writeTo.
 */
package com.tencent.assistant.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import java.util.ArrayList;

/**
 * Wire struct StatAppDownlaodWithChunk: 39 fields at tags 0 to 38, in field order. Every tag is optional on
 * read, and null object fields are left out on write.
 */
public final class StatAppDownlaodWithChunk extends JceStruct implements Cloneable
{
	/**
	 * Primitive fields start at zero and writeTo always writes them, so a receiver cannot tell an
	 * unset value from a real zero.
	 */
	public long appId = 0L;
	public long apkId = 0L;
	public byte appType = 0;
	public int scene = 0;
	public String extraData = "";
	public int sourceScene = 0;
	public String sourceSceneSlotId = "";
	public long searchId = 0L;
	public String contentId = "";
	public String channelId = "";
	public int actionFlag = 0;
	public String slotId = "";
	/**
	 * Byte-array, struct and list fields start null, and writeTo skips each one while it is null;
	 * this holds for reportContext, recommendExtra, wifi, reporter, chunkList, errorMsg and
	 * speedList.
	 */
	public byte[] reportContext = null;
	public String subPosition = "";
	public byte[] recommendExtra = null;
	public String callerPackageName = "";
	public String traceId = "";
	public long preSearchId = 0L;
	public StatWifi wifi = null;
	public String model = "";
	public long timeOffset = 0L;
	public String pushInfo = "";
	public String via = "";
	public long callerUin = 0L;
	public int version = 0;
	public String guid = "";
	public Reporter reporter = null;
	/**
	 * A wire field at tag 27. Unlike the transient tag in StatAppInstall, this one is serialized,
	 * displayed and compared in equals.
	 */
	public String tag = "";
	/**
	 * Written at tag 28 only when non-null; an empty list is not null, so it is still written.
	 */
	public ArrayList<AppChunkDownlaod> chunkList = null;
	public int uiType = 0;
	public int sourceType = 0;
	public long fileSizeDiff = 0L;
	public long startTime = 0L;
	public long receivedLength = 0L;
	public long costTime = 0L;
	public int result = 0;
	public int errorCode = 0;
	public byte[] errorMsg = null;
	public ArrayList<Speed> speedList = null;

	public StatAppDownlaodWithChunk()
	{
	}

	/**
	 * Returns the live list, not a copy, so a caller's edits change what the next writeTo sends.
	 */
	public ArrayList<AppChunkDownlaod> getChunkList()
	{
		return chunkList;
	}

	public long getAppId()
	{
		return appId;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in this record's next
	 * writeTo.
	 */
	public void setSpeedList(ArrayList<Speed> speedList)
	{
		this.speedList = speedList;
	}

	public void setChunkList(ArrayList<AppChunkDownlaod> chunkList)
	{
		this.chunkList = chunkList;
	}

	/**
	 * Returns false for null. Otherwise it treats o as this type and compares all 39 fields in tag
	 * order through JceUtil.equals, stopping at the first mismatch.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		StatAppDownlaodWithChunk oo = (StatAppDownlaodWithChunk) o;
		return JceUtil.equals(this.appId, oo.appId) && JceUtil.equals(this.apkId, oo.apkId) && JceUtil.equals(this.appType, oo.appType) && JceUtil.equals(this.scene, oo.scene) && JceUtil.equals(this.extraData, oo.extraData) && JceUtil.equals(this.sourceScene, oo.sourceScene) && JceUtil.equals(this.sourceSceneSlotId, oo.sourceSceneSlotId) && JceUtil.equals(this.searchId, oo.searchId) && JceUtil.equals(this.contentId, oo.contentId) && JceUtil.equals(this.channelId, oo.channelId) && JceUtil.equals(this.actionFlag, oo.actionFlag) && JceUtil.equals(this.slotId, oo.slotId) && JceUtil.equals(this.reportContext, oo.reportContext) && JceUtil.equals(this.subPosition, oo.subPosition) && JceUtil.equals(this.recommendExtra, oo.recommendExtra) && JceUtil.equals(this.callerPackageName, oo.callerPackageName) && JceUtil.equals(this.traceId, oo.traceId) && JceUtil.equals(this.preSearchId, oo.preSearchId) && JceUtil.equals(this.wifi, oo.wifi) && JceUtil.equals(this.model, oo.model) && JceUtil.equals(this.timeOffset, oo.timeOffset) && JceUtil.equals(this.pushInfo, oo.pushInfo) && JceUtil.equals(this.via, oo.via) && JceUtil.equals(this.callerUin, oo.callerUin) && JceUtil.equals(this.version, oo.version) && JceUtil.equals(this.guid, oo.guid) && JceUtil.equals(this.reporter, oo.reporter) && JceUtil.equals(this.tag, oo.tag) && JceUtil.equals(this.chunkList, oo.chunkList) && JceUtil.equals(this.uiType, oo.uiType) && JceUtil.equals(this.sourceType, oo.sourceType) && JceUtil.equals(this.fileSizeDiff, oo.fileSizeDiff) && JceUtil.equals(this.startTime, oo.startTime) && JceUtil.equals(this.receivedLength, oo.receivedLength) && JceUtil.equals(this.costTime, oo.costTime) && JceUtil.equals(this.result, oo.result) && JceUtil.equals(this.errorCode, oo.errorCode) && JceUtil.equals(this.errorMsg, oo.errorMsg) && JceUtil.equals(this.speedList, oo.speedList);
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
	 * These statics are shared by every instance and filled lazily in readFrom. Each serves only
	 * as a type template passed to the stream for its tag; no field of this object points at them
	 * after construction.
	 */
	static byte[] cache_reportContext;
	static byte[] cache_recommendExtra;
	static StatWifi cache_wifi;
	static Reporter cache_reporter;
	static volatile ArrayList<AppChunkDownlaod> cache_chunkList;
	static byte[] cache_errorMsg;
	static volatile ArrayList<Speed> cache_speedList;
	/**
	 * The class implements Cloneable, so the catch branch is not expected; if it were reached, o
	 * would stay null and null would be returned.
	 */
	public Object clone()
	{
		Object o = null;
		try {
			o = (StatAppDownlaodWithChunk)super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; //will not happened
		}
		return o;
	}

	/**
	 * Writes the tags in ascending order from 0 to 38. A primitive goes out even when it is zero,
	 * while each object field is checked for null and skipped. That leaves a gap in the tag
	 * sequence, which readFrom tolerates because every read passes false for required.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(appId, 0);
		_os.write(apkId, 1);
		_os.write(appType, 2);
		_os.write(scene, 3);
		if (extraData != null)
			_os.write(extraData, 4);
		_os.write(sourceScene, 5);
		if (sourceSceneSlotId != null)
			_os.write(sourceSceneSlotId, 6);
		_os.write(searchId, 7);
		if (contentId != null)
			_os.write(contentId, 8);
		if (channelId != null)
			_os.write(channelId, 9);
		_os.write(actionFlag, 10);
		if (slotId != null)
			_os.write(slotId, 11);
		if (reportContext != null)
			_os.write(reportContext, 12);
		if (subPosition != null)
			_os.write(subPosition, 13);
		if (recommendExtra != null)
			_os.write(recommendExtra, 14);
		if (callerPackageName != null)
			_os.write(callerPackageName, 15);
		if (traceId != null)
			_os.write(traceId, 16);
		_os.write(preSearchId, 17);
		if (wifi != null)
			_os.write(wifi, 18);
		if (model != null)
			_os.write(model, 19);
		_os.write(timeOffset, 20);
		if (pushInfo != null)
			_os.write(pushInfo, 21);
		if (via != null)
			_os.write(via, 22);
		_os.write(callerUin, 23);
		_os.write(version, 24);
		if (guid != null)
			_os.write(guid, 25);
		if (reporter != null)
			_os.write(reporter, 26);
		if (tag != null)
			_os.write(tag, 27);
		// The whole list goes under the single tag 28, its elements encoded as AppChunkDownlaod
		// structs.
		if (chunkList != null)
			_os.write(chunkList, 28);
		_os.write(uiType, 29);
		_os.write(sourceType, 30);
		_os.write(fileSizeDiff, 31);
		_os.write(startTime, 32);
		_os.write(receivedLength, 33);
		_os.write(costTime, 34);
		_os.write(result, 35);
		_os.write(errorCode, 36);
		if (errorMsg != null)
			_os.write(errorMsg, 37);
		if (speedList != null)
			_os.write(speedList, 38);
	}

	/**
	 * Reads the tags in the same ascending order writeTo uses. Each primitive read passes the
	 * field's current value as the fallback, so a missing tag keeps that value. For example, if
	 * tag 7 is absent, a fresh object keeps searchId at 0, but a reused object keeps its previous
	 * searchId. String reads take no fallback, so each string field is always replaced by whatever
	 * readString returns for its tag.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.appId = _is.read(appId, 0, false);
		this.apkId = _is.read(apkId, 1, false);
		this.appType = _is.read(appType, 2, false);
		this.scene = _is.read(scene, 3, false);
		this.extraData = _is.readString(4, false);
		this.sourceScene = _is.read(sourceScene, 5, false);
		this.sourceSceneSlotId = _is.readString(6, false);
		this.searchId = _is.read(searchId, 7, false);
		this.contentId = _is.readString(8, false);
		this.channelId = _is.readString(9, false);
		this.actionFlag = _is.read(actionFlag, 10, false);
		this.slotId = _is.readString(11, false);
		// The one-byte sample is built only on the first readFrom in the process; later calls on
		// any instance reuse it.
		if (cache_reportContext == null)
		{
			cache_reportContext = new byte[1];
			cache_reportContext[0] = 0;
		}
		this.reportContext = _is.read(cache_reportContext, 12, false);
		this.subPosition = _is.readString(13, false);
		if (cache_recommendExtra == null)
		{
			cache_recommendExtra = new byte[1];
			cache_recommendExtra[0] = 0;
		}
		this.recommendExtra = _is.read(cache_recommendExtra, 14, false);
		this.callerPackageName = _is.readString(15, false);
		this.traceId = _is.readString(16, false);
		this.preSearchId = _is.read(preSearchId, 17, false);
		// The shared StatWifi sample tells the stream which struct type to decode at tag 18.
		if (cache_wifi == null)
		{
			cache_wifi = new StatWifi();
		}
		this.wifi = (StatWifi) _is.read(cache_wifi, 18, false);
		this.model = _is.readString(19, false);
		this.timeOffset = _is.read(timeOffset, 20, false);
		this.pushInfo = _is.readString(21, false);
		this.via = _is.readString(22, false);
		this.callerUin = _is.read(callerUin, 23, false);
		this.version = _is.read(version, 24, false);
		this.guid = _is.readString(25, false);
		if (cache_reporter == null)
		{
			cache_reporter = new Reporter();
		}
		this.reporter = (Reporter) _is.read(cache_reporter, 26, false);
		this.tag = _is.readString(27, false);
		// The sample list holds one empty element so that the stream knows the element type to
		// decode at tag 28.
		if (cache_chunkList == null)
		{
			ArrayList<AppChunkDownlaod> _sample = new ArrayList<AppChunkDownlaod>();
			AppChunkDownlaod _tempVar0 = new AppChunkDownlaod();
			_sample.add(_tempVar0);
			cache_chunkList = _sample;
		}
		this.chunkList = (ArrayList<AppChunkDownlaod>) _is.read(cache_chunkList, 28, false);
		this.uiType = _is.read(uiType, 29, false);
		this.sourceType = _is.read(sourceType, 30, false);
		this.fileSizeDiff = _is.read(fileSizeDiff, 31, false);
		this.startTime = _is.read(startTime, 32, false);
		this.receivedLength = _is.read(receivedLength, 33, false);
		this.costTime = _is.read(costTime, 34, false);
		this.result = _is.read(result, 35, false);
		this.errorCode = _is.read(errorCode, 36, false);
		if (cache_errorMsg == null)
		{
			cache_errorMsg = new byte[1];
			cache_errorMsg[0] = 0;
		}
		this.errorMsg = _is.read(cache_errorMsg, 37, false);
		// The same one-element sample scheme as chunkList, here for Speed elements at tag 38.
		if (cache_speedList == null)
		{
			ArrayList<Speed> _sample = new ArrayList<Speed>();
			Speed _tempVar1 = new Speed();
			_sample.add(_tempVar1);
			cache_speedList = _sample;
		}
		this.speedList = (ArrayList<Speed>) _is.read(cache_speedList, 38, false);
	}

	/**
	 * Writes each field with its name at indentation _level, in tag order. A field added to the
	 * struct appears in this output only if it is also added here.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appId");
		_ds.display(apkId, "apkId");
		_ds.display(appType, "appType");
		_ds.display(scene, "scene");
		_ds.display(extraData, "extraData");
		_ds.display(sourceScene, "sourceScene");
		_ds.display(sourceSceneSlotId, "sourceSceneSlotId");
		_ds.display(searchId, "searchId");
		_ds.display(contentId, "contentId");
		_ds.display(channelId, "channelId");
		_ds.display(actionFlag, "actionFlag");
		_ds.display(slotId, "slotId");
		_ds.display(reportContext, "reportContext");
		_ds.display(subPosition, "subPosition");
		_ds.display(recommendExtra, "recommendExtra");
		_ds.display(callerPackageName, "callerPackageName");
		_ds.display(traceId, "traceId");
		_ds.display(preSearchId, "preSearchId");
		_ds.display(wifi, "wifi");
		_ds.display(model, "model");
		_ds.display(timeOffset, "timeOffset");
		_ds.display(pushInfo, "pushInfo");
		_ds.display(via, "via");
		_ds.display(callerUin, "callerUin");
		_ds.display(version, "version");
		_ds.display(guid, "guid");
		_ds.display(reporter, "reporter");
		_ds.display(tag, "tag");
		_ds.display(chunkList, "chunkList");
		_ds.display(uiType, "uiType");
		_ds.display(sourceType, "sourceType");
		_ds.display(fileSizeDiff, "fileSizeDiff");
		_ds.display(startTime, "startTime");
		_ds.display(receivedLength, "receivedLength");
		_ds.display(costTime, "costTime");
		_ds.display(result, "result");
		_ds.display(errorCode, "errorCode");
		_ds.display(errorMsg, "errorMsg");
		_ds.display(speedList, "speedList");
	}

	/**
	 * Writes the values without names, in tag order. Every call passes true except the last one. A
	 * field added after speedList therefore means switching speedList to true and giving the new
	 * last field false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(apkId, true);
		_ds.displaySimple(appType, true);
		_ds.displaySimple(scene, true);
		_ds.displaySimple(extraData, true);
		_ds.displaySimple(sourceScene, true);
		_ds.displaySimple(sourceSceneSlotId, true);
		_ds.displaySimple(searchId, true);
		_ds.displaySimple(contentId, true);
		_ds.displaySimple(channelId, true);
		_ds.displaySimple(actionFlag, true);
		_ds.displaySimple(slotId, true);
		_ds.displaySimple(reportContext, true);
		_ds.displaySimple(subPosition, true);
		_ds.displaySimple(recommendExtra, true);
		_ds.displaySimple(callerPackageName, true);
		_ds.displaySimple(traceId, true);
		_ds.displaySimple(preSearchId, true);
		_ds.displaySimple(wifi, true);
		_ds.displaySimple(model, true);
		_ds.displaySimple(timeOffset, true);
		_ds.displaySimple(pushInfo, true);
		_ds.displaySimple(via, true);
		_ds.displaySimple(callerUin, true);
		_ds.displaySimple(version, true);
		_ds.displaySimple(guid, true);
		_ds.displaySimple(reporter, true);
		_ds.displaySimple(tag, true);
		_ds.displaySimple(chunkList, true);
		_ds.displaySimple(uiType, true);
		_ds.displaySimple(sourceType, true);
		_ds.displaySimple(fileSizeDiff, true);
		_ds.displaySimple(startTime, true);
		_ds.displaySimple(receivedLength, true);
		_ds.displaySimple(costTime, true);
		_ds.displaySimple(result, true);
		_ds.displaySimple(errorCode, true);
		_ds.displaySimple(errorMsg, true);
		_ds.displaySimple(speedList, false);
	}

}
