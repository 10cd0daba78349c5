/*
 * Holds scan, rubbish and cleaning state that the listener classes write from service callbacks
 * and that ITMSCallback receivers read. Scalar fields are volatile so writes on callback threads
 * are visible to readers. Lists are Vectors, whose methods each lock the list. reset() returns
 * everything to its starting values, and copy() gives a shallow snapshot.
 */
package com.tencent.qqappmarket.hd.tmslite;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 记录ITMSCallback.onDataUpdated的数据
 */
public class DataHolder implements Cloneable {
	
	/**
	 * Written by CleanResultCallback, TmsliteManager.getCachedApps (1) and clearAppsCache (-1).
	 */
	public volatile int cacheState = 0; //0.检测缓存中 -1.检测完毕或者没检测 1.有缓存
	public volatile boolean rootGranted = false; //是否拥有root权限
	public volatile boolean cleaning = false;    //是否清理中
	public volatile boolean optimizing = false;  //是否系统优化中

	//Scan
	public volatile int scanCount = 0; //当前扫描数量
	public volatile boolean scanning = false; //是否扫描中
	/**
	 * Filled one item at a time through addScan during a scan, then replaced by setScanResults
	 * with the filtered final list.
	 */
	public Vector scanResults = new Vector();
	
	//垃圾扫描部分
	public volatile boolean rubbishScanning = false; //是否扫描中
	public volatile boolean rubbishScanStarted = false; //是否已开始扫描
	public volatile int rubbishProgress = 0; //扫描进度
	public volatile int rubbishState = 0; //垃圾扫描状态
	/**
	 * Set when the rubbish observer reports a scan finished; a new scan or reset clears it.
	 */
	public volatile boolean scanCompleted = false; //垃圾扫描是否已完成
	
	//垃圾缓存
	public Vector cachedRubbish = new Vector();
	
	public Vector rubbishType2 = new Vector(); //应用缓存
	public Vector rubbishType4 = new Vector(); //广告缓存
	public Vector rubbishType1 = new Vector(); //系统垃圾
	public Vector rubbishType3 = new Vector(); //应用安装包

	public volatile int cleanProgress = 0; //清理进度
	
	/**
	 * Grows as MemoryListener.onSysRubbishGot adds each reported size; only reset sets it back to
	 * zero.
	 */
	public volatile long sysRubbishSize = 0; //系统内存释放

	public DataHolder() { }
	
	/**
	 * 恢复初始状态
	 */
	public void reset() {
		cacheState = 0;
		scanCount = 0;
		scanning = false;
		scanResults.clear();
		rootGranted = false;
		
		rubbishScanStarted = false;
		rubbishState = 0;
		scanCompleted = false;
		rubbishProgress = 0;
		cachedRubbish.clear();
		rubbishType2.clear();
		rubbishType4.clear();
		rubbishType1.clear();
		rubbishType3.clear();
		cleanProgress = 0;
		sysRubbishSize = 0;
		
		cleaning = false;
		optimizing = false;
	}
	
	public void addScan(PhoneSecurScan scan) {
		scanResults.add(scan);
	}
	
	/**
	 * Clears first, so a null list leaves the results empty, for example when filterVirusScans got
	 * null input.
	 */
	public void setScanResults(ArrayList list) {
		scanResults.clear();
		if(list != null) {
			int count = list.size();
			for(int i = 0; i < count; i++) {
				scanResults.add(list.get(i));
			}
		}
	}
	
	/**
	 * 拷贝自身
	 */
	public DataHolder copy() {
		// Object.clone is shallow, so the copy shares these same Vectors and later adds or clears
		// show up in it. If cloning throws, this holder itself is returned.
		DataHolder copy = null;
		try { copy = (DataHolder) this.clone(); } catch (CloneNotSupportedException e) { e.printStackTrace(); }
		return copy != null ? copy : this;
	}
	
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
