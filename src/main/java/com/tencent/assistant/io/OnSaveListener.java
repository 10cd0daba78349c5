/*
 * Callbacks a cache writer reports to: per-write length, progress with speed, errors and flushed
 * lengths.
 */
package com.tencent.assistant.io;

public interface OnSaveListener {
    public void onWrite(long delim);
    public void onProgress(long count, double speed);
    public void onError(Throwable t);
    public void onFlush(long delim);
}
