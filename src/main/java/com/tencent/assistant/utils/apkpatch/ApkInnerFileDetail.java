/*
 * Builds an ordered map from each entry key of an archive's central directory to a long derived
 * from that entry's size and CRC, reading the archive through ZipFileParser. parseApkPath fills
 * the map; a failed load or any exception leaves it empty. getFileEntries and hasEntries expose
 * the result.
 */
package com.tencent.assistant.utils.apkpatch;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ApkInnerFileDetail {
    private String apkPath;
    private final LinkedHashMap fileEntries = new LinkedHashMap();

    public LinkedHashMap getFileEntries() {
        return this.fileEntries;
    }

    public boolean hasEntries() {
        return !this.fileEntries.isEmpty();
    }

    public void parseApkPath(String apkPath) {
        this.apkPath = apkPath;
        ZipFileParser zfp = new ZipFileParser();
        try {
            if (!zfp.load(this.apkPath)) {
                if (!this.fileEntries.isEmpty()) {
                    this.fileEntries.clear();
                }
                return;
            }
            // Each entry name maps to its uncompressed size OR-ed with its CRC-32
            for (Map.Entry item : (Set<Map.Entry>) zfp.getCentralHeaders().entrySet()) {
                // The OR is done on ints before widening, so a result with its top bit set becomes
                // a negative long.
                this.fileEntries.put(item.getKey(), Long.valueOf((long) (((CentralDirFileHeader) item.getValue()).uncompressedSize | ((CentralDirFileHeader) item.getValue()).crc32)));
            }
        } catch (Exception e) {
            this.fileEntries.clear();
        }
    }
}
