/*
 * Daemon worker thread that runs alarm-triggered jobs by class name. enqueue adds a name and wakes
 * the thread. run takes names one at a time and loads each class reflectively; it executes a fresh
 * instance if the class implements TimerJob and canRun returns true. The thread starts in the
 * constructor, so creating a queue is enough to begin work. Jobs run one after another in arrival
 * order.
 */
package com.tencent.assistant.module.timer;

import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TimerJobQueue
extends Thread {
    /**
     * Thread-safe FIFO of class names, shared between enqueue callers and the worker thread.
     */
    private ConcurrentLinkedQueue pending = new ConcurrentLinkedQueue();
    private volatile boolean running = false;

    public TimerJobQueue() {
        this.setDaemon(true);
        this.start();
    }

    @Override
    public void run() {
        this.running = true;
        while (this.running) {
            TimerJobQueue timerJobQueue = this;
            // Checked under the lock enqueue notifies with, so a job added just now is not missed.
            synchronized (timerJobQueue) {
                if (this.pending.isEmpty()) {
                    try {
                        // The 990-second timeout makes the loop look at the queue again even
                        // without a notification.
                        this.wait(990000L);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            String className = (String)this.pending.poll();
            // A timeout or spurious wakeup leaves the queue empty, and poll then gives null.
            if (className == null) continue;
            Log.w("hd.dev", "TimerJobQueue poll and exec " + className);
            this.executeJob(className);
        }
    }

    public void enqueue(String className) {
        if (this.pending == null || className == null) {
            return;
        }
        try {
            this.pending.add(className);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        TimerJobQueue timerJobQueue = this;
        synchronized (timerJobQueue) {
            // Notified under the same lock the worker waits on, so the worker wakes once the name
            // is visible.
            this.notifyAll();
        }
    }

    private void executeJob(String className) {
        try {
            // initialize is false, so static initializers wait until newInstance. The class is
            // resolved through this class's loader.
            Class<?> jobClass = Class.forName(className, false, TimerJobQueue.class.getClassLoader());
            if (!TimerJob.class.isAssignableFrom(jobClass)) return;
            // Requires an accessible no-argument constructor. Each run gets a new instance, so
            // only static state carries over between runs.
            TimerJob job = (TimerJob) jobClass.newInstance();
            if (job == null) return;
            if (!job.canRun()) return;
            Log.w("hd.dev", "TimeerJobQueue exec " + jobClass.toString());
            job.execute();
            return;
        }
        catch (ClassNotFoundException e) {
            Log.w("hd.dev", "TimerJobQueue class not found " + className, e);
            return;
        }
        catch (IllegalAccessException e) {
            Log.w("hd.dev", "TimerJobQueue cannot access " + className, e);
            return;
        }
        catch (InstantiationException e) {
            Log.w("hd.dev", "TimerJobQueue cannot instantiate " + className, e);
            return;
        }
        catch (Throwable e) {
            Log.w("hd.dev", "TimerJobQueue exec failed " + className, e);
            return;
        }
    }
}
