/*
 * Tracks downloaded APK files: an internal and an external loader report through one shared
 * listener, apkList holds the records, and a LocalApkProcessor keeps its own ordering. A new file,
 * a package add or an update-state check changes apkList, the processor and the loader caches.
 * Each then posts a list to the main thread through BaseManager. start begins only the internal
 * loader's scan.
 */
package com.tencent.assistant.localres;

import android.text.TextUtils;

import com.tencent.assistant.Settings;
import com.tencent.assistant.localres.localapk.ExternalLocalApkLoader;
import com.tencent.assistant.localres.localapk.InternalLocalApkLoader;
import com.tencent.assistant.localres.localapk.LocalApkLoaderCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LocalApkListCaller;
import unnamed.LocalApkListOnlyCaller;
import unnamed.LocalApkLoadListener;
import unnamed.LocalApkResultCaller;

/**
 * local Apk 加载管理类,用于获取缓存本地APK信息,缓存内部apk信息
 */
public class LocalApkManager extends BaseManager {
	public InternalLocalApkLoader internalLoader;
	public ExternalLocalApkLoader externalLoader;
	public LocalApkProcessor processor;
	/**
	 * Synchronized list; updateApkState also locks it while iterating, and notifyStatus and
	 * updateApkState send copies of it.
	 */
	private List<LocalApkInfo> apkList = Collections.synchronizedList(new ArrayList<LocalApkInfo>());
	private LocalApkLoaderCallback loaderCallback = new LocalApkLoadListener(this);
	
	public LocalApkManager() {
		initLoaders();
	}
	
	private void initLoaders() {
		internalLoader = new InternalLocalApkLoader();
		internalLoader.addCallback(loaderCallback);
		externalLoader = new ExternalLocalApkLoader();
		externalLoader.addCallback(loaderCallback);
		processor = new LocalApkProcessor();
	}
	
	public void start() {
		internalLoader.startScan();
	}
	
	/**
	 * A cached record is returned only while its file still exists; otherwise null.
	 */
	public LocalApkInfo findApkInfo(String pkgName,int versionCode,int grayVersionCode) {
		LocalApkInfo localApkInfo = internalLoader.getCachedApkInfo(pkgName,versionCode,grayVersionCode);
		return localApkInfo == null || !internalLoader.fileExists(localApkInfo.filePath)?null:localApkInfo;
	}
	
	/**
	 * 更新Apk状态,把已更新的apk安装包进行清理
	 */
	public void updateApkState(String pkgName,int status) {
		if (!TextUtils.isEmpty(pkgName)) {
			LocalApkInfo deleteApk = null;
			int count = 0;
			long totalDeleteSize = 0;
			synchronized (apkList) {
			for (LocalApkInfo apkInfo: apkList) {
				if (apkInfo.getKey().equals(pkgName)) {
					// Status 1 marks the record as having a newer version, unchecks it and moves
					// it to the front in the processor; any other status clears the flag.
					if( status == 1 ) {
						apkInfo.hasNewerVersion = true;
						apkInfo.checked = false;
						processor.moveToFront(apkInfo);
					}else
						apkInfo.hasNewerVersion = false;
					// A record is chosen for deletion when its file is missing or automatic
					// package deletion is enabled. count includes only chosen records whose valid
					// flag is set, and deleteApk keeps the last one chosen.
					if( (!isApkValid(apkInfo) || Settings.getInstance().isRequestAutoDelPackage()) ) {
						if(apkInfo.valid )
							count++;
						deleteApk = apkInfo;
					}
					
				}
			}
			
			}
			// Deletion happens after the lock is released: the record leaves the list, the
			// processor and the loader cache, then isApkUpToDate deletes its file. totalDeleteSize
			// therefore holds only that one file's size.
			if (deleteApk != null) {
				totalDeleteSize += deleteApk.fileSize;
				removeApk(deleteApk);
				isApkUpToDate(deleteApk);
			}
			
			// A copy is posted so main-thread callbacks do not see later changes to apkList.
			final List<LocalApkInfo> list =  new ArrayList(apkList);
			final int autoDeletedCount = count;
			final long autoDeletedApkSize = totalDeleteSize;
			postCaller(new LocalApkListCaller(this,list,autoDeletedCount,autoDeletedApkSize));
		}
	}
	
	/**
	 * Parses the argument with the same parser handleFile uses for file paths; unlike handleFile,
	 * it adds the result without checking whether apkList already holds it.
	 */
	public void addApkByPackage(String pkgName) {
		LocalApkInfo newApkInfo = findApkInfoByPackage(pkgName);
		if (newApkInfo != null) {
			newApkInfo.status = 2;
			apkList.add(0,newApkInfo);
			internalLoader.cacheApkInfo(newApkInfo);
			processor.insertFirst(newApkInfo, false);
			notifyStatus(false,0);
		}
	}
	
	public static List<LocalApkInfo> getApkList(LocalApkManager manager) {
		return manager.apkList;
	}

	public static void notifyStatusChanged(LocalApkManager manager, boolean reset, int packageStatus) {
		manager.notifyStatus(reset, packageStatus);
	}

	public static void notifyListChanged(LocalApkManager manager, List<LocalApkInfo> localApkList) {
		manager.notifyListChanged(localApkList);
	}

	/**
	 * Adds an APK file that just finished downloading, at the head of the list with status 2 as
	 * addApkByPackage does. A file that cannot be read, or is already listed, changes nothing.
	 */
	public void handleFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		LocalApkInfo newApkInfo = internalLoader.parseApkInfo(path);
		if (newApkInfo != null && !apkList.contains(newApkInfo)) {
			newApkInfo.status = 2;
			apkList.add(0, newApkInfo);
			internalLoader.cacheApkInfo(newApkInfo);
			processor.insertFirst(newApkInfo, false);
			notifyStatus(false, 0);
		}
	}

	/**
	 * processor.isChanged is read when the status is posted, and apkList is copied so the callback
	 * receives the list as it was at that moment.
	 */
	private void notifyStatus(final boolean reset, final int packageStatus) {
		final boolean listChanged = processor.isChanged();
		final ArrayList<LocalApkInfo> list = new ArrayList<LocalApkInfo>(apkList);
		postCaller(new LocalApkResultCaller(this,list,listChanged, reset,packageStatus));
	}
	
	/**
	 * Posts the given list itself, not a copy.
	 */
	private void notifyListChanged(final List<LocalApkInfo> localApkList) {
		postCaller(new LocalApkListOnlyCaller(this,localApkList));
	}
	
	public LocalApkInfo findApkInfoByPackage(String pkgName) {
		LocalApkInfo info = null;
		info = internalLoader.parseApkInfo(pkgName);
		return info;
	}
	
	/**
	 * Asks the loader that owns the record, internal or external, whether its file exists; null
	 * gives false.
	 */
	private boolean isApkValid(LocalApkInfo apkInfo) {
		boolean exists = false;
		if (apkInfo == null)
			return exists;
		if (apkInfo.internal)
			exists = internalLoader.fileExists(apkInfo.filePath);
		else
			exists = externalLoader.fileExists(apkInfo.filePath);
		return exists;
	}
	
	/**
	 * Deletes the record's file through its owning loader and returns whether that loader reports
	 * success; null gives false.
	 */
	private boolean isApkUpToDate(LocalApkInfo apkInfo) {
		boolean deleted = false;
		if (apkInfo == null)
			return deleted;
		if (apkInfo.internal)
			deleted = internalLoader.deleteApkFile(apkInfo);
		else
			deleted = externalLoader.deleteApkFile(apkInfo);
		return deleted;
	}
	
	/**
	 * Removes the record by file path from apkList, then from the processor and its owning
	 * loader's cache; the file itself is not deleted here.
	 */
	private void removeApk(LocalApkInfo apkInfo) {
		if (apkInfo != null) {
			removeApkFromList(apkList,apkInfo.filePath);
			processor.removeInfo(apkInfo);
			if (apkInfo.internal)
				internalLoader.uncacheApkInfo(apkInfo);
			else
				externalLoader.uncacheApkInfo(apkInfo);
		}
	}
	
	/**
	 * Removes only the first entry whose filePath equals apkPath, skipping null entries. No match
	 * leaves the list unchanged, and a failure during removal is printed.
	 */
	private void removeApkFromList(List<LocalApkInfo> list,String apkPath) {
		if (list == null || TextUtils.isEmpty(apkPath))
			return;
		int index = -1;
		for (int i=0; i<list.size(); i++) {
			LocalApkInfo apkInfo = list.get(i);
			if (apkInfo == null)
				continue;
			if (apkInfo.filePath.equals(apkPath)) {
				index = i;
				break;
			}
		}
		if (index >= 0 && index < list.size()) {
			try {
				list.remove(index);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

}
