/*
 * Computes an MD5 for an APK's manifest by copying META-INF/MANIFEST.MF out of the archive into a
 * per-package cache file and hashing that copy. generateManifestMd5 builds the cache path, calls
 * writeManifestToCache, then checks and hashes the written file. Every failure is reported to
 * DevProcessSTManager with a numeric code and yields an empty string. clearCacheDir empties the
 * directory these cache files share.
 */
package com.tencent.assistant.utils;

import com.qq.st.MD5;
import android.text.TextUtils;

import com.tencent.assistant.st.DevProcessSTManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * 
 * 通过APK文件和读取MANIFEST文件内容来生成MANIFEST文件的MD5值
 * <p/>
 * 
 */
public class ManifestMd5Generator {

	/**
	 * 
	 * @param apkPath
	 *            指定包名的APK文件路径
	 * @param packageName
	 *            指定包名
	 * @return Manifest信息的MD5值，如果出错会返回空字符串
	 */
	public static String generateManifestMd5(String apkPath, String packageName) {

		// The path depends only on the package name, so a later call for the same package
		// overwrites the earlier copy.
		String cachePath = getCachePath(packageName);

		boolean isSuccess = writeManifestToCache(apkPath, cachePath);

		if (isSuccess) {
			try {
				File tmpCacheFile = new File(cachePath);
				// A true result does not guarantee a file: when the APK has no manifest entry, the
				// writer deletes the cache file and still returns true, which ends here as code
				// 1003.
				if (tmpCacheFile.exists() == false) {
					DevProcessSTManager.getInstance().reportProcessError(
							1003,
							"tmpCacheFile no exists");
					return "";
				}

				if (tmpCacheFile.length() == 0) {
					DevProcessSTManager.getInstance().reportProcessError(
							1004,
							"tmpCacheFile is empty");
					return "";
				}

				String cacheMd5 = MD5.getFileMd5(tmpCacheFile);
				return cacheMd5;
			} catch (SecurityException e1) {
				DevProcessSTManager.getInstance()
						.reportProcessError(
								1005,
								"pos 1: " + e1.getMessage());
				return "";
			}

		} else {
			DevProcessSTManager.getInstance()
					.reportProcessError(
							1002,
							"bufferManifest2Cache mothods return false ");
			return "";
		}

	}

	/**
	 * 
	 * @param apkPath
	 *            APK文件路径
	 * @param cacheFilePath
	 *            缓存文件路径
	 * @return 成功返回true，失败返回false
	 */
	private static boolean writeManifestToCache(String apkPath,
			String cacheFilePath) {

		ZipFile zipFile = null;
		InputStream inputStream = null;
		FileOutputStream outCache = null;
		if (TextUtils.isEmpty(cacheFilePath))
			return false;

		try {
			// The ZipFile constructor runs before the existence and length checks, so a path that
			// cannot be opened as an archive ends in one of the catch clauses below.
			zipFile = new ZipFile(apkPath);
			File file = new File(apkPath);
			if (file.exists() == false || file.length() <= 0) {
				return false;
			}

			ZipEntry manifestEntry = zipFile
					.getEntry("META-INF/MANIFEST.MF");
			// The forward-slash name is tried first; the backslash form covers archives whose
			// entry names were written with Windows separators.
			if (manifestEntry != null) {

				inputStream = new BufferedInputStream(
						zipFile.getInputStream(manifestEntry));
			} else {
				manifestEntry = zipFile
						.getEntry("META-INF\\MANIFEST.MF");
				if (manifestEntry != null) {
					inputStream = new BufferedInputStream(
							zipFile.getInputStream(manifestEntry));
				} else {
					// 找不到MANIFEST条目时不写缓存，直接返回true
					new File(cacheFilePath).delete();
					return true;
				}
			}

			File tmpCache = new File(cacheFilePath);
			// Append is false, so any earlier copy for this package is truncated, and the loop
			// copies the entry in 1024-byte chunks until read returns -1.
			outCache = new FileOutputStream(tmpCache, false);
			int count = 0;
			byte buffer[] = new byte[1024];
			while ((count = inputStream.read(buffer, 0, buffer.length)) != -1) {

				outCache.write(buffer, 0, count);
			}

		} catch (FileNotFoundException e) {
			// Each catch reports 1005 with its own position tag and returns false; the last one
			// takes any Throwable, errors included.
			DevProcessSTManager.getInstance().reportProcessError(
					1005,
					"pos 2: " + e.getMessage());
			return false;
		} catch (ZipException e) {
			DevProcessSTManager.getInstance().reportProcessError(
					1005,
					"pos 3: " + e.getMessage());
			return false;
		} catch (IOException e) {
			DevProcessSTManager.getInstance().reportProcessError(
					1005,
					"pos 4: " + e.getMessage());
			return false;
		} catch (SecurityException e) {
			DevProcessSTManager.getInstance().reportProcessError(
					1005,
					"pos 5: " + e.getMessage());
			return false;
		} catch (NullPointerException e) {
			DevProcessSTManager.getInstance().reportProcessError(
					1005,
					"pos 6: " + e.getMessage());
			return false;
		} catch (IllegalStateException e) {
			DevProcessSTManager.getInstance().reportProcessError(
					1005,
					"pos 7: " + e.getMessage());
			return false;
		} catch (IndexOutOfBoundsException e) {
			DevProcessSTManager.getInstance().reportProcessError(
					1005,
					"pos 8: " + e.getMessage());
			return false;
		} catch (Throwable e) {
			DevProcessSTManager.getInstance().reportProcessError(
					1005,
					"pos 9: " + e.getMessage());
			return false;

		} finally {
			// Close failures are swallowed, so the result depends only on whether the copy loop
			// finished.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
			if (outCache != null) {
				try {
					outCache.close();
				} catch (IOException e) {
				}
			}
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
				}
			}
		}

		return true;
	}

	private static String getCachePath(String pkgName) {
		// For package com.example.app this gives the manifest cache directory followed by
		// /com.example.app.cache.
		return FileUtil.getManifestCacheDir() + "/" + pkgName + ".cache";
	}

	/**
	 * 清空缓存目录
	 */
	public static boolean clearCacheDir() {
		boolean isSuccess = true;
		File dir = new File(FileUtil.getManifestCacheDir());

		File[] filelist = null;
		try {
			filelist = dir.listFiles();
		} catch (OutOfMemoryError e) {
			return false;
		}

		// A missing directory, where listFiles returns null, counts as success, and so does an
		// empty one.
		if (filelist == null || filelist.length == 0)
			return true;

		for (File file : filelist) {
			// Only direct entries are deleted; one failed delete makes the result false, but the
			// loop still tries the rest.
			if (file.delete() && isSuccess)
				isSuccess = true;
			else
				isSuccess = false;
		}

		return isSuccess;
	}
}
