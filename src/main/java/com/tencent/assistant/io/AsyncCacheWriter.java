/*
 * Gathers written bytes in memory and moves them to a RandomAccessFile on its own thread; start()
 * must be called before any progress reports or limit-driven flushes happen. write appends under
 * lock and wakes the worker. run waits until enough bytes have arrived for a progress report, the
 * buffer reaches bufferLimit, or close is called. flush snapshots the buffer under bufferLock and
 * writes it at the file pointer, which seekTo sets. close flushes at once, and the worker then
 * flushes what is left, stops and drops the buffer.
 */
package com.tencent.assistant.io;

import com.tencent.assistant.utils.TimeCost;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import unnamed.TimeRange;

public class AsyncCacheWriter extends Thread implements CacheFileWriter {

    //下载数据累计超过此值后,会调用onProgress回调
    private long saveThreshold;
    
    //缓存累计超过此值后,会调用flush函数
    private long bufferLimit;
    
    /**
     * Written by callers and emptied by flush, always under bufferLock; run sets it to null when
     * it ends.
     */
    private ByteArrayOutputStream buffer = null;
    
    private RandomAccessFile file = null;
    
    /**
     * Set by seekTo and advanced by each flushed length; flush itself writes wherever the file
     * pointer stands.
     */
    private long filePosition = 0L;

    private OnSaveListener listener = null;

    private IoStatistics statistics = null;
    
    /**
     * lock guards pendingBytes and closing and is the monitor the worker waits on. bufferLock
     * guards only the buffer, so flush can snapshot it without holding lock.
     */
    private Object bufferLock;
    private Object lock;
    
    /**
     * Bytes written since the last onProgress; reset to 0 after each report.
     */
    private int pendingBytes = 0;
    
    private volatile boolean closing = false;
    private volatile boolean running = true;

    /**
     * An open failure is printed and file stays null, so flush writes nothing.
     */
    public AsyncCacheWriter(String path, long saveThreshold, long bufferLimit,
            OnSaveListener listener) {
        try {
            this.file = new RandomAccessFile(path, "rw");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        this.saveThreshold = saveThreshold;
        this.bufferLimit = bufferLimit;
        this.listener = listener;

        this.statistics = new IoStatistics();
        this.buffer = new ByteArrayOutputStream();
        this.bufferLock = new Object();
        this.lock = new Object();
    }

    @Override
    public void seekTo(long position) {
        if (this.file != null) {
            try {
                this.filePosition = position;
                this.file.seek(this.filePosition);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void write(byte[] buf, int len) {
        // Counting and notifying under lock means the woken worker sees the new totals.
        synchronized (lock) {
            synchronized(bufferLock) {
                buffer.write(buf, 0, len);
            }
            
            pendingBytes += len;
            
            statistics.addSample(new TimeRange(len, System.currentTimeMillis()));
            lock.notify();
        }
    }
    
    @Override
    public void close() {
        synchronized (lock) {
            // Setting closing and notifying under lock lets a waiting worker leave its wait. The
            // flush below still holds lock, so write calls block until it ends.
            this.closing = true;
            
            lock.notify();
            
            try {
                this.flush();
            } catch (IOException e) {
                if (listener != null) {
                    listener.onError(e);
                }
            } catch (OutOfMemoryError e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        }
    }
    
    @Override
    public void run() {
        while (running) {
            synchronized (lock) {
                // For example, with saveThreshold 4096, five 1000-byte writes lift pendingBytes to
                // 5000. The wait ends and onProgress(5000, speed) is sent. A null buffer also ends
                // the wait, and after an interrupt the condition is checked again.
                while (pendingBytes < saveThreshold && !closing
                    && buffer != null && buffer.size() < bufferLimit) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                
                if (pendingBytes >= saveThreshold) {
                    if (listener != null) {
                        listener.onProgress(pendingBytes, statistics.computeSpeed());
                    }
                    
                    pendingBytes = 0;
                }
            }
            
            // Flushes outside lock so writers can keep appending during the file write; here only
            // reaching bufferLimit triggers it.
            if (buffer != null && buffer.size() >= bufferLimit) {
                try {
                    flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    
                    if(listener != null) {
                        listener.onError(e);
                    }
                } catch (OutOfMemoryError e) {
                    if(listener != null) {
                        listener.onError(e);
                    }
                }
            }
            
            boolean isClosing = false;
            
            // Copies closing under lock so the branch below acts on one value.
            synchronized (lock) {
                isClosing = closing;
            }
            
            if (isClosing) {
                try {
                    flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    
                    if(listener != null) {
                        listener.onError(e);
                    }
                } catch (OutOfMemoryError e) {
                    if(listener != null) {
                        listener.onError(e);
                    }
                }
                
                this.running = false;
                
                if (buffer != null) {
                    try {
                        buffer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    buffer = null;
                }
                
                break;
            }
        }
    }

    /**
     * Synchronized on this so close and the worker never write the file at once. The snapshot and
     * reset happen together, so bytes appended later wait in the emptied buffer for the next
     * flush.
     */
    protected synchronized void flush() throws IOException {
        TimeCost cost = new TimeCost();
        if (file != null) {
            int len = 0;
            byte[] bytes = null;
            synchronized (bufferLock) {
                if (buffer != null) {
                    bytes = buffer.toByteArray();
                    buffer.reset(); // 略过分配内存过程
                }
            }
            if (bytes != null) {
                len = bytes.length;
            }
            // An empty buffer writes nothing and sends no onFlush.
            if (len > 0) {
                this.file.write(bytes);
                this.filePosition += len;
                
                if (listener != null) {
                    listener.onFlush(len);
                }
            }
        }
    }

}
