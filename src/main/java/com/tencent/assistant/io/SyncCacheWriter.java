/*
 * Gathers written bytes in memory and writes them to a RandomAccessFile on the calling thread.
 * Each write records a speed sample, reports its length through onWrite, sends onProgress once
 * callbackThreshold bytes have gathered, and flushes once the buffer holds flushThreshold bytes.
 * close flushes what is left, then closes the buffer and the file.
 */
package com.tencent.assistant.io;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import unnamed.TimeRange;

public class SyncCacheWriter implements CacheFileWriter {

    /**
     * Bytes since the last onProgress; reset to 0 after each report.
     */
    private long pendingBytes = 0L;

    private long callbackThreshold = -1L;

    private long flushThreshold = -1L;
    
    private ByteArrayOutputStream buffer = null;

    private RandomAccessFile file = null;

    private OnSaveListener listener = null;

    private IoStatistics statistics = null;

    /**
     * An open failure is printed. file then stays null; seekTo and close skip the file, and flush
     * drops the buffered bytes and throws, which is reported to onError.
     */
    public SyncCacheWriter(String path, long callbackThreshold, long flushThreshold,
            OnSaveListener listener) {
        try {
            this.file = new RandomAccessFile(path, "rw");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        this.callbackThreshold = callbackThreshold;
        this.flushThreshold = flushThreshold;
        this.listener = listener;

        this.statistics = new IoStatistics();
        
        this.buffer = new ByteArrayOutputStream();

    }

    public void seekTo(long position) {
        if (this.file != null) {
            try {
                this.file.seek(position);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void write(byte[] buf, int len) {
        // A null or zero-length buf is ignored entirely; otherwise len must lie between 0 and
        // buf.length, or buffer.write throws.
        if (buf != null && buf.length != 0) {
            this.statistics.addSample(new TimeRange(len, System.currentTimeMillis()));
            this.pendingBytes += len;

            this.buffer.write(buf, 0, len);
            
            if(this.listener != null) {
                this.listener.onWrite(len);
            }

            // For example, with callbackThreshold 8192 and 4096-byte writes, the second write
            // lifts pendingBytes to 8192 and onProgress(8192, speed) fires. A threshold of 0 or
            // less reports on every write.
            if (this.pendingBytes >= this.callbackThreshold) {
                if (this.listener != null) {
                    this.listener.onProgress(this.pendingBytes, this.statistics.computeSpeed());
                }

                this.pendingBytes = 0L;
            }

            // Flush errors go to onError. The buffer keeps its bytes after a failed file write,
            // because reset only runs after a successful one; with no open file they are dropped.
            if (this.buffer.size() >= this.flushThreshold) {
                try {
                    this.flush();
                } catch (Throwable e) {
                    e.printStackTrace();
                    if(this.listener != null) {
                        this.listener.onError(e);
                    }
                }
            }
        }
    }

    //实际写到磁盘操作  
    protected void flush() throws IOException {
        if (this.file == null) {
            buffer.reset();
            throw new IOException("cache file is not open");
        }
        if (this.file != null) {
            // The bytes land at the file pointer, which seekTo or earlier writes have placed.
            byte[] bytes = buffer.toByteArray();
            file.write(bytes);
            
            if(this.listener != null) {
                this.listener.onFlush(bytes.length);
            }
            
            //清空缓冲区  
            buffer.reset();
        }
    }

    public void close() {
        try {
            // Flushes even an empty buffer, so onFlush(0) can be sent when nothing is pending.
            this.flush();
        } catch (Throwable e) {
            e.printStackTrace();
            if(this.listener != null) {
                this.listener.onError(e);
            }
        }
        
        if (this.buffer != null) {
            try {
                this.buffer.close();
            } catch (IOException e) {
            }
        }
        
        // The file is closed whether or not the flush succeeded.
        if (this.file != null) {
            try {
                this.file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
