/*
 * Records crashes to files. installExceptionHandler makes this object the default
 * uncaught-exception handler and remembers the handler it displaced. uncaughtException then writes
 * a report built by buildReport to the log directory and passes the crash on to that earlier
 * handler. Subclasses change the report text by overriding buildReport, and stackTraceOf is
 * available to them.
 */
package com.tencent.assistant.st;

import com.tencent.assistant.utils.FileUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Crash recorder: as the default uncaught-exception handler it writes each crash (time, thread,
 * stack) to a file in FileUtil.getLogDir(), then hands the crash on to the handler it replaced.
 */
public class AbstractCrashSTManager implements Thread.UncaughtExceptionHandler {

    /**
     * Null when no default handler existed at install time. The crash then ends here without being
     * passed on.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    public void installExceptionHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second install would store this object as its own predecessor, and
        // uncaughtException would call itself without end.
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            long time = System.currentTimeMillis();
            // The name has one-second resolution, following the pattern crash_yyyyMMdd_HHmmss.txt,
            // so two crashes in the same second get the same file name.
            String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(time)) + ".txt";
            FileUtil.writeToFile(FileUtil.getLogDir() + "/" + name, buildReport(thread, throwable, time));
        } catch (Throwable t) {
            // Catching Throwable keeps a failed report from replacing the original crash. The
            // finally block still passes the crash on.
            t.printStackTrace();
        } finally {
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
        }
    }

    /**
     * The text written for one crash.
     */
    protected String buildReport(Thread thread, Throwable throwable, long time) {
        StringBuilder sb = new StringBuilder();
        // The report starts with a "time:" line, then a "thread:" line (empty when thread is
        // null), then the full stack trace.
        sb.append("time:").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time))).append("\n");
        sb.append("thread:").append(thread != null ? thread.getName() : "").append("\n");
        sb.append(stackTraceOf(throwable));
        return sb.toString();
    }

    protected static String stackTraceOf(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // Goes through a StringWriter, so the trace, including any causes, comes back as a string
        // instead of being printed.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
