/*
 * Singleton repeating job that asks OperationsPushEngine to request a push if one is due. Once
 * started through runAndReschedule, it recurs every 3600 seconds (one hour) as delayed messages on
 * the SimpleTimer thread.
 */
package com.tencent.assistant.module.timer.job;

import com.tencent.assistant.module.timer.SimpleBaseScheduleJob;
import com.tencent.qqappmarket.hd.module.OperationsPushEngine;

public class OperationsPushScheduleJob
extends SimpleBaseScheduleJob {
    private static volatile OperationsPushScheduleJob instance;

    public static synchronized OperationsPushScheduleJob getInstance() {
        // Locks the same class monitor that the static synchronized method already holds.
        synchronized (OperationsPushScheduleJob.class) {
            if (instance == null) {
                instance = new OperationsPushScheduleJob();
            }
            return instance;
        }
    }

    @Override
    public int getInterval() {
        return 3600;
    }

    @Override
    public void execute() {
        OperationsPushEngine.getInstance().requestPushIfDue();
    }
}
