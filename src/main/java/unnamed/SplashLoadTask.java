/*
 * Replaces the stored splash set with a new list and makes sure each usable splash has its image
 * cached. It snapshots the old records and rewrites the table. Then, for each splash with nonzero
 * priority, an end time not yet passed and a link URL, it either reuses the cached file when the
 * old record had the same URL or fetches and saves the bitmap. Cache files of old splashes missing
 * from the new list are deleted. URLs whose fetch failed collect in the manager's splashInfos list
 * and are retried up to five times with growing pauses.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.assistant.manager.SplashManager;
import com.tencent.assistant.model.SplashInfo;
import com.tencent.assistant.thumbnailCache.ThumbnailManager;
import com.tencent.assistant.utils.FileUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SplashLoadTask implements Runnable {
    final SplashManager splashManager;
    final List splashes;

    public SplashLoadTask(SplashManager outer, List splashes) {
        this.splashManager = outer;
        this.splashes = splashes;
    }

    @Override
    public void run() {
        int i = 1;
        // Read before clearInfos, because after that call the table holds only the new list.
        List oldSplashes = SplashManager.getInfosTable(splashManager).getInfos(false);

        SplashManager.getInfosTable(splashManager).clearInfos();
        SplashManager.getInfosTable(splashManager).insertInfos(this.splashes);

        // A fresh list, so this run's retry queue starts empty.
        splashManager.splashInfos = new ArrayList();
        for (SplashInfo splash : (List<SplashInfo>) this.splashes) {
            // End times are compared in seconds, hence the millisecond clock divided by 1000.
            if (splash.getPriority() != 0 && splash.getEndTime() >= System.currentTimeMillis() / 1000
                    && !TextUtils.isEmpty(splash.getLinkUrl())) {
                SplashInfo oldSplash = null;
                boolean cached;
                // contains and indexOf rely on SplashInfo's equals. Removing the match leaves in
                // oldSplashes only records with no counterpart in the new list, and the loop after
                // this one deletes their files.
                if (oldSplashes.contains(splash)) {
                    oldSplash = (SplashInfo) oldSplashes.remove(oldSplashes.indexOf(splash));
                    // A changed URL makes the old cached file obsolete, so it is deleted right
                    // away.
                    if (!oldSplash.getLinkUrl().equalsIgnoreCase(splash.getLinkUrl())) {
                        FileUtil.deleteFile(SplashManager.getCachePath(splashManager, oldSplash.getLinkUrl()));
                    }
                    // Reuse needs both the same URL, compared case-insensitively, and the cached
                    // file still on disk.
                    cached = oldSplash.getLinkUrl().equalsIgnoreCase(splash.getLinkUrl())
                            && SplashManager.hasCachedFile(splashManager, SplashManager.getCachePath(splashManager, splash.getLinkUrl()));
                } else {
                    cached = false;
                }
                boolean loaded;
                if (!cached) {
                    try {
                        Bitmap bitmap = ThumbnailManager.getInstance().getThumbnail(splash.getLinkUrl(), 2, splashManager);
                        if ((bitmap != null) && (!bitmap.isRecycled())) {
                            SplashManager.saveSplashBitmap(splashManager, bitmap, splash);
                            loaded = true;
                        } else {
                            // A null or recycled bitmap queues the URL for retry.
                            this.splashManager.splashInfos.add(splash.getLinkUrl());
                            loaded = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.splashManager.splashInfos.add(splash.getLinkUrl());
                        loaded = false;
                    }
                } else {
                    // Reuse carries over the title and duration from the old record.
                    splash.setTitle(oldSplash.getTitle());
                    splash.setDuration(oldSplash.getDuration());
                    loaded = true;
                }
                if (loaded) {
                    // Only splashes whose image was cached or reused are written back to the
                    // table.
                    SplashManager.getInfosTable(splashManager).updateInfo(splash);
                }
            }
        }
        // 删除已不再使用的闪屏缓存
        for (SplashInfo oldSplash : (List<SplashInfo>) oldSplashes) {
            FileUtil.deleteFile(SplashManager.getCachePath(splashManager, oldSplash.getLinkUrl()));
        }
        // 最多重试5次下载失败的图片
        for (; (i <= 5) && (this.splashManager.splashInfos.size() > 0); i++) {
            Iterator iterator = splashManager.splashInfos.iterator();
            while (iterator.hasNext()) {
                String url = (String) iterator.next();
                SplashInfo splash = SplashManager.getInfosTable(splashManager).getInfoByImageUrl(url);
                // A URL that no longer matches a stored splash is dropped without fetching.
                if (splash == null) {
                    iterator.remove();
                    continue;
                }
                Bitmap bitmap = ThumbnailManager.getInstance().getThumbnail(url, 2, splashManager);
                if ((bitmap != null) && (!bitmap.isRecycled())) {
                    SplashManager.saveSplashBitmap(splashManager, bitmap, splash);
                    SplashManager.getInfosTable(splashManager).updateInfo(splash);
                    iterator.remove();
                    continue;
                }
                try {
                    // Sleeps on the running thread; an interruption is swallowed and the loop
                    // continues.
                    Thread.sleep(i * 3000);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
