/*
 * Finds APK archives in a set of directories, reads each one's package details through
 * PackageManager, and keeps the results in a synchronized map keyed by package name, version code
 * and signature hash. startScan hands the loader once to a LocalApkLoadTask on
 * TemporaryThreadManager. The static invoke* and getApkInfoCache accessors expose the private
 * scan, load, notify and cache members to code outside the class. Subclasses choose the
 * directories through getScanDirs and the storage flag through isInternalStorage, which
 * parseApkInfo copies into each record it builds.
 */
package com.tencent.assistant.localres.localapk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.BaseManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.utils.ApkUtil;
import com.tencent.assistant.utils.FileUtil;
import com.qq.st.MD5;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LocalApkErrorCaller;
import unnamed.LocalApkInfoCaller;
import unnamed.LocalApkLoadTask;

public class BaseLocalApkLoader extends BaseManager
{

	/**
	 * Synchronized because the load loop and the public cache methods may touch it from different
	 * threads; keys come from buildCacheKey.
	 */
	private Map apkInfoCache;
	/**
	 * Set by startScan and never cleared here; loadApkList checks it before each file, so clearing
	 * it stops a running load after the current file.
	 */
	public boolean started;
	
	public BaseLocalApkLoader()
	{
		apkInfoCache = Collections.synchronizedMap(new HashMap());
		started = false;
	}

	public static List invokeScanApkFiles(BaseLocalApkLoader loader)
	{
		return loader.scanApkFiles();
	}

	public static void invokeProcessApkAt(BaseLocalApkLoader loader, int i)
	{
		loader.processApkAt(i);
	}

	public static void invokeLoadApkList(BaseLocalApkLoader loader, List paths)
	{
		loader.loadApkList(paths);
	}

	public static Map getApkInfoCache(BaseLocalApkLoader loader)
	{
		return loader.apkInfoCache;
	}

	/**
	 * While started stays true, repeated calls submit no further task.
	 */
	public void startScan()
	{
		if(!started)
		{
			started = true;
			TemporaryThreadManager.getInstance().execute(new LocalApkLoadTask(this));
		}
	}

	private void notifyApkLoaded(LocalApkInfo apkInfo)
	{
		addCaller(new LocalApkInfoCaller(this, apkInfo));
	}

	/**
	 * Only queues a LocalApkErrorCaller carrying index i through addCaller; it parses nothing
	 * itself.
	 */
	private void processApkAt(int i)
	{
		addCaller(new LocalApkErrorCaller(this, i));
	}

	/**
	 * Default list holds just the internal APK directory, or nothing when FileUtil returns an
	 * empty path.
	 */
	public List getScanDirs()
	{
		ArrayList dirs = new ArrayList();
        String internalDir = FileUtil.getInternalApkDir();
        if(!TextUtils.isEmpty(internalDir))
            dirs.add(internalDir);
        return dirs;
	}

	public boolean isInternalStorage()
	{
		return true;
	}

	/**
	 * An empty package name returns null without touching the map.
	 */
	public LocalApkInfo getCachedApkInfo(String packageName, int versionCode, int signatureHash)
	{
		LocalApkInfo apkInfo = null;
		if(!TextUtils.isEmpty(packageName))
		{
			String key = buildCacheKey(packageName, versionCode, signatureHash);
			apkInfo = (LocalApkInfo)apkInfoCache.get(key);
		}
		return apkInfo;
	}

	public boolean fileExists(String path)
	{
		boolean exists = false;
		if(!TextUtils.isEmpty(path))
			exists = (new File(path)).exists();
		return exists;
	}

	public void cacheApkInfo(LocalApkInfo apkInfo)
	{
		if(apkInfo != null)
		{
			String key = buildCacheKey(apkInfo.packageName, apkInfo.versionCode, apkInfo.signatureHash);
			apkInfoCache.put(key, apkInfo);
		}
	}

	public void uncacheApkInfo(LocalApkInfo apkInfo)
	{
		if(apkInfo != null)
		{
			String key = buildCacheKey(apkInfo.packageName, apkInfo.versionCode, apkInfo.signatureHash);
			apkInfoCache.remove(key);
		}
	}

	/**
	 * Returns false only for a null record; an empty path or an already missing file counts as
	 * deleted. The cache entry stays, so call uncacheApkInfo separately.
	 */
	public boolean deleteApkFile(LocalApkInfo apkInfo)
	{
		if(apkInfo == null)
			return false;
		boolean deleted = true;
		if(!TextUtils.isEmpty(apkInfo.filePath))
		{
			File file = new File(apkInfo.filePath);
			if(file != null && file.exists())
				deleted = file.delete();
		}
		return deleted;
	}

	/**
	 * Returns null only when getScanDirs does; any Throwable ends the scan quietly, keeping the
	 * files gathered so far.
	 */
	private List scanApkFiles()
	{
		List dirs = getScanDirs();
		if(dirs == null)
			return null;
		ArrayList files = new ArrayList();
		try
		{
			for(String dir : (List<String>)dirs)
			{
				List dirFiles = FileUtil.listFilesByExtensions(dir, Arrays.asList(extensions));
				if(dirFiles != null && !dirFiles.isEmpty())
					files.addAll(dirFiles);
			}

		}
		catch(Throwable throwable)
		{ }
		return files;
	}

	/**
	 * Records that fail to parse are skipped without notice.
	 */
	private void loadApkList(List paths)
	{
		for(int i = 0; i < paths.size() && started; i++)
		{
			LocalApkInfo apkInfo = parseApkInfo((String)paths.get(i));
			if(apkInfo != null)
			{
				String key = buildCacheKey(apkInfo.packageName, apkInfo.versionCode, apkInfo.signatureHash);
				apkInfoCache.put(key, apkInfo);
				notifyApkLoaded(apkInfo);
			}
		}

	}

	/**
	 * Concatenates without separators, e.g. com.example, 12, 345 gives com.example12345; an empty
	 * package name yields null.
	 */
	private String buildCacheKey(String packageName, int versionCode, int signatureHash)
	{
		String key;
		if(TextUtils.isEmpty(packageName))
			key = null;
		else
			key = (new StringBuilder(packageName)).append(versionCode).append(signatureHash).toString();
		return key;
	}

	/**
	 * Returns null for an empty path or an unreadable archive, including when reading runs out of
	 * memory.
	 */
	public LocalApkInfo parseApkInfo(String apkPath)
	{
		LocalApkInfo apkInfo = null;
		if(TextUtils.isEmpty(apkPath))
			return apkInfo;
		PackageManager packageManager = AstApp.getInstanceBlocking().getBaseContext().getPackageManager();
		PackageInfo packageInfo;
		try
		{
			packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		}
		catch(Exception _ex)
		{
			packageInfo = null;
		}
		catch(OutOfMemoryError oom)
		{
			packageInfo = null;
		}
		if(packageInfo == null)
			return apkInfo;
		apkInfo = new LocalApkInfo();
		android.content.pm.ApplicationInfo applicationInfo = packageInfo.applicationInfo;
		// Pointing both source dirs at the archive lets getApplicationLabel read the label from
		// the uninstalled APK's resources.
		applicationInfo.sourceDir = apkPath;
		applicationInfo.publicSourceDir = apkPath;
		apkInfo.iconRes = applicationInfo.icon;
		apkInfo.packageName = applicationInfo.packageName;
		apkInfo.versionCode = packageInfo.versionCode;
		apkInfo.versionName = packageInfo.versionName;
		apkInfo.valid = false;
		apkInfo.filePath = apkPath;
		// Hashes only the last signature; with no signatures signatureMd5 stays null.
		if(packageInfo.signatures != null && packageInfo.signatures.length > 0)
			apkInfo.signatureMd5 = MD5.toMD5(packageInfo.signatures[packageInfo.signatures.length - 1].toCharsString());
		apkInfo.signatureHash = ApkUtil.getArchiveGrayCode(packageManager, apkPath);
		CharSequence label = packageManager.getApplicationLabel(applicationInfo);
		apkInfo.appLabel = label != null ? label.toString() : "\u672a\u77e5";
		File file = new File(apkPath);
		long size = file.length();
		// When length reports zero, the stream's available() is tried; on failure the size stays
		// as it was.
		if(size <= 0L)
		{
			Object stream = null;
			try
			{
				stream = new FileInputStream(file);
				size = ((FileInputStream) (stream)).available();
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
			finally
			{
				if(stream != null)
					try
					{
						((FileInputStream) (stream)).close();
					}
					catch(IOException e)
					{
						e.printStackTrace();
					}
			}
		}
		apkInfo.fileSize = size;
		apkInfo.lastModifiedTime = file.lastModified();
		// Compared with ApkResourceManager's record for the package. Trace: archive version 10 vs
		// installed 12 gives true, 14 vs 12 false; equal versions with both hashes 0 give true,
		// one 0 gives false, hash 5 vs 7 true, 9 vs 7 false.
		LocalApkInfo installedInfo = ApkResourceManager.getInstance().getApkInfoByPackage(apkInfo.packageName);
		if(installedInfo == null)
			apkInfo.hasNewerVersion = false;
		else
        if(apkInfo.versionCode < installedInfo.versionCode)
            apkInfo.hasNewerVersion = true;
        else
        if(apkInfo.versionCode > installedInfo.versionCode)
            apkInfo.hasNewerVersion = false;
        else
        if(apkInfo.signatureHash == 0 || installedInfo.signatureHash == 0)
            if(apkInfo.signatureHash == 0 && installedInfo.signatureHash == 0)
                apkInfo.hasNewerVersion = true;
            else
                apkInfo.hasNewerVersion = false;
        else
        if(apkInfo.signatureHash > installedInfo.signatureHash)
            apkInfo.hasNewerVersion = false;
        else
            apkInfo.hasNewerVersion = true;
		apkInfo.internal = isInternalStorage();
		return apkInfo;
	}

	private String extensions[] = {
		"apk", "APK"
	};

}
