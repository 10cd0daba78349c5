package com.tencent.assistant.st;

import com.tencent.feedback.eup.CrashHandleListener;

import unnamed.CrashExtraInfoListener;

/**
 * Crash report of the running process: each crash file also carries the extra lines that
 * CrashExtraInfoListener gives (device, version, user, current page).
 */
public class CrashReportSTManager extends AbstractCrashSTManager {

    private static CrashReportSTManager instance;

    private CrashHandleListener listener;

    private CrashReportSTManager(CrashHandleListener listener) {
        this.listener = listener;
    }

    /**
     * Installs the crash report once per process.
     */
    public static synchronized void initCrashReport() {
        if (instance == null) {
            instance = new CrashReportSTManager(new CrashExtraInfoListener());
            instance.installExceptionHandler();
        }
    }

    /**
     * Memory figures of this process at the time of the call.
     */
    public static String getExtraInfo() {
        Runtime runtime = Runtime.getRuntime();
        return "maxMem=" + runtime.maxMemory() + ",totalMem=" + runtime.totalMemory() + ",freeMem=" + runtime.freeMemory();
    }

    @Override
    protected String buildReport(Thread thread, Throwable throwable, long time) {
        String crashType = throwable.getClass().getName();
        String processName = thread != null ? thread.getName() : "";
        String stack = stackTraceOf(throwable);
        listener.onCrashHandleStart(true);
        String report = super.buildReport(thread, throwable, time) + listener.getCrashExtraMessage(true, crashType, processName, stack, 0, time);
        listener.onCrashSaving(true, crashType, processName, stack, 0, time, report, stack, null);
        listener.onCrashHandleEnd(true);
        return report;
    }
}
