/*
 * Checks that bytes given to write on a fresh AsyncCacheWriter are in its file by the time close
 * returns. The file is written into a JUnit temporary folder.
 */
package com.tencent.assistant.io;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AsyncCacheWriterTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Bytes written to a new writer reach its file on close. */
    @Test
    public void writtenBytesReachTheFileOnClose() throws Exception {
        File file = new File(dir.getRoot(), "cache");
        AsyncCacheWriter writer = new AsyncCacheWriter(file.getPath(), 4096, 8192, null);
        writer.write(new byte[] {1, 2, 3}, 3);
        // The file is read only after close, so the assertion depends on close having written
        // every buffered byte out.
        writer.close();
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
    }
}
