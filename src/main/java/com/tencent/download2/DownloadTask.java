package com.tencent.download2;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One file to fetch: its type and id (the download ticket), the URLs to try in order, and where
 * to save it. A task built for a type and id already in tbl_download takes over the stored
 * directory, name, lengths and URL mapping, so a paused download resumes into the same file.
 * start hands it to DownloadManager.
 */
public class DownloadTask {

    /**
     * Queue order: a higher ordinal runs first. The ordinal is what tbl_download stores.
     */
    public enum PRIORITY {
        NORMAL,
        HIGH,
        URGENT
    }

    /**
     * Where the task stands in DownloadManager. The ordinal is what tbl_download stores.
     */
    public enum STATUS {
        QUEUING,
        DOWNLOADING,
        PAUSED,
        SUCCEED,
        FAILED,
        CANCELED
    }

    public int type;
    public String id;
    public List<String> urls;
    public List<UrlResult> urlsMapping;
    public long totalLength;
    public long receivedLength;
    public String saveDir;
    public String saveName;
    public PRIORITY priority = PRIORITY.NORMAL;
    public STATUS status = STATUS.QUEUING;
    public long lastModify;
    public boolean rangeable = true;
    /** Order of arrival in DownloadManager; breaks ties between tasks of the same priority. */
    public long sequence;

    private final List<DownloadTaskListener> listeners = new ArrayList<DownloadTaskListener>();

    public DownloadTask() {
    }

    public DownloadTask(int type, String id, List<String> urls) {
        this.type = type;
        this.id = id;
        this.urls = urls;
        DownloadTask stored = DownloadManager.getInstance().getCache().queryTask(type, id);
        if (stored != null) {
            this.saveDir = stored.saveDir;
            this.saveName = stored.saveName;
            this.totalLength = stored.totalLength;
            this.receivedLength = stored.receivedLength;
            this.rangeable = stored.rangeable;
            this.urlsMapping = stored.urlsMapping;
            this.lastModify = stored.lastModify;
        }
    }

    /**
     * saveDir and saveName joined; empty while either is unknown.
     */
    public String getSavePath() {
        if (TextUtils.isEmpty(this.saveDir) || TextUtils.isEmpty(this.saveName)) {
            return "";
        }
        return new File(this.saveDir, this.saveName).getAbsolutePath();
    }

    /**
     * Adds a listener once; the same object added again is ignored.
     */
    public void addListener(DownloadTaskListener listener) {
        synchronized (this.listeners) {
            if (listener != null && !this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * A copy, so a listener added during a dispatch does not disturb it.
     */
    public List<DownloadTaskListener> getListeners() {
        synchronized (this.listeners) {
            return new ArrayList<DownloadTaskListener>(this.listeners);
        }
    }

    public String getKey() {
        return DownloadManager.getKey(this.type, this.id);
    }

    public void start() {
        DownloadManager.getInstance().start(this);
    }

    /**
     * Deletes the partial or finished file and forgets the stored progress.
     */
    public void clearFile() {
        String path = getSavePath();
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
        this.receivedLength = 0;
        this.totalLength = 0;
        DownloadManager.getInstance().getCache().deleteTask(this.type, this.id);
    }
}
