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

/**
 * Loads APK metadata from the scan directories into a synchronized cache keyed by package name,
 * version code and signature hash. Subclasses choose the directories and the storage flag.
 */
public class BaseLocalApkLoader extends BaseManager
{

	private Map apkInfoCache;
	public boolean started;
	
	public BaseLocalApkLoader()
	{
		apkInfoCache = Collections.synchronizedMap(new HashMap());
		started = false;
	}

	/**
	 * These static accessors let code outside this class reach the private scan, load and cache
	 * members.
	 */
	public static List invokeScanApkFiles(BaseLocalApkLoader baselocalapkloader)
	{
		return baselocalapkloader.scanApkFiles();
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
	 * started is set before the task is queued, so repeated calls queue at most one task. Only the
	 * constructor sets it back to false.
	 */
	public void startScan()
	{
		if(!started)
		{
			started = true;
			TemporaryThreadManager.getInstance().execute(new LocalApkLoadTask(this));
		}
	}

	private void notifyApkLoaded(LocalApkInfo localapkinfo)
	{
		addCaller(new LocalApkInfoCaller(this, localapkinfo));
	}

	private void processApkAt(int i)
	{
		addCaller(new LocalApkErrorCaller(this, i));
	}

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
	 * Returns null for an empty package name. The key must be built the same way cacheApkInfo
	 * builds it.
	 */
	public LocalApkInfo getCachedApkInfo(String packageName, int versionCode, int signatureHash)
	{
		LocalApkInfo localapkinfo = null;
		if(!TextUtils.isEmpty(packageName))
		{
			String key = buildCacheKey(packageName, versionCode, signatureHash);
			localapkinfo = (LocalApkInfo)apkInfoCache.get(key);
		}
		return localapkinfo;
	}

	public boolean fileExists(String path)
	{
		boolean exists = false;
		if(!TextUtils.isEmpty(path))
			exists = (new File(path)).exists();
		return exists;
	}

	public void cacheApkInfo(LocalApkInfo localapkinfo)
	{
		if(localapkinfo != null)
		{
			String key = buildCacheKey(localapkinfo.packageName, localapkinfo.versionCode, localapkinfo.signatureHash);
			apkInfoCache.put(key, localapkinfo);
		}
	}

	public void uncacheApkInfo(LocalApkInfo localapkinfo)
	{
		if(localapkinfo != null)
		{
			String key = buildCacheKey(localapkinfo.packageName, localapkinfo.versionCode, localapkinfo.signatureHash);
			apkInfoCache.remove(key);
		}
	}

	/**
	 * Returns true when the path is empty or the file is already gone. Returns false only for null
	 * info or a failed delete.
	 */
	public boolean deleteApkFile(LocalApkInfo localapkinfo)
	{
		if(localapkinfo == null)
			return false;
		boolean deleted = true;
		if(!TextUtils.isEmpty(localapkinfo.filePath))
		{
			File file = new File(localapkinfo.filePath);
			if(file != null && file.exists())
				deleted = file.delete();
		}
		return deleted;
	}

	/**
	 * Returns null only when getScanDirs does. An error while listing ends the loop and returns
	 * the files gathered so far.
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
				// Both spellings are passed. Mixed case such as "Apk" is not in the list.
				List dirFiles = FileUtil.listFilesByExtensions(dir, Arrays.asList(extensions));
				if(dirFiles != null && !dirFiles.isEmpty())
					files.addAll(dirFiles);
			}

		}
		catch(Throwable throwable)
		{ }
		return files;
	}

	private void loadApkList(List paths)
	{
		// started is checked on every pass, so clearing it stops a running load after the current
		// file.
		for(int i = 0; i < paths.size() && started; i++)
		{
			LocalApkInfo localapkinfo = parseApkInfo((String)paths.get(i));
			if(localapkinfo != null)
			{
				String key = buildCacheKey(localapkinfo.packageName, localapkinfo.versionCode, localapkinfo.signatureHash);
				apkInfoCache.put(key, localapkinfo);
				notifyApkLoaded(localapkinfo);
			}
		}

	}

	/**
	 * The parts are joined with no separator: "com.a", 12, 3 gives "com.a123". This is the same
	 * format as LocalApkInfo.getKey(), except that an empty name gives null here.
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

	public LocalApkInfo parseApkInfo(String apkPath)
	{
		LocalApkInfo localapkinfo = null;
		if(TextUtils.isEmpty(apkPath))
			return localapkinfo;
		PackageManager packagemanager = AstApp.getInstanceBlocking().getBaseContext().getPackageManager();
		PackageInfo packageinfo;
		try
		{
			// OutOfMemoryError is caught too, so a huge or malformed archive yields null instead
			// of ending the scan.
			packageinfo = packagemanager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		}
		catch(Exception _ex)
		{
			packageinfo = null;
		}
		catch(OutOfMemoryError outofmemoryerror)
		{
			packageinfo = null;
		}
		if(packageinfo == null)
			return localapkinfo;
		localapkinfo = new LocalApkInfo();
		android.content.pm.ApplicationInfo applicationinfo = packageinfo.applicationInfo;
		// Both source paths must point at the archive so the package manager can read the label
		// and icon from an APK that is not installed.
		applicationinfo.sourceDir = apkPath;
		applicationinfo.publicSourceDir = apkPath;
		localapkinfo.iconRes = applicationinfo.icon;
		localapkinfo.packageName = applicationinfo.packageName;
		localapkinfo.versionCode = packageinfo.versionCode;
		localapkinfo.versionName = packageinfo.versionName;
		localapkinfo.valid = false;
		localapkinfo.filePath = apkPath;
		// This is the MD5 of the last signature's char string. It is left null when the package
		// info carries no signatures.
		if(packageinfo.signatures != null && packageinfo.signatures.length > 0)
			localapkinfo.signatureMd5 = MD5.toMD5(packageinfo.signatures[packageinfo.signatures.length - 1].toCharsString());
		localapkinfo.signatureHash = ApkUtil.getArchiveGrayCode(packagemanager, apkPath);
		CharSequence label = packagemanager.getApplicationLabel(applicationinfo);
		// This fallback label is used when the package manager returns no label.
		localapkinfo.appLabel = label != null ? label.toString() : "\u672a\u77e5";
		File file = new File(apkPath);
		long size = file.length();
		// File.length() returns 0 when the size is unknown. In that case available() on a stream
		// is tried, and any error leaves the size at its earlier value.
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
					catch(IOException ioexception)
					{
						ioexception.printStackTrace();
					}
			}
		}
		localapkinfo.fileSize = size;
		localapkinfo.lastModifiedTime = file.lastModified();
		// hasNewerVersion is false when no entry exists for the package. Otherwise it is set by
		// comparing with that entry: 5 vs 7 gives true and 7 vs 5 gives false. With equal
		// versions, hashes 0 and 0 give true, one zero gives false, 3 vs 4 gives true and 4 vs 3
		// gives false.
		LocalApkInfo installedInfo = ApkResourceManager.getInstance().getApkInfoByPackage(localapkinfo.packageName);
		if(installedInfo == null)
			localapkinfo.hasNewerVersion = false;
		else
        if(localapkinfo.versionCode < installedInfo.versionCode)
            localapkinfo.hasNewerVersion = true;
        else
        if(localapkinfo.versionCode > installedInfo.versionCode)
            localapkinfo.hasNewerVersion = false;
        else
        if(localapkinfo.signatureHash == 0 || installedInfo.signatureHash == 0)
            if(localapkinfo.signatureHash == 0 && installedInfo.signatureHash == 0)
                localapkinfo.hasNewerVersion = true;
            else
                localapkinfo.hasNewerVersion = false;
        else
        if(localapkinfo.signatureHash > installedInfo.signatureHash)
            localapkinfo.hasNewerVersion = false;
        else
            localapkinfo.hasNewerVersion = true;
		localapkinfo.internal = isInternalStorage();
		return localapkinfo;
	}

	private String extensions[] = {
		"apk", "APK"
	};

}
