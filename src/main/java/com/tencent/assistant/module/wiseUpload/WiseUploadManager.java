/*
 * Keeps failed diff-merge records, keyed by package name and mirrored in DiffUploadInfoTable, and
 * uploads their files while the device is otherwise idle. The listed UI events set the shared busy
 * flag. Event 1142 clears it when no merge, download or install is running and, if the upload
 * switch is not 1, starts WiseUploadTask on a worker thread. The server's UploadControlResponse,
 * matched by requestId, replaces the switch: value 1 clears every record, and value 3 posts the
 * current record's files and drops the record on success. Upload and hashing loops poll busy so
 * they can stop early.
 */
package com.tencent.assistant.module.wiseUpload;

import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.db.model.DiffMergeExceptionInfo;
import com.tencent.assistant.db.table.DiffUploadInfoTable;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.module.BaseModuleEngine;
import com.tencent.assistant.protocol.jce.UploadControlResponse;
import com.tencent.assistant.utils.FileUtil;
import com.qq.st.MD5;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.apkpatch.ApkMergeUtil;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;
import com.tencent.download2.DownloadManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DiffMergeApkCallback;
import unnamed.DiffMergeExceptionTask;
import unnamed.WiseUploadTask;

public class WiseUploadManager extends BaseModuleEngine implements UIEventListener {
    private static WiseUploadManager instance = null;
    private DiffMergeExceptionInfo currentInfo;
    /**
     * Volatile because it is written by event handling and read by the upload read loop and by
     * fillFileInfo, which may run on other threads.
     */
    private volatile boolean busy = false;
    private volatile boolean isUploading = false;
    /**
     * Stays -1 until set through setRequestId; onRequestSucceeded ignores any response whose
     * sequence number differs from it.
     */
    private int requestId = -1;
    private ApkResCallback.Stub apkResCallback = new DiffMergeApkCallback(this);
    private DiffUploadInfoTable uploadInfoTable = null;
    /**
     * Synchronized LinkedHashMap from package name to record, created in loadRecord; insertion
     * order decides which record getFirstRecord returns.
     */
    private Map failUploadMap = null;
    private AstApp appContext = AstApp.getInstanceBlocking();

    /**
     * The static accessors below expose private state and methods to code that holds a manager
     * reference; each setter returns the value it stored.
     */
    public static int setRequestId(WiseUploadManager manager, int requestId) {
        manager.requestId = requestId;
        return requestId;
    }

    public static int sendRequest(WiseUploadManager manager, JceStruct request) {
        return manager.sendRequest(request);
    }

    public static Map getFailUploadMap(WiseUploadManager manager) {
        return manager.failUploadMap;
    }

    public static void deleteRecord(WiseUploadManager manager, DiffMergeExceptionInfo info) {
        manager.deleteRecord(info);
    }

    public static void putRecord(WiseUploadManager manager, DiffMergeExceptionInfo info, boolean replace) {
        manager.putRecord(info, replace);
    }

    public static boolean setUploading(WiseUploadManager manager, boolean isUploading) {
        manager.isUploading = isUploading;
        return isUploading;
    }

    public static DiffMergeExceptionInfo setCurrentInfo(WiseUploadManager manager, DiffMergeExceptionInfo currentInfo) {
        manager.currentInfo = currentInfo;
        return currentInfo;
    }

    public static boolean isBusy(WiseUploadManager manager) {
        return manager.busy;
    }

    public static DiffMergeExceptionInfo getCurrentInfo(WiseUploadManager manager) {
        return manager.currentInfo;
    }

    public static boolean fillFileInfo(WiseUploadManager manager, DiffMergeExceptionInfo info) {
        return manager.fillFileInfo(info);
    }

    /**
     * loadRecord runs before registerListeners so that failUploadMap and uploadInfoTable exist
     * before any event or APK callback can reach them.
     */
    private WiseUploadManager() {
        loadRecord();
        registerListeners();
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still build only one manager.
     */
    public static synchronized WiseUploadManager getInstance() {
        if (instance == null) {
            instance = new WiseUploadManager();
        }
        return instance;
    }

    public void registerListeners() {
        appContext.getEventController().addUIListener(1002, this);
        appContext.getEventController().addUIListener(1008, this);
        appContext.getEventController().addUIListener(1143, this);
        appContext.getEventController().addUIListener(1144, this);
        appContext.getEventController().addUIListener(1026, this);
        appContext.getEventController().addUIListener(1029, this);
        appContext.getEventController().addUIListener(1142, this);
        appContext.getEventController().addUIListener(1115, this);
        ApkResourceManager.getInstance().addCallback(apkResCallback);
    }

    @Override
    public void handleUIEvent(Message message) {
        if (message != null) {
            switch (message.what) {
                case 1002:
                case 1008:
                case 1026:
                case 1029:
                case 1115:
                case 1143:
                case 1144:
                    // Any of these codes marks the manager busy, which stops an in-progress upload
                    // or MD5 pass at its next busy check.
                    busy = true;
                    break;
                case 1142:
                    // Busy is cleared only when isNetworkIdle holds; otherwise 1142 leaves it set.
                    // isUploading is set before the thread starts, so a second 1142 arriving
                    // meanwhile does not start another task.
                    if (isNetworkIdle()) {
                        busy = false;
                        if (!isUploading && isExceptionUpload()) {
                            isUploading = true;
                            startUploadThread();
                        }
                        break;
                    }
                    busy = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        if (requestId == seq) {
            // A response that arrives while busy is discarded: only isUploading is reset, so
            // currentInfo and its record stay in place.
            if (busy) {
                isUploading = false;
            } else {
                if (response != null && response instanceof UploadControlResponse) {
                    UploadControlResponse controlResponse = (UploadControlResponse) response;
                    // The server's switch value is stored first, so the isExceptionUpload check
                    // below already sees it.
                    Settings.getInstance().setWiseUploadDiffRelatedFile(controlResponse.switchStatus);
                    // Switch value 1 sends event 1145, deletes every record and returns without
                    // resetting currentInfo or isUploading.
                    if (!isExceptionUpload()) {
                        AstApp.getInstanceBlocking().getEventDispatcher().sendEmptyMessage(1145);
                        clearAllRecords();
                        return;
                    }
                    // status 3 asks for the files to be uploaded
                    if (controlResponse.switchStatus == 3) {
                        List files = getExistFiles(currentInfo);
                        // A null list means the main file is gone, so the record is dropped; a
                        // failed upload keeps the record in the map and table for a later round.
                        if (files == null) {
                            deleteRecord(currentInfo);
                        } else if (uploadFile(controlResponse.uploadUrl, controlResponse.uploadParams, files)) {
                            deleteRecord(currentInfo);
                        }
                    }
                }
                currentInfo = null;
                isUploading = false;
            }
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        // Resets the upload state for any failed request, without comparing seq with requestId.
        currentInfo = null;
        isUploading = false;
    }

    public void startUploadThread() {
        TemporaryThreadManager.getInstance().execute(new WiseUploadTask(this));
    }

    /**
     * Returns null when info is null or its main file is missing; otherwise it returns the main
     * path, followed by the extra path only if that file exists.
     */
    public List getExistFiles(DiffMergeExceptionInfo info) {
        List result = null;
        if (info != null) {
            List files = new ArrayList<>();
            if (new File(info.mainFilePath).exists()) {
                files.add(info.mainFilePath);
                if (new File(info.extraFilePath).exists()) {
                    files.add(info.extraFilePath);
                }
                result = files;
            }
        }
        return result;
    }

    /**
     * Posts each existing file as a separate multipart request. It returns true when the loop
     * finishes without going busy, and false for empty input, an empty url, cancellation or any
     * thrown error.
     */
    private boolean uploadFile(String url, String params, List files) {
        if (files == null || files.isEmpty() || TextUtils.isEmpty(url)) {
            return false;
        }
        boolean result = false;
        PowerManager.WakeLock wakeLock = null;
        OutputStream outputStream = null;
        DataInputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            // The partial wake lock is not reference counted, so the single release in finally
            // frees it.
            wakeLock = ((PowerManager) AstApp.getInstanceBlocking().getSystemService("power"))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
            // Closing multipart delimiter, written after each file's bytes only when the copy was
            // not cancelled.
            byte[] endBytes = ("\r\n--" + "---------7d4a6d158c9" + "--\r\n").getBytes();
            boolean cancelled = false;
            int size = files.size();
            for (int index = 0; index < size; index++) {
                String path = (String) files.get(index);
                File file = new File(path);
                if (file.exists()) {
                    // Every file opens its own connection to url plus "?" plus params, e.g. url
                    // "u" with params "a=1" gives "u?a=1".
                    connection = (HttpURLConnection) new URL(url + "?" + params).openConnection();
                    connection.setDoOutput(true);
                    connection.setDoInput(false);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("connection", "Keep-Alive");
                    connection.setRequestProperty("Charsert", "UTF-8");
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "---------7d4a6d158c9");
                    connection.setChunkedStreamingMode(2048);
                    // The form field is "file" plus the list index, so the extra file at index 1
                    // is sent as "file1"; a skipped missing file still uses up its index.
                    String disposition = "Content-Disposition: form-data;name=\"file" + index + "\";filename=\""
                            + file.getName() + "\"\r\n";
                    byte[] headerBytes = ("-----------7d4a6d158c9\r\n" + disposition
                            + "Content-Type:application/octet-stream\r\n\r\n").getBytes();
                    outputStream = new DataOutputStream(connection.getOutputStream());
                    outputStream.write(headerBytes);
                    inputStream = new DataInputStream(new FileInputStream(file));
                    byte[] buffer = new byte[1024];
                    System.currentTimeMillis();
                    // Busy is checked before each 1024-byte read. Going busy stops reading, and
                    // the closing delimiter is then not written.
                    while (!busy) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    }
                    inputStream.close();
                    // Going busy aborts the remaining files, and the method then returns false.
                    if (busy) {
                        cancelled = true;
                        break;
                    }
                    outputStream.write(endBytes);
                    outputStream.flush();
                    outputStream.close();
                    // The response code is read to finish the exchange, but its value does not
                    // affect the result.
                    connection.getResponseCode();
                    connection.disconnect();
                }
            }
            // Files that do not exist are skipped without failing, so the result can be true even
            // when nothing was sent.
            result = !cancelled;
        } catch (Throwable e) {
            result = false;
        } finally {
            // Cleanup runs on every path, including a cancellation break or an exception thrown
            // midway through a file.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        return result;
    }

    /**
     * Upload stays enabled for every stored switch value except 1.
     */
    public static boolean isExceptionUpload() {
        return Settings.getInstance().getWiseUploadDiffRelatedFile() != 1;
    }

    /**
     * True only when no APK merge is running, no download task is active and the installer is not
     * busy.
     */
    public static boolean isNetworkIdle() {
        return !ApkMergeUtil.isMerging() && !DownloadManager.getInstance().hasDownloadingTask()
                && !InstallUninstallHelper.getInstance().isBusy();
    }

    /**
     * Returns an empty string when no local APK with that id is known.
     */
    public static String getLocalFilePath(long apkId) {
        LocalApkInfo info = ApkResourceManager.getInstance().getApkInfoById(apkId);
        return info != null ? info.filePath : "";
    }

    /**
     * Rebuilds the in-memory map from the table at startup and deletes table rows whose main file
     * path is empty or whose file no longer exists.
     */
    private void loadRecord() {
        uploadInfoTable = new DiffUploadInfoTable(AstApp.getInstanceBlocking());
        failUploadMap = Collections.synchronizedMap(new LinkedHashMap<>());
        List records = uploadInfoTable.queryAll();
        if (records != null && !records.isEmpty()) {
            for (DiffMergeExceptionInfo info : (List<DiffMergeExceptionInfo>) records) {
                if (TextUtils.isEmpty(info.mainFilePath)) {
                    uploadInfoTable.deleteByPackage(info);
                    continue;
                }
                if (!new File(info.mainFilePath).exists()) {
                    uploadInfoTable.deleteByPackage(info);
                    continue;
                }
                // When several rows share a package name, the first row returned by queryAll wins.
                if (!failUploadMap.containsKey(info.packageName)) {
                    failUploadMap.put(info.packageName, info);
                }
            }
        }
    }

    /**
     * With replace false, an existing entry for the package is kept; the table is written only
     * when the map is updated.
     */
    private void putRecord(DiffMergeExceptionInfo info, boolean replace) {
        if (info != null && (!failUploadMap.containsKey(info.packageName) || replace)) {
            failUploadMap.put(info.packageName, info);
            uploadInfoTable.save(info);
        }
    }

    /**
     * Removes the record from the map and the table and deletes the extra file from disk; the main
     * file is left untouched.
     */
    private void deleteRecord(DiffMergeExceptionInfo info) {
        if (info != null) {
            failUploadMap.remove(info.packageName);
            uploadInfoTable.deleteByPackage(info);
            if (!TextUtils.isEmpty(info.extraFilePath)) {
                FileUtil.deleteFile(info.extraFilePath);
            }
        }
    }

    private void clearAllRecords() {
        if (!failUploadMap.isEmpty()) {
            // iterate over a copy, deleteRecord removes entries from the map
            Iterator iterator = new ArrayList(failUploadMap.keySet()).iterator();
            while (iterator.hasNext()) {
                deleteRecord((DiffMergeExceptionInfo) failUploadMap.get(iterator.next()));
            }
        }
    }

    /**
     * Merge failures are handed to DiffMergeExceptionTask through TemporaryThreadManager instead
     * of being processed on the calling thread.
     */
    public void onDiffMergeFailed(long localApkId, long newApkId, String newFilePath, String patchFilePath,
                                  int errorCode, String errorMsg) {
        TemporaryThreadManager.getInstance().execute(new DiffMergeExceptionTask(this, patchFilePath, newFilePath, localApkId,
                newApkId, errorCode, errorMsg));
    }

    // fills in the missing sizes and MD5 sums of the record's files; stops when busy
    private boolean fillFileInfo(DiffMergeExceptionInfo info) {
        // Returns true only when both MD5 sums end up set. For example, a record whose main MD5 is
        // already set but whose extra path is empty returns false. Missing files and busy also
        // give false.
        boolean result = false;
        if (info != null) {
            if (TextUtils.isEmpty(info.mainFileMd5)) {
                if (TextUtils.isEmpty(info.mainFilePath)) {
                    return result;
                }
                File file = new File(info.mainFilePath);
                if (!file.exists()) {
                    return result;
                }
                // The size is stored before the busy check, so an interrupted pass can leave a
                // size without its MD5; the next call sees the MD5 still empty and repeats the
                // work.
                info.mainFileSize = file.length();
                if (busy) {
                    return result;
                }
                info.mainFileMd5 = MD5.getFileMd5(file);
            }
            if (TextUtils.isEmpty(info.extraFileMd5)) {
                if (TextUtils.isEmpty(info.extraFilePath)) {
                    return result;
                }
                File file = new File(info.extraFilePath);
                if (!file.exists()) {
                    return result;
                }
                info.extraFileSize = file.length();
                if (busy) {
                    return result;
                }
                info.extraFileMd5 = MD5.getFileMd5(file);
            }
            result = true;
        }
        return result;
    }

    /**
     * Returns the record whose package was inserted first, or null when the map is empty.
     */
    public DiffMergeExceptionInfo getFirstRecord() {
        DiffMergeExceptionInfo info;
        if (failUploadMap.isEmpty()) {
            info = null;
        } else {
            Iterator iterator = failUploadMap.keySet().iterator();
            info = (DiffMergeExceptionInfo) failUploadMap.get(iterator.next());
        }
        return info;
    }

    /**
     * Used by WiseUploadOtherCondition to tell whether any record is waiting.
     */
    public boolean hasRecords() {
        return !failUploadMap.isEmpty();
    }
}
