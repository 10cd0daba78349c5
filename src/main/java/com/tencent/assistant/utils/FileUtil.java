/*
 * Resolves the app's storage directories and reads and writes whole files. getRootDir picks the
 * external root while external storage is mounted and the internal files-dir root otherwise. The
 * named subdirectories (cache, log, splash, manifest) hang off that root through getDirPath, which
 * creates a directory as a side effect of asking for its path. The apk directories are resolved
 * separately, through ApkStorageSelectorUtil or under the external or internal root. The file
 * helpers report bad input or I/O failure as false, 0, null or an empty collection and print the
 * stack trace rather than throw.
 */
package com.tencent.assistant.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.qq.AppService.AstApp;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用的目录与文件读写。
 * 根目录在sd卡可用时为sd卡上的/tencent/ptassistant，否则为应用files目录下的ptassistant；
 * 其下分cache、log、splash、manifest等子目录。apk下载目录由ApkStorageSelectorUtil选定。
 */
public class FileUtil {

    private static final String EXTERNAL_ROOT = "/tencent/ptassistant";

    private static final String INTERNAL_ROOT = "/ptassistant";

    private static final String APK_DIR = "/apk";

    private static Context getContext() {
        return AstApp.getInstanceBlocking();
    }

    // ---------------- storage ----------------

    /**
     * sd卡已挂载(可读写)
     */
    public static boolean hasExternalStorage() {
        // Only MEDIA_MOUNTED counts, so a card mounted read-only gives false here and sends every
        // caller of getRootDir to the internal root.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageAvailable() {
        return hasExternalStorage();
    }

    // ---------------- dirs ----------------

    /**
     * sd卡上的应用根目录
     */
    public static String getExternalRootDir() {
        // The path has no trailing separator, so getDirPath and getPublicApkDir add one before
        // appending their subdirectory.
        return mkdirs(Environment.getExternalStorageDirectory().getAbsolutePath() + EXTERNAL_ROOT);
    }

    /**
     * 应用files目录下的根目录
     */
    public static String getInternalRootDir() {
        return mkdirs(getContext().getFilesDir().getAbsolutePath() + INTERNAL_ROOT);
    }

    /**
     * sd卡可用时为sd卡上的根目录，否则为内部根目录
     */
    public static String getRootDir() {
        // The choice is made again on every call, so paths obtained before and after the card is
        // mounted or removed can point at different roots, and files written under one are not
        // found under the other.
        if (isExternalStorageAvailable()) {
            return getExternalRootDir();
        }
        return getInternalRootDir();
    }

    /**
     * 根目录下的子目录(不存在时创建)；dir为空时即根目录
     */
    public static String getDirPath(String dir) {
        // Null or empty dir gives the root itself. For example, getDirPath("log") gives the root
        // plus "/log" and creates it, while getDirPath("") gives the root unchanged.
        if (TextUtils.isEmpty(dir)) {
            return getRootDir();
        }
        return mkdirs(getRootDir() + File.separator + dir);
    }

    /**
     * 应用私有的数据目录
     */
    public static String getDataDir() {
        return mkdirs(getContext().getFilesDir().getAbsolutePath());
    }

    public static String getCacheDir() {
        return getDirPath("cache");
    }

    public static String getLogDir() {
        return getDirPath("log");
    }

    public static String getSplashDir() {
        return getDirPath("splash");
    }

    public static String getManifestCacheDir() {
        return getDirPath("manifest");
    }

    /**
     * apk下载目录，由ApkStorageSelectorUtil按各存储的可用空间选定
     */
    public static String getApkDownloadDir() {
        // The path comes from the selector as is; a null path passes through mkdirs untouched and
        // comes back as null.
        return mkdirs(ApkStorageSelectorUtil.getStoragePath());
    }

    public static String getApkDir() {
        return getApkDownloadDir();
    }

    public static String getDownloadDir() {
        return getApkDownloadDir();
    }

    /**
     * 应用files目录下的apk目录
     */
    public static String getInternalApkDir() {
        return mkdirs(getInternalRootDir() + APK_DIR);
    }

    public static String getPrivateApkDir() {
        return getInternalApkDir();
    }

    /**
     * sd卡上的apk目录，sd卡不可用时同getPrivateApkDir
     */
    public static String getPublicApkDir() {
        // Follows the same mounted test as getRootDir, so public and private apk directories are
        // the same path whenever the card is absent.
        if (isExternalStorageAvailable()) {
            return mkdirs(getExternalRootDir() + APK_DIR);
        }
        return getPrivateApkDir();
    }

    /**
     * 各存储都不可选时的apk目录
     */
    public static String getFallbackApkDir() {
        return getPublicApkDir();
    }

    /**
     * The result of File.mkdirs is not checked, so the returned path is the same whether or not
     * the directory now exists; null comes back as null.
     */
    private static String mkdirs(String path) {
        if (path != null) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return path;
    }

    // ---------------- files ----------------

    public static boolean isFileExists(String path) {
        // exists() is also true for a directory, so a directory path counts as existing here,
        // unlike getFileSize and readFromFile, which need a regular file.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A missing file gives false, the same result as a delete that failed. A non-empty
        // directory also gives false, because File.delete does not remove directories that have
        // content.
        return file.exists() && file.delete();
    }

    /**
     * 文件大小，文件不存在时为0
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        // A directory or missing path gives 0 instead of whatever File.length would report for it.
        return file.isFile() ? file.length() : 0;
    }

    public static long getFileLength(String path) {
        return getFileSize(path);
    }

    /**
     * 目录下扩展名在exts中的文件(不含子目录)的完整路径；扩展名区分大小写
     */
    public static List<String> listFilesByExtension(String dir, List<String> exts) {
        List<String> result = new ArrayList<String>();
        if (TextUtils.isEmpty(dir)) {
            return result;
        }
        // listFiles returns null when dir is not a directory or cannot be read; that case gives
        // the empty list.
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            String name = file.getName();
            // The text after the last dot is the extension. "a.tar.gz" matches "gz", and
            // ".nomedia" matches "nomedia". A name ending in a dot matches only if exts holds "",
            // and a name with no dot never matches. exts is only read once a regular file is
            // found.
            int dot = name.lastIndexOf('.');
            if (dot >= 0 && exts.contains(name.substring(dot + 1))) {
                result.add(file.getAbsolutePath());
            }
        }
        return result;
    }

    public static List<String> listFilesByExtensions(String dir, List<String> exts) {
        return listFilesByExtension(dir, exts);
    }

    /**
     * 写入文本(UTF-8)，覆盖原文件
     */
    public static boolean writeToFile(String path, String content) {
        if (content == null) {
            return false;
        }
        try {
            // UnsupportedEncodingException is an IOException, which is why the UTF-8 conversion
            // sits inside this catch.
            return writeToFile(content.getBytes("UTF-8"), path);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeToFile(ByteArrayOutputStream data, String path) {
        return data != null && writeToFile(data.toByteArray(), path);
    }

    /**
     * 写入数据，覆盖原文件，必要时创建上级目录
     */
    public static boolean writeToFile(byte[] data, String path) {
        if (data == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // The parent is created so a path under a directory that does not yet exist can be
        // written. If creation fails, FileOutputStream throws FileNotFoundException and the method
        // returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream os = null;
        try {
            // FileOutputStream truncates an existing file, so the old content is replaced, not
            // appended to.
            os = new FileOutputStream(file);
            os.write(data);
            os.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(os);
        }
    }

    /**
     * 写入应用files目录下的文件；mode为Context.MODE_WORLD_READABLE(1)时其他应用可读
     */
    public static boolean writeFile(String name, String content, int mode) {
        // name is resolved directly under the files dir, not under the ptassistant root that
        // getInternalRootDir uses.
        File file = new File(getContext().getFilesDir(), name);
        boolean written = writeToFile(file.getAbsolutePath(), content);
        // Read permission for all is granted only after a successful write; any mode other than 1
        // leaves the file's default permissions.
        if (written && mode == 1) {
            file.setReadable(true, false);
        }
        return written;
    }

    /**
     * 把文件内容读入out，文件不存在或读失败时返回false
     */
    public static boolean readFromFile(String path, ByteArrayOutputStream out) {
        if (TextUtils.isEmpty(path) || out == null) {
            return false;
        }
        File file = new File(path);
        // isFile excludes both missing paths and directories, so both give false before any stream
        // is opened.
        if (!file.isFile()) {
            return false;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            // Bytes are appended in 4 KB chunks, so anything already in out stays in front, and a
            // read that fails partway leaves the partial data in out.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(is);
        }
    }

    /**
     * 读出文本(UTF-8)，文件不存在或读失败时返回null
     */
    public static String readFile(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A missing file and a read error both give null, while an existing empty file gives "".
        if (!readFromFile(path, out)) {
            return null;
        }
        try {
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读出"key=value"每行一项的配置，文件不存在时为空Map
     */
    public static Map<String, String> readConfigMap(String path) {
        Map<String, String> map = new HashMap<String, String>();
        if (!isFileExists(path)) {
            return map;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf('=');
                // index > 0 skips lines without '=' and lines that start with '=' (an empty key).
                // Only the first '=' splits, so "a=b=c" maps "a" to "b=c". A later duplicate key
                // overwrites the earlier one, and an I/O error partway returns the pairs read so
                // far.
                if (index > 0) {
                    map.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(reader);
        }
        return map;
    }

    /**
     * A failing close is only printed, so it never changes the result the calling method already
     * decided on.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
