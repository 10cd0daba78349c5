/*
 * Chooses the directory where downloaded APKs are stored, and remembers the storage roots and
 * candidate directories used for later space queries. A static initializer runs selectStoragePath
 * once at class load and registers an SD card listener. selectStoragePath first tries the primary
 * external storage, then asks chooseLargestStorage to compare the other external storages and the
 * app data directory, and falls back to a default directory. New collections are built in locals
 * and assigned to the static fields only when complete, so readers see old or finished
 * collections, never half-filled ones. getAvailableBytesForPath maps a path to the first root that
 * prefixes it.
 */
package com.tencent.assistant.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Pair;

import com.qq.AppService.AstApp;
import com.tencent.assistant.manager.SystemEventManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.SdCardEventListener;

/**
 * 选择apk下载的存储目录。
 */
public class ApkStorageSelectorUtil {
    /**
     * 选择目录时要求的最小可用空间（100M）。
     */
    private static final long APK_STORAGE_SELECTION_SPACE = 100 * 1024 * 1024L;

	/**
	 * Each BaoDownload directory plus the data apk directory, listed whether or not they are
	 * writable or have enough space.
	 */
	private static List candidateDirs = null;

	private static String storagePath;

	// 各存储设备的根目录
	private static Set storageRoots = null;

	// Held here because SdCardMonitor keeps its listeners only weakly.
	private static SdCardEventListener sdCardListener = new SdCardEventListener();

	static {
		// Runs on first use of the class, so that first access performs disk write probes and
		// StatFs calls.
		selectStoragePath();
		SystemEventManager.getInstance().addSdCardListener(sdCardListener);
	}

	/**
	 * 依次检查sd卡上的/tencent/ptassistant/apk和/BaoDownload、其他外部存储的/BaoDownload以及data目录，
	 * 选出可写且可用空间足够的目录；都不可用时使用默认目录。
	 */
	public static void selectStoragePath() {
        String storagePathTmp = null;
        List tmpCandidateDirs = new ArrayList(4);
        Set tmpStorageRoots = new HashSet(4);

        try {
            long externalStorageAvailable = 0;
            String bestStoragePath = null;

            // option 1: sd card tencent ptassistant apk dir
            if (FileUtil.hasExternalStorage()) {
                String extStoragePath = Environment.getExternalStorageDirectory().getPath();
                tmpStorageRoots.add(extStoragePath);

                bestStoragePath = extStoragePath + "/tencent/ptassistant/apk";
                externalStorageAvailable = ApkUtil.getExternalAvailableSpace();

                //第一步：如果可用，尝试bestStoragePath
                if (isWritableDir(bestStoragePath)) {
                    // The primary choice must be writable and have more than 104,857,600 bytes
                    // free. With 80 MB free, storagePathTmp stays null but bestStoragePath remains
                    // set, so it can still win the comparison below.
                    if (externalStorageAvailable > APK_STORAGE_SELECTION_SPACE)
                        storagePathTmp = bestStoragePath;
                } else if (externalStorageAvailable > 0) {
                    //第二步：如果不可写，尝试/BaoDownload
                    bestStoragePath = extStoragePath + "/BaoDownload";
                    // Reached only when the primary directory is not writable and the card reports
                    // some free space.
                    if (isWritableDir(bestStoragePath)) {
                        if (externalStorageAvailable > APK_STORAGE_SELECTION_SPACE)
                            storagePathTmp = bestStoragePath;
                    } else {
                        bestStoragePath = null;
                    }
                } else {
                    // Zero free space discards the primary card entirely.
                    bestStoragePath = null;
                }

                // Listed as a candidate even when it was not chosen or is not writable.
                tmpCandidateDirs.add(extStoragePath + "/BaoDownload");
            }

            // option 2: other storage paths and the data directory
            Pair<String, Long> largestStorage = chooseLargestStorage(FileUtil.hasExternalStorage()
                    ? Environment.getExternalStorageDirectory().getPath() : null, tmpCandidateDirs, tmpStorageRoots);

            // sd card has not enough space: compare with the largest other storage
            if (storagePathTmp == null && largestStorage.first != null) {
                // Worked example: the SD card is writable with 80 MB free. If the other storage
                // has 2 GB, the other storage is used; if it has 50 MB, the SD card path is kept.
                // Ties go to the other storage, and it always wins when the SD card was discarded.
                if (bestStoragePath == null
                        || largestStorage.second.longValue() >= externalStorageAvailable) {
                    storagePathTmp = largestStorage.first;
                } else {
                    storagePathTmp = bestStoragePath;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (storagePathTmp == null) {
            // Used when nothing qualified or an exception interrupted the selection.
            storagePathTmp = FileUtil.getFallbackApkDir();
        }

        storageRoots = tmpStorageRoots;
        candidateDirs = tmpCandidateDirs;
        storagePath = storagePathTmp;
    }

	/**
	 * Also fills pathList and storageRoots as outputs. Returns the best path and its free bytes,
	 * with a null path when nothing qualified.
	 */
	private static Pair<String, Long> chooseLargestStorage(String mainExternalPath, List pathList, Set storageRoots) {
		String bestStoragePath = null;
		String storagePath;
		long bestStorageAvailable = 0;
		List externalPaths = ExternalStorage.getExternalStoragePaths();

		// check other external paths
		if (externalPaths != null && externalPaths.size() > 0) {
			for (Iterator it = externalPaths.iterator(); it.hasNext();) {
				String extPath = (String) it.next();
				storageRoots.add(extPath);

				// The primary card was handled by the caller, so it is skipped here, though its
				// root is still recorded above.
				if (!extPath.equals(mainExternalPath)) {
					storagePath = extPath + "/BaoDownload";
					pathList.add(storagePath);

					if (isWritableDir(storagePath)) {
						long extStorageAvailable = getAvailableBytes(extPath);
						// The comparison is strict and best starts at 0, so a storage with zero
						// free space is never chosen, and among equal sizes the first one found
						// wins.
						if (extStorageAvailable > bestStorageAvailable) {
							bestStorageAvailable = extStorageAvailable;
							bestStoragePath = storagePath;
						}
					}
				}
			}
		}

		// check data directory
		Context context = AstApp.getInstanceBlocking();
		storagePath = context.getFilesDir().getAbsolutePath() + "/ptassistant/apk";
		if (!TextUtils.isEmpty(storagePath)) {
			storageRoots.add(Environment.getDataDirectory().getPath());
			long dataDirAvailable = DeviceUtils.getDataAvailableSpace();
			pathList.add(storagePath);

			// only use the data directory when no external storage has enough space
			if (bestStorageAvailable < APK_STORAGE_SELECTION_SPACE
					&& dataDirAvailable > bestStorageAvailable && isWritableDir(storagePath)) {
				bestStorageAvailable = dataDirAvailable;
				bestStoragePath = storagePath;
			}
		}

		return Pair.create(bestStoragePath, bestStorageAvailable);
	}

	public static List getCandidateDirs() {
		return candidateDirs;
	}

	public static String getStoragePath() {
		return storagePath;
	}

	/**
	 * Free bytes are (available blocks - 4) * block size, clamped at 0. For example, 1000 blocks
	 * of 4096 bytes give 996 * 4096 = 4,079,616, and fewer than 4 blocks give 0.
	 */
	public static long getAvailableBytes(String path) {
		File rootDir = new File(path);
		StatFs sf = new StatFs(rootDir.getPath());
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getAvailableBlocks();
		long availCount = blockCount - 4;
		long availableSize = availCount * blockSize;
		if (availableSize < 0) {
			return 0;
		}
		return availableSize;
	}

	public static long getAvailableBytesForPath(String path) {
		// Returns -1 when no roots are recorded, the path is null, or no root prefixes the path.
		// HashSet order decides which root matches when two roots are nested.
		if (storageRoots != null && storageRoots.size() > 0 && path != null) {
			for (Iterator it = storageRoots.iterator(); it.hasNext();) {
				String storageRoot = (String) it.next();
				if (path.startsWith(storageRoot)) {
					return getAvailableBytes(storageRoot);
				}
			}
		}
		return -1;
	}

	/**
	 * Creates the directory if it is missing, ignoring the mkdirs result; a failure there shows up
	 * as an IOException when the probe file is opened. Any IOException makes the result false,
	 * while other exceptions propagate.
	 */
	private static boolean isWritableDir(String path) {
		RandomAccessFile rFile = null;
		try {
			File f = new File(path);
			if (!f.exists()) {
				f.mkdirs();
			}
			// Probes by setting a .bao file to 10 bytes and writing 5 zero bytes at its start; the
			// file is left on disk.
			rFile = new RandomAccessFile(path + File.separator + ".bao", "rw");
			rFile.setLength(10);
			rFile.seek(0);
			rFile.write(new byte[] { 0, 0, 0, 0, 0 });
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (rFile != null)
				try {
					rFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return true;
	}

}
