/*
 * Process-wide singleton that owns a background thread named "timer". Jobs are posted to that
 * thread's handler as delayed messages, with the job id as the message's what and the job itself
 * as its obj. TimerHandler decides what happens when a message arrives.
 */
package com.tencent.assistant.module.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import unnamed.TimerHandler;

public final class SimpleTimer {
    private static volatile SimpleTimer instance = null;
    private Handler handler = null;

    private SimpleTimer() {
        HandlerThread handlerThread = new HandlerThread("timer");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        // If no looper is returned, handler stays null and schedule ignores every job.
        if (looper != null) {
            this.handler = new TimerHandler(this, looper);
        }
    }

    protected static synchronized SimpleTimer getInstance() {
        if (instance == null) {
            instance = new SimpleTimer();
        }
        return instance;
    }

    public void schedule(ScheduleJob job) {
        if (job == null || this.handler == null) {
            return;
        }
        Message message = this.handler.obtainMessage(job.getJobId(), 0, 0, job);
        // Seconds to milliseconds in int arithmetic; for example, 3600 becomes a 3,600,000 ms
        // delay. Each call adds one more message and does not replace earlier ones.
        this.handler.sendMessageDelayed(message, job.getInterval() * 1000);
    }
}
