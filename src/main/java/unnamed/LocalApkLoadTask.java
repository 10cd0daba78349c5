/*
 * Runnable that carries out one BaseLocalApkLoader scan. It scans for APK files, and on a null or
 * empty result clears the started flag and processes with -1. Otherwise it clears stale cached
 * info, loads the scanned list, clears started and processes with 0.
 */
package unnamed;

import com.tencent.assistant.localres.localapk.BaseLocalApkLoader;

import java.util.List;

public class LocalApkLoadTask implements Runnable {
    final BaseLocalApkLoader loader;

    public LocalApkLoadTask(BaseLocalApkLoader baseLocalApkLoader) {
        this.loader = baseLocalApkLoader;
    }

    @Override
    public void run() {
        List invokeScanApkFiles = BaseLocalApkLoader.invokeScanApkFiles(this.loader);
        if (invokeScanApkFiles == null || invokeScanApkFiles.isEmpty()) {
            this.loader.started = false;
            BaseLocalApkLoader.invokeProcessApkAt(this.loader, -1);
            return;
        }
        // Old cache entries are dropped before the new list loads, so results from an earlier scan
        // don't mix into this one.
        if (!BaseLocalApkLoader.getApkInfoCache(this.loader).isEmpty()) {
            BaseLocalApkLoader.getApkInfoCache(this.loader).clear();
        }
        BaseLocalApkLoader.invokeLoadApkList(this.loader, invokeScanApkFiles);
        // started is cleared before the final step; LocalApkLoadListener.onLoadStatus acts only
        // once both loaders' started flags are false.
        this.loader.started = false;
        BaseLocalApkLoader.invokeProcessApkAt(this.loader, 0);
    }
}
