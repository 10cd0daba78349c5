/*
 * Contract shared by both cache writers: position the file, append bytes, close.
 */
package com.tencent.assistant.io;

public interface CacheFileWriter {

    public void seekTo(long position);

    public void write(byte[] buf, int len);

    public void close();
}
