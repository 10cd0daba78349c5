package com.tencent.assistant.manager;

import com.tencent.assistant.download.AppDownloadMiddleResolver;
import com.tencent.assistant.download.SimpleDownloadInfo$DownloadState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.DownloadEntry;

/**
 * Single-consumer queue of pause and resume requests. Producers and the consumer both hold lock,
 * so the merge in enqueueRequests never interleaves with take().
 */
class DownloadProxy$DownloadTaskQueue extends LinkedBlockingQueue implements Runnable {
    final DownloadProxy proxy;
    private Object lock = new Object();

    DownloadProxy$DownloadTaskQueue(DownloadProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        while (true) {
            synchronized (this.lock) {
                // The loop guards against spurious wakeups. wait() releases lock, which lets
                // producers enqueue.
                while (size() == 0) {
                    try {
                        this.lock.wait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // This cannot block: size was checked under lock, and every removal happens
                    // under that lock too.
                    DownloadEntry entry = (DownloadEntry) take();
                    if (entry != null) {
                        if (entry.state == SimpleDownloadInfo$DownloadState.PAUSED) {
                            if (entry.info != null) {
                                this.proxy.pauseTask(entry.info.downloadTicket);
                            }
                        } else if (entry.state == SimpleDownloadInfo$DownloadState.DOWNLOADING) {
                            // Entries with any state other than PAUSED or DOWNLOADING are
                            // discarded.
                            AppDownloadMiddleResolver.install(entry.info);
                        }
                    }
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Merges requests against the queue. A queued entry for the same download with the same state
     * drops the new request; a different state removes the queued entry, so the newest wins.
     * Example: with PAUSED queued for A, a DOWNLOADING request for A replaces it. The caller's
     * list is modified.
     */
    public void enqueueRequests(List<DownloadEntry> requests) {
        if (requests != null && requests.size() > 0) {
            synchronized (this.lock) {
                // This iterator is weakly consistent, so remove() during the loop does not throw.
                Iterator<DownloadEntry> i = iterator();
                List<DownloadEntry> hitRequests = new ArrayList<>();
                while (i.hasNext()) {
                    DownloadEntry inQueue = i.next();
                    if (inQueue != null) {
                        for (DownloadEntry request : requests) {
                            if (inQueue.isSameDownload(request)) {
                                if (inQueue.state == request.state) {
                                    hitRequests.add(request);
                                } else {
                                    remove(inQueue);
                                }
                            }
                        }
                    }
                }
                for (DownloadEntry hit : hitRequests) {
                    if (requests.contains(hit)) {
                        requests.remove(hit);
                    }
                }
                try {
                    for (DownloadEntry req : requests) {
                        if (!(req == null || req.info == null)) {
                            // The queue is unbounded, so put() never waits.
                            put(req);
                        }
                    }
                    // One notify is enough because only one consumer thread waits on lock.
                    this.lock.notify();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
