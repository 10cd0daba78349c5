package com.qq.provider;

import android.content.Context;

import com.qq.AppService.AstApp;

import java.io.File;

/**
 * Storage lookups used when the platform reports no primary external storage.
 */
public class FileManager {

    /**
     * Root of the first mounted external storage card (the part before "/Android/data" of its app
     * folder), or null when there is none.
     */
    public static String findExternalSdCard() {
        Context context = AstApp.getInstanceBlocking();
        if (context == null) {
            return null;
        }
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs == null) {
            return null;
        }
        for (File dir : dirs) {
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int index = path.indexOf("/Android/data");
            return index > 0 ? path.substring(0, index) : path;
        }
        return null;
    }
}
