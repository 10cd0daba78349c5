/*
 * Returns a file's length in bytes, or 0 when the path is null, empty or names no existing file.
 */
package com.tencent.assistant.utils.apkpatch;

import android.text.TextUtils;

import java.io.File;

public class ApkMergeStatUtil {
    public static long getFileSize(String path) {
        File file;
        if (TextUtils.isEmpty(path) || !(file = new File(path)).exists()) {
            return 0;
        }
        return file.length();
    }
}
