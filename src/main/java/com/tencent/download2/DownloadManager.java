/*
 * Queues downloads identified by type and id and runs each on its own Worker thread. start adds a
 * task to the waiting list, sorted by DownloadTaskComparator, and schedule moves tasks from the
 * head of that list into running until MAX_RUNNING are busy. A Worker tries the task's urls in
 * order until one completes, storing status and received length through DownloadCache. On exit it
 * calls finished, which either starts the same task again or schedules the next. Pause and cancel
 * only flag a running Worker, which notices at its next check and reports the stop itself.
 */
package com.tencent.download2;

import android.text.TextUtils;

import com.tencent.assistant.net.NetworkUtil;
import com.tencent.download2.utils.DownloadCache;
import com.tencent.download2.utils.DownloadTaskComparator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs DownloadTasks over HTTP, at most MAX_RUNNING at once; the others wait in priority order.
 * A task writes straight into its save path and, after a pause or a failure, goes on from the
 * bytes already there with a Range request. Progress is kept in tbl_download through
 * DownloadCache. Listeners are told from the download thread.
 */
public class DownloadManager {

    /**
     * A third task that starts while two run stays in waiting until finished frees a slot.
     */
    public static final int MAX_RUNNING = 2;

    /**
     * Error codes handed to onTaskFailed, as DownloadTaskListenerImpl acts on them: a network
     * failure (a timeout included) tells the user there is no network, a full storage shows the
     * space dialog.
     */
    public static final int ERROR_NETWORK = -11;
    public static final int ERROR_STORAGE_FULL = -12;

    /**
     * Timeouts are in milliseconds; a read that stalls past READ_TIMEOUT ends in a
     * SocketTimeoutException, which counts as a network error.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    private static final int BUFFER_SIZE = 16 * 1024;
    /**
     * Progress is reported at most once per 200 ms from the read loop, plus once when a connection
     * completes.
     */
    private static final long PROGRESS_INTERVAL = 200L;

    private static DownloadManager instance;

    private final DownloadCache cache = new DownloadCache();
    /**
     * running and waiting are read and changed only while holding this object's lock; a key sits
     * in at most one of them.
     */
    private final Map<String, Worker> running = new HashMap<String, Worker>();
    private final List<DownloadTask> waiting = new ArrayList<DownloadTask>();
    private final DownloadTaskComparator comparator = new DownloadTaskComparator();
    /**
     * Each new task takes the next value under the lock, so later starts get larger numbers.
     */
    private long sequence = 0;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public static String getKey(int type, String id) {
        // For example, getKey(1, "abc") gives "1_abc". Lookups by type and id use this form, while
        // the maps are filled by task.getKey(), so both must produce the same string.
        return type + "_" + id;
    }

    public DownloadCache getCache() {
        return this.cache;
    }

    /**
     * Queues the task, or runs it at once while fewer than MAX_RUNNING run. A task whose type and
     * id already run or wait is not started twice: its listeners join the one there, and one that
     * is being paused or canceled starts again once its thread has stopped.
     */
    public void start(DownloadTask task) {
        // Tasks without an id or save path are dropped silently, and their listeners get no
        // callback.
        if (task == null || TextUtils.isEmpty(task.id) || TextUtils.isEmpty(task.getSavePath())) {
            return;
        }
        String key = task.getKey();
        synchronized (this) {
            DownloadTask existing = findTask(key);
            if (existing != null) {
                // The listeners of the new task object move to the one already known; the new
                // object itself is then discarded.
                for (DownloadTaskListener listener : task.getListeners()) {
                    existing.addListener(listener);
                }
                Worker stopping = this.running.get(key);
                // A running task whose worker is being stopped is flagged to run again, so
                // finished restarts it once its thread exits. A task that runs normally or waits
                // only gains the listeners.
                if (stopping != null && stopping.stopStatus != null) {
                    stopping.restart = true;
                }
                return;
            }
            task.sequence = this.sequence++;
            task.status = DownloadTask.STATUS.QUEUING;
            // The QUEUING state is stored before the task can be picked up by schedule.
            this.cache.updateTask(task.type, task.id, task.urls, task.status.ordinal(), task.priority.ordinal(), task.saveDir, task.saveName);
            this.waiting.add(task);
            // Sorted on every insert, so the head of waiting is always the next task schedule
            // takes.
            Collections.sort(this.waiting, this.comparator);
        }
        // Listeners are told after the lock is released, so their code never runs while other
        // threads wait on the manager.
        for (DownloadTaskListener listener : task.getListeners()) {
            listener.onTaskCreated(task.type, task.id, task.getSavePath());
        }
        schedule();
    }

    public synchronized boolean isDownloading(int type, String id) {
        return this.running.containsKey(getKey(type, id));
    }

    public synchronized boolean isTaskWaiting(int type, String id) {
        return findWaiting(getKey(type, id)) != null;
    }

    public synchronized boolean hasDownloadingTask() {
        return !this.running.isEmpty();
    }

    /**
     * Stops the task and keeps its file and progress for a later start.
     */
    public void pause(int type, String id) {
        stop(getKey(type, id), DownloadTask.STATUS.PAUSED);
    }

    /**
     * Pauses every running or waiting task of the given types.
     */
    public void pauseByTypes(int[] types) {
        if (types == null) {
            return;
        }
        // Keys are collected under the lock and stopped afterwards, because stop takes the lock
        // itself and may call listeners.
        List<String> keys = new ArrayList<String>();
        synchronized (this) {
            for (Worker worker : this.running.values()) {
                if (hasType(types, worker.task.type)) {
                    keys.add(worker.task.getKey());
                }
            }
            for (DownloadTask task : this.waiting) {
                if (hasType(types, task.type)) {
                    keys.add(task.getKey());
                }
            }
        }
        for (String key : keys) {
            stop(key, DownloadTask.STATUS.PAUSED);
        }
    }

    /**
     * Stops the task and forgets its stored progress; the file stays where it is.
     */
    public void cancel(int type, String id) {
        stop(getKey(type, id), DownloadTask.STATUS.CANCELED);
        // The stored row is deleted at once, while a running worker stops only at its next check.
        this.cache.deleteTask(type, id);
    }

    /**
     * Stops the task, forgets it and deletes its file. True when a file was deleted.
     */
    public boolean delete(int type, String id) {
        // The path comes from the live task. For a task that neither runs nor waits, such as a
        // paused or finished one, it comes from the stored row instead.
        DownloadTask task = stop(getKey(type, id), DownloadTask.STATUS.CANCELED);
        String path = null;
        if (task != null) {
            path = task.getSavePath();
        } else {
            DownloadTask stored = this.cache.queryTask(type, id);
            if (stored != null) {
                path = stored.getSavePath();
            }
        }
        this.cache.deleteTask(type, id);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // false also when there was no path or the file was already gone.
            return file.exists() && file.delete();
        }
        return false;
    }

    private static boolean hasType(int[] types, int type) {
        for (int t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private DownloadTask findTask(String key) {
        Worker worker = this.running.get(key);
        if (worker != null) {
            return worker.task;
        }
        return findWaiting(key);
    }

    private DownloadTask findWaiting(String key) {
        for (DownloadTask task : this.waiting) {
            if (task.getKey().equals(key)) {
                return task;
            }
        }
        return null;
    }

    /**
     * A waiting task is dropped and told at once; a running one is told by its own thread when it
     * sees the request. Returns the task, or null when none had this key.
     */
    private DownloadTask stop(String key, DownloadTask.STATUS status) {
        DownloadTask removed = null;
        synchronized (this) {
            Worker worker = this.running.get(key);
            if (worker != null) {
                // A running worker is only flagged. Clearing restart makes a pause or cancel that
                // follows a restart request win.
                worker.stopStatus = status;
                worker.restart = false;
                return worker.task;
            }
            Iterator<DownloadTask> iterator = this.waiting.iterator();
            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                if (task.getKey().equals(key)) {
                    iterator.remove();
                    removed = task;
                    break;
                }
            }
        }
        // The status is stored and listeners are told outside the lock; a running task is reported
        // by its worker instead.
        if (removed != null) {
            removed.status = status;
            this.cache.updateStatus(removed.type, removed.id, status.ordinal());
            notifyStopped(removed, status);
        }
        return removed;
    }

    private void notifyStopped(DownloadTask task, DownloadTask.STATUS status) {
        for (DownloadTaskListener listener : task.getListeners()) {
            if (status == DownloadTask.STATUS.PAUSED) {
                listener.onTaskPaused(task.type, task.id);
            } else {
                listener.onTaskCancel(task.type, task.id);
            }
        }
    }

    private void schedule() {
        List<Worker> toStart = new ArrayList<Worker>();
        synchronized (this) {
            // Tasks leave from the head, the first in comparator order, until both slots are taken
            // or nothing waits.
            while (this.running.size() < MAX_RUNNING && !this.waiting.isEmpty()) {
                DownloadTask task = this.waiting.remove(0);
                Worker worker = new Worker(task);
                this.running.put(task.getKey(), worker);
                toStart.add(worker);
            }
        }
        // Threads are started after the lock is released.
        for (Worker worker : toStart) {
            worker.start();
        }
    }

    private void finished(Worker worker) {
        DownloadTask again = null;
        synchronized (this) {
            this.running.remove(worker.task.getKey());
            // A restart is honoured only when the task did not succeed. It goes back through
            // start, where it gets a new sequence number, is stored as QUEUING and is sorted in
            // again; start then schedules.
            if (worker.restart && worker.task.status != DownloadTask.STATUS.SUCCEED) {
                again = worker.task;
            }
        }
        if (again != null) {
            start(again);
            return;
        }
        // The slot this worker freed goes to the next waiting task.
        schedule();
    }

    /**
     * Thrown inside a worker when a pause or cancel was asked for.
     */
    private static class StoppedException extends IOException {
    }

    /**
     * The thread of one running task.
     */
    private class Worker extends Thread {
        final DownloadTask task;
        /**
         * null while the task runs normally; stop sets it to PAUSED or CANCELED for the worker to
         * find.
         */
        volatile DownloadTask.STATUS stopStatus;
        /**
         * Set by start when the same task is started again while stopping, and cleared by stop.
         */
        volatile boolean restart;

        Worker(DownloadTask task) {
            super("download-" + task.id);
            this.task = task;
        }

        @Override
        public void run() {
            try {
                download();
            } finally {
                // In a finally block so the running slot is freed even when a listener or the
                // download throws an unchecked exception.
                finished(this);
            }
        }

        private void download() {
            DownloadTask task = this.task;
            String savePath = task.getSavePath();
            task.status = DownloadTask.STATUS.DOWNLOADING;
            cache.updateStatus(task.type, task.id, task.status.ordinal());
            for (DownloadTaskListener listener : task.getListeners()) {
                listener.onTaskStarted(task.type, task.id);
            }
            File file = new File(savePath);
            File dir = file.getParentFile();
            // A save directory that cannot be created is reported as full storage, and no url is
            // tried.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                fail(ERROR_STORAGE_FULL, "cannot create " + dir, savePath);
                return;
            }
            // Bytes on disk count as received only while the file holds them.
            if (!file.exists() || file.length() < task.receivedLength) {
                // Stored progress is trusted only up to the file's size. For example, 5000 stored
                // bytes with a 3000-byte file resume from 3000, and a missing file resumes from 0.
                // A longer file keeps the stored count, and fetch then cuts off the extra bytes
                // with setLength.
                task.receivedLength = file.exists() ? file.length() : 0;
            }
            // These defaults are reported when the list holds no non-empty url.
            int errorCode = ERROR_NETWORK;
            String errorMsg = "no url";
            List<String> urls = task.urls != null ? task.urls : new ArrayList<String>();
            // After an IOException the next url is tried, and it resumes from receivedLength,
            // which the failed attempt advanced by whatever it wrote.
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                long segmentStart = System.currentTimeMillis();
                for (DownloadTaskListener listener : task.getListeners()) {
                    listener.onSegmentStarted(task.type, task.id, i, url, segmentStart);
                }
                try {
                    fetch(i, url, file);
                    task.status = DownloadTask.STATUS.SUCCEED;
                    cache.updateStatus(task.type, task.id, task.status.ordinal());
                    long now = System.currentTimeMillis();
                    for (DownloadTaskListener listener : task.getListeners()) {
                        listener.onSegmentSucceed(task.type, task.id, i, savePath, now);
                        listener.onSegmentFinished(task.type, task.id, i, savePath, now);
                        listener.onTaskCompleted(task.type, task.id, savePath);
                    }
                    return;
                } catch (StoppedException e) {
                    // stop sets stopStatus before the loop can throw StoppedException, so it is
                    // PAUSED or CANCELED here.
                    DownloadTask.STATUS status = this.stopStatus;
                    task.status = status;
                    cache.updateStatus(task.type, task.id, status.ordinal());
                    long now = System.currentTimeMillis();
                    for (DownloadTaskListener listener : task.getListeners()) {
                        listener.onSegmentCanceled(task.type, task.id, i, savePath, now);
                    }
                    notifyStopped(task, status);
                    return;
                } catch (IOException e) {
                    // A non-timeout error counts as full storage when the directory's free space
                    // is below the bytes still to come, with a minimum of 1. For example, with 10
                    // MB total and 4 MB received, 5 MB free gives ERROR_STORAGE_FULL and 7 MB free
                    // gives ERROR_NETWORK. With an unknown total, only a completely full volume
                    // counts.
                    if (!(e instanceof SocketTimeoutException) && dir != null && dir.getUsableSpace() < Math.max(task.totalLength - task.receivedLength, 1)) {
                        errorCode = ERROR_STORAGE_FULL;
                    } else {
                        errorCode = ERROR_NETWORK;
                    }
                    errorMsg = String.valueOf(e.getMessage());
                    long now = System.currentTimeMillis();
                    for (DownloadTaskListener listener : task.getListeners()) {
                        listener.onSegmentFailed(task.type, task.id, i, savePath, now, errorCode, e);
                    }
                }
            }
            // Reached only after every url failed, carrying the code and message of the last
            // failure.
            fail(errorCode, errorMsg, savePath);
        }

        private void fail(int errorCode, String errorMsg, String savePath) {
            DownloadTask task = this.task;
            task.status = DownloadTask.STATUS.FAILED;
            cache.updateStatus(task.type, task.id, task.status.ordinal());
            // The message is encoded with the platform's default charset.
            byte[] msg = errorMsg != null ? errorMsg.getBytes() : null;
            for (DownloadTaskListener listener : task.getListeners()) {
                listener.onTaskFailed(task.type, task.id, errorCode, msg, savePath);
            }
        }

        /**
         * One connection to url, going on from task.receivedLength when the server honours the
         * range; a server that answers 200 instead starts the file again.
         */
        private void fetch(int segmentId, String url, File file) throws IOException {
            DownloadTask task = this.task;
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setInstanceFollowRedirects(true);
            // A Range header is sent only when bytes already exist and the task is marked
            // rangeable; otherwise the server sends the whole file.
            if (task.receivedLength > 0 && task.rangeable) {
                connection.setRequestProperty("Range", "bytes=" + task.receivedLength + "-");
            }
            RandomAccessFile out = null;
            InputStream in = null;
            try {
                int code = connection.getResponseCode();
                // Any other status, such as 416, becomes an IOException, so download moves on to
                // the next url.
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("http " + code);
                }
                long contentLength = connection.getContentLength();
                if (code == HttpURLConnection.HTTP_OK) {
                    // A 200 reply carries the whole file, so writing restarts at 0, and setLength
                    // below drops the old bytes. Whether later resumes may use Range is taken from
                    // Accept-Ranges.
                    task.receivedLength = 0;
                    task.rangeable = "bytes".equalsIgnoreCase(connection.getHeaderField("Accept-Ranges"));
                }
                // For example, resuming at 4000 with a 206 reply of 6000 bytes gives a total of
                // 10000. An unknown content length (-1) gives -1, which leaves totalLength as it
                // was.
                long total = contentLength >= 0 ? task.receivedLength + contentLength : -1;
                URL finalUrl = connection.getURL();
                for (DownloadTaskListener listener : task.getListeners()) {
                    listener.onSegmentConnected(task.type, task.id, segmentId, finalUrl.getHost(), finalUrl.toString(), System.currentTimeMillis(), contentLength, total, NetworkUtil.getNetInfo());
                    listener.onSegmentSizeReceived(task.type, task.id, segmentId, file.getAbsolutePath(), contentLength);
                }
                if (total > 0 && total != task.totalLength) {
                    task.totalLength = total;
                    cache.updateLengthAndRangeable(task.type, task.id, total, task.rangeable);
                    for (DownloadTaskListener listener : task.getListeners()) {
                        listener.onTaskSizeDetermined(task.type, task.id, total);
                    }
                }
                // A pause or cancel that came while connecting leaves the file untouched.
                if (this.stopStatus != null) {
                    throw new StoppedException();
                }
                out = new RandomAccessFile(file, "rw");
                // Truncating to the resume point discards any bytes beyond it, and seek puts the
                // first write right after the kept data.
                out.setLength(task.receivedLength);
                out.seek(task.receivedLength);
                in = connection.getInputStream();
                byte[] buffer = new byte[BUFFER_SIZE];
                long startTime = System.currentTimeMillis();
                long startReceived = task.receivedLength;
                long lastReport = 0;
                int read;
                while (true) {
                    // Checked before every read, so a stop takes effect within one read, which
                    // READ_TIMEOUT bounds.
                    if (this.stopStatus != null) {
                        throw new StoppedException();
                    }
                    read = in.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    task.receivedLength += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL) {
                        lastReport = now;
                        reportProgress(startTime, startReceived, now);
                    }
                }
                // A stream that ends short of a known size is treated as an I/O error, so the next
                // url resumes from this point.
                if (task.totalLength > 0 && task.receivedLength < task.totalLength) {
                    throw new IOException("connection closed at " + task.receivedLength + " of " + task.totalLength);
                }
                if (task.totalLength <= 0) {
                    // With no size known, whatever arrived is taken as the whole file.
                    task.totalLength = task.receivedLength;
                }
                // A last report after the stream ends, so listeners see the final count even
                // inside a 200 ms window.
                reportProgress(startTime, startReceived, System.currentTimeMillis());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                connection.disconnect();
                // Runs on success, failure and stop alike, so the stored received length matches
                // the bytes written before the file was closed.
                task.lastModify = System.currentTimeMillis();
                cache.updateReceivedLength(task.type, task.id, task.receivedLength, task.lastModify);
            }
        }

        /**
         * Speed is in bytes per second since this connection began.
         */
        private void reportProgress(long startTime, long startReceived, long now) {
            DownloadTask task = this.task;
            // elapsed is at least 1 ms, to avoid dividing by zero. For example, 32768 bytes in 500
            // ms gives 65536.0 bytes per second.
            long elapsed = Math.max(now - startTime, 1);
            double speed = (task.receivedLength - startReceived) * 1000.0d / elapsed;
            // With an unknown total, the received count is passed as the total.
            long total = task.totalLength > 0 ? task.totalLength : task.receivedLength;
            for (DownloadTaskListener listener : task.getListeners()) {
                listener.onTaskProgressChanged(task.type, task.id, total, task.receivedLength, speed);
            }
        }
    }
}
