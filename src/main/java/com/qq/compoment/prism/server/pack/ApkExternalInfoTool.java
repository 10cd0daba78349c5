package com.qq.compoment.prism.server.pack;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Extra information carried in an apk's zip file comment (such as the channel the apk came from).
 */
public class ApkExternalInfoTool {

    private static final int EOCD_SIGNATURE = 0x06054b50;

    /**
     * Size of the end-of-central-directory record without its comment.
     */
    private static final int EOCD_SIZE = 22;

    /**
     * Gives the target apk the zip comment of the source apk, replacing the target's own comment.
     */
    public static void copyZipComment(String sourcePath, String targetPath) throws IOException {
        byte[] comment = readZipComment(new File(sourcePath));
        RandomAccessFile target = new RandomAccessFile(targetPath, "rw");
        try {
            long eocd = findEocd(target);
            if (eocd < 0) {
                throw new IOException("not a zip file: " + targetPath);
            }
            target.setLength(eocd + EOCD_SIZE);
            target.seek(eocd + EOCD_SIZE - 2);
            target.write(comment.length & 0xFF);
            target.write((comment.length >> 8) & 0xFF);
            target.write(comment);
        } finally {
            target.close();
        }
    }

    /**
     * The zip comment of the file; empty when it has none.
     */
    public static byte[] readZipComment(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            long eocd = findEocd(raf);
            if (eocd < 0) {
                throw new IOException("not a zip file: " + file);
            }
            raf.seek(eocd + EOCD_SIZE - 2);
            int length = raf.read() | (raf.read() << 8);
            byte[] comment = new byte[length];
            raf.readFully(comment);
            return comment;
        } finally {
            raf.close();
        }
    }

    /**
     * Offset of the end-of-central-directory record, searched back from the end of the file over
     * the longest possible comment; -1 when not found.
     */
    private static long findEocd(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        long start = Math.max(0, length - EOCD_SIZE - 0xFFFF);
        for (long pos = length - EOCD_SIZE; pos >= start; pos--) {
            raf.seek(pos);
            int b0 = raf.read();
            int b1 = raf.read();
            int b2 = raf.read();
            int b3 = raf.read();
            int signature = b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
            if (signature == EOCD_SIGNATURE) {
                raf.seek(pos + EOCD_SIZE - 2);
                int commentLength = raf.read() | (raf.read() << 8);
                if (pos + EOCD_SIZE + commentLength == length) {
                    return pos;
                }
            }
        }
        return -1;
    }
}
